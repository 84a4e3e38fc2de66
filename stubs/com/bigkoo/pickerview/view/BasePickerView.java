// Stand-in for com.bigkoo.pickerview.view.BasePickerView of Android-PickerView (not served by Maven Central).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A row of wheels (NumberPickers) under a cancel/submit bar, or inside a custom layout, shown in a
 * bottom dialog or in the decor view. Submit reports the selection (returnData) and closes.
 */
public abstract class BasePickerView {

    /** Settings collected by the builders. */
    public static class Options {
        public int bgColor = 0xFFFFFFFF;
        public int titleBgColor = 0xFFF5F5F5;
        public int submitColor = 0xFF057DFF;
        public int cancelColor = 0xFF057DFF;
        public int buttonTextSize = 17;
        public int textColor = 0xFF2A2A2A;
        public int textSize = 18;
        public boolean cyclic;
        public ViewGroup decorView;
        public int layoutRes;
        public CustomListener customListener;
    }

    protected final Context context;
    protected final Options o;
    protected final LinearLayout wheels;
    private final View root;
    private Dialog dialog;

    BasePickerView(Context context, Options o) {
        this.context = context;
        this.o = o;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(o.bgColor);
        if (o.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(o.layoutRes, o.decorView, false);
            if (o.customListener != null) {
                o.customListener.customLayout(root);
            }
            View box = root.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
            ((ViewGroup) (box instanceof ViewGroup ? box : root)).addView(wheels);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(o.titleBgColor);
            bar.addView(button("取消", o.cancelColor, false));
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(button("确定", o.submitColor, true));
            column.addView(bar);
            column.addView(wheels);
            root = column;
        }
    }

    private TextView button(String text, int color, final boolean submit) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(o.buttonTextSize);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit) {
                    returnData();
                }
                dismiss();
            }
        });
        return view;
    }

    protected NumberPicker addWheel(final String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setTextColor(o.textColor);
        wheel.setTextSize(o.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (label != null && !label.isEmpty()) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Sets a wheel's range, keeping its value inside it. */
    protected void range(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(o.cyclic);
    }

    /** Reports the current selection to the listener. */
    public abstract void returnData();

    public void show() {
        if (root.getParent() != null) {
            return;
        }
        if (o.decorView != null) {
            o.decorView.addView(root);
            return;
        }
        // With no decor view this stub opens a bottom dialog. The library instead adds the picker
        // over the activity's decor view with a dimmed backdrop, unless isDialog(true) was set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * This stub removes the picker at once, while the library first slides it out with an
     * animation.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            ((ViewGroup) root.getParent()).removeView(root);
            dialog = null;
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
