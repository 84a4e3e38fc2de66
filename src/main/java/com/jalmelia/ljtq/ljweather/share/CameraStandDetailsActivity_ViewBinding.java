/*
 * Connects the views of a detail screen's layout to fields of a CameraStandDetailsActivity, routes
 * taps on sixteen of those views to the activity's single onViewClicked handler, and later undoes
 * all of it. The two-argument constructor finds each view by id under a root view, casts it to the
 * type its field needs, and assigns it to the activity; clickable views are also kept in this
 * class's own fields. unbind reverses this by clearing the activity's fields and detaching every
 * listener, using the same target and view fields the constructor filled. unbind works once per
 * binding: it clears the stored target before anything else, so a second call throws.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.RatingBar;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

/**
 * Holds the bound activity and the sixteen clickable views between construction and unbind, so the
 * listeners set in the constructor can be removed again. Implementing Unbinder lets the owner keep
 * this object and call unbind when the screen goes away.
 */
public class CameraStandDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null at the start of unbind. A null value marks the
     * binding as already released, and unbind checks for exactly that.
     */
    private CameraStandDetailsActivity target;

    /**
     * Each view field from here to the last one is written exactly once in the constructor, right
     * before its click listener is set. unbind reads each one once to remove that listener. They
     * are never used to read or show data.
     */
    private View view7f0a1082;
    private View view7f0a106f;
    private View view7f0a1111;
    private View view7f0a0469;
    private View view7f0a046a;
    private View view7f0a0822;
    private View view7f0a0823;
    private View view7f0a10d5;
    private View view7f0a1061;
    private View view7f0a0c32;
    private View view7f0a0c09;
    private View view7f0a0c2b;
    private View view7f0a03f3;
    private View view7f0a07db;
    private View view7f0a07c3;
    private View view7f0a07c4;

    /**
     * Convenience entry point for an activity that has already set its content view.
     */
    @UiThread
    public CameraStandDetailsActivity_ViewBinding(CameraStandDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up in the
        // activity's whole view tree. If the content view has not been set yet, the first required
        // lookup fails and construction throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every field and listener in one pass, in layout-field order. If any required id is
     * missing under source, or has the wrong view type, an exception naming the field is thrown.
     * In that case the activity is left partly bound, with the earlier fields already assigned.
     */
    @UiThread
    public CameraStandDetailsActivity_ViewBinding(final CameraStandDetailsActivity target, View source) {
        // Stored only for unbind; the listeners below capture the final parameter instead, so they
        // do not read this field.
        this.target = target;

        // Scratch variable reused for each view that gets a listener. It lets the same View object
        // go to both the activity field and this class's view field.
        View view;
        // findRequiredViewAsType looks the id up under source and casts the result in one step.
        // The quoted text is used only in the exception message if the id is absent or the cast
        // fails.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.ivCommentHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_comment_head_photo, "field 'ivCommentHeadPhoto'", XCRoundImageView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", AppCompatTextView.class);
        target.llCameraStandStar = Utils.findRequiredViewAsType(source, R.id.ll_camera_stand_star, "field 'llCameraStandStar'", LinearLayout.class);
        target.tvWantToGo = Utils.findRequiredViewAsType(source, R.id.tv_want_to_go, "field 'tvWantToGo'", AppCompatTextView.class);
        target.hadToGo = Utils.findRequiredViewAsType(source, R.id.had_to_go, "field 'hadToGo'", AppCompatTextView.class);
        target.tv_had_to_go = Utils.findRequiredViewAsType(source, R.id.tv_had_to_go, "field 'tv_had_to_go'", TextView.class);
        target.rbCameraStandStar = Utils.findRequiredViewAsType(source, R.id.rb_camera_stand_star, "field 'rbCameraStandStar'", RatingBar.class);
        // Lookup and cast are split into two calls here because the uncast View is also needed for
        // the listener field. The description names both the field and the method so a failure
        // message points at both.
        view = Utils.findRequiredView(source, R.id.tv_camera_stand_data, "field 'tvCameraStandData' and method 'onViewClicked'");
        target.tvCameraStandData = Utils.castView(view, R.id.tv_camera_stand_data, "field 'tvCameraStandData'", TextView.class);
        // Kept so unbind can later detach this listener without needing the activity's field,
        // which unbind sets to null first.
        view7f0a1082 = view;
        // DebouncingOnClickListener drops a tap that arrives before its posted re-enable runs.
        // That flag is shared by all such listeners. For example, two quick taps on this view
        // within one frame produce one onViewClicked call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view below uses this same handler. The handler gets the tapped
                // view as its argument, so it must tell them apart by that view, for example by
                // its id.
                target.onViewClicked(p0);
            }
        });
        target.tvSeatContent = Utils.findRequiredViewAsType(source, R.id.tv_seat_content, "field 'tvSeatContent'", AppCompatTextView.class);
        target.tvMapPolluteTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_pollute_title, "field 'tvMapPolluteTitle'", TextView.class);
        target.tvMapCost = Utils.findRequiredViewAsType(source, R.id.tv_map_cost, "field 'tvMapCost'", TextView.class);
        target.tvMapVisibleTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_visible_title, "field 'tvMapVisibleTitle'", TextView.class);
        target.tvMapStayTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_stay_title, "field 'tvMapStayTitle'", TextView.class);
        target.tvMapTrafficTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_traffic_title, "field 'tvMapTrafficTitle'", TextView.class);
        target.tvSeatScore = Utils.findRequiredViewAsType(source, R.id.tv_seat_score, "field 'tvSeatScore'", TextView.class);
        target.rbSeatStar = Utils.findRequiredViewAsType(source, R.id.rb_seat_star, "field 'rbSeatStar'", RatingBar.class);
        target.tvWantGo = Utils.findRequiredViewAsType(source, R.id.tv_want_go, "field 'tvWantGo'", TextView.class);
        target.tvHaveTo = Utils.findRequiredViewAsType(source, R.id.tv_have_to, "field 'tvHaveTo'", TextView.class);
        target.tvLocIcon = Utils.findRequiredViewAsType(source, R.id.tv_loc_icon, "field 'tvLocIcon'", TextView.class);
        target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
        target.clCameraStandDetail = Utils.findRequiredViewAsType(source, R.id.cl_camera_stand_detail, "field 'clCameraStandDetail'", ConstraintLayout.class);
        // The field name and the id differ: layout_refresh is filled from the view with id
        // layout_comment_refresh. Renaming either one in the layout or the activity has to keep
        // this line in step.
        target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_comment_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
        target.recyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.recyclerView_picture, "field 'recyclerViewPicture'", RecyclerView.class);
        // Same find, cast, store and listen pattern as the data text view above. A tap here also
        // reaches onViewClicked with this view as its argument.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        view7f0a106f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The evaluation rows come in two fixed slots, numbered 1 and 2, each with its own
        // container, photo, name, time, content, rating, child-count and heart-count views. Adding
        // a third slot means another full set of fields here and the matching nulling in unbind.
        target.clOneEvaluate = Utils.findRequiredViewAsType(source, R.id.cl_one_evaluate, "field 'clOneEvaluate'", ConstraintLayout.class);
        target.commentlistHeadphotoIv1 = Utils.findRequiredViewAsType(source, R.id.commentlist_headphoto_iv1, "field 'commentlistHeadphotoIv1'", XCRoundImageView.class);
        target.commentlistNameTv1 = Utils.findRequiredViewAsType(source, R.id.commentlist_name_tv1, "field 'commentlistNameTv1'", TextView.class);
        target.commentlistTimeTv1 = Utils.findRequiredViewAsType(source, R.id.commentlist_time_tv1, "field 'commentlistTimeTv1'", TextView.class);
        target.commentlistContentTv1 = Utils.findRequiredViewAsType(source, R.id.commentlist_content_tv1, "field 'commentlistContentTv1'", TextView.class);
        target.commentListRb1 = Utils.findRequiredViewAsType(source, R.id.comment_list_rb1, "field 'commentListRb1'", RatingBar.class);
        target.tvChildCommentNum1 = Utils.findRequiredViewAsType(source, R.id.tv_child_comment_num1, "field 'tvChildCommentNum1'", TextView.class);
        target.tvGiveHeartNum1 = Utils.findRequiredViewAsType(source, R.id.tv_give_heart_num1, "field 'tvGiveHeartNum1'", TextView.class);
        target.clTwoEvaluate = Utils.findRequiredViewAsType(source, R.id.cl_two_evaluate, "field 'clTwoEvaluate'", ConstraintLayout.class);
        target.commentlistHeadphotoIv2 = Utils.findRequiredViewAsType(source, R.id.commentlist_headphoto_iv2, "field 'commentlistHeadphotoIv2'", XCRoundImageView.class);
        target.commentlistNameTv2 = Utils.findRequiredViewAsType(source, R.id.commentlist_name_tv2, "field 'commentlistNameTv2'", TextView.class);
        target.commentlistTimeTv2 = Utils.findRequiredViewAsType(source, R.id.commentlist_time_tv2, "field 'commentlistTimeTv2'", TextView.class);
        target.commentlistContentTv2 = Utils.findRequiredViewAsType(source, R.id.commentlist_content_tv2, "field 'commentlistContentTv2'", TextView.class);
        target.commentListRb2 = Utils.findRequiredViewAsType(source, R.id.comment_list_rb2, "field 'commentListRb2'", RatingBar.class);
        target.tvChildCommentNum2 = Utils.findRequiredViewAsType(source, R.id.tv_child_comment_num2, "field 'tvChildCommentNum2'", TextView.class);
        target.tvGiveHeartNum2 = Utils.findRequiredViewAsType(source, R.id.tv_give_heart_num2, "field 'tvGiveHeartNum2'", TextView.class);
        // Clickable, like the attention view, and stored under its own view field for unbind.
        view = Utils.findRequiredView(source, R.id.tv_more_evaluate, "field 'tvMoreEvaluate' and method 'onViewClicked'");
        target.tvMoreEvaluate = Utils.castView(view, R.id.tv_more_evaluate, "field 'tvMoreEvaluate'", TextView.class);
        view7f0a1111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMoreSeat = Utils.findRequiredViewAsType(source, R.id.rv_more_seat, "field 'rvMoreSeat'", RecyclerView.class);
        target.tvAllEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tvAllEvaluate'", TextView.class);
        // The scroll container is bound as MyScrollView, so the layout must use that class at this
        // id or the cast fails during construction.
        target.seat_scroll = Utils.findRequiredViewAsType(source, R.id.seat_scroll, "field 'seat_scroll'", MyScrollView.class);
        target.tv_more_seat = Utils.findRequiredViewAsType(source, R.id.tv_more_seat, "field 'tv_more_seat'", TextView.class);
        target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'tagRecycler'", RecyclerView.class);
        target.ll_add_seat = Utils.findRequiredViewAsType(source, R.id.ll_add_seat, "field 'll_add_seat'", LinearLayout.class);
        target.ll_map_pollute_title = Utils.findRequiredViewAsType(source, R.id.ll_map_pollute_title, "field 'll_map_pollute_title'", LinearLayout.class);
        target.ll_map_cost = Utils.findRequiredViewAsType(source, R.id.ll_map_cost, "field 'll_map_cost'", LinearLayout.class);
        target.ll_map_visible_title = Utils.findRequiredViewAsType(source, R.id.ll_map_visible_title, "field 'll_map_visible_title'", LinearLayout.class);
        target.ll_map_stay_title = Utils.findRequiredViewAsType(source, R.id.ll_map_stay_title, "field 'll_map_stay_title'", LinearLayout.class);
        target.ll_map_traffic_title = Utils.findRequiredViewAsType(source, R.id.ll_map_traffic_title, "field 'll_map_traffic_title'", LinearLayout.class);
        // The two heart icons, one per evaluation slot, share the single handler with every other
        // clickable view. Only the argument passed to onViewClicked shows which slot was tapped.
        view = Utils.findRequiredView(source, R.id.commentlist_giveheart_icon1, "field 'commentlist_giveheart_icon1' and method 'onViewClicked'");
        target.commentlist_giveheart_icon1 = Utils.castView(view, R.id.commentlist_giveheart_icon1, "field 'commentlist_giveheart_icon1'", ImageView.class);
        view7f0a0469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentlist_giveheart_icon2, "field 'commentlist_giveheart_icon2' and method 'onViewClicked'");
        target.commentlist_giveheart_icon2 = Utils.castView(view, R.id.commentlist_giveheart_icon2, "field 'commentlist_giveheart_icon2'", ImageView.class);
        view7f0a046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The index and ranking images are both bound to fields and made clickable. Their view
        // fields are kept here so unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.iv_seat_details_index, "field 'ivSeatDetailsIndex' and method 'onViewClicked'");
        target.ivSeatDetailsIndex = Utils.castView(view, R.id.iv_seat_details_index, "field 'ivSeatDetailsIndex'", ImageView.class);
        view7f0a0822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_seat_details_ranking, "field 'ivSeatDetailsRanking' and method 'onViewClicked'");
        target.ivSeatDetailsRanking = Utils.castView(view, R.id.iv_seat_details_ranking, "field 'ivSeatDetailsRanking'", ImageView.class);
        view7f0a0823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display fields with no listeners. unbind only sets them to null and touches
        // nothing on the views themselves.
        target.tvCameraStandFounder = Utils.findRequiredViewAsType(source, R.id.tv_camera_stand_founder, "field 'tvCameraStandFounder'", TextView.class);
        target.tvOverview = Utils.findRequiredViewAsType(source, R.id.tv_overview, "field 'tvOverview'", TextView.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.map_pollute_title = Utils.findRequiredViewAsType(source, R.id.map_pollute_title, "field 'map_pollute_title'", TextView.class);
        target.map_cost = Utils.findRequiredViewAsType(source, R.id.map_cost, "field 'map_cost'", TextView.class);
        target.map_visible_title = Utils.findRequiredViewAsType(source, R.id.map_visible_title, "field 'map_visible_title'", TextView.class);
        target.map_stay_title = Utils.findRequiredViewAsType(source, R.id.map_stay_title, "field 'map_stay_title'", TextView.class);
        target.map_traffic_title = Utils.findRequiredViewAsType(source, R.id.map_traffic_title, "field 'map_traffic_title'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.want_to_go = Utils.findRequiredViewAsType(source, R.id.want_to_go, "field 'want_to_go'", TextView.class);
        target.had_to = Utils.findRequiredViewAsType(source, R.id.had_to, "field 'had_to'", TextView.class);
        // The evaluate action exists both as this text view and as an image further down. Both
        // route to the same handler with different view arguments.
        view = Utils.findRequiredView(source, R.id.tv_go_to_evaluate, "field 'tv_go_to_evaluate' and method 'onViewClicked'");
        target.tv_go_to_evaluate = Utils.castView(view, R.id.tv_go_to_evaluate, "field 'tv_go_to_evaluate'", TextView.class);
        view7f0a10d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_seat, "field 'tv_add_seat' and method 'onViewClicked'");
        target.tv_add_seat = Utils.castView(view, R.id.tv_add_seat, "field 'tv_add_seat'", TextView.class);
        view7f0a1061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the clickable views have no activity field; the description mentions only
        // the method. The reference held in this class's view field is the only way unbind can
        // reach them.
        view = Utils.findRequiredView(source, R.id.ll_overview, "method 'onViewClicked'");
        view7f0a0c32 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
        view7f0a0c09 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        view7f0a0c2b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The location container is clickable, while the text view inside it was bound above as a
        // display-only field.
        view = Utils.findRequiredView(source, R.id.cl_loc_icon, "method 'onViewClicked'");
        view7f0a03f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_to_evaluate, "method 'onViewClicked'");
        view7f0a07db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The child-comment icons for slots 1 and 2 are the last two listeners. Together with the
        // earlier ones they make sixteen, one per view field declared above.
        view = Utils.findRequiredView(source, R.id.iv_child_comment1, "method 'onViewClicked'");
        view7f0a07c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_child_comment2, "method 'onViewClicked'");
        view7f0a07c4 = view;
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
        // Copied to a local before the field is cleared, so the nulling below can still reach the
        // activity.
        CameraStandDetailsActivity target = this.target;
        // A second call finds the field already null and fails. For example, calling unbind twice
        // cleared the target on the first call, so the second throws right here before changing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released even though the steps below still run.
        this.target = null;

        // Drops each reference the activity holds into the view tree. After this, any code in the
        // activity that reads these fields sees null and must not touch them.
        target.title = null;
        target.ivCommentHeadPhoto = null;
        target.tvCommentName = null;
        target.llCameraStandStar = null;
        target.tvWantToGo = null;
        target.hadToGo = null;
        target.tv_had_to_go = null;
        target.rbCameraStandStar = null;
        target.tvCameraStandData = null;
        target.tvSeatContent = null;
        target.tvMapPolluteTitle = null;
        target.tvMapCost = null;
        target.tvMapVisibleTitle = null;
        target.tvMapStayTitle = null;
        target.tvMapTrafficTitle = null;
        target.tvSeatScore = null;
        target.rbSeatStar = null;
        target.tvWantGo = null;
        target.tvHaveTo = null;
        target.tvLocIcon = null;
        target.tvEquipment = null;
        target.clCameraStandDetail = null;
        target.layout_refresh = null;
        target.recyclerViewPicture = null;
        target.tvAttention = null;
        target.clOneEvaluate = null;
        target.commentlistHeadphotoIv1 = null;
        target.commentlistNameTv1 = null;
        target.commentlistTimeTv1 = null;
        target.commentlistContentTv1 = null;
        target.commentListRb1 = null;
        target.tvChildCommentNum1 = null;
        target.tvGiveHeartNum1 = null;
        target.clTwoEvaluate = null;
        target.commentlistHeadphotoIv2 = null;
        target.commentlistNameTv2 = null;
        target.commentlistTimeTv2 = null;
        target.commentlistContentTv2 = null;
        target.commentListRb2 = null;
        target.tvChildCommentNum2 = null;
        target.tvGiveHeartNum2 = null;
        target.tvMoreEvaluate = null;
        target.rvMoreSeat = null;
        target.tvAllEvaluate = null;
        target.seat_scroll = null;
        target.tv_more_seat = null;
        target.tagRecycler = null;
        target.ll_add_seat = null;
        target.ll_map_pollute_title = null;
        target.ll_map_cost = null;
        target.ll_map_visible_title = null;
        target.ll_map_stay_title = null;
        target.ll_map_traffic_title = null;
        target.commentlist_giveheart_icon1 = null;
        target.commentlist_giveheart_icon2 = null;
        target.ivSeatDetailsIndex = null;
        target.ivSeatDetailsRanking = null;
        target.tvCameraStandFounder = null;
        target.tvOverview = null;
        target.tvEvaluate = null;
        target.tvMore = null;
        target.map_pollute_title = null;
        target.map_cost = null;
        target.map_visible_title = null;
        target.map_stay_title = null;
        target.map_traffic_title = null;
        target.tv_score = null;
        target.want_to_go = null;
        target.had_to = null;
        target.tv_go_to_evaluate = null;
        target.tv_add_seat = null;

        // Each anonymous listener captured the final target, so removing it from its view breaks
        // that view's link back to the activity. This step relies on the constructor having
        // finished, since every view field is read without a null check. Each field is set to null
        // right after its listener is removed, so the binding no longer holds any view.
        view7f0a1082.setOnClickListener(null);
        view7f0a1082 = null;
        view7f0a106f.setOnClickListener(null);
        view7f0a106f = null;
        view7f0a1111.setOnClickListener(null);
        view7f0a1111 = null;
        view7f0a0469.setOnClickListener(null);
        view7f0a0469 = null;
        view7f0a046a.setOnClickListener(null);
        view7f0a046a = null;
        view7f0a0822.setOnClickListener(null);
        view7f0a0822 = null;
        view7f0a0823.setOnClickListener(null);
        view7f0a0823 = null;
        view7f0a10d5.setOnClickListener(null);
        view7f0a10d5 = null;
        view7f0a1061.setOnClickListener(null);
        view7f0a1061 = null;
        view7f0a0c32.setOnClickListener(null);
        view7f0a0c32 = null;
        view7f0a0c09.setOnClickListener(null);
        view7f0a0c09 = null;
        view7f0a0c2b.setOnClickListener(null);
        view7f0a0c2b = null;
        view7f0a03f3.setOnClickListener(null);
        view7f0a03f3 = null;
        view7f0a07db.setOnClickListener(null);
        view7f0a07db = null;
        view7f0a07c3.setOnClickListener(null);
        view7f0a07c3 = null;
        view7f0a07c4.setOnClickListener(null);
        view7f0a07c4 = null;
    }
}
