/*
 * Shows an AMap map centred on a location and draws rotated, tinted line markers there for
 * sunrise, sunset, moonrise and moonset azimuths and for the sun and moon at a chosen moment, plus
 * a default pin. initMap must run first: it sets aMap and nowLatLng and feeds the map view the
 * Bundle that onCreateView stored. initMapDate then fills a SunMoonAzimuth for a given moment and
 * calls drawLine, which clears the map and re-adds all markers. The two current-moment lines are
 * drawn in a full or faded colour depending on whether that moment lies between the rise and set
 * times held in Global. The pause, resume and destroy callbacks are forwarded to the map view.
 */
package com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.StartCalendarMapBigActivity;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.SunMoonAzimuth;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BaseMapFragment extends Fragment{
    private TextureMapView mapviewParent;//地图控件
    public AMap aMap;//地图相关
    private Bundle savedInstanceState;
    public SunMoonAzimuth sunMoonAzimuth; //太阳月亮的位置，方向角
    private ArrayList<Marker> isMarks = new ArrayList<>(); //马克信息
    public  LatLng nowLatLng; //此处的经度、纬度
    public ScrollView mScrollview; //scrollview
    private boolean mapCompareModel = false;//地图
    public boolean  reLocation =false;
    /**
     * Static and shared by every sun and moon calculation in initMapDate.
     */
    public static double timeZone = Global.TIMEZOONE; //时区
    /**
     * 在地图上 画射线
     * @param latLng 自己的经纬度
     * @param time 此时的时间
     */
    private void drawLine(LatLng latLng,String time){
        //绘制前先清除
        aMap.clear();
        // An azimuth of -1 (no moonrise or moonset that day) makes addLine draw nothing for that
        // entry.
        addLine(latLng, sunMoonAzimuth.getSunrise(), R.color.sun_rise,R.mipmap.white_line,false);  //日出
        addLine(latLng, sunMoonAzimuth.getSunset(), R.color.sunset,R.mipmap.white_line,false);     //日落
        addLine(latLng, sunMoonAzimuth.getMoonrise(), R.color.moonrise,R.mipmap.white_line,false); //月升
        addLine(latLng, sunMoonAzimuth.getMoonset(), R.color.moonset,R.mipmap.white_line,false); //月落

        Date stringToDate = TimeUtil.stringToDate(time);
        // Minutes since midnight, e.g. 14:30 gives 14*60+30 = 870, the same scale getSunColor and
        // getMoonColor use.
        int nowTime = stringToDate.getHours() * 60 + stringToDate.getMinutes();//现在经历多少分钟
        //现在时刻的太阳、月亮方位画线
        addLine(latLng, sunMoonAzimuth.getSunnow(), getSunColor(nowTime), R.mipmap.white_line_now, true);
        addLine(latLng, sunMoonAzimuth.getMoonnow(), getMoonColor(nowTime), R.mipmap.white_line_now, true);

        addMarkView(latLng);  //添加此时的位置
    }




    /**
     * 画自己的位置线
     */
    private void drawLine(LatLng me,LatLng you){
        // Opaque blue (ARGB 0xff0066cc), 15 wide, straight from me to you.
        aMap.addPolyline(new PolylineOptions()
                .add(me)
                .add(you)
                .color(0xff0066cc)
                .width(15));//线宽

    }

    /**
     * 添加一个线
     * @param color  线的颜色
     * @param azimuth  方位角  为-1 不添加
     * @param stringres  图片资源
     * @param isnow 是否是现在
     */
    private void  addLine(LatLng latLng, double azimuth, int color, int stringres, boolean isnow){
        //当是-1时，返回
        if (azimuth == -1){
            return;
        }
        // mutate() gives this drawable its own state, so tinting it does not recolour other uses
        // of the same image resource.
        Drawable drawable = getResources().getDrawable(stringres);
        drawable = DrawableCompat.wrap(drawable).mutate();
        // color is a resource id resolved through getActivity(), so the fragment must be attached
        // when this runs.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(),color ));
        // Rotation is (360 - azimuth) % 360, e.g. azimuth 90 gives 270 and azimuth 0 gives 0; the
        // bottom-centre anchor keeps the line's base on the location.
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(ImgHelper.getBitmapFormDrawable(drawable)))
                .rotateAngle((float) ((360 - azimuth) % 360))// Marker的旋转角度
                .anchor(0.5f, 1f)//Marker图标的锚点，即底边中点
                .draggable(false));
    }

    /**
     * 算出目前的位置
     * @param latLng 自己的经纬度
     */
    private LatLng getLatLng(LatLng latLng) {
        double lat1 = 0, lon1 = 0;
        lat1 = latLng.latitude;
        lon1 = latLng.longitude;

        // 80 degrees in radians; the offsets are 40*cos ≈ 6.95 added to latitude and 40*sin ≈
        // 39.39 added to longitude.
        double azimuth = 1.3962634015954636; //80度
        lat1 = lat1 + Math.cos(azimuth) * 40;
        lon1 = lon1 + Math.sin(azimuth) * 40;
        LatLng latLng1 = new LatLng(lat1, lon1);
        return latLng1;
    }





    /**
     * 返回月亮的颜色
     */
    private int getMoonColor(int nowTime){
        int moonRrise = 0;//分钟计时，月亮升起的时刻
        int moonDnow = 24 * 60 ;//分钟计时，月亮落下的时刻
        // "无" means no moonrise, so the window starts at minute 0; likewise a missing moonset
        // leaves the end at 1440.
        if (!Global.MoonRise.getTime().equals("无") ) {
            moonRrise = (TimeUtil.stringToDate(Global.MoonRise.getTime()).getHours()) * 60 +
                    TimeUtil.stringToDate(Global.MoonRise.getTime()).getMinutes();
        }
        if(!Global.MoonSet.getTime().equals("无")){
            moonDnow = TimeUtil.stringToDate(Global.MoonSet.getTime()).getHours() *60 +
                    TimeUtil.stringToDate(Global.MoonSet.getTime()).getMinutes();
        }
        //返回月亮的颜色
        if (moonDnow >= moonRrise ? (nowTime >=moonRrise && nowTime<= moonDnow)
                : (nowTime >= moonRrise || nowTime <= moonDnow)) {
            return R.color.moon_now;
        } else {
            return R.color.moon_now_50;
        }
    }




    /**
     * 返回太阳的颜色
     */
    private int getSunColor(int nowTime){
        // Unlike the moon, both times are parsed unconditionally and the window does not wrap past
        // midnight.
        int sunRrise = (TimeUtil.stringToDate(Global.SunRise.getTime()).getHours()) * 60 +
                TimeUtil.stringToDate(Global.SunRise.getTime()).getMinutes();
        int sunDnow = TimeUtil.stringToDate(Global.SunSet.getTime()).getHours() *60 +
                TimeUtil.stringToDate(Global.SunSet.getTime()).getMinutes();
        // Both ends are inclusive, so the exact rise and set minutes get the full colour.
        if (nowTime >=sunRrise && nowTime<= sunDnow ) {
            return R.color.sun_now;
        } else {
            return R.color.sun_now_50;
        }
    }


    /**
     * 设置地图视角
     * @param mapCompareModel  地图对比模式
     */
    private void initCompare(boolean mapCompareModel) {
        // Moves the camera only outside compare mode and once initMap has set aMap; zoom 10 is
        // wider than initMap's 17.
        if (!mapCompareModel && aMap != null) {

            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(nowLatLng, 10, 0, 0));

            aMap.moveCamera(cameraUpdate);
        }
    }



    public void addMarkView(LatLng latLng) {

        // Default pin anchored at its bottom centre, so the tip sits on latLng like the line
        // markers' bases.
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker())//默认图标
                .anchor(0.5f, 1f)//Marker图标的锚点，即底边中点
                .draggable(false));
    }




    /**
     * 初始化地图
     * @param latLng 自己的经纬度
     * @param view   当前布局
     */
    public void initMap(LatLng latLng,View view) {
        //获取地图控件引用
        mapviewParent = view.findViewById(R.id.tencentmap_mapview);
        // The map view needs onCreate with the Bundle stored by onCreateView, so this method must
        // run after onCreateView.
        mapviewParent.onCreate(savedInstanceState);
        mScrollview = view.findViewById(R.id.scrollview);
        aMap = mapviewParent.getMap();
        aMap.setTrafficEnabled(false);// 设置地图为非实时交通模式
        aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放按钮

        //地图初始化聚焦
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng,
                        17,//缩放比例
                        0,//俯仰角
                        0));  //偏航角
        // Starts at zoom 17 with no tilt or rotation, and nowLatLng records the centre used by
        // initCompare.
        aMap.moveCamera(cameraUpdate);
        nowLatLng = latLng;

        ImageView locationImg = view.findViewById(R.id.fragment_startcalendar_locimg);
        //点击回到当前位置
        locationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DecimalFormat df = new DecimalFormat("0.0000");

                // Set true here and not reset anywhere in this class.
                reLocation =true;
                // Recentres on the latLng given to initMap at zoom 15, not the initial 17.
                CameraUpdate cameraUpdate1 = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLng, 15, 0, 0));
                aMap.moveCamera(cameraUpdate1);
                nowLatLng = latLng;
            }
        });

        ImageView mapBigImg = view.findViewById(R.id.fragment_startcalendar_mapbig);
        //图片点击跳转
        mapBigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the initMap coordinates and Global.StartCalendarNowTime under the keys
                // "lat", "lng" and "nowTime".
                Intent intent = new Intent(getActivity(), StartCalendarMapBigActivity.class);
                intent.putExtra("title","地图方位角");
                intent.putExtra("lat",latLng.latitude);
                intent.putExtra("lng",latLng.longitude);
                intent.putExtra("nowTime",Global.StartCalendarNowTime);
                startActivity(intent);
            }
        });
    }



    /**
     * 初始化地图数据
     * @param rightNow  某个时刻
     * @param latLng 自己的经纬度
     */
    public void initMapDate(Date rightNow,LatLng latLng){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // drawLine turns this string back into a Date to get the hour and minute of the moment.
        String nowTime = sdf.format(rightNow);
        sunMoonAzimuth = new SunMoonAzimuth();
        try {
            //月亮现在的方位角
            sunMoonAzimuth.setMoonnow(MoonTime.getMoonTime(rightNow, latLng.latitude, latLng.longitude,timeZone).getDirection());
            //太阳现在的方位角
            sunMoonAzimuth.setSunnow(SunTime.getAzimuth(rightNow, latLng.latitude, latLng.longitude,timeZone));
            //日升日落
            sunMoonAzimuth.setSunrise(SunTime.getAzimuth(SunTime.getSunriseTime(rightNow,latLng.latitude,latLng.longitude,timeZone,0),
                    latLng.latitude, latLng.longitude, timeZone));

            sunMoonAzimuth.setSunset(SunTime.getAzimuth(SunTime.getSunsetTime(rightNow,latLng.latitude,latLng.longitude,timeZone,0),
                    latLng.latitude, latLng.longitude, timeZone));

            //月升月落如果是无就 为 -1
            if (MoonTime.getMoonTime(rightNow, latLng.latitude, latLng.longitude, timeZone).getMoonTime_rise() != null){
                Date moonrise = MoonTime.getMoonTime(rightNow, latLng.latitude, latLng.longitude, timeZone).getMoonTime_rise();
                // Keeps rightNow's calendar day and takes only the clock time of the moonrise,
                // then asks MoonTime for the moon's direction at that instant.
                Date date = new Date(rightNow.getYear(), rightNow.getMonth(), rightNow.getDate(), moonrise.getHours(), moonrise.getMinutes(), moonrise.getSeconds());
                sunMoonAzimuth.setMoonrise(MoonTime.getMoonTime(date, latLng.latitude, latLng.longitude, timeZone).getDirection());
            } else {
                // -1 is the value addLine skips, so no moonrise line is drawn.
                sunMoonAzimuth.setMoonrise(-1);
            }
            if (MoonTime.getMoonTime(rightNow, latLng.latitude, latLng.longitude, timeZone).getMoonTime_Set() != null){
                Date moonset = MoonTime.getMoonTime(rightNow, latLng.latitude, latLng.longitude, timeZone).getMoonTime_Set();
                // Same construction as for moonrise, using the moonset clock time on rightNow's
                // day.
                Date date = new Date(rightNow.getYear(), rightNow.getMonth(), rightNow.getDate(), moonset.getHours(), moonset.getMinutes(), moonset.getSeconds());
                sunMoonAzimuth.setMoonset(MoonTime.getMoonTime(date, latLng.latitude, latLng.longitude, timeZone).getDirection());
            } else {
                sunMoonAzimuth.setMoonset(-1);
            }
            // Publishes the moment through the static field on BseLineChartFragment.
            BseLineChartFragment.now = rightNow;
            //开始绘制了！
            drawLine(latLng,nowTime);
        } catch (ParseException e) {
            // On a ParseException the map is not redrawn, and sunMoonAzimuth keeps only the values
            // set before the failure.
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored for initMap, which passes it to the map view's onCreate.
        this.savedInstanceState =savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁地图
        if (mapviewParent != null) {
            // The null check covers a fragment whose initMap never ran.
            mapviewParent.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停地图的绘制
        if (mapviewParent != null) {
            // Forwarded so the map view pauses together with the fragment.
            mapviewParent.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //重新绘制加载地图
        if (mapviewParent != null) {
            // Forwarded so the map view resumes together with the fragment.
            mapviewParent.onResume();
        }
    }





}
