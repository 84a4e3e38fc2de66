/*
 * A centred XPopup dialog listing gold master names. When the popup is created, one plain TextView
 * per entry is added to a LinearLayout, and a close button dismisses the dialog.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchDetail;

import java.util.List;

/**
 * 赛事金牌大师名单：一行一位，关闭按钮关掉
 */
public class MatchGoldMasterDialog extends CenterPopupView {
    /**
     * Read only in onCreate, which iterates it directly, so it must not be null; an empty list
     * gives an empty dialog body.
     */
    private final List<RespMatchDetail.ResultBean.GlodMaster> masters;

    public MatchGoldMasterDialog(@NonNull Context context, List<RespMatchDetail.ResultBean.GlodMaster> masters) {
        super(context);
        this.masters = masters;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_match_gold_master;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = findViewById(R.id.match_gold_master_list);
        // Rows are built in onCreate, after the layout from getImplLayoutId has been inflated, so
        // findViewById can find the container.
        for (RespMatchDetail.ResultBean.GlodMaster master : masters) {
            TextView name = new TextView(getContext());
            name.setText(master.getName());
            list.addView(name);
        }
        findViewById(R.id.match_gold_master_close).setOnClickListener(v -> dismiss());
    }
}
