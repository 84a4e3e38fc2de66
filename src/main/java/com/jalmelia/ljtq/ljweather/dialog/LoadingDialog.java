/*
 * Shows a loading popup with a message and an image spun by the loading_rotate animation, which
 * starts in onCreate. onDismiss stops and releases that animation. The inner handler, created in
 * onCreate, sets the image's rotation to the field i when it receives a message with what equal to
 * 1.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;

import com.luck.picture.lib.tools.ScreenUtils;

public class LoadingDialog extends CenterPopupView {

    private TextView textView;        //提示文字
    private ImageView imageView;         //加载动画
    private MyHandler myHandler;
    private int i = 0;
    private String content;
    private Context context;
    private Thread thread;
    private Animation animator;

    public LoadingDialog( @NonNull Context context,String content) {
        super(context);
        this.content=content;
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.loading_dialog;
    }

    @Override
    public int getMaxHeight() {
        // Caps height at 35% of the screen width, the same rule ComDialog uses.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.35f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        textView = findViewById(R.id.loading_dialog_text);
        imageView = findViewById(R.id.loading_dialog_img);

        myHandler = new MyHandler();

        animator = AnimationUtils.loadAnimation(context,
                R.anim.loading_rotate);
        imageView.startAnimation(animator);

        // Concatenating with "" shows "null" when no message was given instead of throwing.
        textView.setText("" + content);
    }



    // 获取一个Handler对象，来处理接受的消息
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 1) {
                //根据接收到的消息旋转加载图片
                imageView.setRotation(i);
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the view's animation and cancels it, then drops the reference so a second dismiss
        // skips the cancel.
        imageView.clearAnimation();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Only asks the runtime to collect garbage; the runtime may ignore the request.
        System.gc();
    }
}
