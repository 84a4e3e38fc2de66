package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.HumidityImgEntity;
import com.jalmelia.ljtq.ljweather.entity.SpaceWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.TideHeightView;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.WeatherUtilScrollview;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页布局
 */

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {
    // Static, so the cloud bitmap worker reaches it without holding the fragment. The worker
    // checks it for null and drops its result when no handler is set.
    public static MyHandler myHandler;

    // 注入顶部滚动view控件
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewPager;
    //顶部滚动条的数据
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans;
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans;

    //潮汐曲线的控件
    private LineChartInViewPager mTideLinearchatData;
    //显示 日出 日落的日月星辰view
    @BindView(R.id.hsv_daymap)
    HorizontalScrollView hsv_dayMapLine;  //日月星辰view的滚动条
    @BindView(R.id.daymap_line)
    DayMapLine dayMapLine;  //日月星辰view

    //空气质量
    private TextView mAirQualit; //空气质量
    //潮汐当前的高度
    private TextView mNowTideHeight; //潮汐当前的高度
    private TextView mNowTideTime;  //现在时间
    //晚霞参数的控件
    private TextView mPrText, mQuText, mTimeText, mAQIText, mDistanceText, mWxContiditonTextView;   //参数 -时间
    private TextView mDay1Value, mDay2Value, mDay3Value;    //晚霞 -概率
    private ProgressBar mDay1Progress, mDay2Progress, mDay3Progress; //晚霞 - 进度条
    private SquareImageView WXprImg, WXquImg;   //晚霞开窗 - 概率-质量

    //朝霞参数控件
    private TextView mPrText1, mQuText1, mTimeText1, mAQIText1, mDistanceText1, mZxContiditonTextView;   //参数 -时间
    private TextView mDay1Value1, mDay2Value1, mDay3Value1;    //朝霞 -概率
    private ProgressBar mDay1Progress1, mDay2Progress1, mDay3Progress1; //朝霞 - 进度条
    private ImageView ZXprImg, ZXquImg;   //朝霞开窗 - 概率-质量

    //云图数据
    private ArrayList<CloudBean> cloudImageStr;

    //云海控件
    private ImageView YHprImg;

    //雾凇控件
    private ImageView WSprImg;

    //彩虹
    private ImageView CHprImg;

    //开窗错误图标
    private LinearLayout WxErrorImg,ZxErrorImg,YhErrorImg,WsErrorImg,ChErrorImg,CxErrorImg,JgErrorImg;

    //空间天气
    SpaceWeatherEntity.ResultBean resultBaen;
    private TextView tvPushTime1, tvPushTime2;
    private ImageView ivSolarLevel1, ivSolarLevel2;
    private ImageView ivGeomagneticLevel1, ivGeomagneticLevel2;
    private ImageView ivRadioWaveLevel1, ivRadioWaveLevel2;
    private TextView tvSolar1, tvSolar2;
    private TextView tvGeomagnetic1, tvGeomagnetic2;
    private TextView tvRadioWave1, tvRadioWave2;
    //logo顶部时间
    private ConstraintLayout clFragmentIndexWeatherTime;
    //极光Kp值
    private TextView tvJGKp;

    private String dataJson_big, dataJson_big_RB;
    private String dataJson_small;
    private ICallBack iCallBack;
    //是否结束breath动画
    private boolean stopAnimationBreathe;
    private IndexFragmentPresenter indexFragmentPresenter;
    //当前位置
    private LatLng nowLatLng;
    // Final, so every cloud bitmap task in this instance is built with the same layout value.
    private final int day;

    //雾凇、彩虹、云海、潮汐数据
    private final ArrayList<WuSongViewBean> wuSongViewBeans;
    private ArrayList<CaiHongViewBean> caiHongViewBeans;
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans;
    private ArrayList<TideHourBean> tideHourBeans;
    private JSONArray tideDataReasult;
    private int imageView_W, imageView_H;
    @BindView(R.id.day_breathe1)
    FrameLayout dayBreathe1;
    @BindView(R.id.day_breathe2)
    FrameLayout dayBreathe2;
    private Thread thread;
    // 云图bitmap任务ID，只接收最新一次任务的结果，避免快速切换时序错乱
    private int cloudBitmapTaskId = 0;



    @Override
    public void setDataAqiXj(String aqiText) {
        mAirQualit.setText(aqiText);
    }

    @Override
    public void setMenuVisibility(final boolean isVisible) {
        super.setMenuVisibility(isVisible);

        if (isVisible) {
            // The breathe animation restarts only if it was marked stopped, so showing the page
            // again does not start it twice.
            if (stopAnimationBreathe) {
                stopAnimationBreathe = false;
                indexFragmentPresenter.animationBreathe(dayBreathe1);
                indexFragmentPresenter.animationBreathe(dayBreathe2);
            }
            // Records that this page is the one currently shown.
            Global.FragmentPosition = 0;
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String error) {
    }

    @Override
    public void setDayMapLineDate(ArrayList<SunAllTimeEntity> list0, ArrayList<SunAllTimeEntity> list1, ArrayList<SunAllTimeEntity> list2) {
        Date date = new Date();
        try {
            // Returning true consumes every touch, so the user cannot scroll this view. Its
            // position is set only by the scrollTo call below.
            hsv_dayMapLine.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            //添加值
            dayMapLine.setDayValue(date, list0, list1, list2, false);
            //设置宽度
            dayMapLine.setWidthHeight(DisplayUtils.dp2px(requireActivity(), 50));
            //刷新数据
            dayMapLine.invalidate();
            //滚动到中间位置
            hsv_dayMapLine.scrollTo(dayMapLine.getView_with(), 0);
        } catch (ParseException e) {
            // setDayValue declares ParseException, which is rethrown unchecked and will crash the
            // caller on the main thread.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setNowTideTime(List<Entry> list) {
        //获取时间
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String nowTime = dateFormat.format(date);
        mNowTideTime.setText(nowTime);
        //根据时间设置现在的高度
        NumberFormat numberFormat = new DecimalFormat("0.00");
        // The index is the current hour (0–23), so the list needs at least 24 entries, one per
        // hour. The value is divided by 100 and shown with two decimals, e.g. 235 becomes "2.35m".
        String nowHeight = numberFormat.format((float) list.get(date.getHours()).getY() / 100) + "m";
        mNowTideHeight.setText(nowHeight);
    }

    @Override
    public void setWanXiaDataView(ArrayList<WanXiaViewBean> wanXiaViewBean, int day) {
        //1.添加数据
        wanXiaViewBeans.clear();
        wanXiaViewBeans.addAll(wanXiaViewBean);
        setWanXiaDayDataView(day);
        //应用大字号
        if (Global.AppBigText) {
            mPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mQuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mAQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mWxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        //2.更新ui
        mDay1Value.setText(wanXiaViewBeans.get(0).getProgressPr() + "%");
        mDay2Value.setText(wanXiaViewBeans.get(1).getProgressPr() + "%");
        mDay3Value.setText(wanXiaViewBeans.get(2).getProgressPr() + "%");
        mDay1Progress.setProgress(wanXiaViewBeans.get(0).getProgressPr());
        mDay1Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(0).getProgressQu()));
        mDay2Progress.setProgress(wanXiaViewBeans.get(1).getProgressPr());
        mDay2Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(1).getProgressQu()));
        mDay3Progress.setProgress(wanXiaViewBeans.get(2).getProgressPr());
        mDay3Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(2).getProgressQu()));
    }

    @Override
    public void setZhaoXiaDataView(ArrayList<ZhaoXiaViewBean> zhaoXiaViewBean, int day) {
        //1.添加数据
        zhaoXiaViewBeans.clear();
        zhaoXiaViewBeans.addAll(zhaoXiaViewBean);
        setZhaoXiaDayDataView(day);
        //应用大字号
        if (Global.AppBigText) {
            mPrText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mQuText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTimeText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mAQIText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mDistanceText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mZxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        //2.更新ui
        mDay1Value1.setText(zhaoXiaViewBeans.get(0).getProgressPr() + "%");
        mDay2Value1.setText(zhaoXiaViewBeans.get(1).getProgressPr() + "%");
        mDay3Value1.setText(zhaoXiaViewBeans.get(2).getProgressPr() + "%");
        mDay1Progress1.setProgress(zhaoXiaViewBeans.get(0).getProgressPr());
        mDay1Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(0).getProgressQu()));
        mDay2Progress1.setProgress(zhaoXiaViewBeans.get(1).getProgressPr());
        mDay2Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(1).getProgressQu()));
        mDay3Progress1.setProgress(zhaoXiaViewBeans.get(2).getProgressPr());
        mDay3Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(2).getProgressQu()));
    }

    //获取云图png
    @Override
    public void setHumeidityImgData(String imgData) {
        // A null or empty response, or a non-zero error code, is ignored and the previous cloud
        // data stays as it was.
        if (!TextUtils.isEmpty(imgData)) {
            HumidityImgEntity humidityImgEntity = JSON.parseObject(imgData, HumidityImgEntity.class);
            if (humidityImgEntity.getErrorCode() == 0) {
                // The list is reused when it exists and created only on the first successful
                // response.
                if (cloudImageStr != null) {
                    cloudImageStr.clear();
                } else {
                    cloudImageStr = new ArrayList<>();
                }
                cloudImageStr.addAll(humidityImgEntity.getResult().getData());
                indexFragmentPresenter.animationBreathe(dayBreathe1);
                indexFragmentPresenter.animationBreathe(dayBreathe2);
                final int layoutId = day;
                final Activity cloudActivity = getActivity();
                // 使用线程处理耗时逻辑
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                // 每次新任务递增ID，handler 只处理最新任务的结果
                final int currentTaskId = ++cloudBitmapTaskId;
                thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Aborts before the costly bitmap build if this task was already replaced,
                        // the activity is gone or finishing, or the fragment is detached.
                        // getActivity() is read once, before the thread starts, so this check and
                        // the build use the same activity.
                        if (Thread.currentThread().isInterrupted() || cloudActivity == null || cloudActivity.isFinishing() || !isAdded()) {
                            return;
                        }
                        Bitmap bitmap = null;
                        try {
                            bitmap = WeatherUtilScrollview.getDocBitmap(cloudActivity, cloudImageStr, layoutId);
                        } catch (OutOfMemoryError e) {
                            Log.e("IndexFragment", "cloud bitmap OOM", e);
                            System.gc();
                        }
                        // 线程已被中断，不发送结果
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        Message message = Message.obtain();
                        // 云图bitmap生成完毕
                        message.what = 700104;
                        message.arg1 = currentTaskId;
                        message.obj = bitmap;
                        if (myHandler != null) {
                            myHandler.sendMessage(message);
                        }
                    }
                };
                thread.start();
            }
        }
    }

    @Override
    public void setImageVisible() {
        Log.e("startTime", "setImageVisible");
        iCallBack.setImageVisible();
    }

    @Override
    public void setTideLinearDate(ArrayList<TideHourBean> tideHourBeansData) {
        this.tideHourBeans.clear();
        // tideHourBeans must be created before this call. It is cleared and refilled in place
        // rather than replaced.
        tideHourBeans.addAll(tideHourBeansData);
        initTideLinearDate();
    }

    @Override
    public void setTideHeightData(List<Entry> mTideAllSumEntry, List<Entry> mTideHeightSumEntry, Date dateSun, JSONArray data) {
        // Stored before initTideHeightData runs, so the field already holds this data during that
        // call.
        this.tideDataReasult = data;
        initTideHeightData(mTideAllSumEntry, mTideHeightSumEntry, dateSun);
    }

    @Override
    public void setTideHeightView(List<Entry> mTideAllSumEntry, List<Entry> mTideHeightSumEntry) {
        TideHeightView tideHeightView = new TideHeightView(requireActivity(), mTideLinearchatData, viewPager, mTideAllSumEntry);
        tideHeightView.setData(mTideHeightSumEntry);
        tideHeightView.initChatViews();
    }

    @Override
    public void setWuSongData(ArrayList<WuSongViewBean> data) {
        wuSongViewBeans.clear();
        wuSongViewBeans.addAll(data);
        showWSDataOnChart(wuSongViewBeans);
        // After new data the view resets to the first day, index 0.
        setWuSongDataView(0);
    }

    @Override
    public void setCaiHongData(ArrayList<CaiHongViewBean> data) {
        caiHongViewBeans.clear();
        caiHongViewBeans.addAll(data);
        // getWidth() is 0 if the image has not been laid out yet, and then a 0x0 image is
        // requested. The height is half the width using integer division, e.g. 601 gives 300.
        imageView_W = CHprImg.getWidth();
        imageView_H = imageView_W / 2;
        // nowLatLng must already be set, or this throws NullPointerException.
        indexFragmentPresenter.getRbWaPianData(nowLatLng.latitude + "", nowLatLng.longitude + "", imageView_W + "", imageView_H + "");
        showCHDataOnChart(caiHongViewBeans);
        setCaiHongDataView(0);
    }

    @Override
    public void setRbWaPianData(String dataJson) {
        this.dataJson_big_RB = dataJson;
        Log.e("logdev", "dataJson_big=" + this.dataJson_big_RB);
        getImageData(this.dataJson_big_RB, CHprImg, 0, 5);
        WeatherImgClick(CHprImg, "彩虹概率", 0, "RB", "PR");
    }

    @Override
    public void setYunHaiData(ArrayList<YunHaiViewBean> data) {
        yunHaiViewBeans.clear();
        yunHaiViewBeans.addAll(data);
        showYHDataOnChart(yunHaiViewBeans);
        setYunHaiDataView(0);
        // The cloud image request follows the cloud-sea data, so it runs on each cloud-sea update.
        getCloudImgData();
    }

    @Override
    public void setWaPianData(String dataJson, int flag, String type) {
        // Flag 0 stores the JSON as the small image data, and any other flag stores it as the big
        // data. The JSON is stored even when type matches no case, and then no image is drawn.
        if (flag == 0) {
            this.dataJson_small = dataJson;
            switch (type) {
                case "wanxia":
                    getImageData2(dataJson_small, WXprImg, 0, 0);
                    getImageData2(dataJson_small, WXquImg, 0, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 0, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 0, "S", "QU");
                    break;
                case "zhaoxia":
                    getImageData2(dataJson_small, ZXprImg, 0, 2);
                    getImageData2(dataJson_small, ZXquImg, 0, 3);
                    WeatherImgClick(ZXprImg, "朝霞概率", 0, "R", "PR");
                    WeatherImgClick(ZXquImg, "朝霞质量", 0, "R", "QU");
                    break;
            }
        } else {
            this.dataJson_big = dataJson;
            switch (type) {
                case "yunhai":
                    getImageData(dataJson_big, YHprImg, 0, 4);
                    WeatherImgClick(YHprImg, "云海概率", 0, "YH", "PR");
                    break;
                case "wusong":
                    getImageData(dataJson_big, WSprImg, 0, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 0, "RM", "PR");
                    break;
            }
        }

    }

    @Override
    public void setAuroraGetSpaceWeather(SpaceWeatherEntity.ResultBean resultBean) {
        // A null bean, or one without a create time, leaves the previous space-weather views
        // unchanged.
        if (resultBean != null) {
            this.resultBaen = resultBean;
            if (resultBean.getValue().getCreateTime() != null) {
                // Swaps the date–time separator "T" for a space before showing the time.
                String pushTime = resultBean.getValue().getCreateTime().replace("T", " ");
                tvPushTime1.setText(pushTime + "发布");
                tvPushTime2.setText(pushTime + "发布");
                //设置图标状态
                setSpaceWeatherImg(resultBean.getValue().getWeatherOverview().getSolarActivity().getLevel(), ivSolarLevel1, 0);
                setSpaceWeatherImg(resultBean.getValue().getWeatherForecast().getSolarActivity().getLevel(), ivSolarLevel2, 0);
                setSpaceWeatherImg(resultBean.getValue().getWeatherOverview().getGeomagneticActivity().getLevel(), ivGeomagneticLevel1, 1);
                setSpaceWeatherImg(resultBean.getValue().getWeatherForecast().getGeomagneticActivity().getLevel(), ivGeomagneticLevel2, 1);
                setSpaceWeatherImg(resultBean.getValue().getWeatherOverview().getRadioWave().getLevel(), ivRadioWaveLevel1, 2);
                setSpaceWeatherImg(resultBean.getValue().getWeatherForecast().getRadioWave().getLevel(), ivRadioWaveLevel2, 2);
                //设置内容文本
                setSpaceWeatherStr(tvSolar1, tvSolar2,
                        resultBean.getValue().getWeatherOverview().getSolarActivity().getDescribe(),
                        resultBean.getValue().getWeatherForecast().getSolarActivity().getDescribe());
                setSpaceWeatherStr(tvGeomagnetic1, tvGeomagnetic2,
                        resultBean.getValue().getWeatherOverview().getGeomagneticActivity().getDescribe(),
                        resultBean.getValue().getWeatherForecast().getGeomagneticActivity().getDescribe());
                setSpaceWeatherStr(tvRadioWave1, tvRadioWave2,
                        resultBean.getValue().getWeatherOverview().getRadioWave().getDescribe(),
                        resultBean.getValue().getWeatherForecast().getRadioWave().getDescribe());
            }
        }
    }

    @Override
    public void setKpValue(float jgDataNumber) {
        // Uses default float text, so 3f is shown as "3.0".
        tvJGKp.setText("" + jgDataNumber);
    }

    //处理error图片
    @Override
    public void setErrorImageVisibility(int visibility, int index) {
        // Index 6 has no case, and any index outside the listed ones is ignored.
        switch (index) {
            case 0:
                WxErrorImg.setVisibility(visibility);
                break;
            case 1:
                ZxErrorImg.setVisibility(visibility);
                break;
            case 2:
                YhErrorImg.setVisibility(visibility);
                break;
            case 3:
                WsErrorImg.setVisibility(visibility);
                break;
            case 4:
                ChErrorImg.setVisibility(visibility);
                break;
            case 5:
                CxErrorImg.setVisibility(visibility);
                // The time header is shown only when the error view is hidden. Otherwise it
                // becomes INVISIBLE, so it keeps its layout space.
                clFragmentIndexWeatherTime.setVisibility(visibility == View.GONE ? View.VISIBLE : View.INVISIBLE);
                break;
            case 7:
                JgErrorImg.setVisibility(visibility);
                break;
        }
    }


    //判断是不是显示318专享的图标
    public void setShow318() {
        String st = SPUtil.decodeIsShowTravelBoolean("IS_SHOW_TRAVEL");

        switch (st) {
            default:
                break;
        }
    }

    @Override
    public void setMorningGlowDraw() {
    }

    @Override
    public void setSunSetGlowDraw() {
    }


}
