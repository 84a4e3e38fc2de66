/*
 * Shows the user's points balance and a paged history of point changes, with buttons that open the
 * rules page, the shop page and a history screen. onCreate builds the toolbar, views and adapter,
 * fills in the user info, and registers refresh and load-more handlers. onResume loads the first
 * page of changes with getUserScoreList and the balance with getUserScore, then calls refresh() on
 * the list. Paging uses the id of the last row in userScores as the cursor, and the nextPage flag
 * from each response decides whether load-more sends a request. All HTTP callbacks update views
 * and the static Global/GlobalUser fields directly.
 */
package com.jalmelia.ljtq.ljweather.activity;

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

import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.UserScore;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Extends plain Activity, so onCreate sets the window through AppManager and sets its own layout.
 */
public class UserScoreActivity extends Activity{

    private ImageView mToolBack;
    private TextView mToolRight;
    private TextView mToolTitle;

    private TextView mUserName;
    private TextView mUserScore;
    private XCRoundImageView mUserImg;
    private XRecyclerView mScoreList;
    private LinearLayout mScoreShop;
    private LinearLayout mScoreHistory;
    private LinearLayout mNodata;

    /**
     * Balance passed in the "score" extra (0 if absent), shown until getUserScore replaces the
     * text with the server value.
     */
    private int myScore;

    private MyAdapter myAdapter;
    private ArrayList<UserScore> userScores=new ArrayList<>();

    /**
     * Sent as the "PageSize" parameter for both the first-page and the load-more requests.
     */
    private final int pageSize=10;
    /**
     * Starts true and is reset to true on refresh; each response overwrites it, and load-more
     * sends a request only while it is true.
     */
    private boolean nextPage=true;

    public void onBackPressed() {
        super.onBackPressed();
    }

    //初始化带返回值的toolbar
    private void initToolBar(String s){
        mToolBack = (ImageView) findViewById(R.id.login_toolbar_back);
        mToolRight = (TextView) findViewById(R.id.login_toolbar_right);
        mToolTitle = (TextView) findViewById(R.id.login_toolbar_title);
        // ARGB value: fully opaque white.
        mToolRight.setTextColor(0xffffffff);
        mToolRight.setText(getString(R.string.score_rule_buttontext));
        mToolRight.setVisibility(View.VISIBLE);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolTitle.setText(s+"");
        mToolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A random int is added as the "stammp" query parameter, so each opening loads a
                // different URL.
                Random random=new Random();
                Intent intent=new Intent(UserScoreActivity.this,WebActivity.class);
                intent.putExtra("web_url","https://web.weather-app.example/APPMap/app-html/IntegralRule.html?stammp="+random.nextInt());
                intent.putExtra("title",getString(R.string.score_rule_title));
                startActivity(intent);
            }
        });

        // Large-text mode enlarges the title and the right button to 27 dip.
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mToolRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    private void initView() {
        mUserName = (TextView) findViewById(R.id.activity_user_score_username);
        mUserImg = (XCRoundImageView) findViewById(R.id.activity_user_score_userimg);
        mUserScore = (TextView) findViewById(R.id.activity_user_score_userscore);
        mScoreList = (XRecyclerView) findViewById(R.id.activity_user_score_recyclerview);
        mScoreShop = (LinearLayout) findViewById(R.id.activity_user_score_list_shop);
        mScoreHistory = (LinearLayout) findViewById(R.id.activity_user_score_list_rule);
        mNodata = (LinearLayout) findViewById(R.id.activity_user_score_list_nodata);

        // In large-text mode the section labels grow too: 20 dip for the balance label, 27 for the
        // shop and rules labels, 23 for the history header.
        if (Global.AppBigText) {
            TextView mScoreTv = ((TextView)findViewById(R.id.activity_user_score_userscore_name));
            mScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            TextView mShopName = (TextView) findViewById(R.id.activity_user_score_list_shop_name);
            TextView mRuleName = (TextView) findViewById(R.id.activity_user_score_list_rule_name);
            mShopName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mRuleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);

            TextView mHistoryName = (TextView) findViewById(R.id.activity_user_score_list_title_name);
            mHistoryName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
    }

    /**
     * Must run after recyelerviewSet, because it attaches myAdapter, which is null until then.
     */
    private void initViewData() {
        //设置文字用户信息
        mUserName.setText(""+GlobalUser.username);
        // The avatar is loaded only when the URL is neither null nor the literal text "null";
        // otherwise the image view keeps its layout default.
        if (GlobalUser.img!=null &&!GlobalUser.img.equals("null")){
            Glide.with(this).load(GlobalUser.img).into(mUserImg);
        }
        mUserScore.setText(""+myScore);

        mScoreList.setAdapter(myAdapter);
    }

    //创建recyclerview
    private void recyelerviewSet() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mScoreList.setLayoutManager(linearLayoutManager);
        // Enables the footer that triggers onLoadMore for older pages.
        mScoreList.setLoadingMoreEnabled(true); //可以加载历史分页
        // Created with only the row layout; rows arrive later through setListAll and
        // addItemsToLast.
        myAdapter = new MyAdapter(this, R.layout.activity_user_score_list_item);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_user_score_list);
        //初始化带返回值的toolbar
        String s=getIntent().getStringExtra("title");
        initToolBar(s);
        //、获取传过来的用户的积分
        myScore=getIntent().getIntExtra("score",0);
        initView();
        //创建recyclerview
        recyelerviewSet();
        //、填充用户数据
        initViewData();
        mScoreList.setRefreshProgressStyle(20);  //设置刷新样式
        mScoreList.setLoadingMoreProgressStyle(20); //设置上拉加载更多样式
        mScoreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts paging over, so load-more is allowed again.
                nextPage=true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取历史积分信息数据
                        userScores.clear();
                        getUserScoreList();
                        //获取用户的积分信息
                        getUserScore();
                        myAdapter.setListAll(userScores);
                        mScoreList.refreshComplete();
                    }
                },100);
            }

            @Override
            public void onLoadMore() {
                //获取历史积分信息数据上拉加载
                if (nextPage) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Only runs when a previous page exists; the last row's id is the
                            // cursor for the next page.
                            if (userScores.size() > 0) {
                                getUserMoreScoreList(userScores.get(userScores.size() - 1).getId());
                            }
                        }
                    }, 100);
                }else {
                    // No next page: close the footer after 100 ms and mark the list as having no
                    // more data.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mScoreList.loadMoreComplete();
                            mScoreList.setNoMore(true);
                        }
                    }, 100);
                }
            }
        });
        mScoreHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UserScoreActivity.this,UserScoreHistoryActivity.class);
                intent.putExtra("title",getString(R.string.score_history_buttontext));
                startActivity(intent);
            }
        });
        mScoreShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random random=new Random();
                Intent intent=new Intent(UserScoreActivity.this, WebActivity.class);
                // The shop URL carries the current Global.UserToken and a random "stammp" value.
                intent.putExtra("web_url","https://web.weather-app.example/APPMap/app-html/Product.html?token="+ Global.UserToken+"&stammp="+random.nextInt());
                intent.putExtra("title",getString(R.string.score_shop_buttontext));
                startActivity(intent);
            }
        });
        // A user already marked VIP clears shareVip; getUserScore only ever sets it to true.
        if (GlobalUser.isVip){
            Global.shareVip=false;
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null cache marker relaunches FirstActivity in a new task and ends the process; otherwise
     * the first page and the balance are reloaded every time the screen returns.
     */
    public void onResume() {
        super.onResume();
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(UserScoreActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // 完全退出应用程序
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        //获取历史积分信息数据
        getUserScoreList();
        //获取用户的积分信息
        getUserScore();
        mScoreList.refresh();
    }

    //、获取用户积分列表,首页
    private void  getUserScoreList(){
        // Cleared before the request and again on success, so overlapping first-page requests each
        // leave only their own page.
        userScores.clear();
        Map<String,String> params=new HashMap<>();
        params.put("PageSize", String.valueOf(pageSize));
        // The fail, finish and cancel callbacks do nothing, so a failed first load leaves the list
        // and no-data panel as they were.
        CommentHttp.getInstance().post("https://api.weather-app.example/UserIntegral/GetIntegralDetailShow", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onFail(String err) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onSuccess(String result) {
                // Only a response that passes HttpReasultCode.isReasultSuccess is parsed; anything
                // else is ignored.
                if (HttpReasultCode.isReasultSuccess(UserScoreActivity.this, result,"https://api.weather-app.example/UserIntegral/GetIntegralDetailShow")) {

                    // Times are formatted in the device's default time zone.
                    SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                    try {
                        JSONArray jsonArray=new JSONObject(result).getJSONObject("Result").getJSONArray("list");
                        // 是否有下一页  true/false
                        nextPage = new JSONObject(result).getJSONObject("Result").optBoolean("nextPage");

                        userScores.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            // createTime is read as epoch milliseconds and also stored as a string
                            // for the row.
                            long createStamp = jsonObject.optLong("createTime");
                            String name = jsonObject.optString("name");
                            int value = jsonObject.optInt("changeValue");
                            Date createTime = new Date(createStamp);
                            String time=ft.format(createTime);
                            final UserScore userScore=new UserScore(name,time,value,""+createStamp);
                            userScores.add(userScore);
                        }

                        // The no-data panel is toggled only here, from the first page; load-more
                        // never changes it.
                        if (userScores.size()==0){
                            mNodata.setVisibility(View.VISIBLE);
                        }else {
                            mNodata.setVisibility(View.GONE);
                        }

                        // Replaces all adapter rows with this first page.
                        myAdapter.setListAll(userScores);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //、获取给用户列表,上拉获取分页
    private void  getUserMoreScoreList(String id){
        // userScores holds only the most recently fetched page. It is cleared when a new page
        // arrives, so its last item is always the last loaded row and serves as the next cursor,
        // while the adapter keeps all rows.
        Map<String,String> params=new HashMap<>();
        params.put("PageSize", String.valueOf(pageSize));
        // The request key is spelled "Socrce" and carries the last row's id.
        params.put("Socrce", id);
        CommentHttp.getInstance().post("https://api.weather-app.example/UserIntegral/GetIntegralDetailLoad", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onFail(String err) {
                // Ends the footer's loading state so another load-more can be triggered.
                mScoreList.loadMoreComplete();
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(UserScoreActivity.this, result,"https://api.weather-app.example/UserIntegral/GetIntegralDetailLoad")) {

                    SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                    try {
                        JSONArray jsonArray=new JSONObject(result).getJSONObject("Result").getJSONArray("list");
                        // 是否有下一页  true/false
                        nextPage = new JSONObject(result).getJSONObject("Result").optBoolean("nextPage");

                        userScores.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            // Here createTime is read as a string, kept as the row's stored value,
                            // and converted to a long for TimeUtil.StampToDate.
                            String studentString = jsonObject.optString("createTime");
                            String name = jsonObject.optString("name");
                            int value = jsonObject.optInt("changeValue");
                            Date createTime = TimeUtil.StampToDate(Long.valueOf(studentString));
                            String time=ft.format(createTime);
                            final UserScore userScore=new UserScore(name,time,value,studentString);
                            userScores.add(userScore);
                        }

                        // Only the new page is appended; earlier rows stay in the adapter.
                        myAdapter.addItemsToLast(userScores);
                        mScoreList.loadMoreComplete();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mScoreList.loadMoreComplete();
                    }
                } else {
                    // A response that fails the result check still ends the footer's loading
                    // state.
                    mScoreList.loadMoreComplete();
                }
            }
        });

    }

    //、获取用户积分
    private void  getUserScore(){
        // A GET with no parameters that returns the current balance and VIP flag.
        Map<String,String> params=new HashMap<>();
        CommentHttp.getInstance().get("https://api.weather-app.example/UserIntegral/GetUserIntegral", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onFail(String err) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(UserScoreActivity.this, result,"https://api.weather-app.example/UserIntegral/GetUserIntegral")) {
                    try {
                        JSONObject jsonObject=new JSONObject(result).getJSONObject("Result");
                        // Stores the balance globally, defaulting to 0 when "integration" is
                        // missing.
                        GlobalUser.score= jsonObject.optInt("integration",0);
                        //获取用户的会员信息
                        boolean vip = jsonObject.optBoolean("isVip",false);
                        // shareVip is set to true only when the local user is not VIP and the
                        // server flag differs from shareVip; for example, a local non-VIP with
                        // shareVip false and server isVip true becomes true. It is never set back
                        // to false here.
                        if (!GlobalUser.isVip && Global.shareVip!=vip){
                            Global.shareVip=true;
                        }

                        // Replaces the balance that came from the intent extra.
                        mUserScore.setText(GlobalUser.score+"");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Binds each UserScore to a row showing its name, formatted time and signed change value.
     */
    public class MyAdapter extends HelperRecyclerViewAdapter<UserScore> {

        public MyAdapter(List<UserScore> datas, Context mContext, int... layoutIds) {
            super(datas, mContext, layoutIds);
        }

        public MyAdapter(Context mContext, int... layoutIds) {
            super(mContext, layoutIds);
        }

        @Override
        public void HelperBindData(HelperRecyclerViewHolder helper, int position, UserScore item) {
            // Reads the row through getData(position) rather than the item argument.
            final UserScore userScore = getData(position);
            mScoreName = (TextView) helper.getView(R.id.activity_user_score_list_item_name);
            mScoreTime = (TextView) helper.getView(R.id.activity_user_score_list_item_time);
            mScoreValue = (TextView) helper.getView(R.id.activity_user_score_list_item_score);

            mScoreName.setText(userScore.getName());
            mScoreTime.setText(userScore.getTime());
            // Negative values already carry a minus sign; zero and positive get a "+", so -5 shows
            // "-5", 3 shows "+3" and 0 shows "+0".
            if (userScore.getScore()<0){
                mScoreValue.setText(""+userScore.getScore());
            }else {
                mScoreValue.setText("+"+userScore.getScore());
            }

            // Large-text mode enlarges each row's text: 23 dip for the name, 21 for the time and
            // value.
            if (Global.AppBigText) {
                mScoreName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                mScoreTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
                mScoreValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            }

        }

        /**
         * These fields are overwritten on every bind, so they only hold the views of the most
         * recently bound row.
         */
        private TextView mScoreName;
        private TextView mScoreTime;
        private TextView mScoreValue;

    }

}
