/*
 * Lets the user rate a seat with stars and optional text, then submits the rating. initData reads
 * the ids, the prior score and the prior text from the launching Intent, prefills the bar and the
 * text box, and wires the back button, a live character counter, the rating listener and the
 * publish button. saveSeatScore checks the star value and the text, then posts them through
 * HttpClient. On success it returns the chosen stars under RESULT_CODE and closes the screen.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.RatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.hjq.bar.OnTitleBarListener;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 功    能：编辑评分界面
 */
public class SeatEvaluateActivity extends BaseActivity {

    /**
     * SeatEvaluateActivity_ViewBinding fills these view fields from the layout ids and sets them
     * back to null in unbind.
     */
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.share_publish_tv)
    TextView sharePublishTv;
    @BindView(R.id.share_content_et)
    EditText shareContentEt;
    @BindView(R.id.share_write_num)
    TextView shareContentNum;
    @BindView(R.id.rb_camera_stand_star)
    RatingBar rbCameraStandStar;

    /**
     * 机位 ID
     */
    private long seatID;
    /**
     * Id of the score record, sent unchanged with the save request; like seatID, it is 0 when the
     * extra is absent.
     */
    private long seatScoreID;
    private float score;
    /**
     * Prior text from the Intent; when it is null the text box keeps its layout content.
     */
    private String content;
    /**
     * The rating that is submitted, written only by the bar's change listener; 0 means nothing has
     * been chosen, and saving is refused.
     */
    private float star = 0;
    /**
     * 结果码
     */
    public static final int RESULT_CODE = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_evaluate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        seatID = getIntent().getLongExtra("SeatID", 0);
        seatScoreID = getIntent().getLongExtra("SeatScoreID", 0);
        score = getIntent().getFloatExtra("Score", 0);
        content = getIntent().getStringExtra("Content");

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        shareContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the whole field, not of the change, so typing "abc" shows 3
                // and clearing the box shows 0.
                shareContentNum.setText(String.valueOf(shareContentEt.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sharePublishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSeatScore();
            }
        });

        rbCameraStandStar.setClickable(true);
        rbCameraStandStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                star = RatingCount;
            }
        });

        // This shows the earlier rating on the bar; in this class, star is assigned only inside
        // the listener above.
        rbCameraStandStar.setStar(score);
        if (content != null) {
            shareContentEt.setText(content);
        }
    }


    @SuppressLint("CheckResult")
    private void saveSeatScore() {
        // An exact 0 means no rating has been picked, so a toast asks for one and nothing is sent.
        if (star == 0.0f) {
            ShowToast.showTextShortToast(this,getString(R.string.please_set_evaluate_score));
            return;
        }
        // Text is optional: an empty box passes, but a non-empty box of only whitespace, such as
        // three spaces, is refused with a toast.
        if (!TextUtils.isEmpty(shareContentEt.getText().toString())) {
            if(TextUtils.isEmpty(shareContentEt.getText().toString().trim())){
                ShowToast.showTextShortToast(this,getString(R.string.please_set_evaluate_content_no_null));
                return;
            }
        }
        // The untrimmed text is sent. Errors are printed and shown as a toast, and the screen stays
        // open.
        HttpClient.getInstance().service.saveSeatScore(seatID, seatScoreID, star, shareContentEt.getText().toString())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            // The caller reads the submitted rating under "score".
            Intent intent = new Intent();
            //将返回值放入intent
            intent.putExtra("score", star);
            // 设置返回数据
            setResult(RESULT_CODE, intent);
            finish();
        }, throwable -> {
            throwable.printStackTrace();
            ShowToast.showTextShortToast(this, getString(R.string.error_network));
        });

    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE on any return to the foreground starts FirstActivity in a new
        // task with no transition and then ends this process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public Resources getResources() {
        // Before any resource is returned, the density is adapted to a 375-wide design based on
        // width, so the sizes of every lookup match that scale.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

}
