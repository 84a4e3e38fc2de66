/*
 * Binds feed posts from a RespTrendDetail result into RecyclerView rows for the map's bottom
 * detail panel. Each row shows a video player or an image ViewPager with dot indicators, plus text
 * and counters. Tap handlers open other screens or send like, collect, delete and report requests.
 * Those requests run through RxJava on a new thread and report back on the main thread, where they
 * patch both the row's views and the list entry. The swItchUI string passed to the constructor
 * picks between the "dynamic" layout, the "search_dynamic" highlighting, and a default layout.
 */
package com.jalmelia.ljtq.ljweather.map.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.map.view.MapSharePopWindow;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.share.BigImageActivity;
import com.jalmelia.ljtq.ljweather.share.NewestCommentActivity;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareViewPagerAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.utils.StringUtils;
import com.jalmelia.ljtq.ljweather.share.view.ComplaintPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fed one post at a time by setData; addItemsToLast appends and deleteData removes, each followed
 * by a full rebind.
 */
public class MapBottomDetailAdapter extends RecyclerView.Adapter<MapBottomDetailAdapter.MyViewHolder> {
    /**
     * An Activity rather than a plain Context, because rows call startActivityForResult, read the
     * window manager and start scene transitions.
     */
    private final Activity context;
    /**
     * Anchor view that the share popup is shown against, at the bottom centre.
     */
    private final View layoutView;
    /**
     * Layout mode compared against "dynamic" and "search_dynamic" during each bind; any other
     * value gives the default layout.
     */
    private final String swItchUI;
    /**
     * Replaced on every bind by initPageAdapter and then set on that row's ViewPager, so it only
     * ever refers to the most recently bound row.
     */
    private ShareViewPagerAdapter adapter;
    private ComplaintPopWindow complaintPopWindow;
    private MapSharePopWindow sharePopWindow;
    /**
     * Stays null until setData or deleteData creates it, so getItemCount returns 0 and
     * addItemsToLast returns false before then.
     */
    private List<RespTrendDetail.ResultBean> list;
    /**
     * Search text highlighted in names and content when swItchUI is "search_dynamic"; set through
     * changeText.
     */
    private String userInput = "";
    /**
     * Dot views made by the most recent initCirclePoint call, for whichever row's indicator that
     * call filled.
     */
    private ImageView[] imageViews;
    /**
     * Rebuilt each time onCreateViewHolder runs; shown by addLike and dismissed by its callbacks
     * and by shareListener.
     */
    private BasePopupView mLoadingDialog;
    private BasePopupView mLoginDialog;
    /**
     * Row index saved by the share and complaint taps, so reportTrend can later pick the matching
     * post after the popup button is pressed.
     */
    private int curPosition;


    /**
     * Holds every view of layout_newestlist_item_new, looked up once in the constructor so binding
     * can reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final XCRoundImageView headphoto;
        private final AppCompatTextView name;
        private final AppCompatTextView name_time;
        private final AppCompatTextView time;
        private final AppCompatTextView content;
        private final AppCompatTextView commentNum;
        private final ViewPager viewpager;
        private final AppCompatImageView share;
        private final RelativeLayout comment;
        private final RelativeLayout collect;
        private final RelativeLayout giveheart;
        private final AppCompatImageView giveheartIcon;
        private final AppCompatTextView giveheartTv;
        private final AppCompatImageView collectIcon;
        private final AppCompatTextView collectTv;
        private final RecyclerView commentlist;
        private final AppCompatImageView complaintIcon;
        private final AppCompatImageView delete;
        private final AppCompatTextView attribute;
        private final LinearLayout circle;
        private final JzvdStdNoVoice videoPlayer;
        private final AppCompatTextView design;
        private final AppCompatImageView designIcon;
        private final LinearLayout layoutLl;
        private final AppCompatTextView allworks;

        public MyViewHolder(View itemview) {
            super(itemview);
            headphoto = itemview.findViewById(R.id.newestlist_headphoto);
            name = itemview.findViewById(R.id.newestlist_name);
            name_time = itemview.findViewById(R.id.newestlist_name_time);
            time = itemview.findViewById(R.id.newestlist_time);
            content = itemview.findViewById(R.id.newestlist_content);
            commentNum = itemview.findViewById(R.id.newestlist_comment_num_tv);
            viewpager = itemview.findViewById(R.id.newestlist_viewpager);
            share = itemview.findViewById(R.id.newestlist_share);
            comment = itemview.findViewById(R.id.newestlist_comment);
            collect = itemview.findViewById(R.id.newestlist_collect);
            giveheart = itemview.findViewById(R.id.newestlist_giveheart);
            giveheartIcon = itemview.findViewById(R.id.newest_giveheart_icon);
            giveheartTv = itemview.findViewById(R.id.newest_giveheart_tv);
            collectIcon = itemview.findViewById(R.id.newest_collect_icon);
            collectTv = itemview.findViewById(R.id.newest_collect_tv);
            commentlist = itemview.findViewById(R.id.newestlist_commentlist);
            complaintIcon = itemview.findViewById(R.id.newestlist_complaint_icon);
            delete = itemview.findViewById(R.id.newestlist_delete);
            attribute = itemview.findViewById(R.id.newestlist_attribute);
            circle = itemview.findViewById(R.id.newestlist_circle);
            videoPlayer = itemview.findViewById(R.id.newestlist_videoplayer);
            design = itemview.findViewById(R.id.newestlist_design);
            designIcon = itemview.findViewById(R.id.newestlist_design_icon);
            layoutLl = itemview.findViewById(R.id.layout_ll);
            allworks = itemview.findViewById(R.id.newestlist_allworks);
        }
    }


    /**
     * Returns false without changing anything when setData has not created the list yet; otherwise
     * appends and redraws every row.
     */
    public boolean addItemsToLast(RespTrendDetail.ResultBean itemEntity) {
        if (list == null) {
            return false;
        }
        boolean result = list.add(itemEntity);
        notifyDataSetChanged();
        return result;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The loading dialog is built here rather than in the constructor, so addLike relies on at
        // least one holder having been created.
        mLoadingDialog = ShowLoadingDialog.getLoading(context, context.getResources().getString(R.string.loading));
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newestlist_item_new, parent, false);
        MapBottomDetailAdapter.MyViewHolder myViewHolder = new MapBottomDetailAdapter.MyViewHolder(itemview);
        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MapBottomDetailAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Avatar loads through Glide with a placeholder image until the request completes.
        Glide.with(context).load(list.get(position).getHeadPortrait()).placeholder(R.mipmap.lijing).into(holder.headphoto);
        // Each picture entry sets the same three visibilities, so the last entry decides them: for
        // [video, image] the pager and dots end up visible and the player hidden.
        for (RespTrendDetail.ResultBean.PicListBean bean : list.get(position).getPicList()) {
            if (bean.getType() == 1) {
                holder.viewpager.setVisibility(View.GONE);
                holder.circle.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.VISIBLE);

                // Type 1 entries are treated as video: the URL goes to the player and the poster
                // is loaded from the same URL below.
                holder.videoPlayer.setUp(bean.getUrl(), "", 0);
                Jzvd.setVideoImageDisplayType(2);
                DisplayMetrics dm = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Example: a 1080x2400 screen gives maxHeight 2400*2/3 = 1600.
                int maxHeight = dm.heightPixels * 2 / 3;
                // Height over width, parsed from strings; for "1920"/"1080" the ratio is about
                // 1.78.
                float height = Float.parseFloat(bean.getHeight()) / Float.parseFloat(bean.getWidth());
                int screenWeight = DisplayUtils.getScreenWeight(context);

                // video height follows the aspect ratio, capped at two thirds of the screen
                int JCVDHeight = (int) (screenWeight * height);
                // With the numbers above, 1080 * 1.78 is about 1920, which is capped to 1600.
                JCVDHeight = Math.min(JCVDHeight, maxHeight);
                holder.videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(screenWeight, JCVDHeight));
                holder.videoPlayer.positionInList = position;

                // Glide's frame option is in microseconds, so the poster is the frame one second
                // into the video.
                Glide.with(context).load(bean.getUrl()).apply(new RequestOptions().frame(1000000).centerInside().centerCrop())

                        .timeout(30000)
                        .placeholder(R.drawable.placeholder_background1)
                        .into(holder.videoPlayer.posterImageView);
            } else {
                holder.viewpager.setVisibility(View.VISIBLE);
                holder.circle.setVisibility(View.VISIBLE);
                holder.videoPlayer.setVisibility(View.GONE);
            }

        }

        if (list.get(position).getUserID().equals(GlobalUser.userid)) {
            holder.complaintIcon.setVisibility(View.INVISIBLE);
        }

        // In "dynamic" mode the avatar and separate time are hidden, name_time shows the share
        // time, reporting is hidden, and the delete button appears only on the current user's own
        // posts.
        if (swItchUI.equals("dynamic")) {
            holder.headphoto.setVisibility(View.GONE);
            holder.name_time.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.time.setVisibility(View.GONE);
            holder.complaintIcon.setVisibility(View.INVISIBLE);
            if (list.get(position).getUserID().equals(GlobalUser.userid)) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        } else {
            holder.headphoto.setVisibility(View.VISIBLE);
            holder.name_time.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            if (list.get(position).getUserID().equals(GlobalUser.userid)) {
                holder.complaintIcon.setVisibility(View.GONE);
            } else {
                holder.complaintIcon.setVisibility(View.VISIBLE);
            }
            // A zero contract-user flag hides the design badge and its icon; any other value shows
            // both.
            if (list.get(position).getContractUser() == 0) {
                holder.designIcon.setVisibility(View.GONE);
                holder.design.setVisibility(View.GONE);
            } else {
                holder.designIcon.setVisibility(View.VISIBLE);
                holder.design.setVisibility(View.VISIBLE);
            }
        }
        String nameStr = list.get(position).getUserName();
        // Search mode highlights userInput inside the name in day_blue through
        // StringUtils.matcherSearchText; other modes show the plain name.
        if (swItchUI.equals("search_dynamic")) {
            SpannableString s = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), nameStr, userInput);
            holder.name.setText(s);
        } else {
            holder.name.setText(nameStr);
        }

        String contentStr = list.get(position).getContent();
        // The literal text "null" counts as empty, like a null or zero-length string, and hides
        // the content view.
        if (contentStr == null || contentStr.isEmpty() || contentStr.equals("null")) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            if (swItchUI.equals("search_dynamic")) {
                SpannableString s = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), contentStr, userInput);
                holder.content.setText(s);
            } else {
                holder.content.setText(contentStr);
            }
        }

        String attributeStr = list.get(position).getAttribute();
        if (attributeStr == null || attributeStr.isEmpty() || attributeStr.equals("null")) {
            holder.attribute.setVisibility(View.GONE);
        } else {
            holder.attribute.setVisibility(View.VISIBLE);
            holder.attribute.setText(attributeStr);
        }
        // When the formatted audit time equals the fixed text checked here, the row shows the
        // formatted share time instead.
        String auditTime = TimeUtil.getTimeAgo(list.get(position).getAuditTime());
        if (auditTime.equals("\u672a\u77e5\u65f6\u95f4")) {
            holder.time.setText(TimeUtil.getTimeAgo(list.get(position).getShareTime()));

        } else {
            holder.time.setText(auditTime);
        }
        holder.name_time.setText(TimeUtil.getTimeAgo(list.get(position).getShareTime()));
        int comment = list.get(position).getComment();

        if (comment > 0) {
            holder.commentNum.setVisibility(View.VISIBLE);
            // The comment count sits between two fixed strings; a count of 0 or less hides the
            // label.
            holder.commentNum.setText("\u5171" + comment + "\u6761\u8bc4\u8bba");
        } else {
            holder.commentNum.setVisibility(View.GONE);
        }

        // VIP flag 0 draws the name in white; any other value uses the city_vip colour.
        if (list.get(position).getVip() == 0) {
            holder.name.setTextColor(context.getColor(R.color.white));
        } else {
            holder.name.setTextColor(context.getColor(R.color.city_vip));
        }

        holder.allworks.setVisibility(View.GONE);


        // URLs are copied in picList order, so pager page i and dot i line up with picture i.
        List<RespTrendDetail.ResultBean.PicListBean> item = list.get(position).getPicList();

        List<String> urls = new ArrayList<>();
        if (item != null) {
            for (int i = 0; i < item.size(); i++) {
                urls.add(item.get(i).getUrl());
            }
        }
        // With a single picture there is nothing to page through, so the dot row is hidden.
        if (urls.size() == 1) {
            holder.circle.setVisibility(View.GONE);
        }
        initViewpager(holder.viewpager, holder.circle, item, urls, position);

        // Every tap handler below first checks Global.isLogin and, when it is not set, tries the
        // login screen instead of acting.
        holder.headphoto.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            Intent intent = new Intent(context, NewestUserHomeActivity.class);
            intent.putExtra("userId", list.get(position).getUserID());
            context.startActivity(intent);

        });
        // Tapping the row body opens the comment screen for a result, with the whole post and its
        // user id as extras.
        holder.layoutLl.setOnClickListener(v -> {
            if (!QuickClickUtils.isFastDoubleClick(1000)) {
                if (!Global.isLogin) {
                    initLoginDialog();
                    return;
                }
                // Shared static set before the comment screen starts, so that screen opens with
                // "map_bottom" as the current value.
                Constant.SWITCH_UI = "map_bottom";
                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list", list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                context.startActivityForResult(intent, 0);
            }

        });

        // The share popup gets the post and its row index and is shown at the bottom centre of
        // layoutView.
        holder.share.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            curPosition = position;
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            sharePopWindow = new MapSharePopWindow(context, list.get(position), position);
            sharePopWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        // Same launch as the row-body tap, with a one-second throttle on both checks.
        holder.comment.setOnClickListener(v -> {
            if (!QuickClickUtils.isFastDoubleClick(1000)) {
                if (!Global.isLogin) {
                    initLoginDialog();
                    return;
                }
                Constant.SWITCH_UI = "map_bottom";
                if (QuickClickUtils.isFastDoubleClick(1000)) {
                    return;
                }
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list", list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                context.startActivityForResult(intent, 0);
            }

        });

        // Zero likes hides the count; otherwise NumUtils.formatBigNum formats it.
        int support = list.get(position).getSupport();
        if (support == 0) {
            holder.giveheartTv.setVisibility(View.GONE);
        } else {
            holder.giveheartTv.setVisibility(View.VISIBLE);
            holder.giveheartTv.setText(NumUtils.formatBigNum(support));
        }

        int collection = list.get(position).getCollection();
        if (collection == 0) {
            holder.collectTv.setVisibility(View.GONE);
        } else {
            holder.collectTv.setVisibility(View.VISIBLE);
            holder.collectTv.setText(NumUtils.formatBigNum(collection));
        }

        if (list.get(position).getIsCollection() == 0) {
            holder.collectIcon.setImageResource(R.mipmap.newest_collect_icon);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.newest_collect_select_icon);
        }

        // The request sends the opposite of the current isCollection flag: 0 sends 1 (collect) and
        // 1 sends 0 (uncollect).
        holder.collect.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            int state;
            if (list.get(position).getIsCollection() == 0) {
                state = 1;
                addCollection(holder.collectIcon, holder.collectTv, position, String.valueOf(list.get(position).getSharingID()), state);
            } else {
                state = 0;
                addCollection(holder.collectIcon, holder.collectTv, position, String.valueOf(list.get(position).getSharingID()), state);
            }
        });

        if (list.get(position).getIsSupport() == 0) {
            holder.giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
        } else {
            holder.giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
        }

        // Same toggle as collect, but on the isSupport flag and sent through addLike.
        holder.giveheart.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            int state;
            if (list.get(position).getIsSupport() == 0) {
                state = 1;
                addLike(holder.giveheartIcon, holder.giveheartTv, position, String.valueOf(list.get(position).getSharingID()), state);
            } else {
                state = 0;
                addLike(holder.giveheartIcon, holder.giveheartTv, position, String.valueOf(list.get(position).getSharingID()), state);
            }
        });

        // Content and attribute taps open the comment screen with a plain startActivity and no
        // userId extra.
        holder.content.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            Constant.SWITCH_UI = "map_bottom";
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            Intent intent = new Intent(context, NewestCommentActivity.class);
            intent.putExtra("newest_list", list.get(position));
            context.startActivity(intent);

        });
        holder.attribute.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            Constant.SWITCH_UI = "map_bottom";
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            Intent intent = new Intent(context, NewestCommentActivity.class);
            intent.putExtra("newest_list", list.get(position));
            context.startActivity(intent);

        });
        // The popup is measured before it is shown, so its width is known for the left offset
        // below.
        holder.complaintIcon.setOnClickListener(view -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            curPosition = position;
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            complaintPopWindow = new ComplaintPopWindow(context, complaintPopWindowClick);

            complaintPopWindow.getContentView().measure(makeDropDownMeasureSpec(complaintPopWindow.getWidth()),
                    makeDropDownMeasureSpec(complaintPopWindow.getHeight()));
            // Shifts the popup left by its own width minus 10dp; for example, 300px wide at 3x
            // density gives -300 + 30 = -270px.
            int xoff = -complaintPopWindow.getContentView().getMeasuredWidth() + DisplayUtils.dp2px(context, 10);
            int yoff = DisplayUtils.dp2px(context, 10);
            PopupWindowCompat.showAsDropDown(complaintPopWindow, holder.complaintIcon, xoff, yoff, Gravity.START);
        });
        // Delete sends this row's sharing id; on success deleteData drops the row at the same
        // position.
        holder.delete.setOnClickListener(view -> delTrends(position, list.get(position).getSharingID()));

        // Each bind makes a fresh comment-preview adapter; tapping a preview opens the full
        // comment screen.
        MapCommentFirstAdapter adapter = new MapCommentFirstAdapter(context, list.get(position).getCommentList(), view -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            Constant.SWITCH_UI = "map_bottom";
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Intent intent = new Intent(context, NewestCommentActivity.class);
            intent.putExtra("newest_list", list.get(position));
            context.startActivity(intent);
        });
        BaseHelper.setLinearLayoutManagerVertical(context, holder.commentlist, adapter);

    }

    /**
     * Updates only after the server call succeeds; failures are just printed, so the icon and
     * count stay as they were.
     */
    @SuppressLint("CheckResult")
    private void addCollection(AppCompatImageView collectIcon, AppCompatTextView collectTv, final int position, String sharingID, int state) {
        // Work is subscribed on a new thread and observed on the Android main thread, so the view
        // changes in the callback run on the UI thread.
        HttpClient.getInstance().service.addCollection(sharingID, state)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    // Starts from the stored count rather than the shown text, then writes the new
                    // count and flag back so the next bind matches.
                    int collection1 = list.get(position).getCollection();
                    if (state == 1) {
                        collectTv.setVisibility(View.VISIBLE);
                        collectIcon.setImageResource(R.mipmap.newest_collect_select_icon);
                        collection1 = collection1 + 1;
                        // The new count is written as a plain decimal here, while binding formats
                        // it through NumUtils.formatBigNum.
                        collectTv.setText(String.valueOf(collection1));
                        list.get(position).setCollection(collection1);
                        list.get(position).setIsCollection(1);
                    } else {
                        collectIcon.setImageResource(R.mipmap.newest_collect_icon);
                        collection1 = collection1 - 1;
                        // Example: uncollecting at 1 gives 0, which hides the label; at 5 it gives
                        // 4, which stays shown.
                        if (collection1 <= 0) {
                            collectTv.setVisibility(View.GONE);
                        } else {
                            collectTv.setVisibility(View.VISIBLE);
                            collectTv.setText(String.valueOf(collection1));
                        }

                        list.get(position).setCollection(collection1);
                        list.get(position).setIsCollection(0);
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void addLike(AppCompatImageView giveheartIcon, AppCompatTextView giveheartTv, final int position, String sharingID, int state) {

        // Shown before the request and dismissed when the request succeeds or fails.
        mLoadingDialog.show();
        HttpClient.getInstance().service.addLike(sharingID, state)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    mLoadingDialog.dismiss();
                    // Same counting as addCollection: liking at 5 shows 6, and unliking at 1 gives
                    // 0, which hides the count.
                    int support = list.get(position).getSupport();
                    if (state == 1) {
                        giveheartTv.setVisibility(View.VISIBLE);
                        giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
                        support = support + 1;
                        giveheartTv.setText(String.valueOf(support));
                        list.get(position).setSupport(support);
                        list.get(position).setIsSupport(1);
                    } else {
                        giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
                        support = support - 1;
                        if (support <= 0) {
                            giveheartTv.setVisibility(View.GONE);
                        } else {
                            giveheartTv.setVisibility(View.VISIBLE);
                            giveheartTv.setText(String.valueOf(support));
                        }

                        list.get(position).setSupport(support);
                        list.get(position).setIsSupport(0);
                    }
                }, throwable -> {
                    mLoadingDialog.dismiss();
                    throwable.printStackTrace();
                });
    }

    /**
     * On success the row is removed locally with deleteData; on failure the error is only printed.
     */
    @SuppressLint("CheckResult")
    private void delTrends(int position, long sharingID) {
        HttpClient.getInstance().service.delTrends(sharingID).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> deleteData(position), Throwable::printStackTrace);
    }

    /**
     * A WRAP_CONTENT (-2) dimension becomes an UNSPECIFIED spec, so the popup content takes its
     * natural size; any other value becomes an EXACTLY spec of that size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode = measureSpec == LinearLayout.LayoutParams.WRAP_CONTENT ?
                View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Dismisses the complaint popup first; only the newest_complaint_btn id leads to a report
     * request.
     */
    private final View.OnClickListener complaintPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            complaintPopWindow.dismiss();
            switch (v.getId()) {
                case R.id.newest_complaint_btn:
                    reportTrend();
                    break;
            }
        }
    };
    /**
     * Dismisses the share popup, then shares a fixed logo image through the share SDK with
     * shareListener as the callback.
     */
    private final View.OnClickListener sharePopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            sharePopWindow.dismiss();
            String logo1 = "http://img.example/share/logo.jpg";
            UMImage image = new UMImage(context, logo1);

            // Turns on user-info auth in a new share config on each click, before a platform is
            // chosen.
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI mShareAPI = UMShareAPI.get(context);
            mShareAPI.setShareConfig(config);
            // Each button checks that its target app is installed and shows
            // share_app_install_error if it is not; otherwise it starts a share.
            switch (v.getId()) {

                case R.id.wechat_btn:
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        break;
                    }
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
                    break;
                case R.id.wechat_cirlce_btn:
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        break;
                    }

                    new ShareAction(context)
                            .withText("")
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .withMedia(image)
                            .share();
                    break;
                case R.id.qq_btn:
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        break;
                    }
                    new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(shareListener).share();
                    break;
                case R.id.qzone_btn:
                    if (!mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
                        ShowToast.showTextShortToast(context, context.getString(R.string.share_app_install_error));
                        break;
                    }
                    new ShareAction(context)
                            .withText("")
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .withMedia(image)
                            .share();
                    break;

            }

        }
    };

    /**
     * Result, error and cancel each dismiss the loading dialog and show a matching toast; start
     * does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            mLoadingDialog.dismiss();
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_success));

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            mLoadingDialog.dismiss();
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_fail));

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mLoadingDialog.dismiss();
            ShowToast.showTextShortToast(context, context.getResources().getString(R.string.share_canle));

        }
    };

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the whole list with at most one post; a null item leaves the list empty and zero
     * rows.
     */
    public void setData(RespTrendDetail.ResultBean item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (item != null) {
            list.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the search text and rebinds all rows so the highlighting follows it.
     */
    public void changeText(String userInput) {
        this.userInput = userInput;
        notifyDataSetChanged();
    }


    /**
     * Only stores its arguments; the list stays null until setData or deleteData is called.
     */
    public MapBottomDetailAdapter(Activity context, View layoutView, String swItchUI) {
        this.context = context;
        this.layoutView = layoutView;
        this.swItchUI = swItchUI;
    }

    /**
     * Sizes the pager from the first picture, replaces the pager adapter and dots, and wires page
     * changes to the dot highlighting.
     */
    private void initViewpager(ViewPager mViewPager, LinearLayout circle, List<RespTrendDetail.ResultBean.PicListBean> picList, List<String> urlList, int position) {
        if (urlList.size() > 0) {
            // size the pager to the aspect ratio of the first picture
            Glide.with(context).asBitmap()
                    .load(urlList.get(0))
                    .error(R.mipmap.lijing)
                    .into(new SimpleTarget<Bitmap>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The pager takes full screen width and a height that keeps the
                            // bitmap's ratio; an 800x600 bitmap on a 1080px-wide screen gives 1080
                            // * 0.75 = 810px.
                            float scale_height = resource.getHeight();
                            float scale_weight = resource.getWidth();
                            float height = scale_height / scale_weight;
                            int screenWeight = DisplayUtils.getScreenWeight(context);
                            int newHeight = (int) (height * DisplayUtils.getScreenWeight(context));
                            mViewPager.setLayoutParams(new LinearLayout.LayoutParams(screenWeight,
                                    newHeight));

                        }
                    });
        }

        // Both calls overwrite the adapter-wide fields adapter and imageViews before this pager
        // uses them.
        initPageAdapter(picList, urlList, position);
        initCirclePoint(urlList, circle);

        // The row index is stored as the pager's tag, and old page listeners are cleared so a
        // rebound pager does not keep listeners from an earlier bind.
        mViewPager.setTag(position);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.clearOnPageChangeListeners();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int page) {
                // Asks for a new layout, since pages can have different sizes.
                mViewPager.requestLayout();
                for (int i = 0; i < urlList.size(); i++) {
                    // Rebuilds this row's dots whenever imageViews is missing, its length differs
                    // from the URL count, or the loop index differs from the row position; for 3
                    // URLs at position 0 this happens at i=1 and i=2.
                    if (imageViews == null || position != i || imageViews.length != urlList.size()) {
                        circle.removeAllViews();
                        imageViews = null;
                        initCirclePoint(urlList, circle);
                    }

                }

                // Marks the selected dot checked and all the others unchecked; on page 2 of 3,
                // dots 0 and 1 are unchecked.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[page].setBackgroundResource(R.drawable.checked);
                    if (page != i) {
                        imageViews[i].setBackgroundResource(R.drawable.unchecked);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * One dot per URL; it also sets imageViews, which onPageSelected indexes by page number.
     */
    private void initCirclePoint(List<String> list, LinearLayout circle) {
        circle.removeAllViews();
        imageViews = new ImageView[list.size()];

        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(context);

            // Dots are 15x15 pixels, and each one after the first has a 20-pixel left margin; only
            // the first starts checked.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i != 0) {
                params.leftMargin = 20;
            }
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.checked);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.unchecked);
            }
            circle.addView(imageViews[i]);
        }
    }

    /**
     * Starts LoginActivity only when the network is available; offline, the tap does nothing.
     */
    private void initLoginDialog() {
        if (NetworkUtils.isNetWorkAvailable(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Builds parallel height and width lists from picList, in the same order as urlList, for the
     * pager adapter.
     */
    private void initPageAdapter(List<RespTrendDetail.ResultBean.PicListBean> picList, List<String> urlList, int postion) {
        List<String> heightList = new ArrayList<>();
        List<String> weightList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            heightList.add(picList.get(i).getHeight());
            weightList.add(picList.get(i).getWidth());
        }
        // The page tap opens the big image screen, with a shared-element transition named by the
        // tapped image's URL.
        adapter = new ShareViewPagerAdapter(context, urlList, postion, (view) -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Constant.SWITCH_UI = "comment_ui";
            // The tapped page's index comes from the view tag stored under R.id.photo_view and is
            // used to pick the transition URL.
            int index = (int) view.getTag(R.id.photo_view);
            Intent intent = new Intent(context, BigImageActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("itemPosition", postion);
            intent.putExtra("comment_picList", (Serializable) picList);
            // Shared static URL list set before launch, next to the picList extra.
            Constant.urls = urlList;
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, urlList.get(index));
            context.startActivityForResult(intent, 0, compat.toBundle());
        }, heightList, weightList);


    }

    /**
     * Reports the post saved in curPosition, with type 1 and a fixed reason string, and shows
     * toast_complaint on success.
     */
    @SuppressLint("CheckResult")
    private void reportTrend() {
        HttpClient.getInstance().service.reportTrend(list.get(curPosition).getSharingID(), 1, "\u770b\u4f60\u4e0d\u987a\u773c\uff01\u997f\u5df2\uff01")
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    ShowToast.showTextShortToast(context, context.getString(R.string.toast_complaint));
                }, Throwable::printStackTrace);
    }

    /**
     * Removes the item, then sends both a removal notice and a full refresh, so rows after it
     * rebind with their new positions.
     */
    public void deleteData(int position) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


}
