// Stand-in for com.hjq.bar.TitleBar of the TitleBar library (not served by Maven Central).
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a left text/icon, a centred title and a right text. Layout attributes (app namespace):
 * title, leftTitle, leftIcon, rightTitle. Clicks go to the OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only leftTitle, title, rightTitle and leftIcon are read in this stub, while the real
        // TitleBar also reads attributes such as titleColor and rightIcon, which are ignored here.
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, text(attrs, "leftTitle"));
        titleView = addText(Gravity.CENTER, text(attrs, "title"));
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, text(attrs, "rightTitle"));
        int icon = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "leftIcon", 0);
        if (icon != 0) {
            leftView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    private TextView addText(int gravity, CharSequence text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private CharSequence text(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? getResources().getText(id) : attrs.getAttributeValue(NS, name);
    }

    public TitleBar setOnTitleBarListener(final OnTitleBarListener listener) {
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(TitleBar.this);
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(TitleBar.this);
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(TitleBar.this);
            }
        });
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getText(id));
    }

    public TitleBar setTitleSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getText(id));
    }
}
