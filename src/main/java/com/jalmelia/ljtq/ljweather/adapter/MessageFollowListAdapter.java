/*
 * Shows stored notices whose content field holds JSON, using one row layout fixed at construction.
 * With the comment/follow layout, each row's JSON is parsed by Gson into a MessageEntity. Avatar
 * and image are loaded with Glide, the type value decides which views show, and taps open a user
 * page or a comment page. The follow button sends a request through addConcerns, which on success
 * updates the button and writes the new follow status back into the notice's JSON. Any other
 * layout is parsed with org.json into a MyMessage and shown as a title, content and formatted
 * time. In both layouts, newNoticeCount decides which rows get the unread icon and which row gets
 * the read label.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.entity.MessageEntity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.pojo.notice.MyMessage;
import com.jalmelia.ljtq.ljweather.share.NewestCommentActivity;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFollowListAdapter extends RecyclerView.Adapter<MessageFollowListAdapter.MyViewHolder> {


    /**
     * An Activity rather than a plain Context, because the row click uses startActivityForResult.
     */
    private Activity context;
    private List<NoticeDbBean> list;
    /**
     * Selects the row variant in the comment layout. 0 shows the follow button and opens the
     * user's home page on tap; 1 and 2 show the image and open the comment page; 2 also shows the
     * time.
     */
    private int type;
    /**
     * Holds the status of whichever row was bound last. It is written and read inside one bind
     * only, so no other row depends on it.
     */
    private int followStatus;
    /**
     * Read by MyViewHolder when it is built, so it must be set (in the constructor) before any
     * holder is created. Every holder then uses the same view set.
     */
    private int layoutId;
    /**
     * The newest notices come first: rows 0 to newNoticeCount−1 get the unread icon, and the row
     * at newNoticeCount gets the read label.
     */
    private int newNoticeCount; // 未读新消息数量
    /**
     * A non-static inner class, so it can read the adapter's layoutId and pick which views to look
     * up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private XCRoundImageView mSharePhoto;
        private ImageView mShareImg;
        private TextView mShareUsername;
        private TextView mShareContent;
        private TextView mTime;
        private TextView mShareFollow;

        private TextView mSysTitle;
        private TextView mSysContent;
        private TextView mSysTime;

        private ImageView mNoticeNewIcon;
        private TextView mNoticeNew;

        private RelativeLayout mLayoutNoticelist;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Only the views of the chosen layout are looked up. The fields for the other layout
            // stay null, and binding touches only those of the same layout.
            if (layoutId == R.layout.noticelist_comment_item) {
                mLayoutNoticelist = itemView.findViewById(R.id.layout_noticelist);
                mSharePhoto = itemView.findViewById(R.id.noticelist_comment_item_userimg);
                mShareImg = itemView.findViewById(R.id.noticelist_comment_item_img);
                mShareUsername = itemView.findViewById(R.id.noticelist_comment_item_username);
                mShareContent = itemView.findViewById(R.id.noticelist_comment_item_content);
                mTime = itemView.findViewById(R.id.noticelist_comment_item_time);
                mShareFollow = itemView.findViewById(R.id.noticelist_comment_item_follow);
                /*大屏设置*/
                if (Global.AppBigText) {
                    mShareUsername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mShareContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    mTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    mShareFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                }
            } else {
                mSysTitle = itemView.findViewById(R.id.message_item_title);
                mSysContent = itemView.findViewById(R.id.message_item_content);
                mSysTime = itemView.findViewById(R.id.message_item_time);
                if (Global.AppBigText) {
                    mSysTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mSysContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    mSysTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                }
            }
            // The unread icon and read label are looked up for both layouts, so each layout must
            // contain message_item_new and message_item_read.
            mNoticeNewIcon = itemView.findViewById(R.id.message_item_new);
            mNoticeNew = itemView.findViewById(R.id.message_item_read);
            if (Global.AppBigText) {
                mNoticeNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates whichever layout was passed to the constructor; viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (layoutId == R.layout.noticelist_comment_item) {
            // json字符串
            String json = list.get(position).getContent();
            // 解析json
            MessageEntity entity = new Gson().fromJson(json, MessageEntity.class);
            // The placeholder stays visible until Glide finishes loading or if the load fails.
            // Avatar and shared image both use the same placeholder.
            Glide.with(context).load(entity.getHeadPortrait())
                    .placeholder(R.mipmap.lijing)
                    .into(holder.mSharePhoto);
            Glide.with(context).load(entity.getImgUrl())
                    .placeholder(R.mipmap.lijing)
                    .into(holder.mShareImg);

            // 时间处理
            if (TextUtils.isEmpty(TimeUtil.longToTime(entity.getCreateTime()))) {
                // The time string is built twice, once for the emptiness check and once for the
                // text. The type branches below then set the time view's visibility again.
                holder.mTime.setVisibility(View.GONE);
            } else {
                holder.mTime.setText(TimeUtil.longToTime(entity.getCreateTime()));
            }

            // 用户名处理
            if (TextUtils.isEmpty(entity.getUserName())) {
                holder.mShareUsername.setVisibility(View.GONE);
            } else {
                holder.mShareUsername.setVisibility(View.VISIBLE);
                holder.mShareUsername.setText(entity.getUserName());
            }

            // 转发内容处理
            if (TextUtils.isEmpty(entity.getContent())) {
                holder.mShareContent.setVisibility(View.GONE);
            } else {
                holder.mShareContent.setVisibility(View.VISIBLE);
                holder.mShareContent.setText(entity.getContent());
            }

            //关注状态处理
            if (type == 0) {
                // Hides the follow button when the entity's user id, turned to a string, equals
                // the signed-in user's id, so users never get a follow button for themselves.
                if (String.valueOf(entity.getUserID()).equals(GlobalUser.userid)) {
                    holder.mShareFollow.setVisibility(View.GONE);
                } else {
                    holder.mShareFollow.setVisibility(View.VISIBLE);
                }
                holder.mShareImg.setVisibility(View.GONE);
                holder.mTime.setVisibility(View.GONE);
                // Status codes map to button states: 0 shows follow, 1 shows followed, 2 shows
                // follow back, 3 shows mutual. Any other value leaves the button's text and
                // background from the last binding of this holder.
                followStatus = entity.getFollow();
                if (followStatus == 0) {
                    holder.mShareFollow.setText(context.getString(R.string.userhome_follow));
                    holder.mShareFollow.setBackgroundResource(R.drawable.follow_select_bg);
                } else if (followStatus == 1) {
                    holder.mShareFollow.setText(context.getString(R.string.share_search_user_followed));
                    holder.mShareFollow.setBackgroundResource(R.drawable.follow_cancel_bg);
                } else if (followStatus == 2) {
                    holder.mShareFollow.setText(context.getString(R.string.share_search_user_follow_goback));
                    holder.mShareFollow.setBackgroundResource(R.drawable.follow_select_bg);
                } else if (followStatus == 3) {
                    holder.mShareFollow.setText(context.getString(R.string.share_search_user_follow_each));
                    holder.mShareFollow.setBackgroundResource(R.drawable.follow_cancel_bg);
                }
            } else if (type == 1) {
                holder.mShareFollow.setVisibility(View.GONE);
                holder.mShareImg.setVisibility(View.VISIBLE);
                holder.mTime.setVisibility(View.GONE);
            } else if (type == 2) {
                holder.mShareFollow.setVisibility(View.GONE);
                holder.mShareImg.setVisibility(View.VISIBLE);
                holder.mTime.setVisibility(View.VISIBLE);
            }

            //点击事件
            holder.mLayoutNoticelist.setOnClickListener(v -> {
                // This is set on every tap, even when the double-click guard below then drops the
                // tap.
                Constant.SWITCH_UI = "userhome_ui";
                // 双击控制
                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                if (type == 0) { // 进入个人主页
                    Intent intent = new Intent(context, NewestUserHomeActivity.class);
                    intent.putExtra("userId", String.valueOf(entity.getUserID()));
                    context.startActivity(intent);
                } else {    // 进入评论详情
                    Intent intent = new Intent(context, NewestCommentActivity.class);
                    // The comment page receives only a list item that carries the entity's psid as
                    // its sharing id, plus the signed-in user's id. Request code 0 brings the
                    // result back to this Activity's onActivityResult.
                    RespTrendsList.ResultBean.ListBean item = new RespTrendsList.ResultBean.ListBean();
                    item.setSharingID(entity.getPsid());
                    intent.putExtra("newest_list", item);
                    intent.putExtra("userId", GlobalUser.userid);
                    context.startActivityForResult(intent, 0);
                }
            });

            // json字符串
            String json1 = list.get(position).getContent();
            // 解析json
            MessageEntity entity1 = new Gson().fromJson(json1, MessageEntity.class);

            //关注事件
            holder.mShareFollow.setOnClickListener(v -> {
                // Uses entity1, a second object parsed from the same JSON, which addConcerns also
                // updates. So on a repeat tap this row's button starts from the status set by the
                // previous success, not from the status at bind time.
                int tempStatus = entity1.getFollow();
                // Statuses 0 and 2 send followType 1 (follow), and 1 and 3 send 0 (unfollow). Any
                // other status sends 0, and addConcerns then changes nothing on success.
                int followType = 0;
                if (tempStatus == 0) {  //未关注
                    followType = 1;
                } else if (tempStatus == 1) {   //已关注
                    followType = 0;
                } else if (tempStatus == 2) {   //回关
                    followType = 1;
                } else if (tempStatus == 3) {   //取消关注
                    followType = 0;
                }
                // The target user id comes from the first parsed entity, which has the same
                // content as entity1.
                addConcerns(holder.mShareFollow, tempStatus, entity1, list.get(position), String.valueOf(entity.getUserID()), followType);
            });
        } else {
            // Reads title, content and createTime from the notice's JSON. createTime is taken as
            // epoch milliseconds for the Date below.
            MyMessage myMessage = jsonToMessage(list.get(position));
            holder.mSysTitle.setText(myMessage.getTitle());
            holder.mSysContent.setText(myMessage.getContent());
            Date date = new Date(myMessage.getTime());
            // Formats in the device's default time zone and locale; for example, createTime 0
            // shows as 1970-01-01 00:00:00 in UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = dateFormat.format(date);
            holder.mSysTime.setText(dateStr);
        }
        // 未读
        holder.mNoticeNewIcon.setVisibility(View.GONE);
        // Both markers are hidden first because a recycled holder may still show a marker from
        // another position. For example, with newNoticeCount 3, rows 0–2 show the icon, row 3
        // shows the label, and later rows show neither.
        holder.mNoticeNew.setVisibility(View.GONE);
        if (position < newNoticeCount) {
            holder.mNoticeNewIcon.setVisibility(View.VISIBLE);
        } else if (position == newNoticeCount) {
            holder.mNoticeNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No list is given here; rows appear only after setListAll.
     */
    public MessageFollowListAdapter(Activity context, int type, int layoutId, int newNoticeCount) {
        this.context = context;
        this.type = type;
        this.layoutId = layoutId;
        this.newNoticeCount = newNoticeCount;
    }

    // 关注接口
    @SuppressLint("CheckResult")
    private void addConcerns(TextView mShareFollow, int tempStatus, MessageEntity entity, NoticeDbBean notice, String userId, int followType) {
        // The request runs on a new thread and the result is handled on the main thread, where the
        // views can be touched. On error the stack trace is printed and the button and stored
        // status stay unchanged. The response value is not inspected: any emitted value counts as
        // success.
        HttpClient.getInstance().service.addConcerns(userId, followType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    // Each transition starts from the status captured at click time and stores the
                    // new one in entity and in the row's message, so the next click and the next
                    // bind of the row (scrolled away and back) see it.
                    if (tempStatus == 0) { //未关注 => 已关注
                        mShareFollow.setText(R.string.share_search_user_followed);
                        mShareFollow.setBackgroundResource(R.drawable.follow_cancel_bg);
                        entity.setFollow(1);
                    } else if (tempStatus == 1) { //已关注 => 未关注
                        mShareFollow.setText(R.string.userhome_follow);
                        mShareFollow.setBackgroundResource(R.drawable.follow_select_bg);
                        entity.setFollow(0);
                    } else if (tempStatus == 2) { //回关 => 互相关注
                        mShareFollow.setText(R.string.share_search_user_follow_each);
                        mShareFollow.setBackgroundResource(R.drawable.follow_cancel_bg);
                        entity.setFollow(3);
                    } else if (tempStatus == 3) { //互相关注 => 回关
                        mShareFollow.setText(R.string.share_search_user_follow_goback);
                        mShareFollow.setBackgroundResource(R.drawable.follow_select_bg);
                        entity.setFollow(2);
                    }
                    // Writes the updated entity back to the notice's content as JSON, so a later
                    // bind of this position parses the new status. Only the in-memory bean is
                    // changed here.
                    notice.setContent(new Gson().toJson(entity));
                }, Throwable::printStackTrace);
    }


    /**
     * json 转 MyMessage
     */
    private MyMessage jsonToMessage(NoticeDbBean noticeBean) {
        // Returns null when the content is not valid JSON.
        MyMessage myMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(noticeBean.getContent());
            // The opt getters never throw for missing keys: a missing string key gives "", and a
            // missing createTime gives 0.
            String title = jsonObject.optString("title");
            String id = jsonObject.optString("noticeID");
            long time = jsonObject.optLong("createTime");
            String content = jsonObject.optString("content");
            myMessage = new MyMessage(title, content, time, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myMessage;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be laid out before setListAll runs.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * 设置一组数据
     *
     * @param data
     */
    public boolean setListAll(List<NoticeDbBean> data) {
        // Replaces the contents: null or empty data leaves an empty list. The return value is true
        // only when items were added, and every row is rebound either way.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean addval = false;
        if (data != null && !data.isEmpty()) {
            addval = this.list.addAll(data);
        }
        notifyDataSetChanged();
        return addval;
    }
}
