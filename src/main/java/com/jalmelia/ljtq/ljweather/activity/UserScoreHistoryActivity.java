/*
 * Shows a paged list of entries, each with a title, a formatted time and an integer value, loaded
 * as JSON over HTTP through CommentHttp. onCreate sets up the toolbar and views, requests the
 * first page with initData, and binds MyAdapter to the XRecyclerView. Pull-to-refresh runs
 * initData again. Load-more calls getMoreData, sending the id of the last item held as the paging
 * cursor. Both requests read Result.list into ScoreHistoryBean objects in the shared
 * scoreHistoryBeans list, and Result.nextPage decides whether load-more asks for another page or
 * marks the list as ended.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.ScoreHistoryBean;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserScoreHistoryActivity extends Activity {

    private XRecyclerView xRecyclerView;
    /**
     * Shared by both requests: initData refills it with the first page, while getMoreData clears
     * it and fills it with only the newly loaded page before appending that page to the adapter,
     * so its last element is always the cursor for the next load-more.
     */
    private ArrayList<ScoreHistoryBean> scoreHistoryBeans = new ArrayList<>();
    private LinearLayout mNodata;

    private MyAdapter myAdapter;
    private TextView mToolTitle;
    private ImageView mToolBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_score_history_list);
        initToolBar();
        initView();
        initData();
        // recyelerviewSet is what creates myAdapter, so it has to run before setAdapter and
        // setListAll below, or both would be called on null.
        recyelerviewSet();
        xRecyclerView.setAdapter(myAdapter);
        // Hands the adapter the current list; initData's success callback calls setListAll again
        // once the first page has been parsed.
        myAdapter.setListAll(scoreHistoryBeans);
        xRecyclerView.setRefreshProgressStyle(13);
        xRecyclerView.setLoadingMoreProgressStyle(13);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over, so load-more is allowed again until the new
                // first-page response reports nextPage.
                nextPage = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        myAdapter.setListAll(scoreHistoryBeans);
                        xRecyclerView.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // When the last response said there is no further page, no request is made; after
                // a one-second delay the spinner is stopped and the list is flagged as having no
                // more items.
                if (nextPage){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With an empty list there is no last id to use as a cursor, so
                            // nothing is requested.
                            if (scoreHistoryBeans.size()>0) {
                                // With 10 items held, the id of the item at index 9 is sent as the
                                // "Socrce" value of the next request.
                                getMoreData(scoreHistoryBeans.get(scoreHistoryBeans.size()-1).getId());
                            }
                        }
                    }, 1000);
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRecyclerView.loadMoreComplete();
                            xRecyclerView.setNoMore(true);
                        }
                    }, 1000);
                }
            }
        });

    }

    //显示每个条目
    //每个条目显示的信息
    public class MyAdapter extends HelperRecyclerViewAdapter {

        public MyAdapter(Context context, int... layouts) {
            super(context, layouts);
        }

        /**
         * Entry point called by the base adapter with an untyped item; casts it to
         * ScoreHistoryBean and forwards to the typed overload below.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void HelperBindData(HelperRecyclerViewHolder holder, int position, Object item) {
            MyAdapter.this.HelperBindData(holder, position, (ScoreHistoryBean) item);
        }

        @SuppressLint("SetTextI18n")
        public void HelperBindData(HelperRecyclerViewHolder helper, int position, ScoreHistoryBean item) {
            // The bean is read again from the adapter's own data by position, so the item
            // parameter is not what gets displayed.
            ScoreHistoryBean historyBean = (ScoreHistoryBean) getData(position);
            TextView title = (TextView)helper.getView(R.id.activity_userscore_history_item_title);
            TextView time =(TextView)helper.getView(R.id.activity_userscore_history_item_date);
            TextView score =(TextView)helper.getView(R.id.activity_userscore_history_item_score);

            title.setText(historyBean.getTitle());
            time.setText(historyBean.getTime());
            // Appending "" turns the int into a String; passing the bare int to setText would make
            // it be read as a string resource id.
            score.setText(historyBean.getScore()+"");
            // Large-text mode: title and time are set to 23dip and the value to 27dip.
            if (Global.AppBigText){
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            }
        }

        public MyAdapter(List<ScoreHistoryBean> lists, Context context, int... layouts) {
            super(lists, context, layouts);
        }
    }

    /**
     * Looks up the list and its no-data panel; in large-text mode the no-data message is set to
     * 27dip.
     */
    private void initView() {
        xRecyclerView = findViewById(R.id.activity_score_history_list);
        mNodata = findViewById(R.id.activity_score_history_list_nodata);
        if (Global.AppBigText) {
            TextView mNoDAtaText = findViewById(R.id.no_data_text);
            mNoDAtaText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    //初始化toolbar
    private void initToolBar() {
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title comes from the "title" extra; because of the + "" concatenation, a missing
        // extra is shown as the text "null".
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mToolTitle.setText(title+"");
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    private void recyelerviewSet() {
        LinearLayoutManager lay = new LinearLayoutManager(UserScoreHistoryActivity.this);
        xRecyclerView.setLayoutManager(lay);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Each row is inflated from activity_userscore_history_item.
        myAdapter = new MyAdapter(UserScoreHistoryActivity.this, R.layout.activity_userscore_history_item);
    }

    /**
     * Sent as "PageSize" on both the first-page and load-more requests.
     */
    private final int pageSize = 10;
    /**
     * Overwritten by every successful response; optBoolean yields false when the key is missing,
     * which ends load-more.
     */
    private boolean nextPage = true;

    /**
     * Requests the first page. On a response that passes HttpReasultCode.isReasultSuccess, it
     * replaces the list contents, toggles the no-data panel and rebinds the adapter. Failure,
     * cancel and finish callbacks do nothing.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("PageSize", "" + pageSize);
        CommentHttp.getInstance().post("https://authapi.scoreservice.example/UserIntegral/GetCostDetailShow", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(String msg) {
                if (HttpReasultCode.isReasultSuccess(UserScoreHistoryActivity.this,msg, "https://authapi.scoreservice.example/UserIntegral/GetCostDetailShow")) {
                    // Clearing before parsing makes a refresh replace the old entries rather than
                    // add to them.
                    scoreHistoryBeans.clear();
                    // Display pattern: four-digit year, month, day, then 24-hour hours, minutes
                    // and seconds.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        JSONObject json = new JSONObject(msg);
                        JSONObject result = json.getJSONObject("Result");
                        JSONArray jsonArray = result.getJSONArray("list");
                        nextPage = new JSONObject(msg).getJSONObject("Result").optBoolean("nextPage");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject nodeJson = jsonArray.getJSONObject(i);
                            // createTime must be a numeric timestamp string for Long.valueOf
                            // below. The raw string is also passed to the bean next to its
                            // formatted form.
                            String createTime = nodeJson.optString("createTime");
                            String name = nodeJson.optString("name");
                            int chargeVlue = nodeJson.optInt("changeValue");
                            Date date = TimeUtil.StampToDate(Long.valueOf(createTime));
                            ScoreHistoryBean historyBean = new ScoreHistoryBean(name, dateFormat.format(date), chargeVlue, createTime);
                            scoreHistoryBeans.add(historyBean);
                        }
                        // The no-data panel is shown only when the first page has zero entries;
                        // load-more never changes it.
                        if (scoreHistoryBeans.size()==0){
                            mNodata.setVisibility(View.VISIBLE);
                        }else
                            mNodata.setVisibility(View.GONE);
                        myAdapter.setListAll(scoreHistoryBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Loads the page after the given cursor. Every outcome except cancel stops the load-more
     * spinner, so the list can be pulled again.
     */
    private void getMoreData(String Socrce) {
        Map<String, String> map = new HashMap<>();
        map.put("PageSize", "" + pageSize);
        map.put("Socrce", Socrce);
        CommentHttp.getInstance().post("https://authapi.scoreservice.example/UserIntegral/GetCostDetailLoad", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFail(String msg) {
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(String msg) {
                if (HttpReasultCode.isReasultSuccess(UserScoreHistoryActivity.this,msg, "https://authapi.scoreservice.example/UserIntegral/GetCostDetailLoad")) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        JSONObject json = new JSONObject(msg);
                        JSONObject result = json.getJSONObject("Result");
                        JSONArray jsonArray = result.getJSONArray("list");
                        nextPage = new JSONObject(msg).getJSONObject("Result").optBoolean("nextPage");
                        // The list is cleared only after the response has been parsed far enough
                        // to read nextPage. From here it holds only this page, which is then
                        // appended to the adapter's existing rows.
                        scoreHistoryBeans.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject nodeJson = jsonArray.getJSONObject(i);
                            String createTime = nodeJson.optString("createTime");
                            String name = nodeJson.optString("name");
                            int chargeVlue = nodeJson.optInt("changeValue");
                            Date date = TimeUtil.StampToDate(Long.valueOf(createTime));
                            ScoreHistoryBean historyBean = new ScoreHistoryBean(name, dateFormat.format(date), chargeVlue, createTime);
                            scoreHistoryBeans.add(historyBean);
                        }
                        myAdapter.addItemsToLast(scoreHistoryBeans);
                        xRecyclerView.loadMoreComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        xRecyclerView.loadMoreComplete();
                    }
                } else {
                    // A response that fails the result check still stops the spinner.
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * If Global.IS_HAD_CACHE is null, restarts the app at FirstActivity in a new task with no
     * transition animation and kills the current process, so this screen never keeps running
     * without that value.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Global.IS_HAD_CACHE==null){
            Intent  intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
