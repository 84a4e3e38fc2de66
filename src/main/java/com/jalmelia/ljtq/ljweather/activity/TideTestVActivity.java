/*
 * Opens the tide chart layout and fills it with 24 random readings labelled "0" to "23", passing
 * them to ChaoXiView, which draws them into the chart found in the layout.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.ChaoXiView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TideTestVActivity extends Activity {
    private LineChartInViewPager mlinearchat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_index_weather_item2_chaoxi);

        mlinearchat = (LineChartInViewPager) findViewById(R.id.chaoxi_linechat);
initData();
    }

    private void initData() {
        List<RealListEntity> entityList = new ArrayList<>();
        // Each value is a random 0 or 1 plus a fraction in [0, 1), so it lies in [0, 2) and is
        // stored as text, e.g. "1.25".
        for (int i = 0; i < 24; i++) {
            Random random = new Random();
            RealListEntity entity = new RealListEntity();
            entity.setTime(i + "");
            entity.setValue(random.nextInt(2) + random.nextDouble() + "");
            entityList.add(entity);
        }
        // The data is given to ChaoXiView before initChatViews is called.
        ChaoXiView chaoXiView = new ChaoXiView(this, mlinearchat);
        chaoXiView.setData(entityList);
        chaoXiView.initChatViews();
    }
}
