/*
 * Backs an editable list of route points. Row 0 is the start, the last row is the end and the rows
 * between are stops, each an EditText prefilled with the point's name. Input events go to the
 * listener: gaining focus, or the one-shot hasNextEdit pass, calls setNextEdit; the send or Enter
 * key calls onAddClick with the current text; and the delete icon calls onDeleteClick. hasNextEdit
 * lets only the first empty row drawn after a list change reach setNextEdit. setListAll,
 * addListAll and setHasNextEdit rearm it.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.entity.ApproachPointEntity;

import java.util.ArrayList;
import java.util.List;

public class PlanRouteAdapter extends BaseAdapter {


    private final onClickListener mOnClickListener;
    private final Activity context;
    private List<ApproachPointEntity> list = new ArrayList<>();
    /**
     * Stays true until a getView call finds a row with an empty name, and each list change sets it
     * back to true.
     */
    private boolean hasNextEdit;

    public PlanRouteAdapter(Activity context, onClickListener mOnClickListener) {
        this.context = context;
        this.mOnClickListener = mOnClickListener;
        hasNextEdit = true;
    }


    public boolean setListAll(List<ApproachPointEntity> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        hasNextEdit = true;
        notifyDataSetChanged();
        return flag;
    }

    public boolean addListAll(List<ApproachPointEntity> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        boolean flag = false;
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        hasNextEdit = true;
        notifyDataSetChanged();
        return flag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public List<ApproachPointEntity> getListAll() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the row root's XML layout params are not applied and
        // ListView gives it its default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_plan_route, null);
        EditText et_add_approach_point = (EditText) view.findViewById(R.id.et_add_approach_point);
        et_add_approach_point.setText(list.get(position).getName());
        // Only the first empty row drawn after rearming is reported. For example, with names [A,
        // "", ""] drawn in order, row 1 is reported and clears the flag, so row 2 is skipped.
        if (TextUtils.isEmpty(list.get(position).getName()) && hasNextEdit) {
            mOnClickListener.setNextEdit(et_add_approach_point, position);
            hasNextEdit = false;
        }
        et_add_approach_point.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mOnClickListener.setNextEdit(et_add_approach_point, position);
                }
            }
        });
        et_add_approach_point.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for some IME actions, so it is checked before its key code is
                // read. Either a send action or an Enter key event counts.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    mOnClickListener.onAddClick(et_add_approach_point, et_add_approach_point.getText(), position);
                    // Returning true marks the action as handled, so the editor skips its default
                    // behavior.
                    return true;
                }
                return false;
            }
        });
        ImageView iv_add_approach_point_delete = (ImageView) view.findViewById(R.id.iv_add_approach_point_delete);
        // With fewer than three rows (just start and end) the delete icon is hidden on every row.
        // From three rows on it is shown on all rows, start and end included.
        if (list.size() < 3) {
            iv_add_approach_point_delete.setVisibility(View.GONE);
        }
        iv_add_approach_point_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onDeleteClick(position);
            }
        });
        View add_approach_point_ball = view.findViewById(R.id.add_approach_point_ball);
        // Start and end get their own hint and dot, while middle rows keep the layout defaults. A
        // single-row list counts only as the start.
        if (position == 0) {
            et_add_approach_point.setHint("输入起点");
            add_approach_point_ball.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_start_ball));
        } else {
            if (position == list.size() - 1) {
                et_add_approach_point.setHint("输入终点");
                add_approach_point_ball.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_end_ball));
            }
        }
        return view;
    }


    public interface onClickListener {
        //添加逗留点
        void onAddClick(EditText editText, CharSequence s, int position);

        //删除
        void onDeleteClick(int position);

        //设置下一个输入框
        void setNextEdit(EditText editText, int position);

    }

    /**
     * Lets the caller rearm or suppress the one-shot setNextEdit call before the next redraw. It
     * does not request a refresh itself.
     */
    public void setHasNextEdit(boolean hasNextEdit) {
        this.hasNextEdit = hasNextEdit;
    }
}
