/*
 * Lists the comments on one shared post as rows that each show a name and its text in two colours.
 * Each row's HTML is built from the entry's user name and content and parsed into styled text.
 * When the global large-text flag is on, the content is enlarged. One click listener given by the
 * owner is attached to every row. setData swaps in a new list and redraws all rows.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;

import java.util.List;

public class CommentFirstAdapter extends RecyclerView.Adapter<CommentFirstAdapter.MyViewHolder> {
    private Context context;
    private List<RespTrendsList.ResultBean.ListBean.CommentListBean> list;
    //Item中View的点击事件，由外部传入
    private View.OnClickListener listener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //item子条目中的所有元素

        private RelativeLayout layout_commentlist;
        private AppCompatTextView list_name;
        private AppCompatTextView list_content;

        //构造方法，获取子View条目上的控件
        public MyViewHolder(View itemView) {
            super(itemView);

            layout_commentlist = itemView.findViewById(R.id.layout_commentlist);//整条目

            list_name = itemView.findViewById(R.id.commentlist_reply_name_tv);
            list_content = itemView.findViewById(R.id.commentlist_reply_content_tv);//回复的内容

        }
    }

    //构造函数
    public CommentFirstAdapter(Context context, List<RespTrendsList.ResultBean.ListBean.CommentListBean> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * 创建item的viewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //创建item布局，by layoutInfater
        View build = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_commentreply_item, parent, false);//item的最顶层布局，与最顶层相同,（此时item的父布局为parent）

        MyViewHolder holder = new MyViewHolder(build);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Name in white and content in grey. Both go through htmlEncode, so characters like < or &
        // in user text show as typed instead of being read as markup. String.valueOf turns a null
        // value into the word "null".
        String  str1="<font color=#FFFFFF>"+TextUtils.htmlEncode(String.valueOf(list.get(position).getUserName()))+": </font><font color=#B5ACAC>"+TextUtils.htmlEncode(String.valueOf(list.get(position).getContent()))+"</font>";
        // fromHtml turns the font tags into coloured spans, so the name and the content share one
        // text view.
        holder.list_content.setText(Html.fromHtml(str1));


        // Large-text mode sets the content to 23 dip. The text size is only set while the flag is
        // on.
        if (Global.AppBigText) {
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }

        //为根布局添加点击事件
        holder.layout_commentlist.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void setData(List<RespTrendsList.ResultBean.ListBean.CommentListBean> list) {
        this.list = list;

        notifyDataSetChanged();
    }

}
