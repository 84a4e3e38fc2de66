/*
 * Supplies the load-more footer for the BaseMoreFooter refresh widget: initView inflates the
 * recyclerview_more layout, keeps its loading TextView and adds it as a child, and setState maps
 * states 0, 1 and 2 to footer visibility and label text. setState dereferences textView, so
 * initView must have run before any state change.
 */
package com.jalmelia.ljtq.ljweather.view.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.R;
import com.zhouyou.recyclerview.refresh.BaseMoreFooter;

public class CustomMoreFooter extends BaseMoreFooter{
    private TextView textView;
    private View allLayout;

    public CustomMoreFooter(Context context) {
        super(context);
    }

    public CustomMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated with a null parent, so the XML root's layout params are dropped and addView
        // gives it default ones.
        allLayout = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_more, null);
        textView = allLayout.findViewById(R.id.id_loading_text);
        addView(allLayout);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        switch(state) {
            case 0:
                //正在加载
                setVisibility(View.VISIBLE);
                textView.setText("\u52aa\u529b\u52a0\u8f7d\u4e2d...");
                // Restores the label, which state 2 leaves INVISIBLE after its delay.
                textView.setVisibility(View.VISIBLE);
                break;
            case 1:
                //加载完成
                setVisibility(View.GONE);
                textView.setText("\u52a0\u8f7d\u5b8c\u6210");
                break;

            case 2:
                //没有更多数据了
                textView.setText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                setVisibility(View.VISIBLE);
                // The Handler binds to the calling thread's Looper; after 500 ms only the label
                // turns INVISIBLE, while the footer stays VISIBLE and keeps its space.
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                }.sendEmptyMessageDelayed(0,500);

                break;

        }
    }
}
