/*
 * Shows warning items in two row styles chosen by each item's getOriginType. getItemViewType
 * returns that value, onCreateViewHolder maps 2 to the weather layout and anything else to the way
 * layout, and onBindViewHolder repeats the same test to cast the holder. Both tests use the same
 * field, so the cast matches the holder that was created. Weather rows take an icon from
 * PredictionFunction based on level and warning type, while way rows always use one fixed icon.
 * Both row types show a title and content, and show tv_relieve only when getIsRelieve() is 1.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.annotation.SuppressLint;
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
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningIndexEntity;

import java.util.ArrayList;
import java.util.List;

public class TravelWeatherWarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private onClickListener mOnClickListener;
	private final Activity context;
	/**
	 * Null until a list helper runs; getItemCount then reports zero, which keeps getItemViewType
	 * and onBindViewHolder from reading it while null.
	 */
	private ArrayList<WarningIndexEntity.Result> list;
	
	/**
	 * The pageType argument is accepted but not stored, so it has no effect on this adapter.
	 */
	public TravelWeatherWarningAdapter(Activity context, int pageType) {
		this.context = context;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		// viewType is the item's originType, so 2 gives a weather row and 0, 1 or any other value
		// gives a way row.
		if(viewType == 2){
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel_weather_warning, viewGroup, false);
			return new WeatherWarningViewHolder(view);
		}else{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel_way_warning, viewGroup, false);
			return new WayWarningViewHolder(view);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// This test must match getItemViewType; a row created as a way holder but bound as a
		// weather item would fail the cast.
		if (list.get(position).getOriginType() == 2) {
			WeatherWarningViewHolder weatherViewHolder = (WeatherWarningViewHolder) holder;
			// A return of 0 means no icon resource was found for that level and type, and the
			// image view is then left unchanged.
			int imgRes = PredictionFunction.getTravelPreDictionIcon(list.get(position).getLevel(), list.get(position).getWarningType());
			if (imgRes != 0){
				weatherViewHolder.iv_weather_warning.setImageResource(imgRes);
			}
			weatherViewHolder.tv_prediction_title.setText(list.get(position).getTitle());
			weatherViewHolder.expand_layout.setText(list.get(position).getContent());
			// tv_relieve is shown only when getIsRelieve() returns 1, and hidden otherwise.
			if (list.get(position).getIsRelieve() == 1) {
				weatherViewHolder.tv_relieve.setVisibility(View.VISIBLE);
			} else {
				weatherViewHolder.tv_relieve.setVisibility(View.GONE);
			}
		} else {
			WayWarningViewHolder wayViewHolder = (WayWarningViewHolder) holder;
			// Way rows use one fixed icon whatever their level or warning type.
			wayViewHolder.iv_weather_warning.setImageResource(R.mipmap.icon_way_warning_item);
			wayViewHolder.tv_prediction_title.setText(list.get(position).getTitle());
			wayViewHolder.expand_layout.setText(list.get(position).getContent());
			// Same rule as weather rows: the label is visible only when getIsRelieve() returns 1.
			if (list.get(position).getIsRelieve() == 1) {
				wayViewHolder.tv_relieve.setVisibility(View.VISIBLE);
			} else {
				wayViewHolder.tv_relieve.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Reorders the arguments into the latitude-first form Location.distanceBetween expects and
	 * returns metres.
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
	
	/**
	 * Content goes into a plain TextView here, so the full text is shown with no collapsing.
	 */
	static class WeatherWarningViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_weather_warning;
		private TextView tv_prediction_title;
		private TextView expand_layout;
		private TextView tv_relieve;
		
		public WeatherWarningViewHolder(View view) {
			super(view);
			iv_weather_warning = view.findViewById(R.id.iv_weather_warning);
			tv_prediction_title = view.findViewById(R.id.tv_prediction_title);
			tv_relieve = view.findViewById(R.id.tv_relieve);
			expand_layout = view.findViewById(R.id.expand_layout);
		}
	}
	
	/**
	 * The two VIP image views are looked up here, but onBindViewHolder in this adapter never sets
	 * them, so they show as the layout defines.
	 */
	static class WayWarningViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_weather_warning;
		private ImageView iv_way_warning_vip;
		private TextView tv_prediction_title;
		private TextView expand_layout;
		private TextView tv_relieve;
		private ImageView iv_way_warning_viptext;
		
		public WayWarningViewHolder(View view) {
			super(view);
			iv_weather_warning = view.findViewById(R.id.iv_weather_warning);
			iv_way_warning_vip = view.findViewById(R.id.iv_way_warning_vip);
			tv_relieve = view.findViewById(R.id.tv_relieve);
			iv_way_warning_viptext = view.findViewById(R.id.iv_way_warning_viptext);
			tv_prediction_title = view.findViewById(R.id.tv_prediction_title);
			expand_layout = view.findViewById(R.id.expand_layout);
		}
	}
	
	/**
	 * Replaces the items and returns false on null or empty input; the adapter is always notified.
	 */
	public boolean setListAll(ArrayList<WarningIndexEntity.Result> listSet) {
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
	 * Appends and notifies; the return value is false when nothing was given to add.
	 */
	public boolean addListAll(ArrayList<WarningIndexEntity.Result> listAdd) {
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
	 * Clears without notifying the adapter.
	 */
	public void clearListAll() {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.clear();
	}
	
	/**
	 * Returns originType unchanged as the view type, so onCreateViewHolder sees the same number
	 * this item reports.
	 */
	@Override
	public int getItemViewType(int position) {
		return list.get(position).getOriginType();
	}
	
	/**
	 * Returns the backing list itself, typed as List, or null before the first fill.
	 */
	public List<WarningIndexEntity.Result> getListAll() {
		return list;
	}
	
	public interface onClickListener {
		void onAddClick(Vip vip,int position);
	}
}
