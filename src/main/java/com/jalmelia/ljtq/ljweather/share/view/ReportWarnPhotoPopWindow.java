/*
 * Offers a popup for choosing a picture source: take a photo, record, or pick a picture, plus a
 * cancel button. The three source rows share the caller's click listener, while cancel only
 * dismisses. useStyle decides whether the record row appears. In "shareUI" mode it depends on the
 * current selection list, and in every other mode it stays hidden. Building the popup dims the
 * host Activity window to half opacity, and the dismiss listener restores full opacity and clears
 * the dim flag.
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

import java.util.ArrayList;

//图片来源选择popwindow
public class ReportWarnPhotoPopWindow extends PopupWindow {
	private View mMenuView;
	/**
	 * The take, record and pick rows are wired to the shared listener, and the cancel row is wired
	 * to dismiss.
	 */
	private AppCompatTextView share_take_popw, share_record_popw, share_pic_popw, share_cancel_popw;

	@SuppressLint("InflateParams")
	public ReportWarnPhotoPopWindow(Activity context, ArrayList<String> selectList, View.OnClickListener itemsOnClick,
									   String useStyle) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflater result is used without a null check, unlike the other popups.
		mMenuView = mInflater.inflate(R.layout.layout_report_warn_popwindow, null);

		share_take_popw =  mMenuView.findViewById(R.id.share_take_popw);
		share_record_popw =  mMenuView.findViewById(R.id.share_record_popw);
		share_pic_popw =  mMenuView.findViewById(R.id.share_pic_popw);
		share_cancel_popw =  mMenuView.findViewById(R.id.share_cancel_popw);

		share_take_popw.setOnClickListener(itemsOnClick);
		share_record_popw.setOnClickListener(itemsOnClick);
		share_pic_popw.setOnClickListener(itemsOnClick);
		share_cancel_popw.setOnClickListener((v) -> dismiss());

		// useStyle must be non-null because equals is called on it.
		if (useStyle.equals("shareUI")) {
			//分享会商UI

			if (selectList != null && selectList.size() > 0) {
				// contains compares whole elements with equals, so the record row shows only when
				// some element is exactly ".mp4"; a path such as "a.mp4" does not match.
				boolean have = selectList.contains(".mp4");

				if (have) {
					share_record_popw.setVisibility(View.VISIBLE);
				} else {
					share_record_popw.setVisibility(View.GONE);
				}
			} else {
				// With nothing selected yet, recording is offered.
				share_record_popw.setVisibility(View.VISIBLE);

			}
		} else {
			//上报预警
			share_record_popw.setVisibility(View.GONE);
		}

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setFocusable(true);

		ColorDrawable cd = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(cd);

		// The same attributes instance is reused by the dismiss listener to set alpha back to 1.
		final WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		setOnDismissListener(new OnDismissListener() {

			// Clears the dim flag before reapplying the attributes, so the host window leaves both
			// the half-alpha and dim states.
			public void onDismiss() {
				params.alpha = 1f;
				context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				context.getWindow().setAttributes(params);

				dismiss();
			}
		});
	}

}
