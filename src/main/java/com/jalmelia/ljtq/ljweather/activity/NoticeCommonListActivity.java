/*
 * Shows a paged list of notices of one type, taken from the intent, by merging server pages with a
 * local database cache. A refresh calls initData, which asks the server for rows newer than the
 * newest cached one, stores them, rereads the whole local list and then scans it for gaps that
 * addData fills from the server. Pull-up paging first reads cached rows older than the last shown
 * row and falls back to moreData only when none remain and that row is not marked finished. Every
 * saved row carries the batch tag noticeId, and the last row of each response is marked finished
 * when the server reports no next page; the gap scan relies on both marks. The list, the nextPage
 * flag and the batch tag are shared by all request callbacks, which replace or extend the list and
 * push it to the adapter.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.NoticeDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.MessageFollowListAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class NoticeCommonListActivity extends Activity {
    private XRecyclerView xRecyclerView;
    private ImageView mToolBack;
    private TextView mToolTitle;
    /**
     * Read from the intent extra "type", with 99 when it is missing; it selects the item layout
     * and is sent as the "Type" filter in every request and database query.
     */
    private int noticeType;
    /**
     * Defaults to -1 when the intent has no "count" extra; it is only handed to the adapter.
     */
    private int messageCount;//传入的消息数量
    /**
     * Overwritten by the "nextPage" field of each successful response, reset to true on refresh,
     * and forced back to true in onLoadMore when local rows or an unfinished last row show more
     * data can come.
     */
    private boolean nextPage = true;
    //加载
    private BasePopupView mLoadingDialog;
    //存放notice数据的容器
    private List<NoticeDbBean> noticeListBeans = new ArrayList<>();
    //数据库操作对象
    private NoticeDBfunction noticeDBfunction = new NoticeDBfunction();
    //数据适配器
    private MessageFollowListAdapter myAdapter;

    private String noticeId;//本次加载的批次标识
    /**
     * Batch tag of the last shown row, recorded at each paging step so addData can fall back to it
     * when a gap request returns nothing.
     */
    private String lastNoticeId;

    /**
     * Sent as PageSize by all three requests, so a single response holds at most this many rows.
     */
    private final int pageSize = 10;
    //没有数据
    private LinearLayout mNoData;
    //上拉加载时从本地数据库读取的数据
    private List<NoticeDbBean> noticeDbBeanListMore = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_common_recyclerview);
        initToolBar();
        initView();
        // Shown just below and dismissed in the initData and moreData callbacks; addData never
        // touches it.
        mLoadingDialog = ShowLoadingDialog. getLoading(this, getResources().getString(R.string.loading)) ;

        //重置当前页数
        noticeId = String.valueOf(new Date().getTime());
        mLoadingDialog.show();
        //获取消息类型数据
        noticeType = getIntent().getIntExtra("type", 99);
        // finish() does not end onCreate, so it returns here and nothing is set up for type 99.
        if (noticeType == 99) {
            //传值错误为99
            ShowToast.showTextShortToast(NoticeCommonListActivity.this, getString(R.string.error34));
            NoticeCommonListActivity.this.finish();
            return;
        }
        //获取消息数量
        messageCount = getIntent().getIntExtra("count", -1);
        // Must run after the type and count are read, because the adapter is built with both, and
        // before setAdapter, which needs the adapter it creates.
        recyelerviewSet();
        xRecyclerView.setAdapter(myAdapter);
        xRecyclerView.setRefreshProgressStyle(13);
        xRecyclerView.setLoadingMoreProgressStyle(13);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                nextPage=true;
                // After the 1000 ms delay the list is cleared and initData starts an asynchronous
                // request, so the empty list is what reaches the adapter here; the rows appear
                // later when the response callback rebuilds the list.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRecyclerView.setLoadingMoreEnabled(true);

                        noticeListBeans.clear();
                        initData(0,0,false);
                        myAdapter.setListAll(noticeListBeans);
                        xRecyclerView.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // With no rows there is no last time to page from, so the loading indicator is
                // simply ended.
                if (noticeListBeans.size() == 0) {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.setLoadingMoreEnabled(true);
                } else {
                    //获取最后一个数据
                    NoticeDbBean lastNotice = noticeListBeans.get(noticeListBeans.size() - 1);
                    //去找本地数据库
                    noticeDbBeanListMore = noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this, noticeType, lastNotice.getNoticeTime(), 0);
                    //接口返回应该没有下一页了，但是数据库还有更多的数据
                    if (!nextPage&&noticeDbBeanListMore.size()>0||!lastNotice.getFinish()) {
                        //数据库有更多的数据，可以加载
                        nextPage = true;
                    }
                    // Paging work is delayed by 1000 ms. Loading more is disabled while it runs
                    // and is re-enabled once the load ends, here or in moreData.
                    if (nextPage) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                xRecyclerView.setLoadingMoreEnabled(false);
                                List<NoticeDbBean> moreNotices = noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this, noticeType, lastNotice.getNoticeTime(), 0);
                                // Recorded before anything is appended, so it is the batch tag of
                                // the row paging starts from.
                                lastNoticeId = noticeListBeans.get(noticeListBeans.size() - 1).getNoticeId();
                                //数据库有数据，直接加载
                                if (moreNotices.size() > 0) {
                                    noticeListBeans.addAll(moreNotices);
                                    myAdapter.setListAll(noticeListBeans);
                                    xRecyclerView.loadMoreComplete();
                                    xRecyclerView.setLoadingMoreEnabled(true);
                                } else {
                                    //数据库无数据,线上请求
                                    if (!lastNotice.getFinish()) {
                                        // The request covers everything from the last row's time
                                        // down to 0, letting the server return the next older
                                        // page.
                                        long end = lastNotice.getNoticeTime();
                                        long start = 0;
                                        // In this branch moreNotices is empty, so the first test
                                        // holds and moreData always runs.
                                        if (moreNotices.size() == 0 || !moreNotices.get(0).getNoticeId().equals(lastNotice.getNoticeId())) {
                                            moreData(start, end, true);
                                        }
                                    } else {
                                        xRecyclerView.loadMoreComplete();
                                        xRecyclerView.setLoadingMoreEnabled(true);
                                    }
                                }
                            }
                        }, 1000);
                    } else {
                        //已经读取了所有资讯了
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                xRecyclerView.loadMoreComplete();
                                xRecyclerView.setNoMore(true);
                            }
                        }, 1000);
                    }
                }
            }
        });
        xRecyclerView.refresh();
        // Decremented once per creation of this screen, before the home-screen icon badge is
        // refreshed from it.
        Global.NoticeCount--;
        //刷新桌面图标通知
        HuaWeiAppNoticeIcon.AddNewAppNotice(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the type 0 list on every resume, including the one right after onCreate, unless
        // Constant.SWITCH_UI equals "notice_ui".
        if (!Constant.SWITCH_UI.equals("notice_ui")&&noticeType==0) {
            xRecyclerView.setLoadingMoreEnabled(true);

            initData(0,0,false);
            myAdapter.setListAll(noticeListBeans);
            xRecyclerView.refreshComplete();
        }
    }

    //初始化actionbar
    private void initToolBar() {
        mToolBack = (ImageView) findViewById(R.id.login_toolbar_back);
        mToolTitle = (TextView) findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Concatenation means a missing "title" extra is shown as the text "null" rather than
        // throwing.
        mToolTitle.setText("" + title);
        // Global.AppBigText switches the title to a 27 dip size.
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    private void initView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.activity_recyclerview_list);
        mNoData = (LinearLayout) findViewById(R.id.activity_common_list_nodata);
    }

    private void recyelerviewSet() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NoticeCommonListActivity.this);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setLoadingMoreEnabled(true);
        int layout;
        // Types 0, 1 and 2 share the comment item layout; every other type, including 99, uses the
        // message item layout.
        switch (noticeType) {
            case 0:
            case 1:
            case 2:
                layout = R.layout.noticelist_comment_item;
                break;
            default:
                layout = R.layout.activity_message_item;
                break;
        }
        myAdapter = new MessageFollowListAdapter(this, noticeType, layout,messageCount);
    }

    /**
     * 获取返回的结果
     */
    private void getReasultNoticeListBeans(NoticeDbBean lastNoticeDbBean, String s) {
        // Scans the list for gaps: a row whose batch tag differs from the current filter tag,
        // while the row before it is not marked finished, means rows may be missing between the
        // two, so addData is asked for that range and told to insert at the row's index. Example:
        // A(tag X), B(tag X), C(tag Y), none finished; at i=1 B matches X, at i=2 C's tag Y
        // differs, so addData(B time, C time, 2) runs.
        if (noticeListBeans.size() > 0) {
            NoticeDbBean itemNoticeDbBean, lastData = lastNoticeDbBean;
            boolean isCheck = false;
            int i = 1;
            String filter = lastData.getNoticeId();
            // A non-empty s has the form "index_tag", as built by moreData; the scan then starts
            // at that index and compares against that tag instead of the first row's tag.
            if (!s.equals("")) {
                String[] r = s.split("_");
                filter = r[1];
                i = Integer.parseInt(r[0]);
            }
            for (; i < noticeListBeans.size(); i++) {
                itemNoticeDbBean = noticeListBeans.get(i);
                // After a finished row the filter is reset to the next row's tag, so a new batch
                // that follows a finished row is not taken for a gap.
                if (isCheck) {
                    filter = itemNoticeDbBean.getNoticeId();
                }
                isCheck = lastData.getFinish();
                if (!filter.equals(itemNoticeDbBean.getNoticeId()) && !lastData.getFinish()) {
                    addData(lastData.getNoticeTime(), itemNoticeDbBean.getNoticeTime(),i);
                }
                lastData = itemNoticeDbBean;
            }
        }
        // Runs on both paths, so the adapter always gets the current list even when it is empty.
        myAdapter.setListAll(noticeListBeans);
    }

    /**
     * 从服务器获取两条本地数据之间的消息
     *
     * @param start
     * @param end
     */
    private void addData(long start, long end,int num) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Type", noticeType + "");
        params.put("EndTime", end + "");
        params.put("StartTime", start + "");
        // PageSize caps how many rows can fill one gap; a larger gap is only partly filled.
        params.put("PageSize", "" + pageSize);//每页数量    拼接在服务器接口上
        CommentHttp.getInstance().post("https://api.example/Message/GetUserMessage", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String result) {
                // On failure the list is rebuilt from the database, passing the current list size
                // as the last argument.
                noticeListBeans = noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this, noticeType, noticeListBeans.size());
                myAdapter.setListAll(noticeListBeans);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(NoticeCommonListActivity.this, result, "https://api.example/Message/GetUserMessage")) {
                    ArrayList<NoticeDbBean> noticeList = new ArrayList<>();
                    try {
                        //获取当前服务器用户的资讯数据和当前资讯的总数量
                        JSONObject reasult = new JSONObject(result);
                        JSONArray jsonArray = reasult.getJSONObject("Result").getJSONArray("list");
                        //获取下一页信息
                        boolean next = new JSONObject(result).getJSONObject("Result").optBoolean("nextPage");
                        // A gap fill also updates the shared paging flag, so it can change what
                        // the next pull-up does.
                        nextPage = next;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject messages = jsonArray.getJSONObject(i);
                            Long time = messages.optLong("createTime");
                            if (i == jsonArray.length() - 1) {
                                //只有最后一个传递有下一页参数信息
                                noticeList.add(new NoticeDbBean(null, time, messages.toString(), noticeType, noticeId, !next, GlobalUser.userid));
                            } else {
                                noticeList.add(new NoticeDbBean(null, time, messages.toString(), noticeType, noticeId, false, GlobalUser.userid));
                            }
                        }
                        //服务器没有数据
                        if (jsonArray.length() == 0) {
                            // An empty reply with more than one row shown makes later saved rows
                            // take the batch tag of the row paging last started from.
                            if (noticeListBeans.size()>1){
                                noticeId=lastNoticeId;
                            }
                        }
                        noticeDBfunction.addNotices(noticeList);
                        // New rows are inserted at the gap position.
                        noticeListBeans.addAll(Math.min(num, noticeListBeans.size()), noticeList);

                        myAdapter.setListAll(noticeListBeans);
                        myAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 初始化加载数据
     * @param start
     * @param end
     * @param isParting 是否是被分割数据
     */
    private void initData(long start, long end,boolean isParting) {
        // A normal load asks for rows from now back to the newest cached row; if nothing is
        // cached, end stays at the value passed in.
        if (!isParting) {
            if (start == 0) {
                //设置开始时间
                start = new Date().getTime();
            }
            NoticeDbBean lastNoticeDbBean = noticeDBfunction.selectNewNotice(NoticeCommonListActivity.this, noticeType);
            //获取本地最新一条消息的时间
            if (lastNoticeDbBean != null) {
                end = new Date(lastNoticeDbBean.getNoticeTime()).getTime();
            }
        }
        // For type 0 the lower bound is dropped, so the request reaches back to 0 whatever is
        // cached.
        if (noticeType == 0) {
            end = 0;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("Type", noticeType + "");
        params.put("EndTime", end + "");
        params.put("StartTime", start + "");
        params.put("PageSize", "" + pageSize);//每页数量    拼接在服务器接口上
        CommentHttp.getInstance().post("https://api.example/Message/GetUserMessage", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
                //错误后，读取数据库数据
                noticeListBeans = noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this,  noticeType, noticeListBeans.size());
                if (noticeListBeans.size()<=0){
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    mNoData.setVisibility(View.GONE);
                }
                myAdapter.setListAll(noticeListBeans);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(NoticeCommonListActivity.this, result, "https://api.example/Message/GetUserMessage")) {
                    Log.e("NOTICE_NOTICE_TYPE_LIST_INFO", "获取数据result=" + result);
                    ArrayList<NoticeDbBean> noticeDbBeans = new ArrayList<>();
                    try {
                        //获取当前服务器用户的资讯数据和当前资讯的总数量
                        JSONObject reasult = new JSONObject(result);
                        JSONArray jsonArray = reasult.getJSONObject("Result").getJSONArray("list");
                        //获取下一页信息
                        boolean next = new JSONObject(result).getJSONObject("Result").optBoolean("nextPage");
                        nextPage = next;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject messages = jsonArray.getJSONObject(i);
                            Long time = messages.optLong("createTime");
                            if (i == jsonArray.length() - 1) {
                                //只有最后一个传递有下一页参数信息
                                noticeDbBeans.add(new NoticeDbBean(null, time, messages.toString(), noticeType, noticeId, !next, GlobalUser.userid));
                            } else {
                                noticeDbBeans.add(new NoticeDbBean(null, time, messages.toString(), noticeType, noticeId, false, GlobalUser.userid));
                            }
                        }
                        // For type 0, followNotices is called before the new rows are inserted,
                        // and only when the response held at least one row.
                        if (noticeDbBeans.size() > 0) {//如果无数据，则不添加
                            if (noticeType == 0) {
                                noticeDBfunction.followNotices(NoticeCommonListActivity.this, noticeType);
                            }
                            noticeDBfunction.addNotices(noticeDbBeans);
                        }

                        //重新获取所有本地数据
                        noticeListBeans = noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this, noticeType, 0);

                        if (noticeListBeans.size()<=0){
                            mNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        mNoData.setVisibility(View.GONE);
                        // The gap scan starts from the first, newest row and also pushes the list
                        // to the adapter.
                        getReasultNoticeListBeans(noticeListBeans.get(0), "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上拉加载更多数据
     *
     * @param start
     * @param end
     */
    private void moreData(long start, long end,boolean isParting) {
        // Unlike addData, this request shows the loading popup, and both callbacks dismiss it.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("Type", noticeType + "");
        params.put("EndTime", end + "");
        params.put("StartTime", start + "");
        params.put("PageSize", "" + pageSize);//每页数量    拼接在服务器接口上
        CommentHttp.getInstance().post("https://api.example/Message/GetUserMessage", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
                xRecyclerView.loadMoreComplete();
                xRecyclerView.setLoadingMoreEnabled(true);
                //错误后，读取数据库数据
                noticeListBeans = noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this, noticeType, noticeListBeans.size());
                if (noticeListBeans.size()<=0){
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    mNoData.setVisibility(View.GONE);
                }
                myAdapter.setListAll(noticeListBeans);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(NoticeCommonListActivity.this, result, "https://api.example/Message/GetUserMessage")) {
                    ArrayList<NoticeDbBean> noticeDbBeans = new ArrayList<>();
                    try {
                        //获取之前的数据量
                        int before = noticeListBeans.size();
                        //获取当前服务器用户的资讯数据和当前资讯的总数量
                        JSONObject reasult = new JSONObject(result);
                        JSONArray jsonArray = reasult.getJSONObject("Result").getJSONArray("list");
                        //获取下一页信息
                        boolean next = new JSONObject(result).getJSONObject("Result").optBoolean("nextPage");
                        nextPage = next;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject messages = jsonArray.getJSONObject(i);
                            Long time = messages.optLong("createTime");
                            if (i == jsonArray.length() - 1) {
                                //只有最后一个传递有下一页参数信息
                                noticeDbBeans.add(new NoticeDbBean(null, time, messages.toString(), noticeType, noticeId, !next, GlobalUser.userid));
                            } else {
                                noticeDbBeans.add(new NoticeDbBean(null, time, messages.toString(), noticeType, noticeId, false, GlobalUser.userid));
                            }
                        }
                        if (noticeDbBeans.size() > 0) {//如果无数据，则不添加
                            if (noticeType == 0) {
                                noticeDBfunction.followNotices(NoticeCommonListActivity.this, noticeType);
                            }
                            noticeDBfunction.addNotices(noticeDbBeans);
                        }
                        //获取最后一条之后的全部本地数据，需要分割
                        noticeListBeans.addAll(noticeDBfunction.selectManyNotices(NoticeCommonListActivity.this, noticeType, noticeListBeans.get(noticeListBeans.size()-1).getNoticeTime(), 0));
                        if (noticeListBeans.size()>0) {
                            // moreData is reached only from the branch of onLoadMore where the
                            // list is non-empty; the scan starts at the first appended row,
                            // compares it with the row just before, and filters on the current
                            // batch tag.
                            getReasultNoticeListBeans(noticeListBeans.get(before - 1), before+"_"+noticeId);
                        }
                        // Re-enabling loading more here ends the pause started in onLoadMore, on
                        // the success path.
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.setLoadingMoreEnabled(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response that is not successful still ends the load state, so the user can
                    // pull up again.
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.setLoadingMoreEnabled(true);
                }
            }
        });
    }
}
