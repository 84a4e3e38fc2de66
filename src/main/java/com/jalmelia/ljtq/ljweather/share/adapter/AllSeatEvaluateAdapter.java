/*
 * Binds a list of seat comments to RecyclerView rows, each showing avatar, name, relative time,
 * content, star score, support count and icon, and at most three replies in an inner list driven
 * by a SeatCommentSecondAdapter. setData replaces the list, addData and addItemsToLast grow it,
 * and deleteData shrinks it, each followed by a full redraw. Tapping name, time or content stores
 * clickPosition and reports the row to OnCommentItemClickListener. addSecondData then inserts a
 * reply into the comment at clickPosition, so such a tap must come first. The avatar opens the
 * user's home screen and the "all" button opens the full reply screen.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.share.AllReplyActivity;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.listener.OnCommentItemClickListener;
import com.jalmelia.ljtq.ljweather.share.listener.OnCommentSupportClickListener;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.RatingBar;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 评论
 */
public class AllSeatEvaluateAdapter extends RecyclerView.Adapter<AllSeatEvaluateAdapter.MyViewHolder> {
    /**
     * Holder most recently built by onCreateViewHolder for a normal row, and null before the first
     * one; addSecondData and closeDefaultAnimator work on its inner reply list.
     */
    private MyViewHolder viewHolder;
    private final Activity context;
    /**
     * Replaced with a new instance on every normal-row bind, so it refers to the last bound row's
     * reply adapter; addSecondData only creates one if it is still null.
     */
    private SeatCommentSecondAdapter replyCommentAdapter;
    /**
     * Null until setData or addData runs; getItemCount then reports zero and addItemsToLast
     * refuses to append.
     */
    private List<SeatCommentEntity.Result.CommentBean> list;
    private final OnCommentItemClickListener commentItemClickListener;
    private final OnCommentSupportClickListener commentSupportClickListener;
    /**
     * Set to "hand" by addData and never cleared here; once set, name, time and content taps on
     * position 0 are ignored.
     */
    private String addType = "";
    /**
     * Index of the comment whose name, time or content was tapped last; addSecondData adds its
     * reply to that comment.
     */
    private int clickPosition;


    /**
     * With headerView null, getItemViewType returns TYPE_NORMAL for every position.
     */
    public static final int TYPE_NORMAL = 1;//普通布局
    public static final int TYPE_HEADER = 0;  //头部布局
    private View headerView;//头部View

    private int BigTextB = 27;
    /**
     * Text size in dip applied to the row's text views when Global.AppBigText is on.
     */
    private int BigTextS = 23;

    /**
     * The Activity is used for Glide loads, inner layout managers and starting screens; the two
     * listeners receive reply taps and support taps.
     */
    public AllSeatEvaluateAdapter(Activity context, OnCommentItemClickListener commentItemClickListener, OnCommentSupportClickListener commentSupportClickListener) {
        this.context = context;
        this.commentItemClickListener = commentItemClickListener;
        this.commentSupportClickListener = commentSupportClickListener;
    }

    /**
     * Turns off nested scrolling and enables auto-measure so the inner reply list sizes to its
     * rows and lets the outer list do the scrolling.
     */
    private void setReplyNoScroll(RecyclerView list_reply) {
        list_reply.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        list_reply.setLayoutManager(layoutManager);
        list_reply.setNestedScrollingEnabled(false);
    }

    /**
     * 增加数据
     *
     * @param position
     * @param data
     */
    public void addData(int position, SeatCommentEntity.Result.CommentBean data) {
        addType = "hand";
        if (list == null) {
            list = new ArrayList<>();
        }
        // The index must lie in 0..size, so a list of 4 accepts 0 through 4 and anything else
        // throws IndexOutOfBoundsException.
        list.add(position, data);
        notifyItemInserted(position);
        // Every row from the insertion point onward shifts by one; for example, inserting at 1
        // into a list that becomes 5 long covers rows 1 to 4.
        notifyItemRangeChanged(position, list.size() - position);
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     *
     * @param addData
     */
    public boolean addItemsToLast(List<SeatCommentEntity.Result.CommentBean> addData) {
        // Returns false without appending when no list exists yet, so the first page must be
        // loaded through setData or addData.
        if (list == null)
            return false;

        // True when addData added at least one element; an empty batch returns false but still
        // redraws.
        boolean isSuccess = list.addAll(addData);
        notifyDataSetChanged();
        return isSuccess;
    }

    /**
     * 增加数据
     *
     * @param position
     * @param data
     */
    public void addSecondData(int position, SeatCommentEntity.Result.CommentBean.ChildrenBean data) {
        // Takes the replies of the comment at clickPosition; that comment's child list must be
        // non-null for the insert below to work.
        List<SeatCommentEntity.Result.CommentBean.ChildrenBean> oldChild = list.get(clickPosition).getChildCommentList();
        if (replyCommentAdapter == null) {
            replyCommentAdapter = new SeatCommentSecondAdapter(context);
        }
        oldChild.add(position, data);
        // Increments the reply total read by onBindViewHolder; for example, going from 3 to 4
        // crosses the above-three threshold, so the next bind shows the "all" button.
        list.get(clickPosition).setChildrenComment(list.get(clickPosition).getChildrenComment() + 1);
        replyCommentAdapter.notifyItemInserted(position);
        replyCommentAdapter.notifyItemRangeChanged(position, oldChild.size() - position);
        // Reattaches the reply adapter to the inner list of the most recently created holder.
        BaseHelper.setLinearLayoutManagerVertical(context, viewHolder.list_reply, replyCommentAdapter);
        closeDefaultAnimator();
        replyCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Sets every animation duration to zero and turns off change animations, so inserted replies
     * appear at once; the getItemAnimator result must be a non-null SimpleItemAnimator, or
     * requireNonNull or the cast throws.
     */
    public void closeDefaultAnimator() {
        Objects.requireNonNull(viewHolder.list_reply.getItemAnimator()).setAddDuration(0);
        viewHolder.list_reply.getItemAnimator().setChangeDuration(0);
        viewHolder.list_reply.getItemAnimator().setMoveDuration(0);
        viewHolder.list_reply.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) viewHolder.list_reply.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 删除数据
     *
     * @param position
     */
    public void deleteData(int position) {
        // Throws when the position is outside the list; later rows shift up by one.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * 在RecyclerView适配器中的onCreateViewHolder()方法中获得的viewType参数
     * 例如：1、2、3
     * <p>
     * 注意：
     * 1、如果适配器中要显示多种不同的列表项的布局，那么需要重写getItemViewType()方法来根据position返回不同的int常量，
     * 以便onCreateViewHolder()中的viewType参数返回
     * 2、在onCreateViewHolder()方法中的viewType参数就是getItemViewType()返回的值
     */
    @Override
    public int getItemViewType(int position) {
//判断当前position是否为头部布局的位置
        if (headerView == null) {
            //说明不需要头部布局
            return TYPE_NORMAL;
        }
        // A header, when present, takes only position 0.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Only normal rows get data and listeners; a header row is left as supplied.
        if (getItemViewType(position) == TYPE_NORMAL) {
            Glide.with(context)
                    .load(list.get(position).getHeadPortrait())
                    .placeholder(R.mipmap.lijing)
                    .into(holder.list_headphoto);
            holder.list_name.setText(list.get(position).getUserName());
            holder.list_time.setText(TimeUtil.getTimeAgo(list.get(position).getCreateTime()));
            holder.list_content.setText(list.get(position).getContent());
            holder.list_giveheart.setText(NumUtils.formatBigNum(list.get(position).getSupportNum()));
            holder.rb_evaluate_star.setStar(list.get(position).getScore());
            // An isSupport of exactly 1 shows the selected heart; any other value shows the plain
            // one.
            if (list.get(position).getIsSupport() == 1) {
                holder.list_giveheart_icon.setImageResource(R.mipmap.comment_giveheart_select);
            } else {
                holder.list_giveheart_icon.setImageResource(R.mipmap.comment_giveheart);
            }

            /*分享评论回复显示*/
            int replyTotle = list.get(position).getChildrenComment();
            // Zero replies hides the section, 1 to 3 shows it without the "all" button, and more
            // than 3 shows the button and total; for example, 5 shows "5" while the inner list
            // holds three.
            if (replyTotle == 0) {
                holder.layout_reply.setVisibility(View.GONE);
            } else if (replyTotle > 3) {
                holder.layout_reply.setVisibility(View.VISIBLE);
                holder.reply_all_btn.setVisibility(View.VISIBLE);
                holder.reply_num.setText(String.valueOf(replyTotle));
            } else {
                holder.layout_reply.setVisibility(View.VISIBLE);
                holder.reply_all_btn.setVisibility(View.GONE);
            }

            /*查看全部*/
            holder.reply_all_btn.setOnClickListener(v -> {
                // Uses the position captured at bind time to pick the comment ID for the reply
                // screen, started in a new task.
                Intent intent = new Intent(context, AllReplyActivity.class);
                intent.putExtra("allreply_commentid", list.get(position).getSeatScoreID());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
            //评论回复
            List<SeatCommentEntity.Result.CommentBean.ChildrenBean> tempList = list.get(position).getChildCommentList();
            //解决ScrollView嵌套RecyclerView卡顿的问题
            setReplyNoScroll(holder.list_reply);
            // A fresh adapter per bind keeps a recycled row from showing the replies of the row it
            // last displayed.
            replyCommentAdapter = new SeatCommentSecondAdapter(context);
            if (tempList != null) {
                // Copies the entity's replies so cutting them to three leaves the stored list
                // intact; seven replies yield indexes 0, 1 and 2.
                List<SeatCommentEntity.Result.CommentBean.ChildrenBean> oldChild2 = new ArrayList<>(tempList);
                List<SeatCommentEntity.Result.CommentBean.ChildrenBean> oldChild3 = new ArrayList<>();
                if (oldChild2.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        oldChild3.add(oldChild2.get(i));
                    }
                } else {
                    oldChild3.addAll(oldChild2);
                }
                replyCommentAdapter.setData(oldChild3);
            }
            BaseHelper.setLinearLayoutManagerVertical(context, holder.list_reply, replyCommentAdapter);


            /*查看用户主页*/
            holder.list_headphoto.setOnClickListener(v -> {
                // Skips the tap when QuickClickUtils.isFastDoubleClick(500) reports a rapid
                // repeat, so the screen is not opened twice.
                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                Intent intent = new Intent(context, NewestUserHomeActivity.class);
                // The user ID travels as a String extra under "userId".
                intent.putExtra("userId", String.valueOf(list.get(position).getUserID()));
                context.startActivity(intent);
            });
            /*回复评论*/
            holder.list_name.setOnClickListener(v -> {
                // After a manual insert, the row at position 0 is made non-clickable and reports
                // nothing; other rows are set clickable again because holders are reused.
                if (position == 0) {
                    if (addType.equals("hand")) {
                        holder.list_name.setClickable(false);
                        return;
                    } else {
                        holder.list_name.setClickable(true);
                    }
                } else {
                    holder.list_name.setClickable(true);
                }
                // Stored before the callback so a reply submitted from it reaches this comment in
                // addSecondData.
                clickPosition = position;
                commentItemClickListener.onCommentItemClick(position, list.get(position).getUserName());
            });
            /*回复评论*/
            holder.list_content.setOnClickListener(v -> {
                if (position == 0) {
                    if (addType.equals("hand")) {
                        holder.list_content.setClickable(false);
                        return;
                    } else {
                        holder.list_content.setClickable(true);
                    }
                } else {
                    holder.list_content.setClickable(true);
                }
                // Same rule as the name tap: record the row, then report it.
                clickPosition = position;
                commentItemClickListener.onCommentItemClick(position, list.get(position).getUserName());
            });
            /*回复评论*/
            holder.list_time.setOnClickListener(v -> {
                if (position == 0) {
                    if (addType.equals("hand")) {
                        holder.list_time.setClickable(false);
                        return;
                    } else {
                        holder.list_time.setClickable(true);
                    }
                } else {
                    holder.list_time.setClickable(true);
                }
                // Same rule as the name tap: record the row, then report it.
                clickPosition = position;
                commentItemClickListener.onCommentItemClick(position, list.get(position).getUserName());
            });
            holder.list_giveheart_icon.setOnClickListener(v -> {
                // The listener receives the icon and count views so it can update them in place
                // after a support action.
                commentSupportClickListener.onCommentSupportClick(position, holder.list_giveheart_icon, holder.list_giveheart);
            });
        }
        // Sizes are set on each bind while the flag is on; when it is off nothing resets them, so
        // a reused holder keeps its previous size.
        if (Global.AppBigText) {
            holder.list_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            holder.list_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            holder.list_giveheart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
            holder.reply_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BigTextS);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header holder wraps the same headerView instance.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_seat_evaluate_item, parent, false);
        // Kept so addSecondData and closeDefaultAnimator can reach this row's inner list.
        viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Replaces the contents; a null or empty input leaves an empty but non-null list.
     */
    public void setData(List<SeatCommentEntity.Result.CommentBean> tempList) {
        if (list == null) {
            list = new ArrayList<>();
        }

        list.clear();
        if (tempList != null && !tempList.isEmpty()) {
            list.addAll(tempList);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each row widget once, by the IDs in layout_all_seat_evaluate_item, so binding does
     * no view searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final XCRoundImageView list_headphoto;
        private final AppCompatTextView list_name;
        private final AppCompatTextView list_time;
        private final AppCompatTextView list_giveheart;
        private final AppCompatImageView list_giveheart_icon;
        private final AppCompatTextView list_content;
        private final RecyclerView list_reply;
        private final AppCompatTextView reply_num;
        private final AppCompatTextView attribute;
        private final LinearLayout reply_all_btn;
        private final RatingBar rb_evaluate_star;

        private final RelativeLayout commentlist;
        private final RelativeLayout layout_reply;


        public MyViewHolder(View itemView) {
            super(itemView);
            list_headphoto = itemView.findViewById(R.id.commentlist_headphoto_iv);
            list_name = itemView.findViewById(R.id.commentlist_name_tv);
            list_time = itemView.findViewById(R.id.commentlist_time_tv);
            list_giveheart = itemView.findViewById(R.id.commentlist_giveheart_num);
            list_giveheart_icon = itemView.findViewById(R.id.commentlist_giveheart_icon);
            list_content = itemView.findViewById(R.id.commentlist_content_tv);
            list_reply = itemView.findViewById(R.id.commentlist_reply_list);
            reply_all_btn = itemView.findViewById(R.id.commentlist_reply_all_btn);
            commentlist = itemView.findViewById(R.id.layout_commentlist);
            layout_reply = itemView.findViewById(R.id.layout_commentlist_reply);
            reply_num = itemView.findViewById(R.id.commentlist_reply_num_tv);
            attribute = itemView.findViewById(R.id.commentlist_attribute_tv);
            rb_evaluate_star = itemView.findViewById(R.id.rb_evaluate_star);
        }
    }

}
