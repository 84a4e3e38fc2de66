/*
 * Shows the replies of one comment as single text rows, each the author's name and the reply
 * content in two colours. CommentListAdapter gives it at most three replies per bind, and
 * addSecondData inserts into a comment's children and notifies it directly. The list is created by
 * setData and stays null until then, so getItemCount reports 0 before any data arrives.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetMainRatedShow;

import java.util.ArrayList;
import java.util.List;

public class CommentSecondAdapter extends RecyclerView.Adapter<CommentSecondAdapter.MyViewHolder>  {
    private List<RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean> list;
    private Context context;

    /**
     * Copies data into the adapter's own list; null or empty data clears it.
     */
    public void setData(List<RespGetMainRatedShow.ResultBean.CommentBean.ChildrenBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (data!=null&&!data.isEmpty()) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 自定义的ViewHolder，持有每个Item的的所有界面元素 */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView list_name;
        private AppCompatTextView list_content;

        public MyViewHolder(View view)
        {
            super(view);

            list_name = view.findViewById(R.id.commentlist_reply_name_tv);
            list_content = view.findViewById(R.id.commentlist_reply_content_tv);
        }
    }



    public CommentSecondAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        if (list==null)return 0;
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // 用户名和内容转义后再拼入HTML
        String text ="<font color="+"#FFFFFF"+">"+TextUtils.htmlEncode(String.valueOf(list.get(position).getUserName()))+"：</font>"+
                "<font color="+"#B5ACAC"+">"+TextUtils.htmlEncode(String.valueOf(list.get(position).getContent()))+"</font>";
        // Html.fromHtml turns the font tags into coloured spans: the name in white followed by a
        // full-width colon, then the content in grey. String.valueOf makes a null name or content
        // show as "null".
        holder.list_content.setText(Html.fromHtml(text));//设置内容

        //判断是否打开大字模式
        if(Global.AppBigText){
            // Big text mode sets 23 dp, the same size as BigTextS in CommentListAdapter.
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_commentreply_item,parent,false);
        return new MyViewHolder(view);
    }

    // 删除某个位置的item
    public void removeData(int position) {
            // Removes by index, which must be in range, and needs setData to have run first; a
            // full refresh follows the removal notice.
            list.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
    }

}
