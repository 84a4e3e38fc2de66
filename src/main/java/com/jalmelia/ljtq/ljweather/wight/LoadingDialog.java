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
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true){
                    if (i==360){
                        i=0;
                    }
                    imageView.setRotation(i);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i+=60;
                }
            }
        });



        textView.setText(""+content);
        thread.start();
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
