/*
 * Shows toasts built from the app's custom text layouts. The three show methods share one static
 * Toast: the first call creates it and centres it. Every call then inflates a fresh layout, sets
 * the text and duration, and enlarges the text to 27dp when Global.AppBigText is on before
 * showing. cancelToast hides that shared toast, while showToastDuration builds a separate toast
 * each time that the shared one does not track.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;

/**
 * 单例显示toast,防止一个Activity中显示多个toast
 */
public class ShowToast {
    /**
     * One Toast shared by all show methods. The first call fixes its context.
     * Later calls set a freshly inflated view and the duration of the method that was called.
     */
    public static Toast mToast;

    public static void showTextShortToast(Context mContext, String text) {
        if (mToast == null) {
            // Gravity is set only when the toast is first created, so the centred position carries
            // over to every later call, whichever show method made it.
            mToast = new Toast(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_text_layout, null);
            TextView tv_message = layout.findViewById(R.id.tv_message);
            tv_message.setText(text);
            //设置toast位置
            mToast.setGravity(Gravity.CENTER, 0, 0);
            //设定显示时间
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(layout);
        } else {
            // Inflates a fresh view each time, so the layout, text size and duration match this call.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_text_layout, null);
            TextView tv_message = layout.findViewById(R.id.tv_message);
            tv_message.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(layout);
        }
        // getView returns the layout set just above in whichever branch ran, so this finds the
        // message view of the current call.
        TextView show = mToast.getView().findViewById(R.id.tv_message);
        // The 27dp size is applied only while the flag is on; each call starts from a freshly
        // inflated view.
        if (Global.AppBigText)
            show.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        mToast.show();

    }

    /**
     * Same flow as showTextShortToast but with the toast_text__small_layout layout. Because the
     * Toast is shared, the next call to another show method swaps that layout back out.
     */
    public static void showTextSmallShortToast(Context mContext, String text) {
        if (mToast == null) {
            mToast = new Toast(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_text__small_layout, null);
            TextView tv_message = layout.findViewById(R.id.tv_message);
            tv_message.setText(text);
            //设置toast位置
            mToast.setGravity(Gravity.CENTER, 0, 0);
            //设定显示时间
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(layout);
        } else {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_text__small_layout, null);
            TextView tv_message = layout.findViewById(R.id.tv_message);
            tv_message.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(layout);
        }
        TextView show = mToast.getView().findViewById(R.id.tv_message);
        if (Global.AppBigText)
            show.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        mToast.show();

    }

    public static void showTextLongToast(Context mContext, String text) {
        if (mToast == null) {
            mToast = new Toast(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_text_layout, null);
            TextView tv_message = layout.findViewById(R.id.tv_message);
            tv_message.setText(text);
            //设置toast位置
            mToast.setGravity(Gravity.CENTER, 0, 0);
            //设定显示时间
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(layout);
        } else {
            // Only the long variant cancels the current toast before swapping its view, so a toast
            // still on screen is hidden first. The short variants swap the view without
            // cancelling.
            mToast.cancel();
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_text_layout, null);
            TextView tv_message = layout.findViewById(R.id.tv_message);
            tv_message.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(layout);
        }
        TextView show = mToast.getView().findViewById(R.id.tv_message);
        if (Global.AppBigText)
            show.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        mToast.show();
    }

    public static void cancelToast() {
        // Does nothing before the first show call, since mToast is still null then.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 显示Toast
     *
     * @param context 上下文
     * @param duration Toast显示时间
     * @param text Toat显示的内容
     */
    public static void showToastDuration(Context context, int duration, String text) {
        // Builds a new Toast on every call, placed bottom-centre 70 pixels above the bottom edge;
        // duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG. It ignores Global.AppBigText and
        // does not touch mToast, so cancelToast cannot hide it.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,70);
        toast.setDuration(duration);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_text_layout,null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(text);
        toast.setView(view);
        toast.show();
    }
}
