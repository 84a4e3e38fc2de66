/*
 * Shows a two-tab ranking screen for the match whose id arrives in the "key" extra. Each tab is a
 * RankingFragment built from its index and that id, swapped by SegmentTabLayout inside
 * R.id.ranking_fragment. The "my work" button opens AllWorksActivity for the current user and
 * match, with group "2" for the first tab and "3" for the other.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.fragment.RankingFragment;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class RankingActivity extends AppCompatActivity {
	private SegmentTabLayout rankingTab;
	private NoScrollViewPager rankingViewPager;
	private AppCompatImageView back_iv;
	private String matchId;
	private AppCompatTextView mywork_tv;

	@Override
	public Resources getResources() {//适配屏幕的类
		// Density is adapted with AutoSize to a design size of 850, with isBaseOnWidth false, and
		// this is applied on each resources lookup.
		AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
		AutoSizeCompat.autoConvertDensity(super.getResources(), 850, false);
		return super.getResources();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().setWindow(RankingActivity.this);
		setContentView(R.layout.activity_ranking);

		// initView must run before initTab, because it reads matchId, which each fragment
		// receives.
		initView();
		initTab();
		initListener();

	}

	private void initListener() {
		back_iv.setOnClickListener(v -> {
			finish();
		});
		mywork_tv.setOnClickListener(v -> {
			// SWITCH_UI is a shared static; PlusImgActivity, for example, restores tags only when
			// it holds "publish_ui".
			Constant.SWITCH_UI = "allwork_ui";
			Intent intent = new Intent(RankingActivity.this, AllWorksActivity.class);
			intent.putExtra("userId", GlobalUser.userid);
			intent.putExtra("matchId", matchId);
			intent.putExtra("groupId", rankingTab.getCurrentTab() == 0 ? "2" : "3");
			startActivity(intent);
		});


	}

	private void initTab() {
		ArrayList<Fragment> fragments = new ArrayList<>();
		String[] tabTitles = new String[]{
				getString(R.string.match_contribution_sort2),
				getString(R.string.match_contribution_sort1),
		};
		for (int i = 0; i < tabTitles.length; i++) {
			// The fragment index matches the title order, so index 0 is match_contribution_sort2.
			fragments.add(new RankingFragment(i, matchId));
		}
		rankingTab.setTabData(tabTitles, this,R.id.ranking_fragment, fragments);
	}


	private void initView() {
		back_iv = (AppCompatImageView) findViewById(R.id.ranking_back_iv);
		mywork_tv = (AppCompatTextView) findViewById(R.id.ranking_mywork_tv);
		rankingTab = (SegmentTabLayout) findViewById(R.id.ranking_tablayout);
		rankingViewPager = (NoScrollViewPager) findViewById(R.id.ranking_viewpager);
		Intent intent = getIntent();
		matchId = intent.getStringExtra("key");

	}

	@Override
	public void onResume() {
		super.onResume();
		// Same restart as elsewhere: with no cache flag set, the app relaunches at FirstActivity
		// and this process is killed.
		if (Global.IS_HAD_CACHE == null) {
			Intent intent = new Intent(RankingActivity.this, FirstActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(0, 0);
			Process.killProcess(Process.myPid());
		}
	}
}
