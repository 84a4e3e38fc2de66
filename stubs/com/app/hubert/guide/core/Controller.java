// Stand-in for com.app.hubert.guide.core.Controller of NewbieGuide (not served by Maven Central).
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/** Lays the guide's pages one after another over the activity's window, then removes itself. */
public class Controller {
    private final Builder b;
    private final SharedPreferences prefs;
    private FrameLayout layer;
    private int page;

    Controller(Builder builder) {
        b = builder;
        prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = prefs.getInt(b.label, 0);
        if (layer != null || b.pages.isEmpty() || (!b.alwaysShow && shown >= b.showCounts)) {
            return;
        }
        prefs.edit().putInt(b.label, shown + 1).apply();
        layer = new FrameLayout(b.activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                GuidePage p = b.pages.get(page);
                Path holes = new Path();
                holes.setFillType(Path.FillType.EVEN_ODD);
                holes.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                int[] at = new int[2];
                getLocationInWindow(at);
                // Each highlighted view is cut out as a plain rectangle of its visible bounds. The
                // NewbieGuide library can also draw circle, oval and rounded highlight shapes.
                for (View view : p.highLights) {
                    Rect r = new Rect();
                    if (view.getGlobalVisibleRect(r)) {
                        holes.addRect(r.left - at[0], r.top - at[1], r.right - at[0], r.bottom - at[1], Path.Direction.CW);
                    }
                }
                canvas.save();
                canvas.clipPath(holes);
                canvas.drawColor(p.backgroundColor);
                canvas.restore();
                super.dispatchDraw(canvas);
            }
        };
        layer.setWillNotDraw(false);
        ((ViewGroup) b.activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page = 0;
        showPage();
        if (b.listener != null) {
            b.listener.onShowed(this);
        }
    }

    private void showPage() {
        GuidePage p = b.pages.get(page);
        layer.removeAllViews();
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (++page < b.pages.size()) {
                    showPage();
                } else {
                    remove();
                }
            }
        };
        View content = LayoutInflater.from(b.activity).inflate(p.layoutRes, layer, false);
        layer.addView(content);
        for (int id : p.clickToDismissIds) {
            View view = content.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        layer.setOnClickListener(p.everywhereCancelable ? next : null);
        layer.setClickable(true);
        layer.invalidate();
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (b.listener != null) {
            b.listener.onRemoved(this);
        }
    }
}
