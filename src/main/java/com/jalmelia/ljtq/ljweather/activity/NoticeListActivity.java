/*
 * Shows five message categories, each row opening NoticeCommonListActivity with its type index,
 * title and last known count. On every resume it reads the newest locally stored notice time for
 * each type and posts these times to the server under the category keys. The returned counts fill
 * the badges and the counts array, and their sum sets Global.NoticeIcon. ROWS, COUNTS, TITLES and
 * KEYS share one index per type, so reordering one of them alone breaks the mapping.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jalmelia.ljtq.ljweather.DBfunction.NoticeDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUrl;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.entity.ModularEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 消息中心：五类消息（0 关注、1 点赞、2 评论、3 系统通知、4 预报）及其新消息数，
 * 点击一类打开 NoticeCommonListActivity。新消息数按本地每类最新一条的时间向服务器查询。
 */
public class NoticeListActivity extends Activity {
    /**
     * Index i means the same message type in all four arrays, and i is also the type passed to the
     * database and to the next screen.
     */
    private static final int[] ROWS = {R.id.notice_type_follow, R.id.notice_type_support, R.id.notice_type_comment,
            R.id.notice_type_notice, R.id.notice_type_forecast};
    private static final int[] COUNTS = {R.id.notice_count_follow, R.id.notice_count_support, R.id.notice_count_comment,
            R.id.notice_count_notice, R.id.notice_count_forecast};
    private static final int[] TITLES = {R.string.notice_type_follow, R.string.notice_type_support, R.string.notice_type_comment,
            R.string.notice_type_notice, R.string.notice_type_forecast};
    //Message/GetModular 的参数名，顺序同消息类型
    private static final String[] KEYS = {"Follow", "Support", "Comment", "Notice", "Forecast"};

    /**
     * Latest counts from the server by type index; they stay 0 until a successful response and are
     * sent as the count extra.
     */
    private final int[] counts = new int[5];
    private NoticeDBfunction noticeDBfunction = new NoticeDBfunction();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_notice_list);
        findViewById(R.id.login_toolbar_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.login_toolbar_title);
        String text = getIntent().getStringExtra("title");
        title.setText(text != null ? text : getString(R.string.system_messagelist));
        if (Global.AppBigText) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
        for (int i = 0; i < ROWS.length; i++) {
            // A separate copy of i, because the loop variable cannot be captured by the lambda.
            final int type = i;
            findViewById(ROWS[i]).setOnClickListener(v -> {
                Intent intent = new Intent(NoticeListActivity.this, NoticeCommonListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("title", getString(TITLES[type]));
                // Read when the row is tapped, so the value is whatever the latest response
                // stored.
                intent.putExtra("count", counts[type]);
                startActivity(intent);
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从列表返回后重新计数
        getCounts();
    }

    private void getCounts() {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            NoticeDbBean newest = noticeDBfunction.selectNewNotice(this, i);
            // A type with no stored notice sends "0"; otherwise the newest notice time as text,
            // e.g. a time of 123 sends "123".
            params.put(KEYS[i], newest == null ? "0" : newest.getNoticeTime() + "");
        }
        CommentHttp.getInstance().post(GlobalUrl.NOTICE_NOTICE_TYPE_LIST, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(NoticeListActivity.this, result, GlobalUrl.NOTICE_NOTICE_TYPE_LIST)) {
                    // Data is read by position: data[i] is the count for KEYS[i].
                    ModularEntity.Data[] data = new Gson().fromJson(result, ModularEntity.class).getResult().getData();
                    int total = 0;
                    // Bounded by both lengths, so a shorter data array leaves the remaining counts
                    // and badges as they were.
                    for (int i = 0; i < COUNTS.length && i < data.length; i++) {
                        counts[i] = data[i].getCount();
                        total += counts[i];
                        TextView count = findViewById(COUNTS[i]);
                        count.setText(String.valueOf(counts[i]));
                        // A count of zero hides the badge instead of showing 0.
                        count.setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
                    }
                    // The sum covers only the types updated in this response, e.g. counts 0, 2, 0,
                    // 1 give total 3 and set the flag to true.
                    Global.NoticeIcon = total > 0;
                }
            }

            // Failed or cancelled requests leave the previous counts, badges and flag in place.
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
