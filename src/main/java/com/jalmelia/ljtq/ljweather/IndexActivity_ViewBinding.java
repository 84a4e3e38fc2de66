/*
 * Binds IndexActivity's views as a butterknife Unbinder. The constructor looks up each view id
 * under a source view, assigns it to the matching field on the target, and routes the six
 * clickable ones to target.onViewClicked. References to those six views are kept here so that
 * unbind can detach their listeners and null every target field. Construction happens on the UI
 * thread after the layout is set, and unbind may be called only once.
 */
package com.jalmelia.ljtq.ljweather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    private IndexActivity target;

    /**
     * Kept only so that unbind can remove the listener set on this view.
     */
    private View indexView;

    private View seatView;

    private View shareView;

    private View startCalendarView;

    private View meView;

    private View skipAdView;

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexActivity_ViewBinding(final IndexActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView throws an exception naming the field and method in
        // the quoted description rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
        target.index = view;
        indexView = view;
        // The debouncing listener drops taps that come in quick succession. Every clickable view
        // shares the one handler, which receives the tapped view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.seat, "field 'seat' and method 'onViewClicked'");
        target.seat = view;
        seatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = view;
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_calendar, "field 'startCalendar' and method 'onViewClicked'");
        target.startCalendar = view;
        startCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
        target.me = view;
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are fetched already cast to their declared type. A wrong
        // type in the layout fails here, with the quoted field name in the error.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.activity_index_user_xy, "field 'linearLayout'", LinearLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.user_dialog_xy1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.user_dialog_xy2, "field 'textView2'", TextView.class);
        target.mCanle = Utils.findRequiredViewAsType(source, R.id.user_dialog_cancel, "field 'mCanle'", TextView.class);
        target.mOK = Utils.findRequiredViewAsType(source, R.id.user_dialog_ok, "field 'mOK'", TextView.class);
        target.mThreeTabText = Utils.findRequiredViewAsType(source, R.id.main_tv_final, "field 'mThreeTabText'", TextView.class);
        target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.cl_ad, "field 'mAdLayout'", LinearLayout.class);
        target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.fl_index, "field 'mIndexLayout'", FrameLayout.class);
        // The skip-ad view is both stored and clicked, so it is fetched untyped for the listener
        // and cast separately for the ImageView field.
        view = Utils.findRequiredView(source, R.id.iv_skip_ad, "field 'mSkipAd' and method 'onViewClicked'");
        target.mSkipAd = Utils.castView(view, R.id.iv_skip_ad, "field 'mSkipAd'", ImageView.class);
        skipAdView = view;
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
        IndexActivity target = this.target;
        // Calling unbind twice throws instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.index = null;
        target.seat = null;
        target.share = null;
        target.startCalendar = null;
        target.me = null;
        target.linearLayout = null;
        target.textView1 = null;
        target.textView2 = null;
        target.mCanle = null;
        target.mOK = null;
        target.mThreeTabText = null;
        target.ivLogin = null;
        target.mAdLayout = null;
        target.mIndexLayout = null;
        target.mSkipAd = null;

        // Listeners are cleared after the fields so that the views no longer hold callbacks into
        // the target.
        indexView.setOnClickListener(null);
        indexView = null;
        seatView.setOnClickListener(null);
        seatView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        startCalendarView.setOnClickListener(null);
        startCalendarView = null;
        meView.setOnClickListener(null);
        meView = null;
        skipAdView.setOnClickListener(null);
        skipAdView = null;
    }
}
