/*
 * Shows official warning items in two row styles chosen by getOriginType: 2 gives a weather row
 * with an icon from PredictionFunction, and any other value gives a way row with a fixed icon.
 * Images load through Glide, and the content goes into an ExpandableTextView that starts
 * collapsed. The stored pageType affects only the relieve label, which is shown when pageType is
 * 2. When GlobalTravelUser.getVipstate() is 0, way rows hide their content and show two VIP
 * images. Tapping the first of these opens TravelMemberActivity.
 */
package com.jalmelia.ljtq.ljweather.travel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;

import java.util.ArrayList;
import java.util.List;

public class WeatherWarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private onClickListener mOnClickListener;
	private final Activity context;
	/**
	 * Null until a list helper runs; getItemCount maps null to zero rows, so bind and view-type
	 * lookups only happen once it holds items.
	 */
	private ArrayList<WarningOfficialEntity.Result.List> list;
	/**
	 * Only the value 2 has an effect: it makes tv_relieve visible on both row types. This adapter
	 * never hides the label.
	 */
	private int pageType;
	
	public WeatherWarningAdapter(Activity context, int pageType) {
		this.context = context;
		this.pageType = pageType;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		// viewType comes from getItemViewType, so an originType of 2 picks the weather layout and
		// any other value picks the way layout.
		if(viewType == 2){
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weather_warning, viewGroup, false);
			return new WeatherWarningViewHolder(view);
		}else{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_way_warning, viewGroup, false);
			return new WayWarningViewHolder(view);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// Repeats the originType test used for the view type so the cast below matches the holder
		// that was created.
		if (list.get(position).getOriginType() == 2) {
			WeatherWarningViewHolder weatherViewHolder = (WeatherWarningViewHolder) holder;
			// A return of 0 means no icon matched, and then no Glide load is started.
			int imgRes = PredictionFunction.getTravelPreDictionIcon(list.get(position).getLevel(), list.get(position).getWarningType());
			if (imgRes != 0){
				// Glide resolves the resource id and sets it on the image view, tying the request
				// to the activity's lifecycle.
				Glide.with(context).load(imgRes).into(weatherViewHolder.iv_weather_warning);
			}
			weatherViewHolder.tv_prediction_title.setText(list.get(position).getTitle());
			// Passing the view's current width lets the library work out where to collapse the
			// text for this row.
			weatherViewHolder.expand_layout.updateForRecyclerView(list.get(position).getContent(), weatherViewHolder.expand_layout.getWidth(), 1);//默认收起时，展示1行
			if (pageType == 2) {
				weatherViewHolder.tv_relieve.setVisibility(View.VISIBLE);
			}
		} else {
			WayWarningViewHolder wayViewHolder = (WayWarningViewHolder) holder;
			Glide.with(context).load(R.mipmap.icon_way_warning_item).into(wayViewHolder.iv_weather_warning);
			wayViewHolder.tv_prediction_title.setText(list.get(position).getTitle());
			wayViewHolder.expand_layout.updateForRecyclerView(list.get(position).getContent(), wayViewHolder.expand_layout.getWidth(), 1);//默认收起时，展示1行
			// A vip state of 0 hides the content and shows the VIP image and its text image. Any
			// other state skips this block and leaves those views as they are.
			if (GlobalTravelUser.getVipstate() == 0) {
				wayViewHolder.expand_layout.setVisibility(View.GONE);
				wayViewHolder.iv_way_warning_vip.setVisibility(View.VISIBLE);
				wayViewHolder.iv_way_warning_vip.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the member screen from the adapter's activity and passes the page
						// address under the extra key "web_url".
						Intent mIntent = new Intent(context, TravelMemberActivity.class);
						mIntent.putExtra("web_url", "https://travel.example/APPMap/app-html/hyqy_318/index.html");
						context.startActivity(mIntent);
					}
				});
				wayViewHolder.iv_way_warning_viptext.setVisibility(View.VISIBLE);
			}
			if (pageType == 2) {
				wayViewHolder.tv_relieve.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Reorders the arguments for Location.distanceBetween, which takes latitude first, and returns
	 * the metre distance from results[0].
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
	 * Uses ExpandableTextView for content so that updateForRecyclerView can collapse long text to
	 * one line.
	 */
	static class WeatherWarningViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_weather_warning;
		private TextView tv_prediction_title;
		private ExpandableTextView expand_layout;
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
	 * Holds the two VIP image views that bind shows for users whose vip state is 0.
	 */
	static class WayWarningViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_weather_warning;
		private ImageView iv_way_warning_vip;
		private TextView tv_prediction_title;
		private ExpandableTextView expand_layout;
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
	 * Clears, then copies a non-empty input; returns false on null or empty input and always
	 * refreshes.
	 */
	public boolean setListAll(ArrayList<WarningOfficialEntity.Result.List> listSet) {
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
	 * Appends to the existing items; it notifies even when the input is null or empty.
	 */
	public boolean addListAll(ArrayList<WarningOfficialEntity.Result.List> listAdd) {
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
	 * Empties the list but sends no notify, so visible rows remain until a later refresh.
	 */
	public void clearListAll() {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.clear();
	}
	
	/**
	 * The originType value is used directly as the view type that onCreateViewHolder switches on.
	 */
	@Override
	public int getItemViewType(int position) {
		return list.get(position).getOriginType();
	}
	
	/**
	 * Returns the live list as a List, or null if nothing has been set.
	 */
	public List<WarningOfficialEntity.Result.List> getListAll() {
		return list;
	}
	
	public interface onClickListener {
		void onAddClick(Vip vip,int position);
	}
}
