/*
 * Lists users with avatar, nickname, signature and a follow button, and lets the viewer toggle
 * following from the row. The button's text and background come from each item's followStatus (0
 * to 3). A click sends the new status to the server through addConcerns, whose success callback
 * flips the item's status and restyles the button. Tapping elsewhere on the row opens
 * NewestUserHomeActivity for that user. The list stays null until addListAll or setListAll creates
 * it, and addItemsToLast returns false until then.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespCommon;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetLikesShow;
import com.jalmelia.ljtq.ljweather.share.NewestUserHomeActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserCommonAdapter extends RecyclerView.Adapter<UserCommonAdapter.MyViewHolder> {

    /**
     * Null until addListAll or setListAll runs; getItemCount reports 0 meanwhile.
     */
    private List<RespGetLikesShow.ResultBean.ListBean> list;
    private Activity context;
    private String userInput;

    public UserCommonAdapter(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_searchuser_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide shows the placeholder image while the avatar loads.
        Glide.with(context)
                .load(list.get(position).getHeadPortrait())
                .placeholder(R.mipmap.lijing)
                .into(holder.headphoto);

        holder.name.setText(list.get(position).getNickName());

        String sgin = list.get(position).getSign();
        // A null or empty signature hides the line; the placeholder text is set but not visible.
        if (sgin == null || sgin.isEmpty() || sgin.equals("")) {
            holder.content.setText("暂无签名");
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setText(list.get(position).getSign());
            holder.content.setVisibility(View.VISIBLE);
        }

        // The viewer's own entry gets no visible follow button.
        if (list.get(position).getUserID().equals(GlobalUser.userid)) {
            holder.follow.setVisibility(View.GONE);
        } else {
            holder.follow.setVisibility(View.VISIBLE);

            // Statuses 0 and 2 use the follow-style background and 1 and 3 the cancel-style one;
            // other values leave the button as it was.
            if(list.get(position).getFollowStatus()==0){
                holder.follow.setText(context.getString(R.string.userhome_follow));
                holder.follow.setBackgroundResource(R.drawable.follow_select_bg);
            }else if(list.get(position).getFollowStatus()==1){
                holder.follow.setText(context.getString(R.string.share_search_user_followed));
                holder.follow.setBackgroundResource(R.drawable.follow_cancel_bg);
            }else if(list.get(position).getFollowStatus()==2){
                holder.follow.setText(context.getString(R.string.share_search_user_follow_goback));
                holder.follow.setBackgroundResource(R.drawable.follow_select_bg);
            }else if(list.get(position).getFollowStatus()==3){
                holder.follow.setText(context.getString(R.string.share_search_user_follow_each));
                holder.follow.setBackgroundResource(R.drawable.follow_cancel_bg);
            }
        }
        holder.follow.setOnClickListener(view -> {
            int status = 0;
            // The requested status is 1 when the current status is 0 or 2, and 0 when it is 1, 3
            // or any other value.
            if (list.get(position).getFollowStatus() == 0 || list.get(position).getFollowStatus() == 2) {
                status = 1;
            } else if (list.get(position).getFollowStatus() == 1 || list.get(position).getFollowStatus() == 3) {
                status = 0;
            }
            addConcerns(holder.follow, list.get(position).getUserID(), status, position);
        });

        holder.layout.setOnClickListener(view -> {
            // SWITCH_UI is cleared before the 2000 ms double-click check, so it is reset even for
            // ignored taps.
            Constant.SWITCH_UI = "";
            if(QuickClickUtils.isFastDoubleClick(2000)){
                return;
            }
            Intent pushIntent = new Intent(context, NewestUserHomeActivity.class);
            pushIntent.putExtra("userId", list.get(position).getUserID());
            context.startActivity(pushIntent);
        });

        // Applied on every bind: the name goes to 27 dip and the signature and button to 23 dip.
        if(Global.AppBigText){
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            holder.follow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }

    }

    @SuppressLint("CheckResult")
    private void addConcerns(AppCompatTextView mTVFollow, String userid,int status,int position) {
        RespGetLikesShow.ResultBean.ListBean item = list.get(position);
        HttpClient.getInstance().service.addConcerns(userid,status)
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RespCommon result) -> {
            // Runs only on success: 0 becomes 1, 1 becomes 0, 2 becomes 3 and 3 becomes 2, each
            // with matching text and background; errors are only printed and the button stays
            // unchanged.
            if(item.getFollowStatus()==0){
                mTVFollow.setText(R.string.share_search_user_followed);
                mTVFollow.setBackgroundResource(R.drawable.follow_cancel_bg);
                item.setFollowStatus(1);
            }else if(item.getFollowStatus()==1){
                mTVFollow.setText(R.string.userhome_follow);
                mTVFollow.setBackgroundResource(R.drawable.follow_select_bg);
                item.setFollowStatus(0);
            }else if(item.getFollowStatus()==2){
                mTVFollow.setText(R.string.share_search_user_follow_each);
                mTVFollow.setBackgroundResource(R.drawable.follow_cancel_bg);
                item.setFollowStatus(3);
            }else if(item.getFollowStatus()==3){
                mTVFollow.setText(R.string.share_search_user_follow_goback);
                mTVFollow.setBackgroundResource(R.drawable.follow_select_bg);
                item.setFollowStatus(2);
            }
            // Redraws all rows so the bound data matches the new status.
            notifyDataSetChanged();
        }, Throwable::printStackTrace);
    }

    /**
     * Returns false without any change while the list has not been created yet.
     */
    public boolean addItemsToLast(List<RespGetLikesShow.ResultBean.ListBean> listAll) {
        if(list == null){
            return false;
        }
        boolean b = list.addAll(listAll);
        notifyDataSetChanged();
        return b;
    }

    @SuppressLint("NotifyDataSetChanged")
    public boolean addListAll(List<RespGetLikesShow.ResultBean.ListBean> listAll) {
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean b = listAll == null || listAll.isEmpty() ? false : list.addAll(listAll);
        notifyDataSetChanged();
        return b;
    }

    /**
     * Replaces all entries; null or empty input leaves the list empty and clears the rows.
     */
    public void setListAll(List<RespGetLikesShow.ResultBean.ListBean> listAll) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (listAll != null && !listAll.isEmpty()) {
            list.addAll(listAll);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Caches the row views, found by id once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private XCRoundImageView headphoto;
        private AppCompatTextView name,content,follow;
        private RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            headphoto = (XCRoundImageView) view.findViewById(R.id.searchuser_headphoto_iv);
            name = (AppCompatTextView) view.findViewById(R.id.searchuser_name_tv);
            content = (AppCompatTextView) view.findViewById(R.id.searchuser_content_tv);
            follow = (AppCompatTextView) view.findViewById(R.id.searchuser_follow_tv);
            layout = (RelativeLayout) view.findViewById(R.id.layou_searchuser);
        }
    }

}
