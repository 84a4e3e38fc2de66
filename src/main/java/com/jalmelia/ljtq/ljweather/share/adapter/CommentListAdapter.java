/*
 * Binds a list of top-level comments into a RecyclerView, with an optional header view in row 0
 * that shifts every comment down one row. Each comment row shows the author, time, content, like
 * count and up to three replies through a nested CommentSecondAdapter, and passes delete, like and
 * reply-target clicks to the three listeners given to the constructor. Clicks on the name, content
 * or time store the comment index in clickPosition, which addSecondData later uses to add a reply
 * to that comment. The list stays null until setData or addData runs, so one of them must come
 * before deleteData or addSecondData.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetMainRatedShow;
import com.jalmelia.ljtq.ljweather.share.AllReplyActivity;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.listener.OnCommentDeleteClickListener;
import com.jalmelia.ljtq.ljweather.share.listener.OnCommentItemClickListener;
import com.jalmelia.ljtq.ljweather.share.listener.OnCommentSupportClickListener;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder>  {
    private final OnCommentItemClickListener commentItemClickListener;
    private final OnCommentDeleteClickListener commentDeleteClickListener;
    private final OnCommentSupportClickListener commentSupportClickListener;
    private final Activity context;
    /**
     * Stays null until setData or addData runs. While it is null, getItemCount counts only a
     * header view and addItemsToLast returns false.
     */
    private List<RespGetMainRatedShow.ResultBean.CommentBean> list;//数据源
    /**
     * Holder most recently built by onCreateViewHolder; addSecondData and closeDefaultAnimator act
     * on its reply list.
     */
    private MyViewHolder viewHolder;
    /**
     * Replaced on every bind of a comment row, so it refers to the nested adapter of the row bound
     * last; addSecondData creates one only if no row has been bound yet.
     */
    private CommentSecondAdapter replyCommentAdapter;
    /**
     * Set to "hand" by addData and reset by no method here; while set, clicks on the name, content
     * or time of the comment at index 0 are ignored.
     */
    private String addType = "";
    private int BigTextB = 27;
    private int BigTextS = 23;
    /**
     * Index of the comment last clicked through its name, content or time; addSecondData adds the
     * new reply to this comment.
     */
    private int clickPosition;
    /**
     * When non-null, it takes row 0 and moves every comment one row down.
     */
    private View headerView;
    private RespGetMainRatedShow.ResultBean.CommentBean commentBean;
    public static final int TYPE_HEADER = 0;  //说明是头部
    public static final int TYPE_NORMAL = 1;
    /**
     * Copies data into the adapter's own list, so later changes to the caller's list do not reach
     * it; null or empty data clears every comment before the full refresh.
     */
    public void setData(List<RespGetMainRatedShow.ResultBean.CommentBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (data!=null&&!data.isEmpty()) {
            list.addAll(data);
        }

        notifyDataSetChanged();
    }

    //设置头部视图
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces row 0 as a new item; the header is then built by onCreateViewHolder once
        // getItemViewType reports TYPE_HEADER for it.
        notifyItemInserted(0);
    }




    /** 自定义的ViewHolder，持有每个Item的的所有界面元素 */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private final XCRoundImageView list_headphoto;
        private final AppCompatTextView list_name;
        private final AppCompatTextView list_time;
        private final AppCompatTextView list_giveheart;
        private final AppCompatImageView list_giveheart_icon;
        private final AppCompatTextView list_content;
        private final RecyclerView list_reply;
        private final LinearLayout reply_all_btn;
        private final AppCompatTextView reply_deldete;
        private final RelativeLayout commentlist;
        private final RelativeLayout layout_reply;
        private final AppCompatTextView reply_num;
        private final AppCompatTextView attribute;


        /**
         * Runs for the header view too; onBindViewHolder reads these fields only on TYPE_NORMAL
         * rows.
         */
        public MyViewHolder(View view)
        {
            super(view);

            list_headphoto = view.findViewById(R.id.commentlist_headphoto_iv);
            list_name = view.findViewById(R.id.commentlist_name_tv);
            list_time = view.findViewById(R.id.commentlist_time_tv);
            list_giveheart = view.findViewById(R.id.commentlist_giveheart_num);
            list_giveheart_icon = view.findViewById(R.id.commentlist_giveheart_icon);
            list_content = view.findViewById(R.id.commentlist_content_tv);
            list_reply = view.findViewById(R.id.commentlist_reply_list);
            reply_all_btn = view.findViewById(R.id.commentlist_reply_all_btn);
            reply_deldete = view.findViewById(R.id.commentlist_deldete_tv);//删除评论
            commentlist = view.findViewById(R.id.layout_commentlist);
            layout_reply = view.findViewById(R.id.layout_commentlist_reply);
            reply_num = view.findViewById(R.id.commentlist_reply_num_tv);//评论总数
            attribute = view.findViewById(R.id.commentlist_attribute_tv);
        }
    }

    public CommentListAdapter(Activity activity, OnCommentItemClickListener commentItemClickListener, OnCommentDeleteClickListener commentDeleteClickListener, OnCommentSupportClickListener commentSupportClickListener) {
        this.context = activity;
        this.commentItemClickListener = commentItemClickListener;
        this.commentDeleteClickListener = commentDeleteClickListener;
        this.commentSupportClickListener = commentSupportClickListener;
    }

    /** 添加 item 至最后 */
    public boolean addItemsToLast(List<RespGetMainRatedShow.ResultBean.CommentBean> list){
        // Returns false and adds nothing before setData or addData has created the list; the
        // argument must not be null, since addAll rejects null. Items go to the end and every row
        // is redrawn.
        if(this.list==null) return false;
        boolean b=this.list.addAll(list);
        notifyDataSetChanged();
        return b;
    }

    /**
     * Gives the nested reply list a vertical LinearLayoutManager with auto-measure and nested
     * scrolling off, so it sizes itself to its rows inside the outer list.
     */
    private void setReplyNoScroll(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /** 在指定位置添加数据 这些是一级评论 */
    public void addData(int position, RespGetMainRatedShow.ResultBean.CommentBean data) {
        // Marks that a comment was inserted through this method; see addType.
        addType = "hand";
        if (list == null) {
            list = new ArrayList<>();
        }
        // position is an index into the comment list, not an adapter row; List.add throws if it is
        // greater than the list size. A full refresh follows the targeted notices.
        list.add(position,data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position,list.size()-position);
        notifyDataSetChanged();
    }

    public void addSecondData(int position,RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean data) {
        // Reads the children of the comment picked by the last name, content or time click; that
        // comment's getChildren must not return null.
        List<RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean> list = this.list.get(clickPosition).getChildren();
        if (replyCommentAdapter==null)replyCommentAdapter =  new CommentSecondAdapter(context);
        //刷新adapter 执行添加
        list.add(position,data);
        // The stored reply count is raised too, because onBindViewHolder sizes the reply section
        // from childrenCount, not from the children list. Example: a count of 3 becomes 4, so the
        // next bind shows the all-replies button with "4".
        this.list.get(clickPosition).setChildrenCount(this.list.get(clickPosition).getChildrenCount()+1);
        replyCommentAdapter.notifyItemInserted(position);
        replyCommentAdapter.notifyItemRangeChanged(position,list.size()-position);
        // Attaches the nested adapter to the reply list of viewHolder and turns off its animations
        // before the full refresh.
        BaseHelper.setLinearLayoutManagerVertical(context, viewHolder.list_reply, replyCommentAdapter);
        closeDefaultAnimator();
        replyCommentAdapter.notifyDataSetChanged();

    }
    /**
     * 防止刷新的时候item闪烁
     */
    public void closeDefaultAnimator() {

        // Zero add, change, move and remove durations, plus no change animations, make the refresh
        // redraw rows at once. The cast below needs the reply list's animator to be a
        // SimpleItemAnimator.
        viewHolder.list_reply.getItemAnimator().setAddDuration(0);
        viewHolder.list_reply.getItemAnimator().setChangeDuration(0);
        viewHolder.list_reply.getItemAnimator().setMoveDuration(0);
        viewHolder.list_reply.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) viewHolder.list_reply.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /** 删除指定位置的 Item */
    public void deleteData(int position) {
        // Removes by comment index, then redraws every row with a full refresh; the list must
        // already exist.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A header view set takes a row of its own before the comments.
        if (list==null)return headerView==null?0:1;
        return list.size()+(headerView==null?0:1);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int row) {
        // The comment's index in the list: with a header view, rows are one ahead of it.
        final int position = headerView==null?row:row-1;
        // Header rows skip all of this binding; only comment rows read list.
        if(getItemViewType(row)==TYPE_NORMAL) {
            Glide.with(context).load(list.get(position).getHeadPortrait()).placeholder(R.mipmap.lijing).into(holder.list_headphoto);//设置头像
            holder.list_name.setText(list.get(position).getUserName());//设置姓名
            holder.list_time.setText(TimeUtil.getTimeAgo(list.get(position).getCreateTime()));//设置时间
            holder.list_content.setText(list.get(position).getContent());//设置内容
            holder.list_giveheart.setText(NumUtils.formatBigNum(list.get(position).getFabulousCount()));//设置点赞数量
            // A value of 1 selects the filled heart icon; any other value shows the plain one.
            if (list.get(position).isIsSupport()==1) {
                holder.list_giveheart_icon.setImageResource(R.mipmap.comment_giveheart_select);//设置点赞是否点击
            } else {
                holder.list_giveheart_icon.setImageResource(R.mipmap.comment_giveheart);//设置点赞是否点击
            }
            // The comment's user ID is compared as a string with GlobalUser.userid, so the delete
            // button appears only on comments whose ID matches it.
            if(String.valueOf(list.get(position).getUserID()).equals(GlobalUser.userid)){//设置删除按钮是否显示
                holder.reply_deldete.setVisibility(View.VISIBLE);
            }else {
                holder.reply_deldete.setVisibility(View.GONE);
            }
            // Example: a count of 5 shows the reply section, the all-replies button and "5"; a
            // count of 2 shows the section without the button; 0 hides the section.
            int basizes = list.get(position).getChildrenCount();//获取回复数
            if (basizes==0){//无回复 隐藏控制回复的控件
                holder.layout_reply.setVisibility(View.GONE);
            }else if (basizes>3) {
                holder.layout_reply.setVisibility(View.VISIBLE);
                holder.reply_all_btn.setVisibility(View.VISIBLE);
                holder.reply_num.setText(String.valueOf(basizes));

            } else {
                holder.layout_reply.setVisibility(View.VISIBLE);
                holder.reply_all_btn.setVisibility(View.GONE);
            }

            List<RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean> replylist = list.get(position).getChildren();
            setReplyNoScroll(holder.list_reply);//禁用滚动
            // A new nested adapter on each bind, so a recycled holder never shows the replies of
            // the comment it held before; when children is null it stays empty.
            replyCommentAdapter = new CommentSecondAdapter(context);
            if (replylist!=null){//如果不为空就进行剪裁
            // Copies the children before trimming so the comment's own list keeps every reply;
            // this local list hides the field only inside this block.
            List<RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean> list=new ArrayList<>(replylist) ;//拷贝
            List<RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean> newlist=new ArrayList<>() ;//最多取前三条
            // Keeps at most the first three replies: 5 children give indices 0 to 2, while 2
            // children are both kept.
            if (list.size()>3) {
                for (int i = 0; i < 3; i++) {
                    newlist.add(list.get(i));
                }
            }else {
                newlist.addAll(list);
            }
            replyCommentAdapter.setData(newlist);
            }
            BaseHelper.setLinearLayoutManagerVertical(context, holder.list_reply, replyCommentAdapter);
            holder.reply_all_btn.setOnClickListener(v-> {
                //展开全部回复
                Intent intent = new Intent(context,AllReplyActivity.class);//跳转到全部回复页面
                // The comment ID goes under the extra "allreply_commentid"; list is read when the
                // button is clicked, using the index captured at bind.
                intent.putExtra("allreply_commentid",list.get(position).getCommentID());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
            // The listener receives the list index captured at bind time.
            holder.reply_deldete.setOnClickListener(v -> commentDeleteClickListener.onCommentDeleteClick(position));//删除评论
            holder.list_headphoto.setOnClickListener(v -> {
                //防抖判断
                if (QuickClickUtils.isFastDoubleClick(500)){
                    return;
                }
                Intent intent = new Intent(context, NewestUserHomeActivity.class);
                intent.putExtra("userId", String.valueOf(list.get(position).getUserID()));
                context.startActivity(intent);
            });//头像
            holder.list_name.setOnClickListener(v -> {
                // After addData, a click on the comment at index 0 returns without calling the
                // listener and marks the view unclickable; other indices first store
                // clickPosition, then report the index and user name.
                if (position == 0) {
                    if(addType.equals("hand")){
                        holder.list_name.setClickable(false);
                        return;
                    }
                }
                holder.list_name.setClickable(true);
                clickPosition = position;
                commentItemClickListener.onCommentItemClick(position,list.get(position).getUserName());
            });
            // Same index-0 rule and clickPosition update as the name click.
            holder.list_content.setOnClickListener(v -> {
                if (position == 0) {
                    if(addType.equals("hand")){
                        holder.list_content.setClickable(false);
                        return;
                    }
                }
                holder.list_content.setClickable(true);
                clickPosition = position;
                commentItemClickListener.onCommentItemClick(position,list.get(position).getUserName());
            });//评论
            holder.list_time.setOnClickListener(v -> {
                if (position == 0) {
                    if(addType.equals("hand")){
                        holder.list_time.setClickable(false);
                        return;
                    }
                }
                holder.list_time.setClickable(true);
                clickPosition = position;
                commentItemClickListener.onCommentItemClick(position,list.get(position).getUserName());
            });//时间
            // Passes the index together with the icon and count views, which the listener may
            // update in place.
            holder.list_giveheart_icon.setOnClickListener(v -> commentSupportClickListener.onCommentSupportClick(position,holder.list_giveheart_icon,holder.list_giveheart));//点赞
        }

        //判断是否打开大字模式
        if(Global.AppBigText&&getItemViewType(row)==TYPE_NORMAL){
            // Big text mode sets these views to BigTextS, 23 dp. The header holder has none of
            // them.
            holder.list_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,BigTextS);
            holder.list_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP,BigTextS);
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,BigTextS);
            holder.list_giveheart.setTextSize(TypedValue.COMPLEX_UNIT_DIP,BigTextS);
            holder.reply_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP,BigTextS);
        }


    }
    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a comment; with one, only row 0 is the header.
        if (headerView==null)return TYPE_NORMAL;
        if (position == 0 )return TYPE_HEADER;
        return TYPE_NORMAL;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each header holder wraps the same headerView; viewHolder is not updated for it.
        if (headerView!=null&&viewType==TYPE_HEADER)return new MyViewHolder(headerView);
        View view;
        // Inflated against parent without attaching, so the row gets layout params that suit the
        // parent.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_commentlist_item,parent,false);
        viewHolder = new MyViewHolder(view);
        return viewHolder;
    }



}
