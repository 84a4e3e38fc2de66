/*
 * Pages one message type from the server into a list. onRefresh clears the list and requests the
 * newest page, and onLoadMore requests the page before the oldest item held. Each reply is
 * appended to the shared messages list and passed to the adapter by showMessages. nextPage, set
 * from every reply, decides whether paging continues.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.MessageFollowListAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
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

/**
 * 消息：推送类型 5 经 IndexActivity 打开（type、title、count）。按时间倒序分页向服务器取该类型的消息，
 * 前 count 条标为未读；与 NoticeCommonListActivity 用同一接口和条目布局。
 */
public class MessageActivity extends Activity {
    private static final String URL = "https://api.example/Message/GetUserMessage";
    /**
     * Sent as PageSize.
     */
    private final int pageSize = 10;
    private XRecyclerView xRecyclerView;
    private LinearLayout mNoData;
    private MessageFollowListAdapter myAdapter;
    private final List<NoticeDbBean> messages = new ArrayList<>();
    private int messageType;
    /**
     * Starts true so that the first load-more is allowed. It is then set from each reply, and set
     * to false after a failure.
     */
    private boolean nextPage = true;
    //本次加载的批次标识
    private final String noticeId = String.valueOf(new Date().getTime());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_common_recyclerview);
        findViewById(R.id.login_toolbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.login_toolbar_title)).setText("" + getIntent().getStringExtra("title"));
        // Defaults to type 5 when the extra is missing.
        messageType = getIntent().getIntExtra("type", 5);

        xRecyclerView = findViewById(R.id.activity_recyclerview_list);
        mNoData = findViewById(R.id.activity_common_list_nodata);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The count extra, default 0, goes to the adapter together with the type and the item
        // layout.
        myAdapter = new MessageFollowListAdapter(this, messageType, R.layout.activity_message_item, getIntent().getIntExtra("count", 0));
        xRecyclerView.setAdapter(myAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request, and the no-more footer is reset so that
                // paging can start again.
                messages.clear();
                nextPage = true;
                xRecyclerView.setNoMore(false);
                // start is the current time in milliseconds and end is 0.
                loadMessages(new Date().getTime(), 0);
            }

            @Override
            public void onLoadMore() {
                // An empty list has no last time to page from, so loading stops in that case too.
                if (!nextPage || messages.isEmpty()) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                // 取最后一条之前的一页
                loadMessages(0, messages.get(messages.size() - 1).getNoticeTime());
            }
        });
        // Starts the first load through the listener's onRefresh.
        xRecyclerView.refresh();
        // Lowered once each time the screen is created, with no check against zero, so it can go
        // below 0.
        Global.NoticeCount--;
        //刷新桌面图标通知
        HuaWeiAppNoticeIcon.AddNewAppNotice(this);
    }

    /**
     * 取 start（较新）与 end（较旧，0 表示不限）之间的一页消息，接在列表末尾。
     */
    private void loadMessages(long start, long end) {
        Map<String, String> params = new HashMap<>();
        params.put("Type", messageType + "");
        params.put("StartTime", start + "");
        params.put("EndTime", end + "");
        params.put("PageSize", "" + pageSize);
        CommentHttp.getInstance().post(URL, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // When the result code fails, nothing is added, but showMessages still runs to end
                // the loading indicators.
                if (HttpReasultCode.isReasultSuccess(MessageActivity.this, result, URL)) {
                    try {
                        JSONObject data = new JSONObject(result).getJSONObject("Result");
                        JSONArray list = data.getJSONArray("list");
                        // optBoolean gives false when the key is missing, which ends paging.
                        nextPage = data.optBoolean("nextPage");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject message = list.getJSONObject(i);
                            // Each row keeps createTime, the raw JSON, the type, this screen's
                            // batch id and the user id. The flag is true only for the last row of
                            // the last page; for example, a final page of 3 items marks index 2.
                            messages.add(new NoticeDbBean(null, message.optLong("createTime"), message.toString(), messageType,
                                    noticeId, !nextPage && i == list.length() - 1, GlobalUser.userid));
                        }
                    } catch (JSONException e) {
                        // Rows added before the failing item stay in the list; the rest of that
                        // page is dropped.
                        e.printStackTrace();
                    }
                }
                showMessages();
            }

            @Override
            public void onFail(String error) {
                // A failure stops further paging until the next refresh.
                nextPage = false;
                showMessages();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showMessages() {
        // The no-data view follows whether the list is empty, whichever load called this.
        mNoData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        // The same list object is passed each time, so the adapter gets every page appended so
        // far.
        myAdapter.setListAll(messages);
        xRecyclerView.refreshComplete();
        // Both indicators are ended because this one method serves refresh and load-more alike.
        xRecyclerView.loadMoreComplete();
        // Shows the no-more footer whenever the last reply or a failure left nextPage false.
        xRecyclerView.setNoMore(!nextPage);
    }
}
