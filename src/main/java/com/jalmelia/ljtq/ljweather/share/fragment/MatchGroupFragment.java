/*
 * Shows one page of match works per group under a row of tab labels, and keeps the labels and
 * pages in step. initView reads matchId, the tab titles and the tab values from the fragment
 * arguments. initViewPager then creates one MatchWorksFragment per value for the pager, and
 * initGroupTabs builds one TextView label per title. Tapping a label switches the pager to that
 * index, and each page change highlights the matching label, so label i and page i must refer to
 * the same group.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.graphics.Color;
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

public class MatchGroupFragment extends BaseFragment {
    private NoScrollViewPager matchdetailViewpager;
    private LinearLayout mMatchGroups;
    private String matchId;
    private String[] tabs;
    private String[] values;
    /**
     * Label views in tab order, filled by initGroupTabs and indexed by page position in
     * switchGroupTaber.
     */
    private ArrayList<TextView> mMatchTextGroups = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.fragment_match_detail_group;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        //viewpager分页
        matchdetailViewpager = view.findViewById(R.id.matchdetail_viewpager);
        mMatchGroups = view.findViewById(R.id.layout_matchdetail_match_groups);
        // The arguments must hold "matchId", "tabs" and "tabValues", and the two arrays are
        // expected to have equal length, because their indices pair labels with pages.
        matchId = getArguments().getString("matchId");
        tabs = getArguments().getStringArray("tabs");
        values = getArguments().getStringArray("tabValues");
        initViewPager(tabs,values);
    }
    //初始化viewpager分页
    private void initViewPager(String[] tabs,String[] values) {

        List<Fragment> mFragments = new ArrayList<>();
        //每个分组对应一个作品页面
        for(String value:values){
            // Each page gets its own Bundle carrying the shared matchId and isNewPage set to
            // false, while the group value goes to the constructor instead.
            Bundle args = new Bundle();
            args.putString("matchId", matchId);
            args.putBoolean("isNewPage", false);

            MatchWorksFragment matchWorksFragment = new MatchWorksFragment(value);

            matchWorksFragment.setArguments(args);

            mFragments.add(matchWorksFragment);
        }

        ShareTabAdapter shareTabAdapter = new ShareTabAdapter(getChildFragmentManager(), FragmentPagerAdapter.POSITION_NONE);
        // Labels are built here, before the page-change listener that indexes them is registered
        // below.
        initGroupTabs(tabs);
        shareTabAdapter.setFragments(mFragments);
        matchdetailViewpager.setAdapter(shareTabAdapter);
        matchdetailViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, including changes triggered by tapping a label.
                switchGroupTaber(position,tabs);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void initGroupTabs(String[] tabs) {
        // Old labels are removed from both the layout and the list, so a repeated call leaves no
        // stale entries at shifted indices.
        mMatchGroups.removeAllViews();
        mMatchTextGroups.clear();

        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(getActivity());
            tab.setText(tabs[i]);
            tab.setTextColor(Color.WHITE);
            // Labels are 13 dp by default and become 18 dp when Global.AppBigText is set.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            if (Global.AppBigText){
                tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }

            tab.setPadding(DisplayUtils.dp2px(getActivity(),5), 0, DisplayUtils.dp2px(getActivity(),5), 0);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(getActivity(),24));
            layoutParams.setMargins(DisplayUtils.dp2px(getActivity(),3), DisplayUtils.dp2px(getActivity(),2), DisplayUtils.dp2px(getActivity(),3), DisplayUtils.dp2px(getActivity(),2));
            tab.setLayoutParams(layoutParams);
            tab.setGravity(Gravity.CENTER);
            tab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tab.setSingleLine(true);
            // A marquee-ellipsized TextView only scrolls while it is selected, so every label is
            // selected; the highlight itself is done through the background.
            tab.setSelected(true);

            // Only the first label starts highlighted, matching the pager's initial page 0.
            if (i == 0) {
                tab.setBackground(getActivity().getDrawable(R.drawable.match_group_buttons_check));
            }

            // Copied into a final local so that each click listener captures its own label's
            // index.
            final int finalI = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    matchdetailViewpager.setCurrentItem(finalI);
                }
            });
            mMatchTextGroups.add(tab);
            mMatchGroups.addView(tab);
        }
    }
    private void switchGroupTaber(int position,String[] tabs) {
        // tabs.length equals mMatchTextGroups.size() after initGroupTabs. Only the label at
        // position gets the highlight background, and every other label's background is cleared.
        for (int i = 0; i < tabs.length; i++) {
            if (position == i) {
                mMatchTextGroups.get(i).setBackground(getActivity().getDrawable(R.drawable.match_group_buttons_check));
            } else {
                mMatchTextGroups.get(i).setBackground(null);
            }
        }
    }
    @Override
    public void lazyLoadData() {

    }
}
