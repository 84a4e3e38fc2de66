/*
 * Backs the side drawer list of saved cities, one row per HistoryCity entry, showing name, current
 * temperature, a weather icon, a location badge and a subscribe toggle. setList copies the
 * caller's entries into an adapter-owned list and refreshes it. getView inflates a new row on
 * every call and wires two click handlers. The edit button opens WeatherPushListActivity. The
 * subscribe button checks login, the city's eligibility and system notification permission before
 * calling CheckWeather. CheckWeather posts the new subscription state to the server with
 * CommentHttp, and on success updates the row, the global city lists and the local database
 * record, then refreshes the adapter. One loading popup, created in the constructor, is shown and
 * dismissed around each request.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.weatherPush.WeatherPushListActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.function.ButtonFastClick;
import com.jalmelia.ljtq.ljweather.function.HistoryCityWriteFunction;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 侧滑menu的数据适配器
 */
public class ListDrawerPopupAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read resources, start activities and build popups.
     */
    private Context context;
    /**
     * 控制的天气城市名称
     */
    private TextView mCityName;

    /**
     * 显示定位字样
     */
    private TextView tv_loc_city;

    /**
     * 该城市的实时温度
     */
    private TextView mTemp;

    /**
     * 实时天气的图标
     */
    private ImageView mWeather;

    /**
     * 编辑按钮
     */
    private LinearLayout mEdit;


    /**
     * Created once and shared by every row and request; CheckWeather shows it, and every exit path
     * (early return, cancel, success, failure, finish) dismisses it.
     */
    private BasePopupView mLoadingDialog;

    public ListDrawerPopupAdapter(Context context) {
        this.context = context;
        mLoadingDialog = ShowLoadingDialog.getLoading(context,context.getResources().getString(R.string.loading));
    }

    /**
     * Adapter-owned list: setList clears it and refills it from the caller's data, and a
     * successful subscription change replaces it with the result of
     * HistoryCityWriteFunction.getIndexHistorys.
     */
    private ArrayList<HistoryCity> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // No convertView reuse: each call inflates a fresh row, so the listeners set below always
        // belong to the views just created for this position.
        View view = LayoutInflater.from(context).inflate(R.layout.city_choose_drawerviewlist_item, null);
        mCityName = view.findViewById(R.id.city_choose_drawrview_item_name);
        tv_loc_city = view.findViewById(R.id.tv_loc_city);
        mTemp = view.findViewById(R.id.city_choose_drawrview_item_temp);
        mWeather = view.findViewById(R.id.city_choose_drawrview_item_weather);
        TextView mt = view.findViewById(R.id.city_choose_drawrview_item_text);
        LinearLayout mButton = view.findViewById(R.id.city_choose_drawrview_item_button);
        mEdit = view.findViewById(R.id.city_choose_drawrview_item_weather_edit);
        mCityName.setSelected(true);
        HistoryCity iw = list.get(position);

        // Falls back to an empty name so the equals checks below do not fail on a city with no
        // name.
        String mName = "";
        if (iw.getCityName() != null) {
            mName = iw.getCityName();
        }

        /*
          显示当前定位city
         */
        if(TextUtils.isEmpty(iw.getCode())){
            if (mName.equals(Global.NowCity)) {
                tv_loc_city.setVisibility(View.VISIBLE);
            }else {
                tv_loc_city.setVisibility(View.GONE);
            }
        }else {
            if (iw.getCode().equals(Global.NowCode) && mName.equals(Global.NowCity)) {
                tv_loc_city.setVisibility(View.VISIBLE);
            }else {
                tv_loc_city.setVisibility(View.GONE);
            }
        }


        mCityName.setText(mName);
        mTemp.setText(iw.getTemp() + "℃");
        if (iw.getWeather() != null) {
            // Global.weatherType 0 picks the default big icon set; any other value uses the
            // alternate set from getWeatherBigIconXj. With no weather value the image is left as
            // inflated.
            if(Global.weatherType==0){
                mWeather.setImageResource(IndexWeatherFunction.getWeatherBigIcon(iw.getWeather()));
            }else {
                mWeather.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(iw.getWeather()));
            }

        }

        // The stored subscribe flag sets the toggle text, its colour and whether the edit button
        // is visible, so a freshly inflated row matches the saved state.
        if (iw.getSubscribe()) {
            //编辑按钮出现
            mEdit.setVisibility(View.VISIBLE);
            mt.setText(context.getResources().getString(R.string.weathertime_drawer_item_check));
            mt.setTextColor(context.getResources().getColor(R.color.app_style_dialog_text));
        } else {
            //编辑按钮不出现
            mEdit.setVisibility(View.INVISIBLE);
            mt.setText(context.getResources().getString(R.string.weathertime_drawer_item_uncheck));
            mt.setTextColor(context.getResources().getColor(R.color.loginout_text));
        }
        // Opens the push settings screen for this row's city, passing the city code under "code".
        mEdit.setOnClickListener(v->{
            Intent intent = new Intent(context, WeatherPushListActivity.class);
            intent.putExtra("title", context.getString(R.string.weather_push_title));
            intent.putExtra("code", iw.getCode());
            context.startActivity(intent);
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action goes ahead only when isFastClick returns true; any other click is
                // ignored without feedback.
                if (ButtonFastClick.isFastClick()) {//防连续点击
                    // The checks run in order: not logged in opens LoginActivity; a city that
                    // cannot be subscribed, or whose code equals the fixed string compared below,
                    // gets the explanation popup; notifications turned off in the system get the
                    // permission popup; only then is the request sent.
                    if (Global.isLogin) {
                        if (iw.getCanSubscribe()) {

                            if (!"无".equals(iw.getCode())) {
                                //开启通知栏权限判断
                                if (!OpenNotificationUtil.isNotificationEnabled(context)) {
                                    ShowLoadingDialog.getComDialog(context, context.getString(R.string.opend_systeam_notice), context.getResources().getString(R.string.opend_systeam_notice_button)).show();
                                } else {
                                    //可以订阅，执行操作
                                    if (iw.getSubscribe()) {
                                        // A subscribed city sends 0 to unsubscribe, an
                                        // unsubscribed one sends 1 to subscribe; the row's label
                                        // mt is passed so the text can change when the server
                                        // answers.
                                        CheckWeather(iw, 0, mt, mEdit);
                                    } else {
                                        CheckWeather(iw, 1, mt, mEdit);
                                    }
                                }
                            } else {
                                mLoadingDialog.dismiss();
                                new XPopup.Builder(context)
                                        .asCustom(new ComDialog(context, context.getResources().getString(R.string.sorry_city), context.getResources().getString(R.string.send_city))).show();
                            }

                        } else {
                            mLoadingDialog.dismiss();
                            new XPopup.Builder(context)
                                    .asCustom(new ComDialog(context, context.getResources().getString(R.string.sorry_city), context.getResources().getString(R.string.send_city))).show();
                        }
                    } else {
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        context.startActivity(loginIntent);
                    }
                }
            }
        });


        // Big-text mode enlarges the fixed sizes after binding, so it overrides whatever sizes the
        // layout gives.
        if (Global.AppBigText) {
            tv_loc_city.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            mCityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            mTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            mt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        }
        return view;
    }

    public void setList(ArrayList<HistoryCity> datas) {
        // Writes one debug log line per incoming entry, with name, code, temperature, weather and
        // subscribe flag.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                HistoryCity indexWeather = datas.get(i);
                Log.d("ListDrawerPopupAdapter", "datas[" + i + "]: " +
                        "cityName=" + indexWeather.getCityName() +
                        ", code=" + indexWeather.getCode() +
                        ", temp=" + indexWeather.getTemp() +
                        ", weather=" + indexWeather.getWeather() +
                        ", subscribe=" + indexWeather.getSubscribe());
            }
        }
        if(this.list == null){
            this.list = new ArrayList<>();
        }
        // Clearing and then adding copies the entries into the adapter's own list, so a null or
        // empty argument leaves an empty list rather than a null one.
        this.list.clear();
        if(datas!= null && !datas.isEmpty()){
            this.list.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 选择城市，传给服务器
     */
    private void CheckWeather(HistoryCity iw, int isSubscribe, TextView mt, LinearLayout mEdit) {
        // The popup is shown before any checks, so each branch below that returns early dismisses
        // it.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        // A null or empty code ends the request with the explanation popup and sends nothing.
        if (iw.getCode() != null && !iw.getCode().equals("")) {

            // AreaCode carries the entry's code and code carries its areaCode, each under the
            // parameter name the server is sent here.
            params.put("AreaCode", iw.getCode());
            params.put("code", iw.getAreaCode());
            //订阅时候传递lat经纬度
            if (!(iw.getLat() == 0 && iw.getLng() == 0)) {
                HistoryCityDBfunction function = new HistoryCityDBfunction();
                params.put("Name", iw.getCityName());
                params.put("Lat", iw.getLat() + "");
                params.put("Lon", iw.getLng() + "");
                params.put("IsSubscribe", isSubscribe + "");
                params.put("SubscribelType", iw.getCitytype() + "");
                //向服务器提交订阅状态
                CommentHttp.getInstance().post("https://authapi.weatherservice.example/Subscribe/SubscribeArea",
                        params, new CommentHttp.HttpCallBack() {

                            @Override
                            public void onCancel(Callback.CancelledException cex) {
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(String result) {
                                Log.e("bazzi", "订阅=" + result);
                                mLoadingDialog.dismiss();
                                //根据返回数值处理

                                if (HttpReasultCode.isReasultSuccess(context, result, "https://authapi.weatherservice.example/Subscribe/SubscribeArea")) {
                                    // Subscribing sets the flag, adds the city to
                                    // GlobalUser.cities, shows the subscribed label and the edit
                                    // button, saves the flag through changeHistorySubscript, and
                                    // opens the push settings screen.
                                    if (isSubscribe == 1) {
                                        iw.setSubscribe(true);//是否订阅
                                        GlobalUser.cities.add(iw);
                                        //更新订阅按钮状态
                                        if (mt != null) {
                                            mt.setText(context.getResources().getString(R.string.weathertime_drawer_item_check));
                                            mt.setTextColor(context.getResources().getColor(R.color.app_style_dialog_text));

                                        }

                                        mEdit.setVisibility(View.VISIBLE);

                                        function.changeHistorySubscript(iw);

                                        Intent intent = new Intent(context, WeatherPushListActivity.class);
                                        intent.putExtra("title", context.getString(R.string.weather_push_title));
                                        intent.putExtra("code", iw.getCode());
                                        context.startActivity(intent);
                                    } else {

                                        //更新订阅按钮状态
                                        if (mt != null) {
                                            mt.setText(context.getResources().getString(R.string.weathertime_drawer_item_uncheck));
                                            mt.setTextColor(context.getResources().getColor(R.color.loginout_text));

                                        }
                                        // Unsubscribing clears the flag, marks every Global.cities
                                        // entry with the same name as unsubscribed, and saves the
                                        // change to the database.
                                        iw.setSubscribe(false);//是否订阅
                                        //页面数据更新
                                        GlobalUser.cities.remove(iw);
                                        for (int i = 0; i < Global.cities.size(); i++) {
                                            if(Global.cities.get(i).getCityName().equals(iw.getCityName())){
                                                Global.cities.get(i).setSubscribe(false);
                                                GlobalUser.cities.remove(iw);
                                            }
                                        }

                                        function.changeHistorySubscript(iw);

                                        // Removes every GlobalUser.cities entry with the same
                                        // name, not only the same object; i-- keeps the index on
                                        // the element that moves into the removed slot, so
                                        // adjacent duplicates are also caught.
                                        for (int i = 0; i < GlobalUser.cities.size(); i++) {
                                            if (GlobalUser.cities.get(i).getCityName().equals(iw.getCityName())) {
                                                GlobalUser.cities.remove(i);
                                                i--;
                                            }
                                        }

                                        mEdit.setVisibility(View.INVISIBLE);
                                    }

                                    // Both the adapter list and Global.cities are rebuilt through
                                    // getIndexHistorys with the changed city, and the adapter is
                                    // refreshed so every row redraws from the updated list.
                                    list = HistoryCityWriteFunction.getIndexHistorys(iw, list);
                                    Global.cities = HistoryCityWriteFunction.getIndexHistorys(iw, Global.cities);
                                    ListDrawerPopupAdapter.this.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onFail(String reasult) {
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onFinish() {
                                // Also dismisses the popup, which covers callbacks that end
                                // without reaching the success, fail or cancel paths.
                                mLoadingDialog.dismiss();
                            }


                        });
            } else {
                // Coordinates where both lat and lng are 0 end here, with no request and no
                // message.
                mLoadingDialog.dismiss();
            }
        } else {
            mLoadingDialog.dismiss();
            new XPopup.Builder(context)
                    .asCustom(new ComDialog(context, context.getResources().getString(R.string.sorry_city), context.getResources().getString(R.string.send_city))).show();

        }


    }
}
