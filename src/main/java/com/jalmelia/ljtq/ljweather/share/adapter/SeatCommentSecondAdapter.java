/*
 * Shows reply comments as single text rows, each with the replier's name in white followed by the
 * content in grey. setData replaces the replies and removeData drops one; both refresh the view.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;

import java.util.ArrayList;
import java.util.List;

public class SeatCommentSecondAdapter extends RecyclerView.Adapter<SeatCommentSecondAdapter.MyViewHolder> {
    /**
     * Null until setData runs; getItemCount reports 0 in the meantime.
     */
    private List<SeatCommentEntity.Result.CommentBean.ChildrenBean> list;
    private Context context;

    public SeatCommentSecondAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects setData to have run and the position to be in range. It notifies both the single
     * removal and a full refresh.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces all replies; null or empty input leaves none.
     */
    public void setData(List<SeatCommentEntity.Result.CommentBean.ChildrenBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (null != list && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_commentreply_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // user text is escaped so it cannot inject markup into the HTML
        String str = "<font color=#FFFFFF>" + TextUtils.htmlEncode(String.valueOf(list.get(position).getUserName())) + "：</font><font color=#B5ACAC>" + TextUtils.htmlEncode(String.valueOf(list.get(position).getContent())) + "</font>";
        // Html.fromHtml turns the font tags into coloured spans. A null name or content shows as
        // the text null, because String.valueOf converts it first.
        holder.list_content.setText(Html.fromHtml(str));
        // Big-text mode enlarges the reply to 23 dip.
        if (Global.AppBigText) {
            holder.list_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }

    @Override
    public int getItemCount() {
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView list_name;
        private AppCompatTextView list_content;

        public MyViewHolder(View view) {
            super(view);
            list_name = view.findViewById(R.id.commentlist_reply_name_tv);
            list_content = view.findViewById(R.id.commentlist_reply_content_tv);
        }
    }
}
