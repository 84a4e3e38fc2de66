/*
 * Feeds a list view with weather warnings; each row shows an icon chosen from the warning's level
 * and type, a title, and content in an expandable text view. The list starts empty; setListAll
 * replaces it and addListAll extends it, and both refresh the view.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;

import java.util.ArrayList;
import java.util.List;

public class LandScapeWarningAdapter extends BaseAdapter {

    /**
     * Starts non-null, so getCount works before any data is loaded.
     */
    private ArrayList<WarningOfficialEntity.Result.List> list = new ArrayList<>();
    private final Activity context;


    public LandScapeWarningAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Clears the list and copies in the given warnings. Returns true only when a non-empty list
     * was added, and refreshes the view even for null or empty input.
     */
    public boolean setListAll(List<WarningOfficialEntity.Result.List> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    /**
     * Appends without clearing; it returns true under the same rule as setListAll.
     */
    public boolean addListAll(List<WarningOfficialEntity.Result.List> list) {
        boolean flag = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            flag = this.list.addAll(list);
        }
        notifyDataSetChanged();
        return flag;
    }

    public List<WarningOfficialEntity.Result.List> getListAll() {
        return this.list;
    }


    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_warning, null);

        ImageView iv_weather_warning = view.findViewById(R.id.iv_weather_warning);
        // PredictionFunction maps the level and warning type to a drawable id. A result of 0 skips
        // setImageResource, so the layout's default image stays.
        int mPath = PredictionFunction.getTravelPreDictionIcon(list.get(position).getLevel(), list.get(position).getWarningType());
        if (mPath != 0) iv_weather_warning.setImageResource(mPath);


        ((TextView) view.findViewById(R.id.tv_prediction_title)).setText(list.get(position).getTitle());


        ExpandableTextView expand = (ExpandableTextView) view.findViewById(R.id.expand_layout);
        // The content is passed to updateForRecyclerView together with the view's current width.
        expand.updateForRecyclerView(list.get(position).getContent(), expand.getWidth(), 1);


        return view;
    }

    public interface onClickListener {
        void setNextEdit(EditText editText, int nextType);

        void onDeleteClick(int listPosition);

        void onAddClick(EditText editText, CharSequence s, int listPosition);
    }
}
