/*
 * Searches boutique travel routes by name and lists the matches. The user types in a field and
 * starts a search from the keyboard's search key or the search button. getLineTotalSearch then
 * sends the query off the main thread and, on a success code, fills BoutiqueLineSearchAdapter and
 * swaps the search button for a close icon; editing the text or tapping the close icon swaps them
 * back. Tapping a result opens BoutiqueLineDetailActivity for that route when its look flag is
 * set, and otherwise shows the VIP dialog.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.adapter.BoutiqueLineSearchAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalSearchEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.AutoSizeCompat;

public class BoutiqueLineSearchActivity extends BaseActivity {
    /**
     * Static handle to the live screen, set in initView and cleared in onDestroy only while it
     * still points to this instance.
     */
    public static BoutiqueLineSearchActivity instance;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private BasePopupView mVipDialog;
    /**
     * Collects every search subscription so onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    BoutiqueLineSearchAdapter boutiqueLineSearchAdapter;

    @Override
    public Resources getResources() {
        // A smaller design width makes each unit cover more pixels, so with Global.AppBigText set
        // the 355 base renders content larger than the usual 375.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);//适配字体大小
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);
        }
        return super.getResources();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_boutique_line_search;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        instance = this;
        // Built once here so the result click handler can show it without creating a dialog per
        // tap.
        mVipDialog = ShowLoadingDialog.getComDialog(this, getString(R.string.vip_content),getResources().getString(R.string.vip_okbutton));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including clearing the text, undoes the button swap that a successful
                // search makes.
                ivSearchClose.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning true consumes the search action; other editor actions return false and keep
        // their default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the trimmed text is checked for emptiness, but the untrimmed text is sent,
                // so " park " goes out with its spaces.
                if (!etSearch.getText().toString().trim().isEmpty()) {
                    getLineTotalSearch(etSearch.getText().toString());
                } else {
                    ShowToast.showTextSmallShortToast(this, getResources().getString(R.string.please_input_search));
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        boutiqueLineSearchAdapter = new BoutiqueLineSearchAdapter(this,new BoutiqueLineSearchAdapter.onClickListener(){
            @Override
            public void onAddClick(LineTotalSearchEntity.Result result) {
                // Route ids arrive as strings and are parsed to long before being put in the
                // intent as RouteID and RouteSubId.
                if (result.isLook()) {
                    Intent intent = new Intent(BoutiqueLineSearchActivity.this, BoutiqueLineDetailActivity.class);
                    intent.putExtra("RouteID", Long.parseLong(result.getRouteID()));
                    intent.putExtra("RouteSubId", Long.parseLong(result.getRouteSubId()));
                    startActivity(intent);
                } else {
                    mVipDialog.show();
                }
            }
        });
        LinearLayoutManager ly1 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(ly1);
        recyclerView.setAdapter(boutiqueLineSearchAdapter);
        // Focuses the field and asks for the soft keyboard, so typing can start as soon as the
        // screen opens.
        etSearch.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }


    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_search_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                ivSearchClose.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                // Setting empty text also fires onTextChanged, which repeats the visibility swap
                // above.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // Same empty check as the keyboard's search action, so both entry points behave
                // alike.
                if (!etSearch.getText().toString().trim().isEmpty()) {
                    getLineTotalSearch(etSearch.getText().toString());
                } else {
                    ShowToast.showTextSmallShortToast(this, getResources().getString(R.string.please_input_search));
                }
                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    private void getLineTotalSearch(String SearchName) {
        // Subscribed on a new thread and observed on the main thread, so the view updates in the
        // success branch run on the UI thread.
        mDisposables.add(TravelHttpClient.getInstance().service.getLineTotalSearch(SearchName).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (HttpReasultCode.isReasultSuccessNew(this, entity.getErrorCode(), "https://navi.weather-app.example/AppApi/LineTotal/Search")) {
                        // An empty result shows the no-data layout; a non-empty one hides it.
                        llNoData.setVisibility(entity.getResult().isEmpty() ? View.VISIBLE : View.GONE);
                        // The text is read when the response arrives, so it is whatever the field
                        // holds then, which may differ from the query sent.
                        boutiqueLineSearchAdapter.setListAll(entity.getResult(),etSearch.getText().toString());
                        ivSearchClose.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // Failures are only logged; the list and buttons keep their previous state and
                    // no message is shown.
                    throwable.printStackTrace();
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending searches keeps their callbacks from touching this activity's views
        // after it is destroyed.
        mDisposables.clear();
        // The identity check stops an older screen's destruction from clearing the handle of a
        // newer instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
