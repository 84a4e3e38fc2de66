/*
 * Feeds a RecyclerView with shared posts kept in one backing list, which setData, setListAll,
 * addListAll, addData, deleteData and addItemsToLast replace or extend before notifying the
 * adapter. onBindViewHolder fills each row from list.get(position) with tags, avatar, a picture
 * pager or video player, text, counters and a comment preview. It also wires click listeners that
 * open the login screen when Global.isLogin is false, and otherwise launch other activities or
 * server calls. Collect, like, delete and report requests run off the main thread, and their
 * success callbacks on the main thread update the matching list entry and the row's views in
 * place. swItchUI picks the header variant, and userInput drives search highlighting.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import cj.mobile.CJNativeExpress;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.entity.ADEntity;
import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespCommon;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.AllWorksActivity;
import com.jalmelia.ljtq.ljweather.share.BigImageActivity;
import com.jalmelia.ljtq.ljweather.share.NewestCommentActivity;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.TagSeatListActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.event.DynamicNumEvent;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.utils.StringUtils;
import com.jalmelia.ljtq.ljweather.share.view.ComplaintPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.DeleteCommentPopWindow;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.permissions.PermissionChecker;

import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * 动态adapter
 */

public class CommonListAdapter extends RecyclerView.Adapter<CommonListAdapter.MyViewHolder> {

    /**
     * Hosting activity, used to start activities (some for a result), to finish itself before
     * re-navigating, to read screen metrics and as the context for popups and Glide.
     */
    private Activity context = null;
    /**
     * Backing list read by every bind and every click lambda; lambdas capture the position at bind
     * time and look the entry up again when tapped.
     */
    private List<RespTrendsList.ResultBean.ListBean> list;
    private final String groupId;//组id
    private final SharePopWindow sharePopWindow;
    /**
     * Indicator dots most recently built by initCirclePoint; one array shared by all rows, so it
     * holds the dots of whichever row was bound or paged last.
     */
    private ImageView[] imageViews;
    /**
     * Pager adapter rebuilt by initPageAdapter for the row being bound and attached immediately
     * afterwards in initViewpager; each bind overwrites it.
     */
    private ShareViewPagerAdapter adapter;
    /**
     * Selects the row variant: "match_ui" shows the all-works link, "dynamic" uses the compact
     * header with a delete icon, "search_dynamic" highlights userInput, and any other value gets
     * the standard header.
     */
    private final String swItchUI;
    private final String matchId;//比赛id
    /**
     * Search text highlighted in names and content in "search_dynamic" mode; starts empty and is
     * replaced through changeText.
     */
    private String userInput  = "";

    /**
     * Anchor view for the delete popup, also handed to the host's share callback.
     */
    private final View layoutView;
    //用于举报
    private ComplaintPopWindow complaintPopWindow;
    //用于删除我的动态
    private DeleteCommentPopWindow deleteDynamicPopWindow;
    //用于记录当前点击的条目
    private int curPosition;

    /**
     * Flag stored by setHasAD.
     */
    private boolean hasAD = false;

    /**
     * Ad entities whose prices getWinPrice compares to decide which ad view goes into a row's ad
     * slot.
     */
    private ADEntity AMPSadEntity;
    private ADEntity LYadEntity;
    /**
     * Ad views that getWinPrice adds to feedShowLayout for the winning entity.
     */
    private View AMPSView;
    private View LYView;
    /**
     * Native ad released and cleared by AdDestroy.
     */
    private AMPSNativeAd mNativeAd;
    private List<AMPSNativeAdExpressInfo> ampsNativeAdExpressInfoList;
    private CJNativeExpress nativeExpress=new CJNativeExpress();

    /**
     * The list starts empty, so getItemCount is 0 until one of the data methods runs; the mode
     * strings, ids and share callback stay fixed for the adapter's life.
     */
    public CommonListAdapter(Activity context,View layoutView, String swItchUI, String matchId, String groupId, SharePopWindow sharePopWindow) {
        this.context = context;
        this.layoutView = layoutView;
        this.swItchUI = swItchUI;
        this.matchId = matchId;
        this.groupId = groupId;
        this.sharePopWindow = sharePopWindow;

        list = new ArrayList<>();
    }

    /**
     * Replaces the contents in place rather than swapping the list; null or empty input leaves the
     * list empty, and notifyDataSetChanged rebinds every row.
     */
    public void setData(List<RespTrendsList.ResultBean.ListBean> list_return) {
        if (list == null) {
            list = new ArrayList<RespTrendsList.ResultBean.ListBean>();
        }
        list.clear();

        if (list_return != null && !list_return.isEmpty()) {//判断传入的新list不为空，则将新数据全部更新进adapter的list
            list.addAll(list_return);
        }
        notifyDataSetChanged();
    }

    //添加单条item数据
    public void addData(int position, RespTrendsList.ResultBean.ListBean app) {
        if (list == null) {
            list = new ArrayList<RespTrendsList.ResultBean.ListBean>();
        }
        // position must be between 0 and size; e.g. with 5 entries, adding at 2 shifts entries
        // 2..4 to 3..5 and marks 4 items starting at 2 as changed before the full refresh.
        list.add(position, app);
        notifyItemRangeChanged(position, list.size() - position);
        notifyDataSetChanged();

    }

    //删除单条item数据
    public void deleteData(int position) {

        if (list == null) {
            list = new ArrayList<>();
        }
        // remove throws for a position outside 0..size-1; the position passed in is the index
        // captured when the row was bound.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
        notifyDataSetChanged();

    }

    //上拉加载更多 adapter进行全部数据更新
    public void addListAll(List<RespTrendsList.ResultBean.ListBean> list_return) {
        if (list == null) {
            list = new ArrayList<RespTrendsList.ResultBean.ListBean>();
        }
        // Appends without clearing, for load-more; null or empty input still triggers a full
        // refresh.
        if (list_return != null && !list_return.isEmpty()) {//判断传入的新list不为空，则将新数据全部更新进adapter的list

            list.addAll(list_return);
        }
        notifyDataSetChanged();
    }
    //下拉刷新
    public boolean setListAll(List<RespTrendsList.ResultBean.ListBean> list_return) {
        if (list == null) {
            list = new ArrayList<RespTrendsList.ResultBean.ListBean>();
        }
        list.clear();
        // b reports whether anything was added: false for null or empty input, true after a
        // non-empty addAll.
        boolean b = false;
        if (list_return != null && !list_return.isEmpty()) {//判断传入的新list不为空，则将新数据全部更新进adapter的list
            b = list.addAll(list_return);
        }
        notifyDataSetChanged();
        return b;
    }

    //搜索动态列表 追加到列表最后
    public boolean addItemsToLast(List<RespTrendsList.ResultBean.ListBean> more){
        // Unlike the other mutators, a null backing list makes this return false rather than
        // creating one.
        if (list == null) {
            return false;
        }
        boolean b = list.addAll(more);
        // The start index is the old size: 10 entries plus 3 more give an insertion at 10 with
        // count 3, so only the new rows are bound.
        notifyItemRangeInserted(list.size()-more.size(), more.size());
        return b;
    }

    //获取adapter中数据
    public List<RespTrendsList.ResultBean.ListBean> getListAll() {
        // Returns the backing list itself, so changes a caller makes to it show up in rows without
        // any notification.
        if (list == null) {
            list = new ArrayList<RespTrendsList.ResultBean.ListBean>();
        }
        return list;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A loading popup is created and stored in mLoadingDialog each time a holder is created;
        // it is not shown here.
        mLoadingDialog = ShowLoadingDialog.getLoading(context,context.getResources().getString(R.string.loading));

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newestlist_item_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so RecyclerView
        // reuses a holder only for that same position, which keeps per-row state such as
        // videoPlayer.positionInList tied to one entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever entries before it are inserted or
        // removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //标签
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        // A new Flexbox manager and TagAdapter are made on every bind, so tag chips wrap across
        // lines and no tags carry over from an earlier bind.
        holder.tag_recycler.setLayoutManager(manager);
        // The add-tag listener opens the tag's list screen; the delete-tag listener does nothing.
        TagAdapter tagAdapter = new TagAdapter(context,onAddTagClickListener,onDelTagClickListener,2);
        holder.tag_recycler.setAdapter(tagAdapter);
        // Tags are copied into TagsShowEntity beans by name and id; a null tag list leaves the
        // fresh TagAdapter empty.
        if (list.get(position).getTagList() != null){
            ArrayList<TagsShowEntity.Result.ListBean> tagList = new ArrayList<>();
            for (int i=0;i<list.get(position).getTagList().size();i++){
                tagList.add(new TagsShowEntity.Result.ListBean(list.get(position).getTagList().get(i).getName(),list.get(position).getTagList().get(i).getTagID()));
            }
            tagAdapter.setListAll(tagList);
        }


        //头像
        final String headPath = list.get(position).getHeadPortrait();
        // The placeholder shows until the avatar loads and stays if headPath is missing or the
        // load fails.
        Glide.with(context)
                .load(headPath)
                .placeholder(R.mipmap.lijing)
                .into(holder.headphoto);

        //总的viewpager(所有的轮播图)
        List<RespTrendsList.ResultBean.ListBean.PicListBean> picList = list.get(position).getPicList();
        // A null getPicList() skips this loop. Each entry overwrites
        // the visibilities, so the type of the last picture decides whether the video player or
        // the pager stays visible.
        for (RespTrendsList.ResultBean.ListBean.PicListBean picBean : picList != null ? picList : new ArrayList<RespTrendsList.ResultBean.ListBean.PicListBean>()) {
            // Type 1 marks a video: the pager and dots are hidden, and the player gets the URL
            // plus a poster frame.
            if (picBean.getType() == 1){
                holder.viewpager.setVisibility(View.GONE);
                holder.circle.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.VISIBLE);

                //字符串实现的视频播放url
                holder.videoPlayer.setUp(picBean.getUrl(), "", 0);

                // Glide decodes the frame at 1,000,000 microseconds (one second) into the video as
                // the poster; centerCrop is set after centerInside, so the crop is the transform
                // that wins.
                Glide.with(context)
                        .load(picBean.getUrl())
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerInside()
                                        .centerCrop())
                        .placeholder(R.drawable.placeholder_background1)
                        .into(holder.videoPlayer.posterImageView);

                Jzvd.setVideoImageDisplayType(2);
                // 获取屏幕宽高
                DisplayMetrics displayMetrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Video height follows the stored aspect ratio and is capped at two thirds of the
                // screen height: with 2400 px of height the cap is 1600, so a 1080x1920 video
                // scaled to a width of 1080 would be 1920 high and is cut to 1600.
                int maxHeight = (displayMetrics.heightPixels* 2) / 3;

                // Height and width arrive as strings, and parseFloat throws on null or non-numeric
                // text; a width of "0" with a positive height gives Infinity, which casts to
                // Integer.MAX_VALUE and is then capped at maxHeight.
                float f = Float.parseFloat(picBean.getHeight())/Float.parseFloat(picBean.getWidth());
                int width = DisplayUtils.getScreenWeight(context);
                int height = (int) (width*f);
                if (height>maxHeight){
                    height=maxHeight;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                holder.videoPlayer.setLayoutParams(params);

                //设置该列表中第几个Item
                holder.videoPlayer.positionInList = position;
            }else {
                // Any type other than 1 shows the pager and dots and hides the player.
                holder.viewpager.setVisibility(View.VISIBLE);
                holder.circle.setVisibility(View.VISIBLE);
                holder.videoPlayer.setVisibility(View.GONE);
            }
        }

        //图片集合（用于点击放大跳转等）
        List<String> paths = new ArrayList<>();
        // Collects the picture URLs in order; a null picture list leaves paths empty.
        if (picList != null) {
            for (int j = 0; j < picList.size(); j++) {
                String path = picList.get(j).getUrl();
                paths.add(path);
            }
        }

        // Runs after the visibility loop, so a single-picture entry loses the dots that the loop
        // may have made visible.
        if (paths != null && paths.size() == 1) {//若只有一张图则不显示小圆点（轮播图的点）
            holder.circle.setVisibility(View.GONE);
        }

        if (list.get(position).getUserID().equals(GlobalUser.userid)){//不能举报自己的动态
            holder.complaintIcon.setVisibility(View.INVISIBLE);
        }

        // Only the "match_ui" variant shows the all-works link.
        if (swItchUI.equals("match_ui")) {//来自比赛页面
            holder.allworks.setVisibility(View.VISIBLE);
        } else {//来自其它页面
            holder.allworks.setVisibility(View.GONE);
        }

        // The compact header hides the avatar and relative time and shows name_time instead; name
        // is INVISIBLE rather than GONE, so it still takes up layout space.
        if (swItchUI.equals("dynamic")) {//来自我的 动态页面
            holder.headphoto.setVisibility(View.GONE);
            holder.name_time.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.time.setVisibility(View.GONE);
            holder.complaintIcon.setVisibility(View.INVISIBLE);
            //判断是否是用户自己 的动态列表  若是则 显示删除icon
            if (list.get(position).getUserID().equals(GlobalUser.userid)) {
                // For the user's own entries that fail this check, the delete icon is hidden.
                if (list.get(position).getContractUser() == 0 && list.get(position).getSharingType() == 0) {
                    holder.delete.setVisibility(View.VISIBLE);
                } else {
                    holder.delete.setVisibility(View.GONE);
                }
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        } else {
            // Standard header: avatar, name and time are shown, the delete icon is hidden, and
            // only other users' posts get the report icon.
            holder.headphoto.setVisibility(View.VISIBLE);
            holder.name_time.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            if (list.get(position).getUserID().equals(GlobalUser.userid)) {//是自己则举报按钮隐藏；其他用户则举报按钮显示
                holder.complaintIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.complaintIcon.setVisibility(View.VISIBLE);
            }
            // The report icon image is set again on every bind of a standard row.
            holder.complaintIcon.setImageResource(R.mipmap.newest_more_icon);

            // A non-zero getContractUser shows the design badge and icon; 0 hides both.
            if (list.get(position).getContractUser() != 0) {//设置产品 logo、产品 标识
                holder.designIcon.setVisibility(View.VISIBLE);
                holder.design.setVisibility(View.VISIBLE);
            } else {
                holder.designIcon.setVisibility(View.GONE);
                holder.design.setVisibility(View.GONE);
            }
            //设置时间
            String time = "";
            // When the audit time formats to the fallback text checked below, the share time is
            // formatted instead; both branches set the same view.
            long auditTime = list.get(position).getAuditTime();
            time = TimeUtil.getTimeAgo(auditTime);
            if (time.equals("未知时间")) {//审核时间为空 则直接用分享时间
                long shareTime = list.get(position).getShareTime();
                time = TimeUtil.getTimeAgo(shareTime);
                holder.time.setText(time);
            } else {
                holder.time.setText(time);
            }

            // Vip 0 gives a white name and no badge; any other value gives the vip color and the
            // badge.
            if (list.get(position).getVip() == 0) {//0非vip 1是vip 用户名颜色
                holder.name.setTextColor(context.getColor(R.color.white));
                holder.vipIcon.setVisibility(View.GONE);
            } else {
                holder.name.setTextColor(context.getColor(R.color.city_vip));//设置用户名 若为vip用户则字体变色 非则不变
                holder.vipIcon.setVisibility(View.VISIBLE);
            }

        }

        // In search mode StringUtils.matcherSearchText colors matches of userInput in day_blue;
        // any other mode shows the plain name.
        String user = list.get(position).getUserName();
        if (swItchUI.equals("search_dynamic")) {
            SpannableString spannableString = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), user, userInput);
            holder.name.setText(spannableString);
        } else {
            holder.name.setText(user);
        }
        String content = list.get(position).getContent();
        // Content is hidden when it is null, empty or the literal text "null".
        if (content != null && !content.isEmpty() && !content.equals("null")) {
            holder.content.setVisibility(View.VISIBLE);
            if (swItchUI.equals("search_dynamic")){
                SpannableString spannableString = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), content, userInput);
                holder.content.setText(spannableString);
            }else {
                holder.content.setText(content);
            }
        } else {
            holder.content.setVisibility(View.GONE);
        }

        String attribute = list.get(position).getAttribute();
        // Same hiding rule as content: null, empty or the text "null" hides the attribute line.
        if (attribute != null && !attribute.isEmpty() && !attribute.equals("null")) {
            holder.attribute.setVisibility(View.VISIBLE);
            holder.attribute.setText(attribute);
        } else {
            holder.attribute.setVisibility(View.GONE);
        }

        // name_time is filled from getSocrce in every mode, even where the header hides it.
        holder.name_time.setText(TimeUtil.getTimeAgo(list.get(position).getSocrce()));//动态页面的name_time时间

        //显示评论总数
        int comment_num = list.get(position).getComment();
        if (comment_num > 0) {
            holder.commentNum.setVisibility(View.VISIBLE);
            holder.commentNum.setText("共" + comment_num + "条评论");
        } else {
            holder.commentNum.setVisibility(View.GONE);
        }

        //二、viewpager效果 + 图片加载
        //轮播图的图片集合
        List<String> paths_vp = new ArrayList<>();
        // A second URL list with the same entries as paths; this one is captured by the pager
        // adapter and by the page listener.
        if (picList != null) {
            for (int j = 0; j < picList.size(); j++) {
                String path = picList.get(j).getUrl();
                paths_vp.add(path);
            }
        }
        // Sizes the pager, builds its adapter and dots, and replaces any earlier page listener for
        // this holder.
        initViewpager(holder.viewpager, holder.circle, picList, paths_vp, position);

        //三、点击事件
        holder.headphoto.setOnClickListener(v -> {
            // Guests go through initLoginDialog; logged-in users open the poster's home screen
            // after a 500 ms double-tap guard.
            if (!Global.isLogin){//未登录弹出登录
                initLoginDialog();
            }else {
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                // getLocalClassName is relative to the app package; when the host is already the
                // user home screen it is finished first, so repeated avatar taps replace the
                // screen rather than stacking copies.
                if (context.getLocalClassName().equals("share.NewestUserHomeActivity")){//如果该页已是此页面 则先删除才再跳转
                    context.finish();
                }
                Intent intent1 = new Intent(context, NewestUserHomeActivity.class);
                intent1.putExtra("userId", list.get(position).getUserID());
                context.startActivity(intent1);
            }

        });
        //1.点击空白跳转评论页
        holder.layoutLl.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                // An entry with sharing id 0 makes the row unclickable and returns;
                // setOnClickListener on a later bind makes the view clickable again.
                if (list.get(position).getSharingID() == 0){
                    holder.layoutLl.setClickable(false);
                    return;
                }
                holder.layoutLl.setClickable(true);
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                // Opened for a result with request code 0, so the hosting activity receives the
                // outcome of the comment screen.
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list",list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId",groupId);
                context.startActivityForResult(intent,0);
            }
        });

        //作品集
        holder.allworks.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                // Sets the global Constant.SWITCH_UI before opening the all-works screen.
                Constant.SWITCH_UI = "allwork_ui";
                Intent intent = new Intent(context, AllWorksActivity.class);
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId",groupId);
                context.startActivity(intent);
            }
        });

        //2.点击item分享~~
        holder.share.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (list.get(position).getSharingID() == 0){
                    holder.share.setClickable(false);
                    return;
                }
                holder.share.setClickable(true);
                // curPosition is stored before the double-tap guard, so even a rejected second tap
                // updates it.
                curPosition = position;
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                // Offline users get a toast instead of the share UI.
                if (!NetworkUtils.isNetWorkAvailable(context)) {
                    ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                    return;
                }
                // The host's SharePopWindow callback does the actual sharing with this entry and
                // its position.
                sharePopWindow.showShare(list.get(position), position, matchId, groupId, layoutView);
            }
        });
        //3.点击item评论~~
        holder.comment.setOnClickListener(v -> {
            // Here the double-tap guard runs before the login check, whereas the content and
            // attribute listeners check login first.
            if (QuickClickUtils.isFastDoubleClick(500)){
                return;
            }
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (list.get(position).getSharingID() == 0){
                    holder.comment.setClickable(false);
                    return;
                }
                holder.comment.setClickable(true);
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list",list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId",groupId);
                context.startActivityForResult(intent,0);
            }
        });

        //4.点赞数
        int supportNumber = list.get(position).getSupport();//显示点赞数
        // Zero likes hide the count; otherwise NumUtils.formatBigNum formats it.
        if (supportNumber == 0) {
            holder.giveheartTv.setVisibility(View.GONE);
        } else {
            holder.giveheartTv.setVisibility(View.VISIBLE);
            holder.giveheartTv.setText(NumUtils.formatBigNum(supportNumber));
        }

        //收藏数
        int collectNumber = list.get(position).getCollection();//显示收藏数
        if (collectNumber == 0) {
            holder.collectTv.setVisibility(View.GONE);
        } else {
            holder.collectTv.setVisibility(View.VISIBLE);
            holder.collectTv.setText(NumUtils.formatBigNum(collectNumber));
        }
        // isIsCollection 0 means not collected and shows the plain icon; any other value shows the
        // selected icon.
        if (list.get(position).isIsCollection() == 0) {//是否收藏
            holder.collectIcon.setImageResource(R.mipmap.newest_collect_icon);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.newest_collect_select_icon);
        }
        holder.collect.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(500)){
                return;
            }
            if (!Global.isLogin){//游客弹出登录框
                initLoginDialog();
            }else {
                if (!NetworkUtils.isNetWorkAvailable(context)) {
                    ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                    return;
                }
                if (list.get(position).getSharingID() == 0){
                    holder.collect.setClickable(false);
                    return;
                }
                holder.collect.setClickable(true);

                // collect_s is 1 to collect and 0 to cancel, chosen from the current
                // isIsCollection; both branches make the same call and differ only in this value.
                int collect_s = 1;//收藏状态：收藏：1；取消：0；
                if (list.get(position).isIsCollection() == 0) {//未收藏--》收藏
                    collect_s = 1;
                    addCollection(holder.collectIcon, holder.collectTv, position, String.valueOf(list.get(position).getSharingID()), collect_s);
                } else {//取消收藏
                    collect_s = 0;
                    addCollection(holder.collectIcon, holder.collectTv, position, String.valueOf(list.get(position).getSharingID()), collect_s);
                }
            }
        });

        if (list.get(position).isIsSupport() == 0) {//是否点赞
            holder.giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
        } else {
            holder.giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
        }
        holder.giveheart.setOnClickListener(v -> {
            if (QuickClickUtils.isFastDoubleClick(500)){
                return;
            }
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (!NetworkUtils.isNetWorkAvailable(context)) {
                    ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                    return;
                }
                if (list.get(position).getSharingID() == 0){
                    holder.giveheart.setClickable(false);
                    return;
                }
                holder.giveheart.setClickable(true);
                int like_s = 1;
                // like_s follows the same rule as collect_s: 1 when not yet liked, 0 to withdraw
                // the like.
                if (list.get(position).isIsSupport() == 0) {//未点赞--》点赞
                    like_s = 1;
                } else {//取消赞
                    like_s = 0;
                }
                // The request flips the state only once the server answers; until then a tap
                // leaves the icon and count unchanged.
                addLike(holder.giveheartIcon, holder.giveheartTv, position, String.valueOf(list.get(position).getSharingID()), like_s);
            }
        });

        //5.点击content区
        holder.content.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (list.get(position).getSharingID() == 0){
                    holder.content.setClickable(false);
                    return;
                }
                holder.content.setClickable(true);
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list",list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId",groupId);
                context.startActivityForResult(intent,0);
            }
        });

        //6.点击属性标签区
        holder.attribute.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (list.get(position).getSharingID() == 0){
                    holder.attribute.setClickable(false);
                    return;
                }
                holder.attribute.setClickable(true);
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list",list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId",groupId);
                context.startActivityForResult(intent,0);
            }
        });

        //7.举报
        holder.complaintIcon.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (!NetworkUtils.isNetWorkAvailable(context)) {
                    ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                    return;
                }
                if (list.get(position).getSharingID() == 0){
                    holder.complaintIcon.setClickable(false);
                    return;
                }
                curPosition = position;//先记录当时点击的item
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                //显示popwindow
                complaintPopWindow = new ComplaintPopWindow(context, complaintPopWindowClick);
                //测量View的宽高
                complaintPopWindow.getContentView().measure(makeDropDownMeasureSpec(complaintPopWindow.getWidth()),
                        makeDropDownMeasureSpec(complaintPopWindow.getHeight()));
                //设置位置
                int xOffSet = -complaintPopWindow.getContentView().getMeasuredWidth() + DisplayUtils.dp2px(context, 10);
                // With Gravity.START the popup starts at the icon's left edge, and the x offset of
                // minus its measured width plus 10 dp moves it left: a 120 px popup with 10 dp at
                // 30 px gives -90, so its right edge ends 30 px past the icon's left edge.
                int yOffSet = DisplayUtils.dp2px(context, 10);
                // The content view is measured first because getMeasuredWidth returns 0 until a
                // measure pass has run.
                PopupWindowCompat.showAsDropDown(complaintPopWindow, holder.complaintIcon, xOffSet, yOffSet, Gravity.START);
            }
        });

        //8.删除动态
        holder.delete.setOnClickListener(v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                // The popup's handler dismisses first and deletes only when the clicked view is
                // delcomment_popw; the sharing id is read from the list at click time.
                deleteDynamicPopWindow = new DeleteCommentPopWindow(context, v1 -> {
                    deleteDynamicPopWindow.dismiss();
                    int id = v1.getId();
                    if (id == R.id.delcomment_popw) {
                        delTrends(position, list.get(position).getSharingID());
                    }
                });
                // Shown centered at the bottom of layoutView, not next to the tapped icon.
                deleteDynamicPopWindow.showAtLocation(layoutView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);//显示弹出框
            }

        });

        //9.评论 评论列表
        CommentFirstAdapter commentListAdapter = new CommentFirstAdapter(context, list.get(position).getCommentList(), v -> {
            if (!Global.isLogin){
                initLoginDialog();
            }else {
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                Intent intent = new Intent(context, NewestCommentActivity.class);
                intent.putExtra("newest_list",list.get(position));
                intent.putExtra("userId", list.get(position).getUserID());
                intent.putExtra("matchId", matchId);
                intent.putExtra("groupId",groupId);
                context.startActivityForResult(intent,0);
            }
        });
        // Each bind creates a new comment preview adapter from the entry's comment list; tapping a
        // preview opens the full comment screen like the other regions of the row.
        BaseHelper.setLinearLayoutManagerVertical(context, holder.commentlist, commentListAdapter);

       // Big-text mode sets fixed dip sizes: 27 for name and content, 23 for the other text views.
       if (Global.AppBigText){//大字模式
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            holder.attribute.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            holder.commentNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            holder.giveheartTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            holder.collectTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            holder.allworks.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            holder.name_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
        // The ad slot is hidden on every bind; getWinPrice is the code that makes it visible.
        holder.feedShowLayout.setVisibility(View.GONE);

    }
    /**
     * Stores the search text and rebinds every row so the highlighting follows it.
     */
    public void changeText(String inputContent) {
        this.userInput = inputContent;
        notifyDataSetChanged();       // 更新界面
    }

    //方法获取显示状态widthMeasureSpec、heightMeasureSpec
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        // Turns a popup's width or height into a MeasureSpec: WRAP_CONTENT becomes UNSPECIFIED so
        // the content picks its own size, and any other value becomes EXACTLY with that size.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }
    /**
     * 点击标签
     */
    private final TagAdapter.onAddTagClickListener onAddTagClickListener = (TagsShowEntity.Result.ListBean listBean)->{//跳转到该标签的列表界面
        // Guests go to login; otherwise the tapped tag's name and id open the tag list screen.
        if (!Global.isLogin){
            initLoginDialog();
        }else {
            // As with the avatar, a host that is already the tag list screen is finished first so
            // tag screens don't pile up.
            if (context.getLocalClassName().equals("share.TagSeatListActivity")){//如果该页已是此页面 则先删除才再跳转
                context.finish();
            }
            Intent intent = new Intent(context, TagSeatListActivity.class);
            intent.putExtra("tagName",listBean.getName());
            intent.putExtra("tagID",listBean.getTagID());
            context.startActivity(intent);
        }
    };
    /**
     * Delete taps on tags are ignored in this list.
     */
    private final TagAdapter.onDelTagClickListener onDelTagClickListener = new TagAdapter.onDelTagClickListener() {
        @Override
        public void onDelClick(TagsShowEntity.Result.ListBean listBean) {

        }
    };

    /**
     * Implemented by the host screen to show its sharing UI for an entry; the adapter only passes
     * the entry, its position, the match and group ids and the anchor view.
     */
    public interface SharePopWindow {
        void showShare(RespTrendsList.ResultBean.ListBean newestListBean, int position, String matchId, String groupId, View layoutView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * 初始化登录dialog
     */
    private BasePopupView mLoginDialog;
    /**
     * Opens LoginActivity only while a network connection is available; offline, a guest's tap
     * produces no visible response.
     */
    private void initLoginDialog(){
        if (NetworkUtils.isNetWorkAvailable(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 举报
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener complaintPopWindowClick = new View.OnClickListener() {
        //右上角举报
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {//举报按钮
            // The popup is dismissed before dispatching, and only newest_complaint_btn sends a
            // report.
            complaintPopWindow.dismiss();//消失
            switch (v.getId()) {
                case R.id.newest_complaint_btn:
                    reportTrend();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * 收藏
     */
    @SuppressLint("CheckResult")
    private void addCollection(AppCompatImageView collectIcon, AppCompatTextView collectTv, int position, String sharingID, int collect_s) {
        // In RxJava only the first subscribeOn takes effect, so the request runs on one new
        // thread; the entry and views change only in the success callback, and errors just print a
        // stack trace, leaving the UI as it was.
        HttpClient.getInstance().service.addCollection(sharingID,collect_s)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RespCommon collectionBaseResponse) -> {
                    //服务器处理成功后才刷新页面
                    int collectCount = list.get(position).getCollection();
                    // Collect success adds one to the stored count, e.g. 4 becomes 5, and sets
                    // isIsCollection to 1 so the next tap cancels.
                    if (collect_s == 1) {//收藏成功
                        collectTv.setVisibility(View.VISIBLE);
                        collectIcon.setImageResource(R.mipmap.newest_collect_select_icon);
                        collectTv.setText(String.valueOf(collectCount + 1));
                        list.get(position).setCollection(collectCount + 1);
                        list.get(position).setIsCollection(1);
                    } else {//取消收藏成功
                        collectIcon.setImageResource(R.mipmap.newest_collect_icon);
                        int newCollection = collectCount - 1;
                        // Cancel success subtracts one and hides the number at 0 or below, e.g. 1
                        // becomes 0 and the label disappears.
                        if (newCollection <= 0) {
                            collectTv.setVisibility(View.GONE);
                        } else {
                            collectTv.setVisibility(View.VISIBLE);
                            collectTv.setText(String.valueOf(newCollection));
                        }
                        list.get(position).setCollection(newCollection);
                        list.get(position).setIsCollection(0);
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * 点赞
     */
    @SuppressLint("CheckResult")
    private void addLike(AppCompatImageView giveheartIcon, AppCompatTextView giveheartTv, int position, String sharingID, int like_s) {
        // Same flow as addCollection: the like count and icon change only after the server
        // answers.
        HttpClient.getInstance().service.addLike(sharingID,like_s)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RespCommon supportBaseResponse) -> {
                    //服务器处理成功后才刷新页面
                    int giveheartCount = list.get(position).getSupport();
                    // Like success adds one to the stored count, e.g. 9 becomes 10, and sets
                    // isIsSupport to 1.
                    if (like_s == 1) {//点赞成功
                        giveheartTv.setVisibility(View.VISIBLE);
                        giveheartIcon.setImageResource(R.mipmap.newest_giveheart_select_icon);
                        giveheartTv.setText(String.valueOf(giveheartCount + 1));
                        list.get(position).setSupport(giveheartCount + 1);
                        list.get(position).setIsSupport(1);
                    } else {//取消赞成功
                        giveheartIcon.setImageResource(R.mipmap.newest_giveheart_icon);
                        int newHeartCount = giveheartCount - 1;
                        // A like count that drops to 0 or below hides the number, matching the
                        // bind rule that hides a zero count.
                        if (newHeartCount <= 0) {
                            giveheartTv.setVisibility(View.GONE);
                        } else {
                            giveheartTv.setVisibility(View.VISIBLE);
                            giveheartTv.setText(String.valueOf(newHeartCount));
                        }

                        list.get(position).setSupport(newHeartCount);
                        list.get(position).setIsSupport(0);
                    }

                }, Throwable::printStackTrace);
    }
    /**
     * <删除动态>
     */
    @SuppressLint("CheckResult")
    private void delTrends(int position, long sharingID) {
        // On success the row is removed through deleteData, and a DynamicNumEvent carries the new
        // post count and the remaining entries to subscribers so the profile page can refresh.
        HttpClient.getInstance().service.delTrends(sharingID)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RespCommon delTrendsBaseResponse) -> {
                    //服务器处理成功后才刷新页面
                    deleteData(position);//删除列表数据
                    // The global post count drops by one but is kept at 0 or above.
                    GlobalUser.sharingNum--;
                    if (GlobalUser.sharingNum < 0) {
                        GlobalUser.sharingNum = 0;
                    }
                    //更新我的页面动态数据
                    ArrayList<RespTrendsList.ResultBean.ListBean> newList = new ArrayList<>(list);
                    EventBus.getDefault().post(new DynamicNumEvent(GlobalUser.sharingNum,newList));//  发送刷新数据
                }, Throwable::printStackTrace);
    }
    /**
     * <接口举报>
     */
    @SuppressLint("CheckResult")
    private void reportTrend() {
        // Reports the entry at curPosition, the index stored when the report icon was tapped, with
        // fixed arguments; success only shows a toast.
        HttpClient.getInstance().service.reportTrend(list.get(curPosition).getSharingID(), 1, "就想投诉一下~  咦，就是玩~")
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RespCommon reportTrendBaseResponse) -> {
                    //服务器处理成功后才刷新页面
                    ShowToast.showTextShortToast(context, context.getString(R.string.toast_complaint));
                }, Throwable::printStackTrace);
    }

    /*界面加载*/
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every child view is looked up once per holder; binding only reads these fields.
         */
        private final XCRoundImageView headphoto;
        private final AppCompatTextView name, name_time,time, content, commentNum;
        private final ViewPager viewpager;
        private final AppCompatImageView share;
        private final AppCompatTextView allworks;
        private final RelativeLayout comment, collect, giveheart;
        private final AppCompatImageView giveheartIcon, collectIcon, complaintIcon, delete;
        private final AppCompatTextView giveheartTv, collectTv, attribute;
        private final RecyclerView commentlist,tag_recycler;
        private final LinearLayout circle,layoutLl;
        private final JzvdStdNoVoice videoPlayer;
        private final AppCompatTextView design;
        private final AppCompatImageView designIcon;
        private final AppCompatImageView vipIcon;
        /**
         * Container for the ad view chosen in getWinPrice; hidden by default on every bind.
         */
        private FrameLayout feedShowLayout;

        public MyViewHolder(View v) {
            super(v);
            headphoto = (XCRoundImageView) v.findViewById(R.id.newestlist_headphoto);

            name = (AppCompatTextView) v.findViewById(R.id.newestlist_name);
            name_time = (AppCompatTextView) v.findViewById(R.id.newestlist_name_time);
            time = (AppCompatTextView) v.findViewById(R.id.newestlist_time);
            content = (AppCompatTextView) v.findViewById(R.id.newestlist_content);
            commentNum = (AppCompatTextView) v.findViewById(R.id.newestlist_comment_num_tv);
            viewpager = (ViewPager) v.findViewById(R.id.newestlist_viewpager);
            share = (AppCompatImageView) v.findViewById(R.id.newestlist_share);
            comment = (RelativeLayout) v.findViewById(R.id.newestlist_comment);
            collect = (RelativeLayout) v.findViewById(R.id.newestlist_collect);
            giveheart = (RelativeLayout) v.findViewById(R.id.newestlist_giveheart);
            giveheartIcon = (AppCompatImageView) v.findViewById(R.id.newest_giveheart_icon);
            collectIcon = (AppCompatImageView) v.findViewById(R.id.newest_collect_icon);
            giveheartTv = (AppCompatTextView) v.findViewById(R.id.newest_giveheart_tv);
            collectTv = (AppCompatTextView) v.findViewById(R.id.newest_collect_tv);
            commentlist = (RecyclerView) v.findViewById(R.id.newestlist_commentlist);
            complaintIcon = (AppCompatImageView) v.findViewById(R.id.newestlist_complaint_icon);//右上角举报icon
            delete = (AppCompatImageView) v.findViewById(R.id.newestlist_delete);
            attribute = (AppCompatTextView) v.findViewById(R.id.newestlist_attribute);
            circle = (LinearLayout) v.findViewById(R.id.newestlist_circle);
            videoPlayer = (JzvdStdNoVoice) v.findViewById(R.id.newestlist_videoplayer);
            vipIcon = (AppCompatImageView) v.findViewById(R.id.newestlist_vip_icon);
            //产品
            design = (AppCompatTextView) v.findViewById(R.id.newestlist_design);
            designIcon = (AppCompatImageView) v.findViewById(R.id.newestlist_design_icon);

            layoutLl = (LinearLayout) v.findViewById(R.id.layout_ll);
            allworks = (AppCompatTextView) v.findViewById(R.id.newestlist_allworks);
            tag_recycler = (RecyclerView) v.findViewById(R.id.tag_recycler);
            feedShowLayout = v.findViewById(R.id.feed_show_layout);

        }
    }

    /**
     * 加载轮播图
     * mViewPager
     */
    private void initViewpager(ViewPager mViewPager,
                               LinearLayout circle,
                               List<RespTrendsList.ResultBean.ListBean.PicListBean> listBeans,
                               List<String> paths,
                               int itemPosition) {

        //设置viewpager高度
        if (paths.size() > 0) {
            // Pager height follows the first picture's aspect ratio at full width: width 600 and
            // height 800 at a width of 1080 give a height of 1440; empty paths skip sizing.
            if (listBeans.get(0).getHeight() != null&&listBeans.get(0).getWidth() != null) {
                float f = Float.parseFloat(listBeans.get(0).getHeight())/Float.parseFloat(listBeans.get(0).getWidth());
                //屏幕宽度
                int width = DisplayUtils.getScreenWeight(context);
                int height = (int) (width*f);
                mViewPager.setLayoutParams(new LinearLayout.LayoutParams(width,height));
            }else {
                // Without stored dimensions Glide loads the bitmap and sizes the pager once it
                // arrives, so until then the pager keeps its earlier layout params.
                Glide.with(context).asBitmap().load(listBeans.get(0).getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        float f = (float) resource.getHeight()/(float) resource.getWidth();
                        //屏幕宽度
                        int width = DisplayUtils.getScreenWeight(context);
                        int height = (int) (width*f);
                        mViewPager.setLayoutParams(new LinearLayout.LayoutParams(width,height));
                    }
                });
            }
        }
        // The adapter and dots are built before attaching, because setAdapter below uses the
        // adapter field that initPageAdapter has just replaced.
        initPageAdapter(listBeans,paths,itemPosition);
        initCirclePoint(paths, circle);

        // Tags the pager with the row position.
        mViewPager.setTag(itemPosition);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        // Holders are rebound, so the old listener is cleared first; without this each bind would
        // add another listener to the same pager.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        //设置监听器
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-lays out the pager when the page changes.
                mViewPager.requestLayout();
                // For every index except one equal to itemPosition while imageViews already has
                // one dot per path, the dots are cleared and rebuilt from paths, which leaves
                // imageViews holding this row's dots.
                for (int i = 0; i < paths.size(); i++) {//再次重绘小圆点
                    if (imageViews != null && itemPosition == i && imageViews.length == paths.size()) {
                        //不操作
                    } else {//刷新 清空之前绘制的点  设置更多圆点
                        circle.removeAllViews();
                        imageViews = null;//清空之前数据
                        initCirclePoint(paths, circle);
                    }
                }
                // The selected page's dot ends checked and all others unchecked: on page 2 of 4,
                // dot 2 is checked and dots 0, 1 and 3 are unchecked.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setBackgroundResource(R.drawable.checked);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.unchecked);
                    }
                }
            }
        });
    }


    /**
     * 初始化适配器
     */
    private void initPageAdapter(List<RespTrendsList.ResultBean.ListBean.PicListBean> listBeans,
                                 List<String> paths,
                                 int itemPosition){
        // A tap reads the page index from the photo_view tag, passes listBeans as Serializable,
        // stores paths in Constant.urls, and uses the URL at that index as the shared-element
        // transition name.
        adapter = new ShareViewPagerAdapter(context,paths,listBeans, itemPosition,v -> {
            // A 1000 ms guard, longer than the 500 ms used for the row buttons.
            if (QuickClickUtils.isFastDoubleClick(1000)){
                return;
            }
            Constant.SWITCH_UI = "newest_ui";
            int index = (int) v.getTag(R.id.photo_view);
            //放大网络图片
            Intent intent = new Intent(context, BigImageActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("itemPosition", itemPosition);
            intent.putExtra("adapter_picList", (Serializable) listBeans);
            //其他数据直接传输
            Constant.urls = paths;
            //共享元素转场动画
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, v, paths.get(index));
            // Opened for a result with request code 0 and the scene transition bundle so the
            // tapped image animates into the big-image screen.
            context.startActivityForResult(intent,0,activityOptionsCompat.toBundle());
        });
    }


    /**
     * 加载小圆点
     */
    private void initCirclePoint(List<String> paths, LinearLayout circle) {
        //下面是开始填充用于滑动的小圆点
        circle.removeAllViews();
        //有多少张图片就有多少个小圆点
        imageViews = new ImageView[paths.size()];
        // One 15x15 px dot per path, with the first one checked; empty paths leave the container
        // empty and imageViews with length 0.
        for (int i = 0; i < paths.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(15, 15);
            imageView.setLayoutParams(ll);
            imageViews[i] = imageView;
            if (i != 0) {
                // The margin is set on the same params object already given to the view, so it
                // still takes effect: every dot after the first sits 20 px from its neighbour.
                ll.leftMargin = 20;
            }
            //默认选中第一张图片
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.checked);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.unchecked);
            }
            circle.addView(imageViews[i]);
        }
    }

    /**
     * 权限提示对话框
     */
    private BasePopupView mLoadingDialog;
    /**
     * Shows a dialog that can't be dismissed by back or an outside touch, with errorMsg as its
     * body; commit dismisses it and opens the app's details settings screen, and cancel only
     * dismisses.
     */
    public void showPermissionsDialog(boolean isCamera, String errorMsg) {
        PictureCustomDialog dial = new PictureCustomDialog(context, R.layout.picture_wind_base_dialog);
        dial.setCancelable(false);
        dial.setCanceledOnTouchOutside(false);
        Button btn_cancel = dial.findViewById(R.id.btn_cancel);
        Button btn_commit = dial.findViewById(R.id.btn_commit);
        btn_commit.setText(context.getString(R.string.picture_go_setting));
        TextView tvTitle = dial.findViewById(R.id.tvTitle);
        TextView tv_content = dial.findViewById(R.id.tv_content);
        tvTitle.setText(context.getString(R.string.picture_prompt));
        tv_content.setText(errorMsg);
        btn_cancel.setOnClickListener(v -> dial.dismiss());
        btn_commit.setOnClickListener(v -> {
            dial.dismiss();
            PermissionChecker.launchAppDetailsSettings(context);
        });
        dial.show();
    }

    //按价格展示胜出的广告
    private void getWinPrice(MyViewHolder holder) {
        // An ad is shown only when both entities exist and their prices don't sum to 0; ties go to
        // AMPSadEntity, so prices 50 and 50 show AMPSView while 30 and 40 show LYView, and a
        // missing winning view leaves the slot as it was.
        if (AMPSadEntity!=null&&LYadEntity!=null){
            if((AMPSadEntity.getAD_Price()+LYadEntity.getAD_Price())!=0) {
                if (AMPSadEntity.getAD_Price() >= LYadEntity.getAD_Price()) {
                    if (holder.feedShowLayout != null && AMPSView != null) {
                        holder.feedShowLayout.setVisibility(View.VISIBLE);
                        holder.feedShowLayout.removeAllViews();
                        holder.feedShowLayout.addView(AMPSView);
                        LogUtil.e("getWinPrice","AMPS,WIN:");

                    }
                } else {
                    if (holder.feedShowLayout != null && LYView != null) {
                        holder.feedShowLayout.setVisibility(View.VISIBLE);
                        holder.feedShowLayout.removeAllViews();
                        holder.feedShowLayout.addView(LYView);
                        LogUtil.e("getWinPrice","LY,WIN:");
                    }
                }
            }
        }

    }
    /**
     * Destroys the native ad and clears the field, so a second call does nothing.
     */
    public void AdDestroy(){
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
    /**
     * 数据上报
     */

    @SuppressLint("CheckResult")
    public void addADRecord(int ad_id, int ad_type, String ad_key, String ad_value, int type) {
        // Sends the ad event record on an io thread; both the result and any error are ignored.
        RetrofitUtil.getApi().addADRecord(ad_id, ad_type, ad_key, ad_value, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ADRecordEntity>() {
                    @Override
                    public void accept(ADRecordEntity adRecordEntity) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Stores the flag passed in by the host.
     */
    public void setHasAD(boolean hasAD){
        this.hasAD = hasAD;
    }

}
