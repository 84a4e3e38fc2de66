/*
 * Lists matches in a RecyclerView. Each row shows a cover image loaded by Glide, a status line,
 * the title, the remark, the entry count and a wrapping row of tags from a nested TagAdapter.
 * setListAll creates the backing list, so it must run before addItemsToLast can add anything. Both
 * row taps and tag taps first check Global.isLogin and send a logged-out user to LoginActivity;
 * otherwise a row opens a screen chosen by switchUi, and a tag opens that tag's seat list.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchList;
import com.jalmelia.ljtq.ljweather.share.MatchDetailActicity;
import com.jalmelia.ljtq.ljweather.share.RankingActivity;
import com.jalmelia.ljtq.ljweather.share.TagSeatListActivity;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MyViewHolder> {

    private List<RespMatchList.ResultBean.ListBean> list;//赛事数据集合
    private Activity context = null;
    /**
     * Decides what a row tap opens: only the exact value usermatch_ui leads to RankingActivity,
     * and any other value leads to MatchDetailActicity.
     */
    private String switchUi;
    private BasePopupView mLoginDialog;

    public MatchListAdapter(Activity activity, String switchUi) {
        this.context = activity;
        this.switchUi = switchUi;
        // Built once, from the login prompt and confirm-button strings, and kept for the adapter's
        // lifetime.
        mLoginDialog = ShowLoadingDialog.getComDialog(context,
                context.getString(R.string.login_share),
                context.getString(R.string.login_okbutton));
    }

    /**
     * Appends a further batch after the current rows. It returns false and adds nothing while
     * setListAll has not yet created the list, and blogLists must not be null.
     */
    public boolean addItemsToLast(List<RespMatchList.ResultBean.ListBean> blogLists) {
        if (list ==null) return false;
        boolean b = list.addAll(blogLists);
        notifyDataSetChanged();
        return b;
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only hands a recycled holder back to
        // the same position. onCreateViewHolder ignores the type and inflates the same layout for
        // all rows.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The placeholder shows while the cover loads, and Glide ties the request to the
        // activity's lifecycle.
        Glide.with(context).load(list.get(position).getMatchImg())
                .placeholder(R.drawable.placeholder_background1)
                .into(holder.matchlist_img);

        // The status picks the time label. Values 0, 1 and 2 show the remaining time from
        // getLastTime for the stage in progress, 3 and -1 show fixed ended and taken-down texts,
        // and any other value leaves the text as it was.
        int status = list.get(position).getStatus();
        if (status == 0) {
            holder.matchlist_time.setText("距公示 " + list.get(position).getLastTime() + " 结束");
        } else if (status == 1) {
            holder.matchlist_time.setText("距截稿 " + list.get(position).getLastTime() + " 结束");
        } else if (status == 2) {
            holder.matchlist_time.setText("距评奖 " + list.get(position).getLastTime() + " 结束");
        } else if (status == 3) {
            holder.matchlist_time.setText("赛事已结束");
        } else if (status == -1) {
            holder.matchlist_time.setText("赛事已下架");
        }

        holder.matchlist_title.setText(list.get(position).getMatchTitle());
        holder.matchlist_remark.setText(list.get(position).getRemark());
        holder.matchlist_works.setText("作品" +
                NumUtils.formatBigNum(list.get(position).getOpusTotal()) + "件");

        // A new FlexboxLayoutManager and TagAdapter are built on every bind, so tags from an
        // earlier bind of this holder are never carried over, even when no tags are set below.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        holder.tag_recycler.setLayoutManager(layoutManager);//创建布局管理

        TagAdapter mAdapter = new TagAdapter(context, onAddTagClickListener,onDelTagClickListener
                ,2);
        holder.tag_recycler.setAdapter(mAdapter);//设置Adapter

        // Tags are filled in only when isTagAll is 0 and the match has at least one tag. Each
        // detail tag is copied into a list entry of name and tag ID for TagAdapter; otherwise the
        // recycler's visibility is left as it is.
        if (list.get(position).getIsTagAll() == 0 && list.get(position).getTags() != null
                && list.get(position).getTags().size()!=0){
            ArrayList<TagsShowEntity.Result.ListBean> tagList = new ArrayList<>();

            for (RespMatchDetail.ResultBean.TagsBean bean:list.get(position).getTags()) {
                tagList.add(new TagsShowEntity.Result.ListBean(bean.getName(),bean.getTagID()));
            }
            mAdapter.setListAll(tagList);
            holder.tag_recycler.setVisibility(View.VISIBLE);//设置是展开状态
        }

        holder.itemView.setOnClickListener(view -> {
            if (QuickClickUtils.isFastDoubleClick(1000))
                return;

            //判断是否登录,如果未登录,跳转登录页
            if (!Global.isLogin) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return;
            }

            // The match ID goes under key in both cases, and only the ranking screen is started
            // for a result, with request code 0.
            if (switchUi.equals("usermatch_ui")) {
                Intent intent = new Intent(context, RankingActivity.class);
                intent.putExtra("key", list.get(position).getId());//传是哪一项赛事ID
                context.startActivityForResult(intent, 0);//转到页面RankingActivity
            } else {
                Intent intent = new Intent(context, MatchDetailActicity.class);
                intent.putExtra("key", list.get(position).getId());//传是哪一项赛事ID
                context.startActivity(intent);//转到页面MatchDetailActicity
            }
        });

        //适老化字体大小设置
        if (Global.AppBigText) {
            // These sizes are in dp, so they scale with screen density but not with the system
            // font scale.
            holder.matchlist_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.matchlist_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            holder.matchlist_remark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            holder.matchlist_works.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            holder.matchlist_time.setSelected(true);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_matchlist_item, parent, false);
        return new MyViewHolder(inflate);
    }

    /**
     * 设置数据
     */
    public boolean setListAll(List<RespMatchList.ResultBean.ListBean> list) {
        // Clears and refills the same list object. Null or empty input leaves zero rows and
        // returns false, otherwise the method returns addAll's result; the view is refreshed
        // either way.
        boolean b;
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.clear();
        if (list == null || list.isEmpty()) {
            b = false;
        } else {
            b = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return b;
    }

    //标签点击事件
    private final TagAdapter.onAddTagClickListener onAddTagClickListener
            = bean -> {
        // A tag tap needs a login just as a row tap does. A logged-in user gets
        // TagSeatListActivity with the tag's name and ID as tagName and tagID.
        if (!Global.isLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, TagSeatListActivity.class);
            intent.putExtra("tagName",bean.getName());
            intent.putExtra("tagID",bean.getTagID());
            context.startActivity(intent);
        }
    };

    //删除标签点击事件
    private final TagAdapter.onDelTagClickListener onDelTagClickListener
            = v -> {

    };

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView matchlist_img;//图片
        private AppCompatTextView matchlist_time;//剩余时间
        private AppCompatTextView matchlist_title;//标题
        private AppCompatTextView matchlist_works;//作品数量
        private AppCompatTextView matchlist_remark;//赛事说明
        private RecyclerView tag_recycler;//标签列表

        /**
         * Looks up each child view once per holder, so binding does not repeat the findViewById
         * calls.
         */
        public MyViewHolder(View view) {
            super(view);
            matchlist_img = view.findViewById(R.id.matchlist_img);
            matchlist_time = view.findViewById(R.id.matchlist_time);
            matchlist_title = view.findViewById(R.id.matchlist_title);
            matchlist_works = view.findViewById(R.id.matchlist_works);
            matchlist_remark = view.findViewById(R.id.matchlist_remark);
            tag_recycler = view.findViewById(R.id.tag_recycler);
        }
    }
}
