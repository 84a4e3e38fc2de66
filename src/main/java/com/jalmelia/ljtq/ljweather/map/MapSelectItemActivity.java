/*
 * Lets the user pick one option for a map report category chosen by the SWITCH_UI extra:
 * pollution, visibility, stay or traffic. initRecycleView sets the title and fills the list with
 * that category's string resources through MapSelectItemAdapter. The OK button returns the
 * adapter's getData string to the caller under a category-specific extra key and a
 * MapPublishActivity result code. The back arrow and back key close the screen without setting a
 * result.
 */
package com.jalmelia.ljtq.ljweather.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.map.adapter.MapSelectItemAdapter;

import java.util.Arrays;

public class MapSelectItemActivity extends BaseActivity {
    private AppCompatImageView back;

    private AppCompatTextView title;

    private AppCompatTextView ok;

    private RecyclerView selectList;

    /**
     * Only the adapter matching switchUI is created; the other three stay null, so each use must
     * sit behind the same switchUI check.
     */
    private MapSelectItemAdapter mapPolluteListAdapter, mapVisibleListAdapter, mapStayListAdapter, mapTraffficListAdapter;

    /**
     * Read once in initRecycleView and reused by backInfo, so backInfo relies on initData having
     * run first.
     */
    private String switchUI;

    private void initRecycleView() {
        // The extra must be present: equals is called on it directly. A value matching none of the
        // four names leaves the title unchanged and the list without an adapter.
        switchUI = getIntent().getStringExtra(MapPublishActivity.SWITCH_UI);
        if (switchUI.equals("polluteUI")) {
            title.setText(getString(R.string.map_pollute_title));
            // Pollution offers five options, visibility and stay four each, and traffic three, all
            // taken from string resources.
            String[] polluteList = {
                    getString(R.string.map_pollute_01),
                    getString(R.string.map_pollute_02),
                    getString(R.string.map_pollute_03),
                    getString(R.string.map_pollute_04),
                    getString(R.string.map_pollute_05),
            };

            mapPolluteListAdapter = new MapSelectItemAdapter(this, Arrays.asList(polluteList));
            BaseHelper.setLinearLayoutManagerVertical(this, selectList, mapPolluteListAdapter);
        }
        if (switchUI.equals("visibleUI")) {
            title.setText(getString(R.string.map_visible_title));
            String[] visibleList = {
                    getString(R.string.map_visible_01),
                    getString(R.string.map_visible_02),
                    getString(R.string.map_visible_03),
                    getString(R.string.map_visible_04),
            };

            mapVisibleListAdapter = new MapSelectItemAdapter(this, Arrays.asList(visibleList));
            BaseHelper.setLinearLayoutManagerVertical(this, selectList, mapVisibleListAdapter);
        }
        if (switchUI.equals("stayUI")) {
            title.setText(getString(R.string.map_stay_title));
            String[] stayStrings = {
                    getString(R.string.map_stay_01),
                    getString(R.string.map_stay_02),
                    getString(R.string.map_stay_03),
                    getString(R.string.map_stay_04)
            };

            mapStayListAdapter = new MapSelectItemAdapter(this, Arrays.asList(stayStrings));
            BaseHelper.setLinearLayoutManagerVertical(this, selectList, mapStayListAdapter);
        }
        if (switchUI.equals("trafficUI")) {
            title.setText(getString(R.string.map_traffic_title));
            String[] stayStrings = {
                    getString(R.string.map_traffic_01),
                    getString(R.string.map_traffic_02),
                    getString(R.string.map_traffic_03)
            };

            mapTraffficListAdapter = new MapSelectItemAdapter(this, Arrays.asList(stayStrings));
            BaseHelper.setLinearLayoutManagerVertical(this, selectList, mapTraffficListAdapter);
        }
    }

    /**
     * Each category sends its getData string under its own extra key and result code, such as
     * "map_stayselect" with RESULT_CODE_STAY. An unmatched switchUI finishes with no result set,
     * which the caller sees as cancelled.
     */
    private void backInfo() {
        if (switchUI.equals("polluteUI")) {
            String value = mapPolluteListAdapter.getData();
            Intent backIntent = new Intent();
            backIntent.putExtra("map_polluteselect", value);
            setResult(MapPublishActivity.RESULT_CODE_POLLUTE, backIntent);
        }
        if (switchUI.equals("visibleUI")) {
            String value = mapVisibleListAdapter.getData();
            Intent backIntent = new Intent();
            backIntent.putExtra("map_visibleselect", value);
            setResult(MapPublishActivity.RESULT_CODE_VISIBLE, backIntent);
        }
        if (switchUI.equals("stayUI")) {
            String value = mapStayListAdapter.getData();
            Intent backIntent = new Intent();
            backIntent.putExtra("map_stayselect", value);
            setResult(MapPublishActivity.RESULT_CODE_STAY, backIntent);
        }
        if (switchUI.equals("trafficUI")) {
            String value = mapTraffficListAdapter.getData();
            Intent backIntent = new Intent();
            backIntent.putExtra("map_trafficselect", value);
            setResult(MapPublishActivity.RESULT_CODE_TRAFFIC, backIntent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes immediately and returns false without calling super, so no result
        // is set and the caller receives RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_map_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        back = findViewById(R.id.back_iv);
        title = findViewById(R.id.toolbar_title);
        selectList = findViewById(R.id.mapselect_list);

        // The toolbar's OK button is shown explicitly because it is the only way to send a
        // selection back.
        ok = findViewById(R.id.toolbar_ok);

        ok.setVisibility(View.VISIBLE);


        initRecycleView();

        if (Global.AppBigText) {
            // The title becomes 27 dp in large-text mode.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    @Override
    public void initListener() {
        // The back arrow closes without a result; only OK goes through backInfo.
        back.setOnClickListener(v -> finish());
        ok.setOnClickListener(v -> backInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as the other map screens: with no Global.IS_HAD_CACHE, the app relaunches
        // FirstActivity in a new task and kills its own process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(MapSelectItemActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
    }
}
