/*
 * Shows one user's posts in a paged RecyclerView, with inline video autoplay and a share popup
 * that first checks storage access. initView binds the views, builds the adapter and registers
 * with EventBus, so a sticky DynamicNumEvent can fill the list at once. After that, getDataInfo
 * reloads the whole list through auditedTrendsShow, and load-more pulls later pages through
 * auditedTrendsLoad. Both requests share the list, the newestShareTime cursor and the ifNextPage
 * flag. Playing videos are started and released by scroll, row-detach, layout, pause and resume
 * callbacks.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.event.DynamicNumEvent;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

public class UserHomeDynamicFragment extends BaseFragment {

	private SmartRefreshLayout layout_refresh;
	private ConstraintLayout curLayout;
	private XCRoundImageView headphoto;

	private RecyclerView listView;
	private CommonListAdapter commonListdapter;

	private LinearLayout error_nodata;
	private AppCompatTextView nodata_reload;

	/**
	 * Holds the posts shown by the adapter. Both requests append to it, and a DynamicNumEvent
	 * replaces the object outright.
	 */
	private List<RespTrendsList.ResultBean.ListBean> list;
	private List<RespTrendsList.ResultBean.ListBean> loadList;

	/**
	 * Paging cursor: the getSocrce value of the last raw item of the latest response, sent with
	 * the next page request.
	 */
	private long newestShareTime;
	/**
	 * Set from the latest response's isNextPage. The load-more listener reads it to decide whether
	 * to request or to mark no more data.
	 */
	private boolean ifNextPage = false;

	private RelativeLayout layout_nodata;
	private AppCompatTextView nodata;
	private NewestSharePopWindow sharePopWindow;

	private String userId;

	private LinearLayoutManager mLayoutManager;

	/**
	 * Keeps the picture pager of a row on the same page as the event's index.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressLint("SetTextI18n")
	public void onEvent(ShareViewPagerEvent event) {
		int index = event.index;
		// Only the ViewPager of the row the picture was opened from, tagged with its position,
		// changes. Passing false jumps to the page without smooth scrolling.
		ViewPager viewPager = listView.findViewWithTag(event.itemPosition);
		if(viewPager!= null){
			viewPager.setCurrentItem(index,false);
		}
	}

	/**
	 * 接收用户动态列表
	 * */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	@SuppressLint("SetTextI18n")
	public void onEvent(DynamicNumEvent event) {
		// A count of zero shows the no-data view, with the text chosen by whether the page belongs
		// to the logged-in user. Other counts leave the view's visibility as it was.
		if (event.sharingNum == 0) {
			layout_nodata.setVisibility(View.VISIBLE);
			if (userId.equals(GlobalUser.userid)) {
				nodata.setText(getString(R.string.userhome_dynamic_nodata_own));
			} else {
				nodata.setText(getString(R.string.userhome_dynamic_nodata));
			}
		}
		list.clear();
		// From here on the event's list object is the one that load-more appends to.
		list = event.list;
		// Builds a new layout manager and a new adapter, so the adapter is reset before the
		// event's items are set on it.
		initRecycleView();
		commonListdapter.setListAll(list);
		listView.setAdapter(commonListdapter);
	}

	/**
	 * 分页请求
	 */
	@SuppressLint("CheckResult")
	private void auditedTrendsLoad() {
		// Requests the page after newestShareTime for userId; the response is handled on the main
		// thread.
		HttpClient.getInstance().service
				.auditedTrendsLoad(
						3,
						newestShareTime,
						userId
				)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(respTrendsList -> {
					// Only items whose getVerify is 0 are kept, and they are appended to both the
					// list and the adapter.
					List<RespTrendsList.ResultBean.ListBean> resultList = respTrendsList.getResult().getList();
					List<RespTrendsList.ResultBean.ListBean> newList = new ArrayList<>();
					for (int i = 0; i < resultList.size(); i++) {
						if (resultList.get(i).getVerify() == 0) {
							newList.add(resultList.get(i));
						}
					}

					list.addAll(newList);
					// The cursor comes from the last raw item, even if that item was filtered out.
					// For example, if five items come back and the fifth has verify 1, the cursor
					// still takes the fifth item's getSocrce. An empty page leaves the cursor
					// unchanged.
					if (resultList.size() > 0){
						newestShareTime = resultList.get(resultList.size() - 1).getSocrce();
					}
					ifNextPage = respTrendsList.getResult().isNextPage();
					commonListdapter.addItemsToLast(newList);

					layout_refresh.finishLoadMore();
				}, throwable -> {
					throwable.printStackTrace();
					// On error, only the load-more spinner is stopped; the cursor and ifNextPage
					// stay as they were.
					layout_refresh.finishLoadMore();
				});
	}

	/**
	 * 请求动态列表
	 */
	@SuppressLint("CheckResult")
	private void auditedTrendsShow() {
		// Empties the list and the adapter before the request, so the old items disappear while it
		// is in flight.
		list.clear();
		commonListdapter.setListAll(list);
		HttpClient.getInstance().service
				.auditedTrendsShow(
						3,
						userId
				)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(respTrendsList -> {
					List<RespTrendsList.ResultBean.ListBean> resultList = respTrendsList.getResult().getList();

					for (int i = 0; i < resultList.size(); i++) {
						if (resultList.get(i).getVerify() == 0) {
							list.add(resultList.get(i));
						}
					}

					ifNextPage = respTrendsList.getResult().isNextPage();
					// A non-empty filtered list implies resultList is non-empty, so reading its
					// last index is in range.
					if (list.size() > 0){
						newestShareTime = resultList.get(resultList.size() - 1).getSocrce();
					}
					// The no-data view depends on the raw response size. If every item is filtered
					// out, the list stays empty but the no-data view is hidden.
					if (respTrendsList.getResult().getList().size() == 0) {
						layout_nodata.setVisibility(View.VISIBLE);
						if (userId.equals(GlobalUser.userid)) {
							nodata.setText(getString(R.string.userhome_dynamic_nodata_own));
						} else {
							nodata.setText(getString(R.string.userhome_dynamic_nodata));
						}
					} else {
						layout_nodata.setVisibility(View.GONE);
					}

					commonListdapter.setListAll(list);
					listView.setAdapter(commonListdapter);
					layout_refresh.finishRefresh();

					// Clears the exit shared-element mapping once data is shown.
					initShareElement();
				}, throwable -> {
					throwable.printStackTrace();
					layout_refresh.finishRefresh();
				});
	}

	@Override public int getLayoutID() {
		return R.layout.fragment_userhome_common;
	}

	@Override public void initView(View view) {
		// Views and the list must exist before the adapter is built. Registration comes last
		// because a sticky DynamicNumEvent can be delivered during register and uses the list,
		// views and adapter.
		initData(view);
		initRecycleView();
		EventBus.getDefault().register(this);
	}

	private void initData(View view) {
		layout_refresh = view.findViewById(R.id.layout_common_refresh);
		curLayout = view.findViewById(R.id.layout_common);
		listView = view.findViewById(R.id.common_list);
		layout_nodata = view.findViewById(R.id.layout_nodata);
		nodata = view.findViewById(R.id.share_nodata_tv);
		error_nodata = view.findViewById(R.id.common_error_nodata);
		nodata_reload = view.findViewById(R.id.nodata_reload);
		// The argument must be supplied, since userId is later compared with equals.
		userId = getArguments().getString("userhome_userId");

		list = new ArrayList<>();
	}

	private void initRecycleView() {
		mLayoutManager = new LinearLayoutManager(getContext());
		listView.setLayoutManager(mLayoutManager);

		// A share tap from any row arrives in showShare with the row's bean, position, matchId,
		// groupId and anchor view.
		commonListdapter =
				new CommonListAdapter(mActivity, curLayout, "dynamic", "", "", new CommonListAdapter.SharePopWindow() {
					@Override public void showShare(RespTrendsList.ResultBean.ListBean bean, int curPosition, String matchId, String groupId,
							View parent) {
						// On API 30 and up, sharing needs all-files access; below that it needs
						// read and write storage permission. When access is missing, the
						// permission is requested with code 1 (on API 30 and up the all-files-access
						// settings screen is opened) and the share window is not shown, so the user
						// must tap again.
						if (Build.VERSION.SDK_INT >= 30) {
							if (Environment.isExternalStorageManager()) {
								sharePopWindow = new NewestSharePopWindow(requireActivity(), bean, curPosition);
								// A null or empty matchId skips setMatchUrl.
								if (matchId != null && !matchId.equals("")) {
									sharePopWindow.setMatchUrl(matchId,groupId);
								}
								sharePopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							} else {
								startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
										Uri.parse("package:" + requireActivity().getPackageName())));
							}
						} else {
							if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
									&& PermissionChecker.checkSelfPermission(requireActivity(),
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								sharePopWindow = new NewestSharePopWindow(requireActivity(), bean, curPosition);
								if (matchId != null && !matchId.equals("")) {
									sharePopWindow.setMatchUrl(matchId,groupId);
								}
								sharePopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							} else {
								PermissionChecker.requestPermissions(requireActivity(),
										new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
												Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
							}
						}
					}
				});
	}

	private void initShareElement() {
		setExitSharedElementCallback(mCallback);
	}

	/**
	 * Does nothing; within this class, only the reload button calls getDataInfo.
	 */
	@Override public void lazyLoadData() {

	}

	@SuppressLint("HandlerLeak")
	public void getDataInfo() {
		// When offline, the error view with its reload button and a toast are shown and no request
		// is made.
		if (NetworkUtils.isNetWorkAvailable(requireActivity())) {
			auditedTrendsShow();
			error_nodata.setVisibility(View.GONE);
		} else {
			error_nodata.setVisibility(View.VISIBLE);
			ShowToast.showTextShortToast(getContext(), getString(R.string.error_network));
		}
	}

	@Override public void initListener() {
		nodata_reload.setOnClickListener(v -> getDataInfo());
		//初始化Layout_refresh
		layout_refresh.setEnableRefresh(false);
		// Both branches wait 1000 ms before acting. With another page available, a page is
		// requested only if the list already has items; with no next page, the footer is set to no
		// more data.
		layout_refresh.setOnLoadMoreListener(refreshlayout -> {
			if (ifNextPage){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (list.size() > 0){
							auditedTrendsLoad();
						} else {
							layout_refresh.finishLoadMore();
						}

					}
				}, 1000);
			}else{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						layout_refresh.finishLoadMore();
						layout_refresh.setNoMoreData(true);
					}
				}, 1000);
			}

		});

		listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NonNull View view) {
			}

			@Override
			public void onChildViewDetachedFromWindow(@NonNull View view) {
				// Releases all videos when the detached row's player holds the URL that is
				// currently playing, so playback does not go on off-screen.
				Jzvd jzvd = view.findViewById(R.id.newestlist_videoplayer);
				if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
						jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource != null &&
						Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl() != null &&
						jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
					// 全屏播放时不释放
					if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
						Jzvd.releaseAllVideos();
					}
				}
			}
		});

		listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					case RecyclerView.SCROLL_STATE_SETTLING:
						break;
					case RecyclerView.SCROLL_STATE_IDLE:
						// Once scrolling stops, autoplay is evaluated over the first to last
						// visible positions.
						AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.newestlist_videoplayer, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
						break;

					case RecyclerView.SCROLL_STATE_DRAGGING:
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy != 0) {
					// Any vertical movement passes the visible range to onScrollReleaseAllVideos.
					AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.6f);

				}
			}
		});

		listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				// This local manager shadows the field, while the position is read through the
				// field, which is the same manager set in initRecycleView.
				LinearLayoutManager mLayoutManager = (LinearLayoutManager) listView.getLayoutManager();
				// The row root is cast to LinearLayout, and the player to JzvdStdNoVoice, so other
				// row layouts would throw ClassCastException.
				LinearLayout mLinearLayout = (LinearLayout) mLayoutManager.findViewByPosition(UserHomeDynamicFragment.this.mLayoutManager.findFirstVisibleItemPosition());

				if (mLinearLayout != null) {
					JzvdStd jzvdStd = (JzvdStdNoVoice) mLinearLayout.findViewById(R.id.newestlist_videoplayer);

					// Starts the player of the first visible row when the first post's first
					// picture has type 1. That check reads list index 0, not the visible position.
					if (list != null && list.size() > 0) {
						List<RespTrendsList.ResultBean.ListBean.PicListBean> picList = list.get(0).getPicList();
						if (picList != null && picList.size() > 0 && picList.get(0).getType() == 1 && jzvdStd != null) {
							jzvdStd.startVideo();
						}
					}
				}

				// Removing the listener makes this a one-time check after the first layout pass.
				listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters so that events no longer reach a destroyed fragment.
		EventBus.getDefault().unregister(this);
		Jzvd.goOnPlayOnPause();
	}

	private final SharedElementCallback mCallback = new SharedElementCallback() {
		@Override
		public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
			// Emptying both collections means no views take part in a shared-element exit
			// transition.
			sharedElements.clear();
			names.clear();
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Stops all players when the fragment leaves the foreground.
		Jzvd.releaseAllVideos();
		Jzvd.goOnPlayOnPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The manager is null until initRecycleView runs. Releasing all videos before starting the
		// first visible row's player leaves only that player playing.
		if (mLayoutManager != null) {
			View view = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());

			if (view != null) {
				JzvdStd jzvdStd = (JzvdStdNoVoice) view.findViewById(R.id.newestlist_videoplayer);

				if (jzvdStd != null) {
					Jzvd.releaseAllVideos();
					jzvdStd.startVideo();
				}
			}
		}
	}
}
