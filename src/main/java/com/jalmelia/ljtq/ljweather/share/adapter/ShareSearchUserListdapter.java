/*
 * Shows user search results in a RecyclerView: each row has an avatar, a nickname, a signature and
 * a follow button. Nickname and signature are styled against the current search text by
 * StringUtils.matcherSearchText. setListAll replaces the rows, addItemsToLast appends to them, and
 * changeText stores new search text and rebinds every row. A follow tap sends addConcerns with the
 * user ID. Its success callback changes the row's follow status (0↔1, 2↔3), updates the button and
 * writes the new status back into the bean, so later binds and taps read it. Tapping the row opens
 * NewestUserHomeActivity for that user.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetLikesShow;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.utils.StringUtils;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareSearchUserListdapter extends RecyclerView.Adapter<ShareSearchUserListdapter.MyViewHolder>{
    /**
     * Stays null until the first setListAll, and getItemCount reports 0 until then.
     */
    private List<RespGetLikesShow.ResultBean.ListBean> list;
    private Activity context;
    /**
     * Last search text passed to changeText; it is null until then and goes into every
     * matcherSearchText call.
     */
    private String userInput;
    /**
     * Scratch value shared by binding, the follow click and the request callback, not per row;
     * each row's real status is kept in its bean.
     */
    private int followStatus;

    public ShareSearchUserListdapter(Activity context) {
        this.context = context;
    }

    /**
     * 将数据追加到list末尾
     */
    public boolean addItemsToLast(List<RespGetLikesShow.ResultBean.ListBean> list){
        // Appending does nothing and returns false until setListAll has created the backing list,
        // so an initial setListAll must come first.
        if (this.list == null)
            return false;
        // True when at least one item was appended.
        boolean b = this.list.addAll(list);
        notifyDataSetChanged();
        return b;
    }

    /**
     * 高亮显示相关字体
     */
    public void changeText(String click){
        userInput = click;
        // A full rebind restyles every visible row with the new text.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list ==null){
            return 0;
        }else {
            return list.size();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_searchuser_list_item, viewGroup, false);
        return new MyViewHolder(v);
    }



    /**
     * 将数据设置到list
     */
    public boolean setListAll(List<RespGetLikesShow.ResultBean.ListBean> list) {
        // Created lazily, so after the first call addItemsToLast can append.
        if (this.list == null){
            this.list = new ArrayList<>();
        }

        this.list.clear();
        boolean b = false;
        // A null or empty argument leaves the adapter empty and returns false; for example
        // setListAll(emptyList) clears every row.
        if (list != null && !list.isEmpty()){
            b = this.list.addAll(list);
        }

        notifyDataSetChanged();
        return b;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        //头像
        Glide.with(context)
                .load(list.get(i).getHeadPortrait())
                .placeholder(R.mipmap.lijing)
                .into(myViewHolder.headphoto);
        //昵称
        SpannableString string = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), list.get(i).getNickName(), userInput);
        myViewHolder.name.setText(string);

        String substring = null;
        //签名
        String sign = list.get(i).getSign();


            // A null or empty signature shows a fixed placeholder text, which is still styled
            // against the search text.
            if (sign != null){
                if (!sign.isEmpty()&&!sign.equals("")){
                    substring = sign;
                }else {
                    substring = "暂无签名";
                }
            }else {
                substring = "暂无签名";
            }



        SpannableString s2 = StringUtils.matcherSearchText(context.getResources().getColor(R.color.day_blue), substring, userInput);
        myViewHolder.content.setText(s2);

        //关注状态  0 是 未关注，1 是已关注，2 是对方已经关注你  3 是互相关注
        if (list.get(i).getUserID().equals(GlobalUser.userid)){
            myViewHolder.follow.setVisibility(View.GONE);
        }else {
            myViewHolder.follow.setVisibility(View.VISIBLE);
            followStatus = list.get(i).getFollowStatus();
            // Status 0 shows the follow label and 2 the follow-back label, both with the select
            // background. 1 shows followed and 3 mutual, both with the cancel background. Any
            // other value keeps the text and background that this recycled holder already showed.
            if (followStatus == 0){   //如果是0 未关注 1已关注
                myViewHolder.follow.setText(context.getString(R.string.userhome_follow));
                myViewHolder.follow.setBackgroundResource(R.drawable.follow_select_bg);
            }else if (followStatus == 1){
                myViewHolder.follow.setText(context.getString(R.string.share_search_user_followed));
                myViewHolder.follow.setBackgroundResource(R.drawable.follow_cancel_bg);
            }else if (followStatus == 2){
                myViewHolder.follow.setText(context.getString(R.string.share_search_user_follow_goback));
                myViewHolder.follow.setBackgroundResource(R.drawable.follow_select_bg);
            }else if (followStatus==3){
                myViewHolder.follow.setText(context.getString(R.string.share_search_user_follow_each));
                myViewHolder.follow.setBackgroundResource(R.drawable.follow_cancel_bg);
            }
        }


        //关注
        myViewHolder.follow.setOnClickListener(v -> {
            int type=0;
            // Read from the bean at tap time, not at bind time, because an earlier request
            // callback may have updated the bean without a rebind.
            followStatus = list.get(i).getFollowStatus();
            //未关注或对方已关注时为关注，否则为取消关注
            if (followStatus==0||followStatus==2){
                type=1;
            }else if (followStatus==1){
                type=0;
            }
            // The tapped button is passed so the callback updates this holder's view directly.
            addConcerns(myViewHolder.follow,list.get(i).getUserID(), type);
        });
        //item点击跳转用户主页
        myViewHolder.layout.setOnClickListener(v -> {
            // Cleared before the repeat-tap check, so an ignored tap still resets it.
            Constant.SWITCH_UI = "";

            // A tap that QuickClickUtils.isFastDoubleClick(2000) reports as a repeat is dropped.
            if (QuickClickUtils.isFastDoubleClick(2000))
                return;

            Intent intent=new Intent(context, NewestUserHomeActivity.class);
            // The profile screen gets the user ID under the "userId" key.
            intent.putExtra("userId",list.get(i).getUserID());
            context.startActivity(intent);
        });

    }




    /**
     * Holds the row views looked up once from layout_searchuser_list_item.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private XCRoundImageView headphoto;
        private AppCompatTextView name,content,follow;
        private RelativeLayout layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            headphoto=itemView.findViewById(R.id.searchuser_headphoto_iv);
            name=itemView.findViewById(R.id.searchuser_name_tv);
            content=itemView.findViewById(R.id.searchuser_content_tv);
            follow=itemView.findViewById(R.id.searchuser_follow_tv);
            layout=itemView.findViewById(R.id.layou_searchuser);
        }
    }

    /**
     * 添加关注
     */
    @SuppressLint("CheckResult")
    private void addConcerns(AppCompatTextView follow,String userID,int type) {
        // The request runs on a new thread, and results come back on the main thread because the
        // callback changes views.
        HttpClient.getInstance().service
                .addConcerns(userID, type)

                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCommon -> {
                    // The status is read again from the bean because the shared field may hold
                    // another row's value. If the user is no longer in the list, the field's
                    // current value is used.
                    RespGetLikesShow.ResultBean.ListBean bean = findByUserId(userID);
                    if (bean != null)
                        followStatus = bean.getFollowStatus();
                    // Transitions: 0→1 followed, 1→0 follow, 2→3 mutual, 3→2 follow back. For
                    // example, a user who already follows you (2) shows mutual after a successful
                    // follow and stores 3.
                    if (followStatus == 0){
                        follow.setText(R.string.share_search_user_followed);
                        follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                        followStatus=1;
                    }else if (followStatus == 1){
                        follow.setText(R.string.userhome_follow);
                        follow.setBackgroundResource(R.drawable.follow_select_bg);
                        followStatus = 0;
                    }else if (followStatus==2){
                        follow.setText(R.string.share_search_user_follow_each);
                        follow.setBackgroundResource(R.drawable.follow_cancel_bg);
                        followStatus = 3;
                    }else if (followStatus == 3){
                        follow.setText(R.string.share_search_user_follow_goback);
                        follow.setBackgroundResource(R.drawable.follow_select_bg);
                        followStatus = 2;
                    }
                    // Written back so the next bind or tap of this row sees the new status.
                    if (bean != null)
                        bean.setFollowStatus(followStatus);



                },throwable -> {
                    // A failed request only prints the stack trace and leaves the button
                    // unchanged.
                    throwable.printStackTrace();
                });
    }

    /**
     * Linear scan that returns the first bean whose ID equals userID. It returns null for a null
     * userID, a null list or no match.
     */
    private RespGetLikesShow.ResultBean.ListBean findByUserId(String userID) {
        if (list != null) {
            for (RespGetLikesShow.ResultBean.ListBean bean : list) {
                if (userID != null && userID.equals(bean.getUserID()))
                    return bean;
            }
        }
        return null;
    }
}
