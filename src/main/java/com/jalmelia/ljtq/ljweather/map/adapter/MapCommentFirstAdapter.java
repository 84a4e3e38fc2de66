/*
 * Shows comment entries as list rows, each a single line with the user name in white and the
 * comment text in grey, built as an HTML string and rendered through Html.fromHtml. The list comes
 * from the constructor or from setData, which replaces it and rebinds every row. Each row's
 * container sends taps to the one listener passed in, and the adapter attaches no row position to
 * that click.
 */
package com.jalmelia.ljtq.ljweather.map.adapter;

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
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;

import java.util.List;

public class MapCommentFirstAdapter extends RecyclerView.Adapter<MapCommentFirstAdapter.MyViewHolder> {

    private Context context;
    private List<RespTrendDetail.ResultBean.CommentListBean> list;
    private View.OnClickListener listener;

    public MapCommentFirstAdapter(Context context, List<RespTrendDetail.ResultBean.CommentListBean> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setData(null) shows an empty list.
        if (null==list){
            return 0;
        }
        return list.size() ;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_commentreply_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 用户名和评论内容先转义，避免被当作 HTML 标签解析
        String userName = TextUtils.htmlEncode(String.valueOf(list.get(position).getUserName()));
        // String.valueOf turns a null field into the text "null" instead of throwing, and encoding
        // happens before the font tags are added so that only those tags are treated as markup.
        String content = TextUtils.htmlEncode(String.valueOf(list.get(position).getContent()));
        String str = "<font color=#FFFFFF>"+userName+": </font>"+"<font color=#B5ACAC>"+content+"</font>";
        holder.list_content.setText(Html.fromHtml(str));

        // When the flag is off, the size is not touched and the row keeps the size from the
        // layout.
        if (Global.AppBigText){
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }

        holder.layout_commentlist.setOnClickListener(listener);
    }

    /**
     * 设置评论列表数据并刷新
     */
    public void setData(List<RespTrendDetail.ResultBean.CommentListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout_commentlist;
        private AppCompatTextView list_name; //昵称
        private AppCompatTextView list_content; //评论内容

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looking the views up once per holder means binding a recycled row does no further
            // lookups.
            layout_commentlist = itemView.findViewById(R.id.layout_commentlist);
            list_name = itemView.findViewById(R.id.commentlist_reply_name_tv);
            list_content = itemView.findViewById(R.id.commentlist_reply_content_tv);
        }
    }
}
