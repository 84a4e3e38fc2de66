/*
 * Shows a centered loading message with an image turned by a background thread. The thread is
 * started when the popup is created or reattached and interrupted when it leaves the window; the
 * spin Runnable, the thread field and the angle counter i are shared by these steps.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalmelia.ljtq.ljweather.R;

public class LoadingDialog extends CenterPopupView {
    private int i = 0;

    private ImageView imageView;
    private TextView textView;
    private String content;
    private Thread thread;
    private Runnable spin;
    public LoadingDialog(Context context, String content ){
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        textView = findViewById(R.id.loading_dialog_text);
        imageView = findViewById(R.id.loading_dialog_img);

        // spins the loading image by 60 degrees every 100 ms
        spin = new Runnable() {
            @Override
            public void run() {
                // The angle goes 0, 60 up to 300 and wraps at 360, so one turn takes six 100 ms
                // steps, about 600 ms; i survives a restart, so spinning resumes where it stopped.
                while (!Thread.currentThread().isInterrupted()){
                    if (i==360){
                        i=0;
                    }
                    // The angle is copied because i moves on before the posted task runs on the UI
                    // thread, where view changes must happen.
                    final int angle = i;
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setRotation(angle);
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt during sleep clears the interrupted status as it throws, so
                        // the loop must break here rather than rely on its condition.
                        break;
                    }
                    i+=60;
                }
            }
        };



        textView.setText(""+content);
        startSpin();
    }

    // a popup shown again keeps its views: the spinner stopped at its dismissal starts again
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpin();
    }

    private void startSpin() {
        // spin is null until onCreate runs, and a non-null thread means one is already spinning,
        // so a second call does nothing.
        if (spin != null && thread == null) {
            thread = new Thread(spin);
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }




    @Override
    protected int getMaxHeight() {
        return (int)(XPopupUtils.getWindowHeight(getContext())*0.35f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.loading_dialog;
    }
}
