/*
 * Binds a list of shared posts to RecyclerView rows, each with an image carousel or a silent video
 * player, author line, text, counters, award and match headers, and an inline list of first-level
 * comments. The mode string given to the constructor decides which parts of a row are shown. Row
 * clicks first require login, then open comment details, a user home, all works, a large-image
 * viewer, or share, report and delete popups. Collect, like, delete and report go through
 * HttpClient calls that run on a new thread and report back on the main thread, where the matching
 * list item and its views are updated in place. The fields matchId, groupId, curPosition,
 * imageViews and adapter are shared by all rows and are rewritten by clicks and bindings as they
 * happen.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.AllWorksActivity;
import com.jalmelia.ljtq.ljweather.share.BigImageActivity;
import com.jalmelia.ljtq.ljweather.share.NewestCommentActivity;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.event.DynamicNumEvent;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.utils.StringUtils;
import com.jalmelia.ljtq.ljweather.share.view.ComplaintPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.DeleteCommentPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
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
 * Every row is bound from the same item list; the list stays null until setData, setListAll,
 * addListAll, addData or deleteData creates it.
 */
public class MatchReasultListAdapter extends RecyclerView.Adapter<MatchReasultListAdapter.MyViewHolder> {
    /**
     * Held as an Activity, not a plain Context, because rows start activities for a result, read
     * the window's display metrics and build scene transitions.
     */
    private final Activity context;
    /**
     * Filled only by copying the caller's data in, so the adapter never keeps the caller's list
     * object itself.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;
    /**
     * Mode values the binding code checks for are "match_ui", "dynamic" and "search_dynamic"; any
     * other value gets the default feed layout.
     */
    private final String swItchUI;//切换的页面
    /**
     * Search keyword used for highlighting in "search_dynamic" mode; it starts empty and is
     * replaced through changeText.
     */
    private String userInput = "";
    /**
     * Passed to the comment and all-works screens and to the share popup; clicks on allworks and
     * share may overwrite it with an item's own match ID.
     */
    private String matchId;
    private ComplaintPopWindow complaintPopWindow;//举报
    /**
     * Set by the share and complaint clicks so that reportTrend, which takes no arguments, knows
     * which item to report.
     */
    private int curPosition;
    private String groupId;
    /**
     * Assigned before the popup is shown, so the popup's click lambda can read this field to
     * dismiss itself.
     */
    private DeleteCommentPopWindow deleteDynamicPopWindow;//删除动态
    private NewestSharePopWindow sharePopWindow;
    /**
     * Root view that the share and delete popups are anchored to at the bottom centre of the
     * screen.
     */
    private final View layoutView;
    /**
     * Holds only the pager adapter built most recently; initViewpager sets it on the row's pager
     * right after initPageAdapter creates it.
     */
    private ShareViewPagerAdapter adapter;
    /**
     * A single array of dot views shared by all rows; each initCirclePoint call replaces it with
     * the dots of the row that called it.
     */
    private ImageView[] imageViews;
    private BasePopupView mLoginDialog;
    /**
     * Replaced every time onCreateViewHolder runs, so addLike shows and dismisses the dialog
     * created most recently.
     */
    private BasePopupView mLoadingDialog;
    private String nowTitle = "";

    /**
     * Inflates one row and also rebuilds the shared loading dialog. Because getItemViewType
     * returns the position, this can run once per distinct position, not only a few times.
     */
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Built here, not in the constructor, which means a dialog exists before any row can be
        // clicked and addLike can call it.
        mLoadingDialog = ShowLoadingDialog.getLoading(context, context.getResources().getString(R.string.loading));
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_newestlist_item_match_reasult, viewGroup, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Fills every view of the row from the item at this position and attaches all click handlers.
     * Each handler reads the item again through the position captured at bind time.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Award header is shown only for items flagged to show it; otherwise it is removed from
        // the layout with GONE.
        if (list.get(position).isShowAwardTitle()) {
            holder.matchTitleLinear.setVisibility(View.VISIBLE);
            holder.matchTitle.setText(list.get(position).getAwardTitle());
        } else {
            holder.matchTitleLinear.setVisibility(View.GONE);
        }
        // A non-null match title turns on the match header, whose second line joins the submission
        // count with a status phrase.
        if (list.get(position).getMatchTitle() != null) {
            holder.matchMeTitleLinear.setVisibility(View.VISIBLE);
            holder.matchMeTitle.setText(list.get(position).getMatchTitle());
            // Resets the title colour to the default kept in the holder, so the grey set for a
            // finished match does not carry over into a later bind.
            holder.matchMeTitle.setTextColor(holder.matchMeTitleColor);
            // Status -1 and 3 grey the title and show no time; 0, 1 and 2 append getLastTime to
            // the phrase. For example status 1 with 12 entries shows the count 12, the
            // submission-deadline phrase and the remaining time. Any other status leaves the time
            // text unchanged.
            switch (list.get(position).getStatus()) {
                case -1://下架
                    holder.matchMeTime.setText(list.get(position).getOpusTotal() + "投稿，已下架");
                    holder.matchMeTitle.setTextColor(context.getResources().getColor(R.color.activity_finish));//比赛已结束标记为灰色
                    break;
                case 0:
                    holder.matchMeTime.setText(list.get(position).getOpusTotal() + "投稿，距公示" + list.get(position).getLastTime() + " 结束");
                    break;
                case 1:
                    holder.matchMeTime.setText(list.get(position).getOpusTotal() + "投稿，距截稿" + list.get(position).getLastTime() + " 结束");
                    break;
                case 2:
                    holder.matchMeTime.setText(list.get(position).getOpusTotal() + "投稿，距评奖" + list.get(position).getLastTime() + " 结束");
                    break;
                case 3://已结束
                    holder.matchMeTime.setText(list.get(position).getOpusTotal() + "投稿，已结束");
                    holder.matchMeTitle.setTextColor(context.getResources().getColor(R.color.activity_finish));//比赛已结束标记为灰色
                    break;
            }
        } else {
            holder.matchMeTitleLinear.setVisibility(View.GONE);
        }
        // Loads the author avatar, showing the placeholder image until loading finishes.
        Glide.with(context)
                .load(list.get(position).getHeadPortrait())
                .placeholder(R.mipmap.lijing) //占位符
                .into(holder.headphoto);
        //判断视频还是图片显示
        List<RespTrendsList.ResultBean.ListBean.PicListBean> picList = list.get(position).getPicList();
        // Every media entry is visited, and each pass overwrites the visibility of the pager, dots
        // and player, so the last entry's type decides which one stays visible.
        if (picList != null) {
            for (RespTrendsList.ResultBean.ListBean.PicListBean picListBean : picList) {
                // Type 1 selects the video player; any other type selects the image pager.
                if (picListBean.getType() == 1) {
                    holder.viewpager.setVisibility(View.GONE);
                    holder.circle.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setUp(picListBean.getUrl(), "", 0);
                    // Glide takes the frame time in microseconds, so 1000000 asks for the frame at
                    // one second as the poster image.
                    RequestOptions options = new RequestOptions()
                            // 指定帧画面
                            .frame(1000000)
                            .centerInside()
                            .centerCrop();
                    // Loads that frame into the player's poster view, with a 30000 ms (30 second)
                    // timeout and a placeholder until it arrives.
                    Glide.with(context)
                            .load(picListBean.getUrl())
                            .apply(options)
                            .placeholder(R.drawable.placeholder_background1)
                            .timeout(30000)
                            .into(holder.videoPlayer.posterImageView);
                    Jzvd.setVideoImageDisplayType(2);
                    // Caps video height at two thirds of the screen height; on a 2400 px tall
                    // screen maxHeight is 1600.
                    DisplayMetrics dm = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int maxHeight = dm.heightPixels * 2 / 3;
                    // Width and height come as strings; a value that is null or not a number makes
                    // parseFloat throw and stops the bind.
                    float height = Float.parseFloat(picListBean.getHeight());
                    float width = Float.parseFloat(picListBean.getWidth());
                    float ratio = height / width;
                    int screenWeight = DisplayUtils.getScreenWeight(context);
                    // The height follows the media's aspect ratio at full screen width. For
                    // example, a 1920 wide by 1080 high video on a 1080 px screen gives
                    // ratio = 0.5625 and videoHeight = 607.
                    int videoHeight = (int) (screenWeight * ratio);
                    // A portrait 1080 by 1920 video on a 1080 px wide, 2400 px tall screen gives
                    // videoHeight 1920, which is cut down to 1600.
                    if (videoHeight > maxHeight) {
                        videoHeight = maxHeight;
                    }
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(screenWeight, videoHeight);
                    holder.videoPlayer.setLayoutParams(mParams);
                    holder.videoPlayer.positionInList = position;
                } else {
                    holder.viewpager.setVisibility(View.VISIBLE);
                    holder.circle.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setVisibility(View.GONE);
                }
            }
        }

        if (list.get(position).getUserID().equals(GlobalUser.userid)) {
            holder.complaintIcon.setVisibility(View.INVISIBLE);
        }

        // The all-works link appears only in "match_ui" mode.
        if (swItchUI.equals("match_ui")) {//比赛页面
            holder.allworks.setVisibility(View.VISIBLE);
        } else {
            holder.allworks.setVisibility(View.GONE);
        }

        // "dynamic" mode hides the avatar, complaint icon and relative time, shows name_time, and
        // keeps the name's space with INVISIBLE so the layout does not shift.
        if (swItchUI.equals("dynamic")) {//个人动态页面
            holder.headphoto.setVisibility(View.GONE);
            holder.name_time.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.time.setVisibility(View.GONE);
            holder.complaintIcon.setVisibility(View.INVISIBLE);
            if (list.get(position).getUserID().equals(GlobalUser.userid)) {
                // Delete is offered only on the user's own post, and only when both
                // getContractUser and getSharingType are 0.
                if (list.get(position).getContractUser() == 0 && list.get(position).getSharingType() == 0) {
                    holder.delete.setVisibility(View.VISIBLE);
                } else {
                    holder.delete.setVisibility(View.GONE);
                }
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        } else {
            holder.headphoto.setVisibility(View.VISIBLE);
            holder.name_time.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            // Users cannot report their own post, so the complaint icon keeps its space but is not
            // shown.
            if (list.get(position).getUserID().equals(GlobalUser.userid)) {
                holder.complaintIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.complaintIcon.setVisibility(View.VISIBLE);
            }

            holder.complaintIcon.setImageResource(R.mipmap.newest_more_icon);
            // Design label and icon show for any non-zero getContractUser value.
            if (list.get(position).getContractUser() == 0) {
                holder.designIcon.setVisibility(View.GONE);
                holder.design.setVisibility(View.GONE);
            } else {
                holder.designIcon.setVisibility(View.VISIBLE);
                holder.design.setVisibility(View.VISIBLE);
            }
            // Relative time here is computed from the audit time, while name_time in "dynamic"
            // mode uses the share time.
            String timeAgo = TimeUtil.getTimeAgo(list.get(position).getAuditTime());
            holder.time.setText(timeAgo);

            // VIP 0 gets white name text and no badge; any other value gets the VIP colour and the
            // badge.
            if (list.get(position).getVip() == 0) {
                holder.name.setTextColor(context.getColor(R.color.white));
                holder.vipIcon.setVisibility(View.GONE);
            } else {
                holder.name.setTextColor(context.getColor(R.color.city_vip));
                holder.vipIcon.setVisibility(View.VISIBLE);
            }
        }
        
        String userName = list.get(position).getUserName();
        // In search mode the name and content are wrapped by StringUtils.matcherSearchText with
        // the blue colour, the text and userInput.
        if (swItchUI.equals("search_dynamic")) {//动态搜索页面， 文字高亮显示
            SpannableString spannableString = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), userName, userInput);
            holder.name.setText(spannableString);
        } else {
            holder.name.setText(userName);
        }

        String content = list.get(position).getContent();
        // The literal string "null" is treated like a missing or empty value and hides the text
        // view.
        if (content == null || content.isEmpty() || content.equals("null")) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            if (swItchUI.equals("search_dynamic")) {
                SpannableString stringBuilder = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), content, userInput);
                holder.content.setText(stringBuilder);
            } else {
                holder.content.setText(content);
            }
        }

        String attribute = list.get(position).getAttribute();
        if (attribute == null || attribute.isEmpty() || attribute.equals("null")) {
            holder.attribute.setVisibility(View.GONE);
        } else {
            holder.attribute.setVisibility(View.VISIBLE);
            holder.attribute.setText(attribute);
        }
        // Always filled, even in modes where name_time is hidden.
        holder.name_time.setText(TimeUtil.getTimeAgo(list.get(position).getShareTime()));

        int commentTotal = list.get(position).getComment();
        // The comment-count line appears only when there is at least one comment.
        if (commentTotal > 0) {
            holder.commentNum.setVisibility(View.VISIBLE);
            holder.commentNum.setText("共" + commentTotal + "条评论");
        } else {
            holder.commentNum.setVisibility(View.GONE);
        }

        //获取viewpager数据集合
        List<RespTrendsList.ResultBean.ListBean.PicListBean> picList1 = list.get(position).getPicList();
        // URLs are copied in the same order as the media list, so a page index can be used for
        // both lists.
        List<String> urlList = new ArrayList<>();
        if (picList1 != null) {
            for (int i = 0; i < picList1.size(); i++) {
                urlList.add(picList1.get(i).getUrl());
            }
        }
        // One URL means no dots are needed; initViewpager still builds the pager and a single dot.
        if (urlList.size() == 1) {
            holder.circle.setVisibility(View.GONE);
        }
        //加载viewpager
        initViewpager(holder.viewpager, holder.circle, picList1, urlList, position);

        // Avatar opens that author's home screen. Without login, initLoginDialog runs instead, and
        // it opens the login screen only when the network is available.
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

        // Tapping the row body opens the comment screen with the whole item as an extra, after the
        // login check.
        holder.layoutLl.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            // A sharing ID of 0 opens nothing; the first tap also makes the view non-clickable, so
            // later taps stop reaching this listener.
            if (list.get(position).getSharingID() == 0) {
                holder.layoutLl.setClickable(false);
                return;
            } else {
                holder.layoutLl.setClickable(true);

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }

                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list", list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId", groupId);
                // Request code 0 is shared by every screen this adapter opens for a result, so the
                // host activity's result handler cannot tell them apart by code.
                context.startActivityForResult(intent, 0);
            }
        });

        // Opens all works for the author of this item, passing the match and group IDs and a
        // list_type extra.
        holder.allworks.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            // Static mode string read outside this class; it is set before the activity starts.
            Constant.SWITCH_UI = "allwork_ui";
            Intent intent = new Intent(context, AllWorksActivity.class);
            intent.putExtra("userId", list.get(position).getUserID());
            // A non-empty item match ID replaces the shared matchId field, so later intents built
            // by other rows also carry it.
            if (list.get(position).getMatchId() != null && !list.get(position).getMatchId().equals("")) {
                matchId = list.get(position).getMatchId();
            }
            intent.putExtra("matchId", matchId);
            intent.putExtra("groupId", groupId);
            // list_type is first the item's match ID and is then overwritten with the shared
            // matchId when the item has an award ID; when neither is present the extra is left
            // out.
            if (list.get(position).getMatchId() != null) {
                intent.putExtra("list_type", list.get(position).getMatchId());
            }
            if (list.get(position).getAwardId() != null) {
                intent.putExtra("list_type", matchId);
            }
            context.startActivity(intent);
        });

        // Share needs login, a non-zero sharing ID, no fast double tap and an available network,
        // in that order; otherwise a toast or an early return follows.
        holder.share.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (list.get(position).getSharingID() == 0) {
                holder.share.setClickable(false);
                return;
            } else {
                holder.share.setClickable(true);
                // Recorded before the double-tap check, so even a dropped tap moves curPosition.
                curPosition = position;

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                if (!NetworkUtils.isNetWorkAvailable(context)) {
                    ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                    return;
                }
                sharePopWindow = new NewestSharePopWindow(context, list.get(position), position);
                // When no match was given, the item's match and group IDs fill the shared fields
                // and stay there for later clicks on any row.
                if (matchId == null || matchId.equals("")) {
                    matchId = list.get(position).getMatchId();
                    groupId = list.get(position).getGroupID();
                }
                sharePopWindow.setMatchUrl(matchId, groupId);
                // Popup is shown against layoutView, not the row, so it sits at the bottom centre
                // of the screen.
                sharePopWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Comment button opens the same comment screen with the same extras as a tap on the row
        // body.
        holder.comment.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (list.get(position).getSharingID() == 0) {
                holder.comment.setClickable(false);
                return;
            } else {
                holder.comment.setClickable(true);

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list", list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId", groupId);
                context.startActivityForResult(intent, 0);
            }
        });

        // Counts are shown through NumUtils.formatBigNum, and a count of 0 hides its label
        // completely.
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

        // Icon shows the saved state: 0 means not collected, any other value means collected.
        if (list.get(position).isIsCollection() == 0) {
            holder.collectIcon.setImageResource(R.mipmap.newest_collect_icon);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.newest_collect_select_icon);
        }
        // The network check runs before the sharing-ID check here, so offline taps get a toast
        // even on items with ID 0.
        holder.collect.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (!NetworkUtils.isNetWorkAvailable(context)) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                return;
            }
            if (list.get(position).getSharingID() == 0) {
                holder.collect.setClickable(false);
                return;
            } else {
                holder.collect.setClickable(true);

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }

                // The request asks for the opposite of the stored state: 0 becomes 1 and any other
                // value becomes 0.
                int newCollectionState = 0;
                if (list.get(position).isIsCollection() == 0) {
                    newCollectionState = 1;
                } else {
                    newCollectionState = 0;
                }

                // Views are passed in directly, so the callback updates this row's widgets without
                // a notify call.
                addCollection(holder.collectIcon, holder.collectTv, position, String.valueOf(list.get(position).getSharingID()), newCollectionState);
            }
        });

        // Like state uses the same 0 or non-zero rule as the collect icon.
        if (list.get(position).isIsSupport() == 0) {
            holder.giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
        } else {
            holder.giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
        }
        // Like button follows the same gate as collect: login, network, non-zero sharing ID, then
        // no fast double tap.
        holder.giveheart.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            if (!NetworkUtils.isNetWorkAvailable(context)) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                return;
            }

            if (list.get(position).getSharingID() == 0) {
                holder.giveheart.setClickable(false);
                return;
            } else {
                holder.giveheart.setClickable(true);

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }

                int newSupportState = 0;
                if (list.get(position).isIsSupport() == 0) {
                    newSupportState = 1;
                } else {
                    newSupportState = 0;
                }

                addLike(holder.giveheartIcon, holder.giveheartTv, position, String.valueOf(list.get(position).getSharingID()), newSupportState);
            }
        });

        // Text and attribute taps open the same comment screen as the comment button.
        holder.content.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (list.get(position).getSharingID() == 0) {
                holder.content.setClickable(false);
                return;
            } else {
                holder.content.setClickable(true);

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }

                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list", list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId", groupId);
                context.startActivityForResult(intent, 0);
            }
        });

        // Attribute gets its own listener, which means taps on it also open the comment screen.
        holder.attribute.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (list.get(position).getSharingID() == 0) {
                holder.attribute.setClickable(false);
                return;
            } else {
                holder.attribute.setClickable(true);

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }

                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list", list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId", groupId);
                context.startActivityForResult(intent, 0);
            }
        });


        // Complaint icon requires login and network and a non-zero sharing ID before it opens the
        // report popup.
        holder.complaintIcon.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (!NetworkUtils.isNetWorkAvailable(context)) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                return;
            }

            if (list.get(position).getSharingID() == 0) {
                holder.complaintIcon.setClickable(false);
                return;
            }
            // Set before the popup opens, because the popup's report button calls reportTrend,
            // which reads curPosition.
            curPosition = position;

            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            // Content is measured before showing so its width is known for the offset below.
            complaintPopWindow = new ComplaintPopWindow(context, complaintPopWindowClick);
            complaintPopWindow.getContentView().measure(
                    makeDropDownMeasureSpec(complaintPopWindow.getWidth()),
                    makeDropDownMeasureSpec(complaintPopWindow.getHeight()));
            // Shifts the popup left by its own width and back right by 10 dp. For example a 300 px
            // popup at density 3 gives offsetX -300 + 30 = -270.
            int offsetX = -(complaintPopWindow.getContentView().getMeasuredWidth()) + DisplayUtils.dp2px(context, 10);
            int offsetY = DisplayUtils.dp2px(context, 10);
            // With Gravity.START the popup's left edge aligns with the icon's left edge before the
            // offsets apply, so it ends up opening to the left of the icon.
            PopupWindowCompat.showAsDropDown(complaintPopWindow, holder.complaintIcon, offsetX, offsetY, Gravity.START);
        });

        // Delete only needs login; the icon is visible only in "dynamic" mode on posts it allows.
        holder.delete.setOnClickListener(v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            // Only the delcomment_popw button deletes; every click first dismisses the popup.
            deleteDynamicPopWindow = new DeleteCommentPopWindow(context, view -> {
                deleteDynamicPopWindow.dismiss();
                switch (view.getId()) {
                    case R.id.delcomment_popw:
                        delTrends(position, list.get(position).getSharingID());
                        break;
                }
            });
            deleteDynamicPopWindow.showAtLocation(layoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        // Inline comments get their own adapter on each bind; tapping any of them opens the full
        // comment screen for this post.
        CommentFirstAdapter commentListAdapter = new CommentFirstAdapter(context, list.get(position).getCommentList(), v -> {
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }

            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            Intent intent = new Intent(context, NewestCommentActivity.class);
            intent.putExtra("newest_list", list.get(position));
            intent.putExtra("userId", list.get(position).getUserID());
            intent.putExtra("matchId", matchId);
            intent.putExtra("groupId", groupId);
            context.startActivityForResult(intent, 0);
        });
        // Attaches the adapter to the nested list with a vertical LinearLayoutManager set up
        // through BaseHelper.
        BaseHelper.setLinearLayoutManagerVertical(context, holder.commentlist, commentListAdapter);
    }

    //举报popupWindow的点击事件
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener complaintPopWindowClick = v -> {
        // Dismisses first, then only the newest_complaint_btn button sends a report; other clicks
        // only close the popup.
        complaintPopWindow.dismiss();
        switch (v.getId()) {
            case R.id.newest_complaint_btn:
                reportTrend();
                break;
        }
    };

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A null list counts as empty, which lets the adapter be attached before any data is set.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * matchId and groupId may be null or empty; the share and all-works clicks fill them from
     * items later.
     */
    public MatchReasultListAdapter(Activity context, View layoutView, String swItchUI, String matchId, String groupId) {
        this.context = context;
        this.layoutView = layoutView;
        this.swItchUI = swItchUI;
        this.matchId = matchId;
        this.groupId = groupId;
    }

    /**
     * Replaces the whole content with a copy of data; null or empty data leaves the list empty,
     * and every row is rebound.
     */
    public void setData(List<RespTrendsList.ResultBean.ListBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false and changes nothing when no list exists yet; otherwise appends and announces
     * only the new range.
     */
    public boolean addItemsToLast(List<RespTrendsList.ResultBean.ListBean> beans) {
        if (list == null) {
            return false;
        }
        boolean b = list.addAll(beans);
        // With 10 old items and 5 new ones, size is 15 and the inserted range starts at 15 - 5 =
        // 10 with a count of 5.
        notifyItemRangeInserted(list.size() - beans.size(), beans.size());
        return b;
    }

    //在指定位置添加数据
    public void addListAll(int position, List<RespTrendsList.ResultBean.ListBean> listBean) {
        // position must be between 0 and the current size, or ArrayList.addAll(int, ...) throws
        // IndexOutOfBoundsException.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(position, listBean);
        notifyItemRangeChanged(position, list.size() - position);//array1.size()-position集合添加完成后的总数减去position的位置=需要刷新的position位置之后的数量
        // A full refresh follows the range notice, so every row is rebound either way.
        notifyDataSetChanged();
    }

    /**
     * Inserts one item at position, which must lie between 0 and the size, and then refreshes
     * every row.
     */
    public void addData(int position, RespTrendsList.ResultBean.ListBean data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(position, data);
        notifyItemRangeChanged(position, list.size() - position);
        notifyDataSetChanged();
    }

    /**
     * Same replacement as setData, but returns true only when something was added, so null or
     * empty data returns false.
     */
    public boolean setListAll(List<RespTrendsList.ResultBean.ListBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        boolean addAll = false;
        if (data != null && !data.isEmpty()) {
            addAll = list.addAll(data);
        }
        notifyDataSetChanged();
        return addAll;
    }

    //删除item
    public void deleteData(int position) {
        // position must be a current index, or ArrayList.remove throws IndexOutOfBoundsException.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.remove(position);//删除数据源,移除集合中当前下标的数据
        notifyItemRemoved(position);//刷新被删除的地方
        notifyItemRangeChanged(position, list.size());//刷新被删除数据，以及其后面的数据
        // Rebinding all rows matters here because click handlers hold the positions they had at
        // bind time.
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the search highlight uses the new keyword; only "search_dynamic" mode
     * reads it.
     */
    public void changeText(String input) {
        userInput = input;
        notifyDataSetChanged();
    }

    /**
     * Later intents and share popups use the new ID; rows already shown are not rebound.
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Sends the collect state, and only on success updates the count, icon and stored item; on
     * failure the stack trace is printed and the row stays as it was.
     */
    @SuppressLint("CheckResult")
    private void addCollection(AppCompatImageView collectIcon, AppCompatTextView collectTv, int position, String sharingid, int isCollection) {
        // The request runs on a new thread and the result is observed on the main thread, so the
        // views can be touched in the callback.
        HttpClient.getInstance().service.addCollection(sharingid, isCollection)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    // Count is read from the item at callback time, so it includes any change made
                    // by an earlier callback.
                    int num = list.get(position).getCollection();
                    if (isCollection == 1) {
                        collectTv.setVisibility(View.VISIBLE);
                        collectIcon.setImageResource(R.mipmap.newest_collect_select_icon);
                        num++;
                        collectTv.setText(String.valueOf(num));
                        list.get(position).setCollection(num);
                        list.get(position).setIsCollection(1);
                    } else {
                        collectIcon.setImageResource(R.mipmap.newest_collect_icon);
                        // Un-collecting from 1 gives 0, which hides the label; the stored count
                        // can become negative if it was already 0. The updated label uses
                        // String.valueOf, not NumUtils.formatBigNum as during binding.
                        num--;
                        if (num <= 0) {
                            collectTv.setVisibility(View.GONE);
                        } else {
                            collectTv.setVisibility(View.VISIBLE);
                            collectTv.setText(String.valueOf(num));
                        }
                        list.get(position).setCollection(num);
                        list.get(position).setIsCollection(0);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Works like addCollection for likes, but shows the loading dialog for the length of the
     * request and closes it on success and on error.
     */
    @SuppressLint("CheckResult")
    private void addLike(AppCompatImageView giveheartIcon, AppCompatTextView giveheartTv, int position, String sharingid, int isLike) {
        // Shows the dialog most recently created in onCreateViewHolder.
        mLoadingDialog.show();
        HttpClient.getInstance().service.addLike(sharingid, isLike)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    mLoadingDialog.dismiss();
                    int num = list.get(position).getSupport();
                    if (isLike == 1) {
                        giveheartTv.setVisibility(View.VISIBLE);
                        giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
                        num++;
                        giveheartTv.setText(String.valueOf(num));
                        list.get(position).setSupport(num);
                        list.get(position).setIsSupport(1);
                    } else {
                        giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
                        num--;
                        if (num <= 0) {
                            giveheartTv.setVisibility(View.GONE);
                        } else {
                            giveheartTv.setVisibility(View.VISIBLE);
                            giveheartTv.setText(String.valueOf(num));
                        }
                        list.get(position).setSupport(num);
                        list.get(position).setIsSupport(0);
                    }
                }, throwable -> {
                    mLoadingDialog.dismiss();
                    throwable.printStackTrace();
                });
    }

    /**
     * Deletes a post on the server; on success the row is removed, the user's post count is
     * lowered and the new state is broadcast.
     */
    @SuppressLint("CheckResult")
    private void delTrends(int position, long sharingID) {
        HttpClient.getInstance().service.delTrends(sharingID)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    // Uses the position captured when the delete button was bound.
                    deleteData(position);
                    GlobalUser.sharingNum--;
                    // Keeps the global post count from going below zero.
                    if (GlobalUser.sharingNum < 0) {
                        GlobalUser.sharingNum = 0;
                    }
                    // Subscribers get a new ArrayList with the same item objects, so later changes
                    // to the adapter's list do not change the event's list.
                    List<RespTrendsList.ResultBean.ListBean> data = new ArrayList<>(list);
                    EventBus.getDefault().post(new DynamicNumEvent(GlobalUser.sharingNum, data));
                }, Throwable::printStackTrace);
    }

    //举报作品
    @SuppressLint("CheckResult")
    private void reportTrend() {
        // Reports the item at curPosition with reason code 1 and a fixed text, then shows a toast
        // on success; failures only print the stack trace.
        HttpClient.getInstance().service.reportTrend(list.get(curPosition).getSharingID(), 1, "就想投诉一下~  咦，就是玩~")
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    ShowToast.showTextShortToast(context, context.getString(R.string.toast_complaint));
                }, Throwable::printStackTrace);
    }

    /**
     * Sizes the pager from the first image's aspect ratio at full screen width, builds its adapter
     * and dots, and wires page changes to update the dots.
     */
    private void initViewpager(ViewPager mViewPager, LinearLayout circle, List<RespTrendsList.ResultBean.ListBean.PicListBean> picList, List<String> urlList, int position) {
        if (urlList.size() > 0) {
            // Unlike the video branch there is no height cap: an 800 wide by 600 high image on a
            // 1080 px screen gives a ratio of 0.75 and a pager 810 px high.
            float height = Float.parseFloat(picList.get(0).getHeight());
            float width = Float.parseFloat(picList.get(0).getWidth());
            float ratio = height / width;
            int screenWeight = DisplayUtils.getScreenWeight(context);
            int pagerHeight = (int) (screenWeight * ratio);
            mViewPager.setLayoutParams(new LinearLayout.LayoutParams(screenWeight, pagerHeight));
        }
        //加载viewPager的adapter
        this.initPageAdapter(picList, urlList, position);
        //加载viewPager的自定义分页指示器
        this.initCirclePoint(urlList,circle);
        //对mViewPager设置tag，为了当jsonList更新后且pagerAdapter也更新数据后，viewPager的tag也对应被更改，依此让页面加载时Page默认在原来位置上停留
        mViewPager.setTag(position);
        //设置adapter
        mViewPager.setAdapter(adapter);
        //设置滚动监听
        mViewPager.setOffscreenPageLimit(1);
        // Listeners from earlier binds are removed so that rebinding a recycled row does not stack
        // them.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selectPosition) {
                // Requests a new layout pass for the pager when the page changes.
                mViewPager.requestLayout();
                //viewPager加载更新后，清空指示器，并将指示器集合置空，下面重新做初始化
                //更新数据，重新加载指示器
                for (int i = 0; i < urlList.size(); i++) {
                    // The dots are rebuilt when the shared array is missing, has the wrong length,
                    // or the item position differs from the loop index; with two or more URLs at
                    // least one index differs, so a rebuild always happens.
                    if (imageViews == null || position != i || imageViews.length != urlList.size()) {
                        //更新数据，刷新指示器
                        circle.removeAllViews();
                        imageViews = null;
                        initCirclePoint(urlList, circle);
                    }
                }
                // Marks the dot at selectPosition as checked and every other dot as unchecked. The
                // array is rebuilt just above, so it matches this row's URL count.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setBackgroundResource(R.drawable.checked);
                    if (selectPosition != i) {
                        imageViews[i].setBackgroundResource(R.drawable.unchecked);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //对PopupWindow的shadow背景进行重新测量
    private static int makeDropDownMeasureSpec(int measureSpec) {
        // Turns a popup dimension into a measure spec: WRAP_CONTENT becomes UNSPECIFIED, and any
        // other value becomes EXACTLY with that value as the size.
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Creates the pager adapter for one row, whose page click opens the full-screen image viewer
     * with a shared-element transition.
     */
    private void initPageAdapter(List<RespTrendsList.ResultBean.ListBean.PicListBean> picList, List<String> urlList, int position) {
        //加载viewPager的adapter
        adapter = new ShareViewPagerAdapter(context, urlList, picList, position, view -> {
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            Constant.SWITCH_UI = "newest_ui";
            // The page index comes from the tag stored under R.id.photo_view on the clicked view;
            // a missing tag makes the int cast throw.
            int pos = (int) view.getTag(R.id.photo_view);
            Intent intent = new Intent(context, BigImageActivity.class);
            intent.putExtra("index", pos);
            intent.putExtra("itemPosition", position);//位置
            intent.putExtra("adapter_picList", (Serializable) picList);//url集合
            // The URL list is handed over through a static field, not an extra, so it must be set
            // before the activity starts.
            Constant.urls = urlList;
            // The page's URL serves as the shared element's transition name.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, urlList.get(pos));
            context.startActivityForResult(intent, 0, compat.toBundle());
        });
    }

    //加载viewPager的小圆点
    private void initCirclePoint(List<String> urlListA, LinearLayout circle) {
        // Clears old dots and creates one per URL; the first is checked, and an empty list leaves
        // an empty array and no dots.
        circle.removeAllViews();
        imageViews = new ImageView[urlListA.size()];
        for (int i = 0; i < urlListA.size(); i++) {
            ImageView imageView = new ImageView(context);
            // Dots are 15 by 15 raw pixels, not dp, so their size on screen changes with screen
            // density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,15);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            if (i != 0) {
                // params is the same object already set on the view, so this margin still takes
                // effect when the dot is laid out.
                params.leftMargin = 20;
            }
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.checked);
            } else {
                imageView.setBackgroundResource(R.drawable.unchecked);
            }
            //将小圆点添加到线性布局中
            circle.addView(imageViews[i]);
        }
    }

    /**
     * Opens the login screen only when the network is available; offline, the tap that called it
     * does nothing.
     */
    private void initLoginDialog() {
        if (NetworkUtils.isNetWorkAvailable(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Looks up every row view once. In large-text mode it sets fixed dip sizes: 27 for name and
     * content, 23 for the rest.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final XCRoundImageView headphoto;
        private final AppCompatTextView name;
        private final AppCompatTextView name_time;
        private final AppCompatTextView time;
        private final AppCompatTextView content;
        private final AppCompatTextView commentNum;
        private final AppCompatImageView share, complaintIcon, delete, vipIcon, designIcon;
        private final RelativeLayout comment, collect, giveheart;
        private final AppCompatImageView giveheartIcon, collectIcon;
        private final AppCompatTextView giveheartTv, collectTv, attribute, design, allworks;
        private final RecyclerView commentlist; //评论列表
        private final ViewPager viewpager;
        private final LinearLayout circle;
        private final JzvdStdNoVoice videoPlayer;
        private final LinearLayout layoutLl;
        private final TextView matchTitle;
        private final LinearLayout matchTitleLinear;
        private final LinearLayout matchMeTitleLinear;
        private final TextView matchMeTitle;
        private final TextView matchMeTime;
        private final ColorStateList matchMeTitleColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            headphoto = itemView.findViewById(R.id.newestlist_headphoto);
            name = itemView.findViewById(R.id.newestlist_name);
            name_time = itemView.findViewById(R.id.newestlist_name_time);
            time = itemView.findViewById(R.id.newestlist_time);
            content = itemView.findViewById(R.id.newestlist_content);
            commentNum = itemView.findViewById(R.id.newestlist_comment_num_tv);
            viewpager = itemView.findViewById(R.id.newestlist_viewpager);
            share = itemView.findViewById(R.id.newestlist_share);
            comment = itemView.findViewById(R.id.newestlist_comment);
            collect = itemView.findViewById(R.id.newestlist_collect);
            giveheart = itemView.findViewById(R.id.newestlist_giveheart);
            giveheartIcon = itemView.findViewById(R.id.newest_giveheart_icon);
            collectIcon = itemView.findViewById(R.id.newest_collect_icon);
            giveheartTv = itemView.findViewById(R.id.newest_giveheart_tv);
            collectTv = itemView.findViewById(R.id.newest_collect_tv);
            commentlist = itemView.findViewById(R.id.newestlist_commentlist);
            complaintIcon = itemView.findViewById(R.id.newestlist_complaint_icon);
            delete = itemView.findViewById(R.id.newestlist_delete);
            attribute = itemView.findViewById(R.id.newestlist_attribute);
            circle = itemView.findViewById(R.id.newestlist_circle);
            videoPlayer = itemView.findViewById(R.id.newestlist_videoplayer);
            vipIcon = itemView.findViewById(R.id.newestlist_vip_icon);
            design = itemView.findViewById(R.id.newestlist_design);
            designIcon = itemView.findViewById(R.id.newestlist_design_icon);
            layoutLl = itemView.findViewById(R.id.layout_ll);
            allworks = itemView.findViewById(R.id.newestlist_allworks);
            matchTitle = itemView.findViewById(R.id.newestlist_match_title);
            matchTitleLinear = itemView.findViewById(R.id.newestlist_match_title_linear);
            matchMeTitleLinear = itemView.findViewById(R.id.me_match_time_title_linear);
            matchMeTitle = itemView.findViewById(R.id.me_match_time_title_name);
            matchMeTime = itemView.findViewById(R.id.me_match_time_title_time);
            // Kept so that onBindViewHolder can restore the title's colour after a finished match
            // greyed it.
            matchMeTitleColor = matchMeTitle.getTextColors();

            // Text sizes are fixed when the holder is created, so a later change to
            // Global.AppBigText affects only holders created afterwards.
            if (Global.AppBigText) {
                matchMeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                matchMeTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                matchTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0F);
                content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0F);
                attribute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                commentNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                giveheartTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                collectTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
                allworks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0F);
            }
        }
    }
}
