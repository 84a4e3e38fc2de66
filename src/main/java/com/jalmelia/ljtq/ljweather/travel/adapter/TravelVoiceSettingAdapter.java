/*
 * Displays a list of text labels, each with a checked or unchecked toggle icon, and stores each
 * toggle as a boolean through SPUtil under the keys "TravelVoiceSetting4" to
 * "TravelVoiceSetting9". Rows 0 to 5 map in order to those six keys, so row 2 uses
 * "TravelVoiceSetting6". Every bind reloads all six flags from storage, paints its row's icon and
 * sets a click handler that flips the flag, repaints and writes the new value back. Rows at
 * position 6 and beyond get their text only, since no case matches them.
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
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelVoiceSettingAdapter extends RecyclerView.Adapter<TravelVoiceSettingAdapter.MyViewHolder> {
	private final onClickListener mOnClickListener;
	private final Activity context;
	/**
	 * Stays null until setListAll, addListAll or clearListAll runs; getItemCount reports zero
	 * while it is null, so binding never reads a null list.
	 */
	private List<String> list;

	/**
	 * Shared by all rows and refreshed from storage on every bind, so each holds the last stored
	 * value rather than a per-row state; the digit is the row index plus four.
	 */
	private boolean isPush4 = false;
	private boolean isPush5 = false;
	private boolean isPush6 = false;
	private boolean isPush7 = false;
	private boolean isPush8 = false;
	private boolean isPush9 = false;
	
	public TravelVoiceSettingAdapter(Activity context, TravelVoiceSettingAdapter.onClickListener listener) {
		mOnClickListener = listener;
		this.context = context;
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
		// only so the layout params resolve.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_travel_view_setting, viewGroup, false);
		return new MyViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
		holder.tv_item_travel_setting.setText((list.get(position)));
		// All six keys are read on each bind, so a value written by an earlier click is what the
		// row shows when it is bound again.
		isPush4 = SPUtil.decodeBoolean("TravelVoiceSetting4");
		isPush5 = SPUtil.decodeBoolean("TravelVoiceSetting5");
		isPush6 = SPUtil.decodeBoolean("TravelVoiceSetting6");
		isPush7 = SPUtil.decodeBoolean("TravelVoiceSetting7");
		isPush8 = SPUtil.decodeBoolean("TravelVoiceSetting8");
		isPush9 = SPUtil.decodeBoolean("TravelVoiceSetting9");
		
	    // Picks the one flag for this row; a position past 5 matches no case and the icon is left
	    // as inflated or recycled.
	    switch (position) {
		    case 0:
		    	holder.iv_setting_button.setImageResource(isPush4 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
				break;
		    case 1:
			    holder.iv_setting_button.setImageResource(isPush5 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
				break;
			case 2:
				holder.iv_setting_button.setImageResource(isPush6 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
				break;
			case 3:
				holder.iv_setting_button.setImageResource(isPush7 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
				break;
			case 4:
				holder.iv_setting_button.setImageResource(isPush8 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
				break;
			case 5:
				holder.iv_setting_button.setImageResource(isPush9 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
				break;
			    
	    }
		// The handler toggles the shared field that this bind just loaded, then repaints and
		// persists in that order, so the icon and storage end up with the same value.
		holder.iv_setting_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (position) {
					case 0:
						isPush4 = !isPush4;
						holder.iv_setting_button.setImageResource(isPush4 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
						SPUtil.encode("TravelVoiceSetting4", isPush4);
						break;
					case 1:
						isPush5 = !isPush5;
						holder.iv_setting_button.setImageResource(isPush5 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
						SPUtil.encode("TravelVoiceSetting5", isPush5);
						break;
					case 2:
						isPush6 = !isPush6;
						holder.iv_setting_button.setImageResource(isPush6 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
						SPUtil.encode("TravelVoiceSetting6", isPush6);
						break;
					case 3:
						isPush7 = !isPush7;
						holder.iv_setting_button.setImageResource(isPush7 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
						SPUtil.encode("TravelVoiceSetting7", isPush7);
						break;
					case 4:
						isPush8 = !isPush8;
						holder.iv_setting_button.setImageResource(isPush8 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
						SPUtil.encode("TravelVoiceSetting8", isPush8);
						break;
					case 5:
						isPush9 = !isPush9;
						holder.iv_setting_button.setImageResource(isPush9 ? R.mipmap.icon_travel_button_checked : R.mipmap.icon_travel_button_unchecked);
						SPUtil.encode("TravelVoiceSetting9", isPush9);
						break;
						
				}
			}
		});
	}
	
	/**
	 * Location.distanceBetween takes latitude before longitude, so the arguments are swapped here;
	 * it writes the distance in metres into results[0] as a float, which is widened to double.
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
		private TextView tv_item_travel_setting;
		private ImageView iv_setting_button;
		
		public MyViewHolder(View view) {
			super(view);
			tv_item_travel_setting = view.findViewById(R.id.tv_item_travel_setting);
			iv_setting_button = view.findViewById(R.id.iv_setting_button);
		}
	}
	
	/**
	 * Replaces the contents: a null or empty input leaves the list empty and returns false;
	 * otherwise it returns addAll's result. The adapter is refreshed in every case.
	 */
	public boolean setListAll(List<String> listSet) {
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
	 * Appends without clearing; returns false for null or empty input, and still calls
	 * notifyDataSetChanged.
	 */
	public boolean addListAll(List<String> listAdd) {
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
	 * Does not notify the adapter, so rows on screen remain until something later calls a notify
	 * method.
	 */
	public void clearListAll() {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.clear();
	}

	/**
	 * Returns the adapter's own list, not a copy, or null before any fill call.
	 */
	public List<String> getListAll() {
		return list;
	}
	
	public interface onClickListener {
		void onAddClick(int position);
	}
}
