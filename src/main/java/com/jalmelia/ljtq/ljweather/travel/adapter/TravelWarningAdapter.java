/*
 * Holds a list of TravelIndexWarningEntity items for a RecyclerView and inflates
 * item_travel_switcher rows, whose holder finds one text view and one image view. The list is
 * filled, appended to and cleared through the same helpers the other adapters in this package use,
 * and its size alone sets the row count. onBindViewHolder has an empty body, so each row keeps the
 * content of its inflated layout.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelIndexWarningEntity;

import java.util.ArrayList;
import java.util.List;

public class TravelWarningAdapter extends RecyclerView.Adapter<TravelWarningAdapter.MyViewHolder> {
	private final onClickListener mOnClickListener;
	private final Activity context;
	/**
	 * Null until a list helper runs; getItemCount maps null to zero rows.
	 */
	private List<TravelIndexWarningEntity> list;
	
	public TravelWarningAdapter(Activity context, TravelWarningAdapter.onClickListener listener) {
		mOnClickListener = listener;
		this.context = context;
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel_switcher, viewGroup, false);
		return new MyViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
	}
	
	/**
	 * Swaps the arguments into latitude-first order for Location.distanceBetween and returns the
	 * metre result from results[0].
	 */
	public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
		float[] results = new float[1];
		Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
		return results[0];
	}
	
	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}
	
	static class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_item_travel_switcher;
		private ImageView iv_item_travel_switcher;
		
		public MyViewHolder(View view) {
			super(view);
			iv_item_travel_switcher = view.findViewById(R.id.iv_item_travel_switcher);
			tv_item_travel_switcher = view.findViewById(R.id.tv_item_travel_switcher);
		}
	}
	
	/**
	 * Clears, then copies a non-empty input; returns false on null or empty input and refreshes
	 * the adapter either way.
	 */
	public boolean setListAll(List<TravelIndexWarningEntity> listSet) {
		boolean flag = false;
		if (list == null) {
			list = new ArrayList<>();
		}
		list.clear();
		if(listSet!=null && !listSet.isEmpty()){
			flag = list.addAll(listSet);
		}
		this.notifyDataSetChanged();
		return flag;
	}

	/**
	 * Appends to the current list; notifies even when nothing was added.
	 */
	public boolean addListAll(List<TravelIndexWarningEntity> listAdd) {
		boolean flag = false;
		if (list == null) {
			list = new ArrayList<>();
		}
		if(listAdd!=null && !listAdd.isEmpty()){
			flag = list.addAll(listAdd);
		}
		this.notifyDataSetChanged();
		return flag;
	}

	/**
	 * Empties the list without a notify call, so the view updates only on a later notify.
	 */
	public void clearListAll() {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.clear();
	}
	
	/**
	 * The live backing list, or null if no helper has run yet.
	 */
	public List<TravelIndexWarningEntity> getListAll() {
		return list;
	}
	
	public interface onClickListener {
		void onAddClick(Vip vip,int position);
	}
}
