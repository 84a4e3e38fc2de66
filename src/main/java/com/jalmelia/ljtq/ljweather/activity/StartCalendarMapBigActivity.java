/*
 * Shows a full-screen map around a latitude and longitude passed in the intent. On it, the
 * activity draws direction lines for sunrise, sunset, moonrise, moonset and the current sun and
 * moon, plus galaxy markers from GalaxyDrawFunction. The minute offset kept in
 * Global.StartCalendarNowTime sets the time used for drawing. The seek bar, a long press and the
 * relocate button all rebuild the overlays from that offset and nowLatLng. Each rebuild runs
 * initMapDate first, because initDrawLine clears every overlay, and only then creates a new
 * GalaxyDrawFunction; the reverse order would wipe the galaxy markers.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyTime;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.BseLineChartFragment;
import com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.GalaxyDrawFunction;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.SunMoonAzimuth;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.NavigationBarInsetsHelper;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.TextThumbSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开始日历地图大图功能
 */
public class StartCalendarMapBigActivity extends Activity{
    /**
     * Point the lines and galaxy are drawn around. A long press sets it, and so does every
     * finished camera move.
     */
    private LatLng nowLatLng;//地图中心点
    /**
     * Fixed copy of the intent position. The relocate button returns the camera here.
     */
    private LatLng locLatlng;//定位点
    private TextureMapView mapviewParent;//地图
    private AMap aMap;//地图信息
    /**
     * Passed to every sun, moon and galaxy-line calculation in initMapDate.
     */
    private double timeZone=Global.TIMEZOONE;//经度时区
    /**
     * Replaced on each initMapDate call. A moonrise or moonset of -1 means no such event, and
     * addLine then skips that line.
     */
    private SunMoonAzimuth sunMoonAzimuth;//日月出没方位
    private TextView mMapTab1;//普通地图
    private TextView mMapTab2;//卫星地图
    private ImageView mapLoc_button;//地图回定按钮
    /**
     * Replaced on every redraw, and the old instance's markers are hidden first. The galaxy toggle
     * button calls it without a null check, so it must be set in onCreate before any click.
     */
    private GalaxyDrawFunction galaxyDrawFunction;//绘制银河等操作
    /**
     * Applied to each new GalaxyDrawFunction right after initGalaxy by hiding its markers when
     * false.
     */
    private boolean isShowGalaxy=true;//是否显示银河
    private ImageView mGalaxyShowButton;//显示银河按钮
    private LinearLayout mGalaxyTimeLayout;//银河时间布局
    private ImageView mBackIcon;//返回
    private LinearLayout mLegendLayout;//图例布局
    private TextView mGalaxyRise;//银河起始时间
    private TextView mGalaxyMid;//银河中间时间
    private TextView mGalaxySet;//银河结束时间
    private LinearLayout mGalaxyRiseLayout;//起始布局
    private LinearLayout mGalaxySetLayout;//结束布局
    private TextThumbSeekBar mSeekBar;//时间bar
    /**
     * Set only by the relocate button, so that the next onCameraChangeFinish redraws the overlays.
     * Other camera moves only update nowLatLng.
     */
    private boolean reLocation=false;//是否重新定位


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_startcalendar_map);
        // "nowTime" is a minute of today, counted from midnight. -9999 marks it as absent, and
        // initTimeSeekBar checks for that value. Storing it in Global lets the long-press and
        // relocate handlers reuse the last chosen offset.
        Global.StartCalendarNowTime=getIntent().getIntExtra("nowTime",-9999);
        // initView must run first: it calls the map view's onCreate, and initMapView then reads
        // aMap from that view.
        initView(savedInstanceState);
        initMapView();
        Date start=new Date();
        // The drawing time is the current Date passed through TimeUtil.addMinutes with this
        // offset. The offset is the stored value, or the current minute of the day when none was
        // passed.
        int offset=Global.StartCalendarNowTime==-9999?start.getHours()*60+start.getMinutes():Global.StartCalendarNowTime;
        initMapDate(TimeUtil.addMinutes(new Date(),offset*1.0), nowLatLng);//初始化日月出没线
        Date date=TimeUtil.addMinutes(new Date(),offset*1.0);
        // The object is created after initMapDate because initDrawLine clears the map. Markers
        // created earlier would be removed.
        galaxyDrawFunction=new GalaxyDrawFunction(this,date, nowLatLng,aMap,3,5,1.5f);
        galaxyDrawFunction.initGalaxy();
        if(!isShowGalaxy){
            galaxyDrawFunction.hideMarker();
        }
        // Galaxy times are filled in and the seek bar is set to the offset before the buttons get
        // their listeners.
        initGalaxyTime();
        initTimeSeekBar();
        mapButton();
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化底部时间栏
     */
    private void initTimeSeekBar() {
        // Both branches below end with the bar at the stored offset. The first branch also fills
        // Global for the later redraws.
        mSeekBar.setType(0);
        Date date=new Date();
        if(Global.StartCalendarNowTime==-9999){
            // With no offset passed in, the bar shows the current time of day in minutes, e.g.
            // 14:30 gives 14*60+30 = 870. It is kept in Global for the later redraws.
            Global.StartCalendarNowTime=date.getHours()*60+date.getMinutes();
            mSeekBar.setProgress(Global.StartCalendarNowTime);
        }else{
            mSeekBar.setProgress(Global.StartCalendarNowTime);
        }
        // initTimeSeekBar runs again after a long press and after a relocate. Each call replaces
        // the previous listener, so only one is ever active.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is a minute of the day, counted from today's midnight.
                // Saving it here means later redraws use the same offset.
                Global.StartCalendarNowTime=i;
                Date date=new Date();
                Date nowTime= TimeUtil.addMinutes(date,(double)i);
                // Sun and moon lines are drawn first, since that step clears the map, and the new
                // galaxy markers are added on top.
                initMapDate(nowTime,nowLatLng);//初始化日月出没线
                date=TimeUtil.addMinutes(date,(double)i);
                // The old instance's markers are hidden before it is replaced, so two galaxy
                // overlays never show at once.
                if(galaxyDrawFunction!=null){
                    galaxyDrawFunction.hideMarker();
                }
                galaxyDrawFunction=new GalaxyDrawFunction(StartCalendarMapBigActivity.this,date, nowLatLng,aMap,3,5,1.5f);
                galaxyDrawFunction.initGalaxy();
                if(!isShowGalaxy){
                    galaxyDrawFunction.hideMarker();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // All overlays are cleared when dragging starts. Each progress change and the
                // release of the thumb then redraw them through initMapDate.
                aMap.clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A touch without a drag fires no onProgressChanged, which would leave the map
                // empty after the clear above. This call redraws with the final progress in every
                // case.
                onProgressChanged(seekBar, seekBar.getProgress(), false);
            }
        });
    }


    /**
     * 初始化界面
     * @param savedInstanceState 缓存
     */
    private void initView(Bundle savedInstanceState) {
        mapviewParent=findViewById(R.id.activity_startcalendar_map_mapview);
        // The saved state is forwarded so the map view can restore itself. This must happen before
        // getMap is called in initMapView.
        mapviewParent.onCreate(savedInstanceState);//创建地图
        mMapTab1=findViewById(R.id.activity_startcalendar_map_tab1);
        mMapTab2=findViewById(R.id.activity_startcalendar_map_tab2);
        mapLoc_button=findViewById(R.id.activity_startcalendar_map_locimg);
        mBackIcon=findViewById(R.id.activity_startcalendar_map_back);
        mGalaxyRise=findViewById(R.id.activity_startcalendar_map_galaxy_rise);
        mGalaxyMid=findViewById(R.id.activity_startcalendar_map_galaxy_mid);
        mGalaxySet=findViewById(R.id.activity_startcalendar_map_galaxy_set);
        mGalaxyRiseLayout=findViewById(R.id.activity_startcalendar_map_galaxy_rise_layout);
        mGalaxySetLayout=findViewById(R.id.activity_startcalendar_map_galaxy_set_layout);
        mSeekBar=findViewById(R.id.activity_startcalendar_map_time_seekbar);
        mGalaxyShowButton=findViewById(R.id.activity_startcalendar_map_galaxyshow_button);
        mGalaxyTimeLayout=findViewById(R.id.activity_startcalendar_map_timelayout);
        mLegendLayout=findViewById(R.id.activity_startcalendar_map_legend);
        //适配无面部手机 底部导航栏 白条文件
        NavigationBarInsetsHelper.applyToBottomMargins(this, mSeekBar,mapLoc_button,mLegendLayout);
        // In large-text mode the galaxy labels, map tabs and legend labels get fixed sizes in dip:
        // 25 for the galaxy times, 22 for their names and the tabs, 18 for the legend.
        if(Global.AppBigText) {//文字模式是否是大文字模式
            TextView daokai1=findViewById(R.id.activity_startcalendar_map_galaxy_rise_name);
            TextView daokai2=findViewById(R.id.activity_startcalendar_map_galaxy_set_name);
            daokai1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
            daokai2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
            mGalaxySet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
            mGalaxyRise.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
            mMapTab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
            mMapTab2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);

            TextView sunrise=findViewById(R.id.activity_startcalendar_map_laber_sunrise);
            TextView sunset=findViewById(R.id.activity_startcalendar_map_laber_sunset);
            TextView moonrise=findViewById(R.id.activity_startcalendar_map_laber_moonrise);
            TextView moonset=findViewById(R.id.activity_startcalendar_map_laber_moonset);
            TextView moondir=findViewById(R.id.activity_startcalendar_map_laber_moondir);
            TextView moonati=findViewById(R.id.activity_startcalendar_map_laber_moonati);
            TextView galaxy=findViewById(R.id.activity_startcalendar_map_laber_galax);
            sunrise.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            sunset.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            moonrise.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            moonset.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            moondir.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            moonati.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            galaxy.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        }
    }



    /**
     * 开始执行
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map view has no lifecycle of its own, so each activity callback is forwarded to it.
        mapviewParent.onResume();
        // When Global.IS_HAD_CACHE is null, FirstActivity is started in a new task with no
        // transition and the current process is ended. This screen then never goes on with that
        // global unset.
        if(Global.IS_HAD_CACHE==null){
            Intent intent=new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view together with the activity.
        mapviewParent.onDestroy();
    }

    /**
     * 停止
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses map rendering together with the activity.
        mapviewParent.onPause();
    }

    /**
     * 结束
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 初始化地图
     */
    private void initMapView(){//初始化地图视图要配置内容
        //获取前一个界面传过来的数据
        double lat=getIntent().getDoubleExtra("lat",9999);
        double lng=getIntent().getDoubleExtra("lng",9999);
        if(lat==9999&&lng==9999){
            ShowToast.showTextShortToast(this,"获取经纬度失败");
            finish();
        }
        // Two separate objects are built. nowLatLng follows user input, while locLatlng stays at
        // the passed position.
        nowLatLng=new LatLng(lat,lng);
        locLatlng=new LatLng(lat,lng);
        aMap=mapviewParent.getMap();//地图视图
        aMap.setTrafficEnabled(false);//不显示实时交通图
        //进行相关设置
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放图标
        aMap.getUiSettings().setTiltGesturesEnabled(false);//不允许手势侧翻
        aMap.getUiSettings().setRotateGesturesEnabled(false);//不允许旋转手势
        // Starts at zoom 17 with no tilt and no bearing. The gestures that could change tilt or
        // rotation are disabled above.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(nowLatLng, 17, 0, 0));
        aMap.moveCamera(cameraUpdate);

        // A long press moves the drawing centre to the pressed point without moving the camera.
        // The overlays are then redrawn at the stored time offset.
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                nowLatLng=latLng;
                Date date=TimeUtil.addMinutes(new Date(), Global.StartCalendarNowTime*1.0);
                initMapDate(date, nowLatLng);//初始化日月出没线
                date=TimeUtil.addMinutes(new Date(),Global.StartCalendarNowTime*1.0);
                if(galaxyDrawFunction!=null){
                    galaxyDrawFunction.hideMarker();
                }
                galaxyDrawFunction=new GalaxyDrawFunction(StartCalendarMapBigActivity.this,date, nowLatLng,aMap,3,5,1.5f);
                galaxyDrawFunction.initGalaxy();
                if(!isShowGalaxy){
                    galaxyDrawFunction.hideMarker();
                }
                // Galaxy times are recomputed for the new point. The seek bar is set up again with
                // the stored offset, which is no longer -9999 after the first setup.
                initGalaxyTime();
                initTimeSeekBar();
            }
        });

        // Only the finish callback does work. Every finished pan or zoom moves nowLatLng to the
        // camera target, so the next seek-bar redraw uses the visible centre.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtil.e("onCameraChangeFinished",reLocation+"");
                nowLatLng=new LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude);
                // The flag is cleared before the redraw, so later ordinary pans do not redraw. The
                // camera move made by the relocate button is what triggers this branch.
                if(reLocation){
                    reLocation=false;
                    Date date=TimeUtil.addMinutes(new Date(), Global.StartCalendarNowTime*1.0);
                    initMapDate(date, nowLatLng);//初始化日月出没线
                    date=TimeUtil.addMinutes(new Date(),Global.StartCalendarNowTime*1.0);
                    if(galaxyDrawFunction!=null){
                        galaxyDrawFunction.hideMarker();
                    }
                    galaxyDrawFunction=new GalaxyDrawFunction(StartCalendarMapBigActivity.this,date, nowLatLng,aMap,3,5,1.5f);
                    galaxyDrawFunction.initGalaxy();
                    if(!isShowGalaxy){
                        galaxyDrawFunction.hideMarker();
                    }
                    initGalaxyTime();
                    initTimeSeekBar();
                }
            }
        });

    }

    /**
     * 绘制直线
     */
    private void initDrawLine(LatLng main) {
        // Removes every overlay, including the galaxy markers and the centre pin, before the six
        // lines are added again.
        aMap.clear();//清楚地图上所有覆盖物
        addLine(main,sunMoonAzimuth.getSunrise(),R.color.sun_rise, R.mipmap.white_line_big,false);//绘制日出线
        addLine(main,sunMoonAzimuth.getSunset(),R.color.sunset, R.mipmap.white_line_big,false);//绘制日落线
        addLine(main,sunMoonAzimuth.getMoonrise(),R.color.moonrise, R.mipmap.white_line_big,false);//绘制月起限
        addLine(main,sunMoonAzimuth.getMoonset(),R.color.moonset, R.mipmap.white_line_big,false);//绘制月落线
        // The current sun and moon lines use the other icon. Drawing them after the rise and set
        // lines places them later in the add order.
        addLine(main,sunMoonAzimuth.getSunnow(),R.color.sun_now, R.mipmap.white_line_now_big,true);//绘制日当前线
        addLine(main,sunMoonAzimuth.getMoonnow(),R.color.moon_now, R.mipmap.white_line_now_big,true);//绘制月当前线
        // The centre pin is added last.
        addMarkView(main);//添加中心点覆盖物
    }

    /**
     * 添加直线
     * @param colorId 颜色资源id
     * @param moonnow 方位角
     * @param drawableID 图片id
     * @param ismax 是否为当前方位线
     */
    private void addLine(LatLng main, double moonnow, int colorId, int drawableID, boolean ismax) {
        // -1 is the marker initMapDate sets when the moon has no rise or set.
        if(moonnow!=-1){
            Drawable myIcon = getResources().getDrawable(drawableID);
            // The drawable is mutated before tinting, so the colour does not spread to other users
            // of the same resource.
            myIcon = DrawableCompat.wrap(myIcon).mutate();
            DrawableCompat.setTint(myIcon, ContextCompat.getColor(StartCalendarMapBigActivity.this,colorId));
            // The azimuth is turned into a marker rotation with (360 - azimuth) % 360. For
            // example, 90 gives 270 and 0 gives 0. The bottom-centre anchor keeps the icon's base
            // on the centre point while it turns.
            aMap.addMarker(new MarkerOptions().position(main).
                    icon(BitmapDescriptorFactory.fromBitmap(ImgHelper.getBitmapFormDrawable(myIcon))).
                    rotateAngle((float) ((360-moonnow)%360)).
                    anchor(0.5f,1).//锚点位于覆盖物底部中心
                    draggable(false));
        }
    }

    /**
     * 添加中心覆盖物
     */
    public void addMarkView(LatLng nowLatlng) {
        // The default pin shows the point the lines are measured from.
        aMap.addMarker(new MarkerOptions().position(nowLatlng).
                icon(BitmapDescriptorFactory.defaultMarker()).
                anchor(0.5f,1).//锚点位于覆盖物底部中心
                draggable(false));
    }

    /**
     * 准备数据 准备集合数据
     */
    public void initMapDate(Date date, LatLng loc) {
        // A fresh object is used for each call, so no value from an earlier time or place is left
        // over.
        sunMoonAzimuth = new SunMoonAzimuth();
        // The time is formatted with second precision and parsed back through
        // TimeUtil.stringToDate. That parse is the only step here that declares ParseException.
        String c = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        try {//处理
            Date now = TimeUtil.stringToDate(c);//格式化当前时间
            //获取当前时间的月下方位
            sunMoonAzimuth.setMoonnow(MoonTime.getMoonTime(date, loc.latitude, loc.longitude, timeZone).getDirection());
            //设置当前太阳月方向角
            sunMoonAzimuth.setSunnow(SunTime.getPosition(now, loc.latitude, loc.longitude, timeZone).getAzimuth());

            //设置日出日落月出月落方向
            sunMoonAzimuth.setSunrise(SunTime.getAzimuth(SunTime.getSunriseTime(date, loc.latitude, loc.longitude, timeZone, 0), loc.latitude, loc.longitude, timeZone));
            // Sunrise and sunset times for date are computed first, and the azimuth is then taken
            // at each of those times.
            sunMoonAzimuth.setSunset(SunTime.getAzimuth(SunTime.getSunsetTime(date, loc.latitude, loc.longitude, timeZone, 0), loc.latitude, loc.longitude, timeZone));

            //计算月出月落方向的值
            if(MoonTime.getMoonTime(date, loc.latitude, loc.longitude, timeZone).getMoonTime_rise()!=null){
                Date rise= MoonTime.getMoonTime( date, loc.latitude, loc.longitude, timeZone).getMoonTime_rise();
                @SuppressWarnings("deprecation")
                Date riseDate = new Date(date.getYear(), date.getMonth(), date.getDate(), rise.getHours(), rise.getMinutes(), rise.getSeconds());
                sunMoonAzimuth.setMoonrise(MoonTime.getMoonTime(riseDate,loc.latitude, loc.longitude, timeZone).getDirection());
            }else{
                // With no moonrise, -1 is stored so that addLine draws no moonrise line.
                sunMoonAzimuth.setMoonrise(-1);
            }
            if(MoonTime.getMoonTime(date, loc.latitude, loc.longitude, timeZone).getMoonTime_Set()!=null){
                Date set= MoonTime.getMoonTime( date, loc.latitude, loc.longitude, timeZone).getMoonTime_Set();
                @SuppressWarnings("deprecation")
                Date setDate = new Date(date.getYear(), date.getMonth(), date.getDate(), set.getHours(), set.getMinutes(), set.getSeconds());
                sunMoonAzimuth.setMoonset(MoonTime.getMoonTime(setDate,loc.latitude, loc.longitude, timeZone).getDirection());
            }else{
                sunMoonAzimuth.setMoonset(-1);
            }
            // The drawing time is stored in a static field of BseLineChartFragment, shared with
            // that class.
            BseLineChartFragment.now=date;
            // Drawing starts only after all six azimuths are set. If parsing fails, nothing is
            // cleared or drawn.
            initDrawLine(loc);//绘制线
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 历法地图按钮
     */
    private void mapButton(){
        // One drawable is shared by both tabs. Each click moves it to the selected tab and sets
        // the other tab's background to null.
        Drawable yes_select= this.getResources().getDrawable(R.drawable.activity_mapbig_button_bg_select_style);//跳转按钮的样式
        int yes_select_text_color=this.getResources().getColor(R.color.white);
        int yes_select_no_text_color=this.getResources().getColor(R.color.black);
        mMapTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//普通地图
                mMapTab1.setBackground(yes_select);
                mMapTab2.setBackground(null);
                mMapTab1.setTextColor(yes_select_text_color);
                mMapTab2.setTextColor(yes_select_no_text_color);
                // Only the map type changes. The overlays stay in place.
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        });
        mMapTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//卫星地图
                mMapTab1.setBackground(null);
                mMapTab2.setBackground(yes_select);
                mMapTab1.setTextColor(yes_select_no_text_color);
                mMapTab2.setTextColor(yes_select_text_color);
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        });
        mapLoc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//地图回定
                // The flag must be set before moveCamera so that the resulting
                // onCameraChangeFinish redraws around locLatlng. The zoom used here is 15, not the
                // initial 17.
                reLocation=true;
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(locLatlng, 15, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        });
        mGalaxyShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//控制银河显示
                // Hiding also removes the galaxy time row and the seek bar. Showing restores both,
                // and the icon switches to match.
                if(isShowGalaxy){
                    galaxyDrawFunction.hideMarker();
                    mGalaxyShowButton.setImageResource(R.mipmap.galaxy_hide_icon);
                    mGalaxyTimeLayout.setVisibility(View.GONE);
                    mSeekBar.setVisibility(View.GONE);
                }else{
                    galaxyDrawFunction.showMarker();
                    mGalaxyShowButton.setImageResource(R.mipmap.galaxy_show_icon);
                    mGalaxyTimeLayout.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                }
                // The flag is flipped after the view changes, and redraws read it to decide
                // whether new markers are hidden.
                isShowGalaxy=!isShowGalaxy;
            }
        });
    }

    /**
     * 初始化银河时间
     */
    private void initGalaxyTime() {
        // The current Date is used here, not the seek-bar offset, so these times follow the
        // position only.
        Date now=new Date();
        // The longitude is passed with its sign flipped. The final true is passed through as
        // given.
        GalaxyTime galaxyTime = GalaxyFunction.getGalaxyTime(now, nowLatLng.latitude, nowLatLng.longitude * -1, true);
        if(galaxyTime.getRise()!=null){
            mGalaxyRiseLayout.setVisibility(View.VISIBLE);
            // Takes characters 11 to 15, which in a yyyy-MM-dd HH:mm:ss string are the hour and
            // minute, HH:mm.
            mGalaxyRise.setText(galaxyTime.getRise().substring(11, 16));
        }else{
            // With no rise time, its whole row is hidden rather than left blank.
            mGalaxyRiseLayout.setVisibility(View.GONE);
        }

        if(galaxyTime.getSet()!=null){
            mGalaxySetLayout.setVisibility(View.VISIBLE);
            mGalaxySet.setText(galaxyTime.getSet().substring(11, 16));
        }else{
            // With no set time, its row is hidden too.
            mGalaxySetLayout.setVisibility(View.GONE);
        }
    }
}
