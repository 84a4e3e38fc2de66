/*
 * Shows a launch advertisement and then moves on to MainActivity. onCreate reads the intent extras
 * and sends first-run users straight to MainActivity. Otherwise it handles a named ad type through
 * chooseAd or displays an LjAd image or video through showLjAd, and records the ad time in both
 * cases. A displayed ad runs a one-second Timer countdown whose background task posts to a
 * main-thread Handler and finally closes the screen; the skip control can close it earlier.
 * onDestroy cancels that timer and clears the static instance.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalmelia.ljtq.ljweather.MainActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.pojo.LjAd;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

public class AdActivity extends Activity implements CancelAdapt {
    private ImageView mActivityBg;
    private LjAd ljAd;

    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy only while
     * it still points to this one.
     */
    public static AdActivity instance;

    private TextView mCancel;

    /**
     * Whether closing the ad should open MainActivity; taken from the ad_startto extra, which
     * defaults to true.
     */
    private boolean startTo = false;

    /**
     * Kept so onDestroy can cancel the countdown if the screen is destroyed before the countdown
     * ends.
     */
    private Timer adTimer;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the UI thread. Messages posted from the timer thread are therefore handled where mCancel can
     * be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The remaining seconds arrive in the message, but the label is set to fixed text
                // that does not include them.
                int s = msg.getData().getInt("s");
                mCancel.setText("跳过广告");
            }
        }
    };

    /**
     * 播放广告
     */
    private void showLjAd() {
        // With no ad, or a modelType other than 0 or 1, nothing is shown and no countdown starts,
        // so the screen stays open.
        if (ljAd != null) {
            Timer timer = new Timer();
            adTimer = timer;
            ImageView imageView = findViewById(R.id.activity_ad_img);
            VideoView videoView = findViewById(R.id.activity_ad_video);
            switch (ljAd.getModelType()) {
                case 0:
                    imageView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    mCancel = findViewById(R.id.activity_ad_cancel);
                     // The skip control appears only once Glide has the image ready. Returning
                     // false from both callbacks lets Glide still apply the image or its error
                     // handling to the view.
                     Glide.with(this)
                            .load(ljAd.getModelUrl())
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    mCancel.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(imageView);
                    // A one-element array lets the anonymous task decrement the count. With a 1 s
                    // delay and a 1 s period, the ticks at 1 to 5 s post the counts 5 down to 1,
                    // and the tick at about 6 s cancels the timer and leaves.
                    final int[] s = {5};
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if (s[0] > 0) {
                                Message message = new Message();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putInt("s", s[0]);
                                message.setData(bundle);

                                handler.sendMessage(message);
                                s[0]--;
                            } else {
                                // Cancelling from inside the task stops later ticks; the
                                // navigation and finish() below run on the timer thread.
                                timer.cancel();
                                if (startTo) {
                                    Intent intent = new Intent(AdActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }

                                finish();
                            }
                        }
                    };

                    timer.schedule(task, 1000, 1000);
                    mCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Cancelling first keeps a later tick from opening MainActivity again
                            // after the skip.
                            timer.cancel();
                            if (startTo) {
                                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                    break;
                case 1:
                    imageView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    mCancel = findViewById(R.id.activity_ad_cancel);
                    // Unlike the image case, the skip control is shown at once, before the video
                    // has loaded.
                    mCancel.setVisibility(View.VISIBLE);
                    // Aligning to all four parent edges stretches the video view over the whole
                    // layout.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);//分别是宽和高
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    videoView.setLayoutParams(layoutParams);
                    videoView.setVideoURI(Uri.parse(ljAd.getModelUrl()));
                    videoView.start();
                    // Uses the same five-tick countdown as the image case. Playback is not waited
                    // on, so the screen closes after about six seconds whether or not the video
                    // has ended.
                    final int[] s1 = {5};
                    TimerTask task1 = new TimerTask() {
                        @Override
                        public void run() {
                            if (s1[0] > 0) {
                                Message message = new Message();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putInt("s", s1[0]);
                                message.setData(bundle);
                                handler.sendMessage(message);
                                s1[0]--;
                            } else {
                                timer.cancel();
                                if (startTo) {
                                    Intent intent = new Intent(AdActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }
                    };

                    timer.schedule(task1, 1000, 1000);
                    mCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timer.cancel();
                            if (startTo) {
                                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 广告类型
     */
    private String adType = "";

    private void chooseAd() {
        // Only ad_01 leads anywhere; for any other non-null value the screen is left as it is.
        switch (adType) {
            case "ad_01":
                Date adDate1 = new Date();
                // Stores a marker under a key built from today's date in the form
                // AppAd<yyyy-MM-dd>ad0, so there is one flag per calendar day, before MainActivity
                // opens.
                SPUtil.encode("AppAd" + new SimpleDateFormat("yyyy-MM-dd").format(adDate1) + "ad0", "看过了");
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that would otherwise call startActivity and finish after the activity
        // is gone.
        if (adTimer != null) {
            adTimer.cancel();
        }
        // Checked so that destroying an older instance does not clear a newer instance's
        // reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_ad);
        instance = this;
        // type defaults to 1, which selects chooseAd; 0 selects showLjAd, and any other value does
        // nothing.
        int code = getIntent().getIntExtra("type", 1);
        startTo = getIntent().getBooleanExtra("ad_startto", true);
        mActivityBg = findViewById(R.id.activity_ad_bg);

        // The 2.0.5 key is written first, then both keys are read; if either one reads empty, the
        // ad is skipped and MainActivity opens directly.
        SPUtil.encode("AppFirst2.0.5", "isFirst");
        String isFirst = SPUtil.decodeString("AppFirst");
        String isFirst205 = SPUtil.decodeString("AppFirst2.0.5");
        if (isFirst.equals("") || isFirst205.equals("")) {
            startActivity(new Intent(AdActivity.this, MainActivity.class));
            finish();
        } else {

            Date adDate = new Date();
            switch (code) {
                case 1:
                    adType = getIntent().getStringExtra("ad_type");
                    chooseAd();
                    // Records the ad time after the ad is handled, using the timestamp taken
                    // before the switch.
                    SPutilsReadGet.setAdDate(AdActivity.this, adDate.getTime());

                    break;
                case 0:
                    ljAd = getIntent().getParcelableExtra("ljad");
                    showLjAd();
                    SPutilsReadGet.setAdDate(AdActivity.this, adDate.getTime());

                    break;
            }
        }


    }
}
