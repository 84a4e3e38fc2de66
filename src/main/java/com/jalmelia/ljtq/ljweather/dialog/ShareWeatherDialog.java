/*
 * Bottom sheet that lists share targets in a grid. Icons and names are parallel arrays turned into
 * SimpleAdapter rows, and tapping a cell only shows that cell's name as a toast. The cancel text
 * dismisses the sheet. onCreate must bind the views before initGridView, which needs the grid.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareWeatherDialog extends BottomPopupView {
    private GridView mGridView;
    private Context context;
    private TextView mCancle;
    public ShareWeatherDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_share_weather_window;
    }

    /**
     * Paired by index with names; both hold six entries, and the loop below walks icons.length, so
     * names must be at least as long.
     */
    private int[] icons = {R.mipmap.comchart_laber_icon, R.mipmap.wechat_icon, R.mipmap.qq_icon,
            R.mipmap.wechat_icon,R.mipmap.qq_icon,R.mipmap.wechat_icon};
    private String[] names = {"生成海报", "微信", "QQ","微信","QQ","微信",};

    private void initGridView(GridView gridView) {
        List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
        // Each row map uses the keys "icon" and "name", which the adapter maps to the item's image
        // and text views in that order.
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon",icons[i]);
            map.put("name",names[i]);
            listdata.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context,listdata,
                R.layout.share_gridview_item,
                new String[]{"icon","name"},new int[]{R.id.share_gridview_item_icon,R.id.share_gridview_item_textview});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes names directly, matching the row order built above.
                ShowToast.showTextShortToast(context,""+names[position]);
            }
        });
    }

    private void initView() {
        mGridView = findViewById(R.id.dialog_share_weather_window_gridview);
        mCancle = findViewById(R.id.dialog_share_weather_window_cancle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views are looked up first because initGridView and the cancel listener use them.
        initView();
        initGridView(mGridView);
        mCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
