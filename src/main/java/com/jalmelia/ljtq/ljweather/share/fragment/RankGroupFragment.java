/*
 * Shows one match's rankings as a swipe-free pager of RankingFragment pages under a row of tab
 * labels built in code. Each page gets the matchId and its index as "type", with one page for each
 * entry in the "tabValues" argument; the labels come from the "tabs" argument, so indexes line up
 * only when both arrays have the same length. Tapping a label switches the pager, and selecting a
 * page highlights the matching label and clears the rest.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareTabAdapter;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RankGroupFragment extends BaseFragment {

private NoScrollViewPager matchdetailViewpager;
    private String matchId;
    private LinearLayout mMatchGroups;
    private String[] tabs;
    private String[] values;
    /**
     * Labels in tab order, so index j always matches page j; onPageSelected depends on this.
     */
    private ArrayList<TextView> mMatchTextGroups = new ArrayList<>();



    @Override
    public int getLayoutID() {
        return R.layout.fragment_match_detail_group;
    }

    @Override
    public void initView(View view) {
        matchdetailViewpager = view.findViewById(R.id.matchdetail_viewpager);
        mMatchGroups = view.findViewById(R.id.layout_matchdetail_match_groups);
        // A missing bundle throws here, and a missing array makes initViewPager or initGroupTabs
        // throw when it reads its length.
        matchId = getArguments().getString("matchId");
        tabs = getArguments().getStringArray("tabs");
        values = getArguments().getStringArray("tabValues");
            initViewPager(tabs, values);

    }

    @Override
    public void lazyLoadData() {

    }


    @Override
    public void initListener() {

    }


    private void initGroupTabs(String[] tabs) {
        // Rebuilds all labels from scratch, so repeated calls never stack duplicates.
        mMatchGroups.removeAllViews();
        mMatchTextGroups.clear();
        for (int i = 0; i < tabs.length; i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(tabs[i]);
            textView.setTextColor(0xffffffff);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // The large-text setting replaces the 13dp size with 18dp.
            if (Global.AppBigText) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setPadding(DisplayUtils.dp2px(getActivity(), 5), 0, DisplayUtils.dp2px(getActivity(), 5), 0);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dp2px(getActivity(), 24));
            params.setMargins(DisplayUtils.dp2px(getActivity(), 3), DisplayUtils.dp2px(getActivity(), 2), DisplayUtils.dp2px(getActivity(), 3), DisplayUtils.dp2px(getActivity(), 2));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            // A marquee scrolls only on a selected single-line view, so this keeps long group
            // names moving.
            textView.setSelected(true);
            // The first label starts highlighted because the pager opens on page 0.
            if (i == 0) {
                textView.setBackground(getActivity().getDrawable(R.drawable.match_group_buttons_check));
            }
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    matchdetailViewpager.setCurrentItem(finalI);
                }
            });
            mMatchTextGroups.add(textView);
            mMatchGroups.addView(textView);
        }
    }

    private void initViewPager(String[] tabs, String[] values) {
        List<Fragment> fragments = new ArrayList<>();
        for (int j = 0; j < values.length; j++) {
            Bundle datas = new Bundle();
            datas.putString("matchId", matchId);
            // "type" is the index j, not the string in values; values only sets how many pages
            // exist.
            datas.putInt("type", j);
            Fragment fragment = new RankingFragment();
            fragment.setArguments(datas);
            fragments.add(fragment);
        }
        ShareTabAdapter tabAdapter = new ShareTabAdapter(getChildFragmentManager(), FragmentPagerAdapter.POSITION_NONE);
        // Labels are built before the listener is set, so onPageSelected finds every label it
        // indexes.
        initGroupTabs(tabs);
        tabAdapter.setFragments(fragments);
        matchdetailViewpager.setAdapter(tabAdapter);
        matchdetailViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Walks every label, so exactly one, the selected page's, keeps the check
                // background.
                for (int j = 0; j < tabs.length; j++) {
                    if (position == j) {
                        mMatchTextGroups.get(j).setBackground(getActivity().getDrawable(R.drawable.match_group_buttons_check));
                    } else {
                        mMatchTextGroups.get(j).setBackground(null);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
