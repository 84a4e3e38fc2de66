/*
 * Edits one push subscription, picked by the area code and type in the launching intent. onCreate
 * shows the rows for that type, fills the picker data, then loads the saved config, and
 * initSettingView displays it. Each picker choice or toggle tap changes one field (time, timetype,
 * value, tidevalue or ispush) and then calls setWeatherPush, which posts all of them with the area
 * code and type. Those fields are the state shared by the load, the pickers and the save.
 * initPicker must run before the load returns, because initSettingView reads the dates list that
 * initPicker fills.
 */
package com.jalmelia.ljtq.ljweather.activity.weatherPush;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.WeatherPushInfoBean;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;


public class WeatherPushInfo extends BaseActivity
{

    private TextView mNameText;
    private ImageView mNameButton;
    private LinearLayout mLinearTime;
    private LinearLayout mllLinearTime;
    private TextView mTimeValue;
    private LinearLayout mLinearDay;
    private LinearLayout mllLinearDay;
    private TextView mDayValue;
    private TextView mChanceText;
    private LinearLayout mLinearChance;
    private LinearLayout mllLinearChance;
    private TextView mChanceValue;
    private TextView mTypeValue;
    private LinearLayout mLinearType;
    private TextView mTipe;

    /**
     * Sentinel for a missing "type" extra; onCreate closes the screen while it is still 99.
     */
    private int weatherType = 99;
    private String cityCode;


    //推送值
    private int time;
    /**
     * Index into dates, 0 for the first entry and 1 for the second; initSettingView and the day
     * picker both index with it.
     */
    private int timetype;
    /**
     * Threshold percent, a multiple of 10 from 10 to 100 when the chance picker sets it; the
     * picker preselects value / 10 - 1, so 30 selects index 2.
     */
    private int value;
    /**
     * 0 means off and any other value means on, as both the toggle and initSettingView read it.
     */
    private int ispush = 0;
    /**
     * Replaced by the server's "typeTerm" on load and by the tide picker; the shared options
     * picker preselects it whenever the list it shows contains it.
     */
    private String tidevalue = "一分潮";

    /**
     * Each label is a number followed by the four characters %及以上; the chance picker strips those
     * four to read value back, so 100%及以上 gives 100.
     */
    private final String[] values = {"10%及以上", "20%及以上", "30%及以上", "40%及以上", "50%及以上", "60%及以上", "70%及以上", "80%及以上", "90%及以上", "100%及以上"};
    private final String[] tideValues = {"三分潮", "二分潮", "一分潮"};
    private final List<String> dates = new ArrayList<>();
    private final List<String> hours = new ArrayList<>();
    /**
     * Holds one minute list per hour, all the same list instance, because the picker's second
     * wheel is looked up by the first wheel's index.
     */
    private final List<List<String>> mins = new ArrayList<>();

    public static TimePickerView mStartDatePickerView;
    /**
     * onCreate raises this to 27 when Global.AppBigText is set, before any picker is built.
     */
    private int pickerViewTextSize = 19;

    /**
     * Loads the saved config. optInt and optString yield 0 and "" for missing keys, so a missing
     * "typeTerm" replaces the default tidevalue with "". On failure or bad JSON the screen closes,
     * so no change can save the defaults over the saved config.
     */
    private void getWeatherSetting()
    {
        Map<String, String> map = new HashMap<>();
        map.put("AreaCode", cityCode);
        map.put("Type", weatherType + "");
        // The area code and type select the config of this one subscription.
        CommentHttp.getInstance().post("https://authapi.pushservice.example/Subscribe/GetSubAreaElementConfig", map, new CommentHttp.HttpCallBack()
        {
            @Override
            public void onSuccess(String result)
            {
                try
                {
                    JSONObject object1=new JSONObject(result);
                    JSONObject object = object1.getJSONObject("Result");
                    // ssTime is minutes after midnight, because initSettingView splits it into
                    // hours and minutes.
                    time = object.optInt("ssTime");
                    timetype = object.optInt("timeType");
                    value = object.optInt("threshold");
                    tidevalue = object.optString("typeTerm");
                    ispush = object.optInt("enable");
                    WeatherPushInfoBean bean = new WeatherPushInfoBean(weatherType, time, timetype, value, tidevalue, ispush);
                    // Reached only when parsing succeeds; a missing "Result" object throws in
                    // getJSONObject and goes to onFail.
                    initSettingView(bean);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error)
            {
                finish();
                ShowToast.showTextShortToast(WeatherPushInfo.this, "获取设置失败");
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
     * Must run before initSettingView, which calls dates.get(timetype).
     */
    private void initDayData()
    {
        dates.add("今日");
        dates.add("明日");
    }

    /**
     * Builds a fresh wheel on each tap, preselecting the current timetype. Confirming stores the
     * chosen index as timetype and saves right away.
     */
    private void initDayPaker(TextView mDayValue, List<String> dates)
    {

        OptionsPickerView picker = new OptionsPickerBuilder(WeatherPushInfo.this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                mDayValue.setText(dates.get(options1));
                timetype = options1;
                setWeatherPush();
            }
        }).setSubmitColor(getResources().getColor(R.color.list_item_bg))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.list_item_bg))//取消按钮文字颜色
                .setTextColorCenter(getResources().getColor(R.color.app_style_dialog_text))
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setTitleColor(0xffffffff)//标题的字体
                .setSelectOptions(timetype)  //当前所选的时间
                .setTextColorOut(getResources().getColor(R.color.app_style_dialog_text))  //未选中文字颜色
                .setContentTextSize(pickerViewTextSize).setLineSpacingMultiplier(2.5f).setTitleSize(pickerViewTextSize)                                              //标题的字体大小
                .setCyclic(false)
                .build();

        picker.setPicker(dates);

        picker.show();
    }

    /**
     * Shared by the chance and tide pickers; the tide picker preselects tidevalue, the chance
     * picker preselects from value.
     */
    private void initOptionsPicker(List<String> dates, OnOptionsSelectListener onOptionsSelectListener)
    {
        OptionsPickerView picker = new OptionsPickerBuilder(WeatherPushInfo.this, onOptionsSelectListener).setSubmitColor(getResources().getColor(R.color.list_item_bg))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.list_item_bg))//取消按钮文字颜色
                .setTextColorCenter(getResources().getColor(R.color.app_style_dialog_text))
                .setSelectOptions(dates.contains(tidevalue) ? dates.indexOf(tidevalue) : value / 10 - 1)
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setTitleColor(0xffffffff)//标题的字体
                .setContentTextSize(pickerViewTextSize).setTitleSize(pickerViewTextSize).setLineSpacingMultiplier(2.5f)                                              //标题的字体大小
                .setTextColorOut(getResources().getColor(R.color.app_style_dialog_text))
                .setCyclic(false)
                .build();

        picker.setPicker(dates);

        picker.show();
    }

    /**
     * Fills the time and day lists and wires each row to open its picker. Each listener changes
     * one field and then posts the whole config.
     */
    private void initPicker()
    {
        initTimeData();
        initDayData();

        mLinearTime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                initTimePaker(mTimeValue, hours, mins);
            }
        });

        mLinearDay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                initDayPaker(mDayValue, dates);
            }
        });

        mLinearChance.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh list on each tap; the picker shows it and this listener reads the chosen
                // label from it.
                List<String> dates = new ArrayList<>(Arrays.asList(values));
                initOptionsPicker(dates, new OnOptionsSelectListener()
                {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v)
                    {
                        // Drops the four trailing characters, so 40%及以上 becomes 40.
                        value = Integer.parseInt(values[options1].substring(0, values[options1].length() - 4));
                        mChanceValue.setText(dates.get(options1));

                        setWeatherPush();
                    }
                });
            }
        });


        mLinearType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<String> dates = new ArrayList<>(Arrays.asList(tideValues));

                initOptionsPicker(dates, new OnOptionsSelectListener()
                {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v)
                    {
                        // Stores the label itself, so the saved TypeTerm is one of the three tide
                        // strings.
                        tidevalue = tideValues[options1];
                        mTypeValue.setText(dates.get(options1));
                        setWeatherPush();

                    }
                });

            }
        });

        mNameButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Flips between 0 and 1 and swaps the icon to match before saving.
                if (ispush == 0)
                {
                    ispush = 1;
                    mNameButton.setImageResource(R.mipmap.button_checked);
                }
                else
                {
                    ispush = 0;
                    mNameButton.setImageResource(R.mipmap.button_unchecked);
                }
                setWeatherPush();
            }
        });


    }

    /**
     * Shows the loaded config. bean.getTime() is minutes after midnight, split into zero-padded
     * hours and minutes, so 485 shows as 08:05. The tide and day labels come from the fields the
     * loader set, not from the bean.
     */
    private void initSettingView(WeatherPushInfoBean bean)
    {
        String time;
        if (bean.getTime() / 60 < 10)
        {
            time = "0" + bean.getTime() / 60;
        }
        else
        {
            time = bean.getTime() / 60 + "";
        }

        if (bean.getTime() % 60 < 10)
        {
            time = time + ":" + "0" + bean.getTime() % 60;
        }
        else
        {
            time = time + ":" + bean.getTime() % 60;
        }

        mTimeValue.setText(time);
        // Rebuilds the label from the number, so 30 reads 30%及以上.
        mChanceValue.setText(bean.getValue() + "%及以上");
        mTypeValue.setText(tidevalue);
        if (bean.getIsPush() == 0)
        {
            mNameButton.setImageResource(R.mipmap.button_unchecked);
        }
        else
        {
            mNameButton.setImageResource(R.mipmap.button_checked);
        }
        // Needs dates to be filled and timetype to be 0 or 1.
        mDayValue.setText(dates.get(timetype));

    }

    /**
     * Hours run from 00 to 23 and minutes step by ten from 00 to 50, so the time picker only
     * produces times on a ten-minute mark.
     */
    private void initTimeData()
    {
        for (int i = 0; i < 24; i++)
        {
            if (i < 10)
            {
                hours.add("0" + i);
            }
            else
            {
                hours.add("" + i);
            }
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i = i + 10)
        {
            if (i < 10)
            {
                list.add("0" + i);
            }
            else
            {
                list.add("" + i);
            }
        }
        for (int i = 0; i < hours.size(); i++)
        {
            mins.add(list);
        }
    }

    /**
     * Two-wheel picker. The preselection turns the stored minutes back into wheel indexes, so 510
     * (08:30) selects hour 8 and minute index 3.
     */
    private void initTimePaker(TextView mTimeValue, List<String> hours, List<List<String>> mins)
    {
        OptionsPickerView picker = new OptionsPickerBuilder(WeatherPushInfo.this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                mTimeValue.setText(hours.get(options1) + ":" + mins.get(options1).get(options2));
                // Stores the choice as minutes after midnight: 08 and 30 give 8 * 60 + 30 = 510.
                time = Integer.parseInt(hours.get(options1)) * 60 + Integer.parseInt(mins.get(options1).get(options2));
                setWeatherPush();
            }
        }).setSubmitColor(getResources().getColor(R.color.list_item_bg))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.list_item_bg))//取消按钮文字颜色
                .setTextColorCenter(getResources().getColor(R.color.app_style_dialog_text))
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setTitleColor(0xffffffff)//标题的字体
                .setSelectOptions(time / 60, time % 60 / 10)
                .setTextColorOut(getResources().getColor(R.color.app_style_dialog_text))
                .setContentTextSize(pickerViewTextSize).setTitleSize(pickerViewTextSize).setLineSpacingMultiplier(2.5f)
                .setCyclic(false)
                .build();

        // Because mins is keyed per hour, the second wheel shows mins.get(selected hour index).
        picker.setPicker(hours, mins);
        picker.show();
    }

    private void initView()
    {
        mNameText = (TextView) findViewById(R.id.activity_weather_push_info_weather_name);
        mNameButton = (ImageView) findViewById(R.id.activity_weather_push_info_weather_button);
        mLinearTime = (LinearLayout) findViewById(R.id.activity_weather_push_info_weather_time_linear);
        mllLinearTime = (LinearLayout) findViewById(R.id.ll_activity_weather_push_info_weather_time_linear);
        mTimeValue = (TextView) findViewById(R.id.activity_weather_push_info_weather_time);
        mLinearDay = (LinearLayout) findViewById(R.id.activity_weather_push_info_weather_day_linear);
        mllLinearDay = (LinearLayout) findViewById(R.id.ll_activity_weather_push_info_weather_day_linear);
        mDayValue = (TextView) findViewById(R.id.activity_weather_push_info_weather_day);
        mChanceText = (TextView) findViewById(R.id.activity_weather_push_info_weather_chance_text);
        mLinearChance = (LinearLayout) findViewById(R.id.activity_weather_push_info_weather_chance_linear);
        mllLinearChance = (LinearLayout) findViewById(R.id.ll_activity_weather_push_info_weather_chance_linear);
        mChanceValue = (TextView) findViewById(R.id.activity_weather_push_info_weather_chance);
        mTypeValue = (TextView) findViewById(R.id.activity_weather_push_info_weather_type);
        mLinearType = (LinearLayout) findViewById(R.id.activity_weather_push_info_weather_type_linear);
        mTipe = (TextView) findViewById(R.id.activity_weather_push_info_weather_tipe);
        // Large-text mode enlarges the labels, giving the tip text a smaller size than the rest.
        if (Global.AppBigText)
        {
            mNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            mTimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            mDayValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            mChanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            mChanceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            mTypeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            mTipe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    /**
     * Posts every field on each change, so the server receives the whole config instead of only
     * the edited value. The reply is only logged, and the shown values stay as picked whatever it
     * says.
     */
    private void setWeatherPush()
    {
        Map<String, String> map = new HashMap<>();
        map.put("SSType", weatherType + "");
        map.put("SSTime", time + "");
        map.put("TimeType", timetype + "");
        map.put("Threshold", value + "");
        map.put("TypeTerm", tidevalue + "");
        map.put("AreaCode", cityCode);
        map.put("IsPush", ispush + "");

        Log.e("pushlog", "map=" + map.toString());


        CommentHttp.getInstance().post("https://authapi.pushservice.example/Subscribe/AreaConfig", map, new CommentHttp.HttpCallBack()
        {
            @Override
            public void onSuccess(String result)
            {
                Log.e("pushlog", "设置=" + result);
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
     * Types 2 to 9 show the time and day rows, and types 4 to 9 also show the chance row; any
     * other type hides them. Types 8 and 9 relabel the chance row. The switch sets the tip text
     * for 0 to 9 and hides the tip for any other type.
     */
    private void showLinear(int type)
    {
        if (type == 2 || type == 4 || type == 5 || type == 6 || type == 7 || type == 8 || type == 9|| type == 3)
        {
            mLinearTime.setVisibility(View.VISIBLE);
            mLinearDay.setVisibility(View.VISIBLE);
            mllLinearDay.setVisibility(View.VISIBLE);
            mllLinearTime.setVisibility(View.VISIBLE);
        }
        else
        {
            mLinearTime.setVisibility(View.GONE);
            mLinearDay.setVisibility(View.GONE);
            mllLinearDay.setVisibility(View.GONE);
            mllLinearTime.setVisibility(View.GONE);
        }

        if (type == 4 || type == 5 || type == 6 || type == 7 || type == 8 || type == 9)
        {
            mLinearChance.setVisibility(View.VISIBLE);
            mllLinearChance.setVisibility(View.VISIBLE);
            if(type==8||type==9)
                mChanceText.setText(getString(R.string.weather_push_info_data));
        }
        else
        {
            mLinearChance.setVisibility(View.GONE);
            mllLinearChance.setVisibility(View.GONE);
        }
        mTipe.setVisibility(View.VISIBLE);

        switch (type)
        {
            case 0:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_prediction));
                break;
            case 1:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_rain));
                break;
            case 2:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_weather));
                break;
            case 3:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_tide));
                break;
            case 4:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_zx));
                break;
            case 5:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_wx));
                break;
            case 6:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_yh));
                break;
            case 7:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_ws));
                break;
            case 8:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_ch));
                break;
            case 9:
                mTipe.setText(getString(R.string.weather_puhs_info_tipes_start));
                break;
            default:
                mTipe.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_weather_push_info);
        String title = getIntent().getStringExtra("title");
        cityCode = getIntent().getStringExtra("code");
        // The list screen passes the element type under "type"; without it the default 99 closes
        // the screen.
        weatherType = getIntent().getIntExtra("type", 99);
        if (weatherType == 99)
        {
            finish();
            ShowToast.showTextShortToast(this,"参数异常");
        }

        if (Global.AppBigText) pickerViewTextSize = 27;

        initToolBar(title);
        initView();
        mNameText.setText(title);
        // The order matters: views are found first, then the rows for the type are shown, then the
        // picker data is filled, and only then is the config loaded, because its callback reads
        // that data.
        showLinear(weatherType);
        initPicker();
        getWeatherSetting();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // When the global cache flag is null, the app restarts at FirstActivity in a new task with
        // no transition and this process is killed, so this screen does not go on without it.
        if (Global.IS_HAD_CACHE == null)
        {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
