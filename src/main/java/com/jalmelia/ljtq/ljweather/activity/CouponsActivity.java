/*
 * Lists the coupons passed in by the calling screen and returns the tapped one as the activity
 * result, finishing at once. When the adapter reports nothing to show, an empty-state view is
 * shown instead.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.CouponsAdapter;
import com.jalmelia.ljtq.ljweather.entity.UserCouponsEntity;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.io.Serializable;
import java.util.List;

/**
 * 选择优惠券：列出会员页传来的可用优惠券（myCouponsList），选中一张后以 MemberActivity.COUPONTYPE
 * 返回（userCoupon）。
 */
public class CouponsActivity extends Activity {

    /**
     * The suppression covers the unchecked List cast of the serializable extra below.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_coupons);
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // data.
        findViewById(R.id.login_toolbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.login_toolbar_title)).setText(R.string.coupon_select);

        RecyclerView couponList = findViewById(R.id.coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        // The result code is MemberActivity.COUPONTYPE, not RESULT_OK, so the caller must check
        // for that code. The cast to Serializable throws ClassCastException if the bean does not
        // implement it.
        CouponsAdapter couponsAdapter = new CouponsAdapter(this, (bean, position) -> {
            Intent data = new Intent();
            data.putExtra("userCoupon", (Serializable) bean);
            setResult(MemberActivity.COUPONTYPE, data);
            finish();
        });
        couponList.setAdapter(couponsAdapter);
        // This is null when the extra is missing. The cast only holds if the caller stored a List
        // of listBean.
        List<UserCouponsEntity.ResultBean.listBean> coupons = (List<UserCouponsEntity.ResultBean.listBean>) getIntent().getSerializableExtra("myCouponsList");
        // A false result from setListAll shows the no-data view; a true result leaves that view as
        // the layout sets it.
        if (!couponsAdapter.setListAll(coupons)) {
            findViewById(R.id.coupon_list_nodata).setVisibility(View.VISIBLE);
        }
    }
}
