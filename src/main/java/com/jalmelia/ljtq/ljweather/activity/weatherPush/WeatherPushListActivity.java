/*
 * Lists the push elements for one area code and opens WeatherPushInfo for the tapped one. Each
 * onResume posts the area code and parses the reply's Result.list into beans. It then swaps them
 * into weatherPushListBeans and sets a new adapter. The adapter and the click listener both read
 * that list by position. The extras passed on click ("title", "type", "code") use the keys
 * WeatherPushInfo reads in onCreate.
 */
package com.jalmelia.ljtq.ljweather.activity.weatherPush;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.WeatherPushListBean;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class WeatherPushListActivity extends BaseActivity
{
    private ListView mListView;
    /**
     * Backing list read directly by the adapter and the click listener; each response that parses
     * clears and refills it.
     */
    private ArrayList<WeatherPushListBean> weatherPushListBeans = new ArrayList<>();

    /**
     * Comes from the "code" extra; it is sent with the list request and passed on to each detail
     * screen.
     */
    private String CityCode;

    private void getWeatherList()
    {

        Map<String, String> map = new HashMap<>();
        map.put("AreaCode", CityCode);

        Log.e("pushlog", map.toString());

        CommentHttp.getInstance().post("https://authapi.pushservice.example/Subscribe/GetSubscribeElement", map, new CommentHttp.HttpCallBack()
        {
            @Override
            public void onSuccess(String result)
            {
                Log.e("pushlog", "获取列表要素=" + result);
                // Read into a new list first, so an answer that fails to parse leaves the shown
                // rows and their adapter as they were.
                try
                {
                    JSONObject object1 = new JSONObject(result);
                    JSONObject object = object1.getJSONObject("Result");
                    JSONArray array = object.getJSONArray("list");
                    ArrayList<WeatherPushListBean> beans = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject object2 = array.getJSONObject(i);

                        // optInt and optString give 0 and "" for an absent key, so an entry with
                        // missing fields still becomes a row.
                        int type = object2.optInt("type");
                        int isPush = object2.optInt("isPush");
                        String name = object2.optString("name");

                        WeatherPushListBean bean = new WeatherPushListBean(type, isPush, name);
                        beans.add(bean);
                    }

                    weatherPushListBeans.clear();
                    weatherPushListBeans.addAll(beans);
                    // Reached only after the whole array has parsed.
                    initListView();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String error)
            {

            }

            @Override
            public void onCancel(Callback.CancelledException cex)
            {

            }

            @Override
            public void onFinish()
            {

            }
        });

    }

    /**
     * Reads weatherPushListBeans directly, so getCount and getView follow whatever the last
     * successful load put there.
     */
    public class WeatherAdapter extends BaseAdapter
    {

        private WeatherAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return weatherPushListBeans.size();
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            ViewHolder holder = null;
            // Rows are recycled: a view is inflated and its holder stored as the tag only when no
            // old view is passed in.
            if (view == null)
            {
                view = View.inflate(WeatherPushListActivity.this, R.layout.activity_weather_push_list_item, null);
                holder = new ViewHolder();
                initView(holder, view);
                view.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) view.getTag();
            }

            WeatherPushListBean bean = weatherPushListBeans.get(i);
            holder.mName.setText(bean.getName());

            // Applied on each bind, so recycled rows get the large size as well.
            if (Global.AppBigText)
            {
                holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                holder.mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            }

            return view;
        }

        private void initView(ViewHolder holder, View view)
        {
            holder.mName = (TextView) view.findViewById(R.id.activity_weather_push_list_item_name);
            holder.mButton = (TextView) view.findViewById(R.id.activity_weather_push_list_item_button);
            holder.mLinear = (LinearLayout) view.findViewById(R.id.activity_weather_push_list_item_linear);
        }

        public class ViewHolder
        {
            private TextView mName;
            private TextView mButton;
            private LinearLayout mLinear;

            private ViewHolder()
            {
            }
        }
    }


    /**
     * Builds and attaches a new adapter on every load; notifyDataSetChanged then makes the list
     * redraw.
     */
    private void initListView()
    {
        WeatherAdapter mAdapter = new WeatherAdapter();
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initView()
    {
        mListView = (ListView) findViewById(R.id.activity_weather_push_list_listview);
    }

    @Override
    public Resources getResources()
    {
        // Re-runs AutoSize's density conversion, based on width with 425 as the design size, on
        // every resource lookup, so this screen scales the same way each time.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 425, true);
        return super.getResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_weather_push_list);
        String title = getIntent().getStringExtra("title");
        CityCode = getIntent().getStringExtra("code");
        initToolBar(title);
        // Must follow initToolBar, which sets up mToolTitle: 23 sp in large-text mode, otherwise
        // 18.
        if (Global.AppBigText) mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        else mToolTitle.setTextSize(18);
        initView();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i matches weatherPushListBeans because the adapter shows that list in
                // order.
                Intent intent = new Intent(WeatherPushListActivity.this, WeatherPushInfo.class);
                intent.putExtra("title", weatherPushListBeans.get(i).getName());
                intent.putExtra("type", weatherPushListBeans.get(i).getType());
                intent.putExtra("code", CityCode);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When the global cache flag is null, the app restarts at FirstActivity and kills this
        // process, so getWeatherList only runs with it set.
        if (Global.IS_HAD_CACHE == null)
        {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Runs on every resume, so coming back from the detail screen reloads the list.
        getWeatherList();
    }

}
