/*
 * Presents a full-width popup with three map-app choices and a cancel button. The three choices
 * all send clicks to a single caller listener, which tells them apart by view id, and cancel just
 * closes the popup. Building the popup dims the host Activity window to half opacity, and the
 * dismiss listener restores it.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.R;

//选择地图popwindow
public class SelectMapPopWindow extends PopupWindow {

	/**
	 * Inflated root, assigned only when the inflater service is returned.
	 */
	private View mMenuView;
	private  final AppCompatTextView gaode_popw,baidu_popw,tencent_popw, map_cancel_popw;

	@SuppressLint("InflateParams")
	public SelectMapPopWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (mInflater != null) {
			mMenuView = mInflater.inflate(R.layout.layout_selectmap_popwindow, null);
		}

		gaode_popw = mMenuView.findViewById(R.id.gaode_popw);
		baidu_popw = mMenuView.findViewById(R.id.baidu_popw);
		tencent_popw = mMenuView.findViewById(R.id.tencent_popw);
		map_cancel_popw = mMenuView.findViewById(R.id.map_cancel_popw);

		// One listener serves all three map rows, so the caller branches on the clicked view's id.
		gaode_popw.setOnClickListener(itemsOnClick);
		baidu_popw.setOnClickListener(itemsOnClick);
		tencent_popw.setOnClickListener(itemsOnClick);
		map_cancel_popw.setOnClickListener((v) -> dismiss());
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable lets the popup take key input such as Back, which dismisses it.
		setFocusable(true);

		ColorDrawable cd=new ColorDrawable(0xb0000000);
		setBackgroundDrawable(cd);

		// The captured attributes let the dismiss listener write alpha back to 1 on the same
		// object.
		final WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// Restores the host window by resetting alpha and clearing the dim flag before reapplying
		// attributes.
		setOnDismissListener(() -> {
			params.alpha = 1f;
			context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			context.getWindow().setAttributes(params);

			dismiss();
		});


	}

}
