/*
 * Looks up each view the activity uses by ID, casts it and stores it in the matching field, then
 * wires three clickable views to onViewClicked through debouncing listeners. The three clickable
 * views are kept here so unbind can detach their listeners. Unbind then clears every field and the
 * target, and it may run only once.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class MoreTagActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a second unbind is detected.
     */
    private MoreTagActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners.
     */
    private View view7f0a011e;
    private View view7f0a07d1;
    private View view7f0a0123;

    @UiThread
    public MoreTagActivity_ViewBinding(MoreTagActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreTagActivity_ViewBinding(final MoreTagActivity target, View source) {
        this.target = target;

        View view;
        target.mAutoText = Utils.findRequiredViewAsType(source, R.id.autoText, "field 'mAutoText'", EditText.class);
        // findRequiredView fails when the ID is not found. The description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.activity_search_tag_clear, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.activity_search_tag_clear, "field 'mCancel'", TextView.class);
        view7f0a011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
        target.tag_list = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tag_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_create_tag,"field 'ivCreateTag' and method 'onViewClicked'");
        target.ivCreateTag = Utils.castView(view,R.id.iv_create_tag,"field 'ivCreateTag'",ImageView.class);
        view7f0a07d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activity_search_tag_sendview = Utils.findRequiredViewAsType(source, R.id.activity_search_tag_sendview, "field 'activity_search_tag_sendview'", LinearLayout.class);
        // This view has no field and only handles clicks, and it calls the same onViewClicked as
        // the cancel and create buttons.
        view = Utils.findRequiredView(source, R.id.activity_searchcity_send_msg, "method 'onViewClicked'");
        view7f0a0123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreTagActivity target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAutoText = null;
        target.mCancel = null;
        target.layout_refresh = null;
        target.tag_list = null;
        target.ivCreateTag = null;
        target.activity_search_tag_sendview = null;

        // The listeners are removed as well as the references, so these views stop calling back
        // into the activity.
        view7f0a011e.setOnClickListener(null);
        view7f0a011e = null;
        view7f0a07d1.setOnClickListener(null);
        view7f0a07d1 = null;
        view7f0a0123.setOnClickListener(null);
        view7f0a0123 = null;
    }
}
