package com.jalmelia.ljtq.ljweather.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.AroundTidePlace;
import com.jalmelia.ljtq.ljweather.activity.CityChooseAcitivty;
import com.jalmelia.ljtq.ljweather.activity.TideChooseAcitivty;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.PredictionInfoActivity;
import com.jalmelia.ljtq.ljweather.activity.SearchCityActivity;
import com.jalmelia.ljtq.ljweather.activity.weatherPush.WeatherPushInfo;
import com.jalmelia.ljtq.ljweather.activity.weatherPush.WeatherPushListActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexCaiHongFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWuSongFragment;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexYunHaiFragment;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.service.GetCityListService;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.IndexStub;
import stubserver.StubServer;

/**
 * Tab 0, the weather index, against the stand-in server: the weather of the place, the forecast
 * pages behind the member gate, the city drawer and search, the ports around, the forecast maps,
 * the push settings and the warnings; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    private int port;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        port = StubServer.start(0);
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + port);
        IndexStub.clear();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // what SplashActivity leaves behind: Beijing until a fix comes in
        Global.IS_HAD_CACHE = "1";
        Global.TIMEZOONE = 8;
        Global.CityLatLng = Global.BeiJingLatLng;
        Global.NowLatLng = Global.BeiJingLatLng;
        Global.NowCity = null; // no address yet, as in a new process: the weather is filed under the place's own name
        Global.cities = new ArrayList<>();
        Global.IndexRefreshHistory = null;
        Global.isChangeLoc = false;
        Global.isLogin = false;
        GlobalUser.isVip = false;
        QuickClickUtils.cleanTime();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
        Global.IS_HAD_CACHE = null;
        Global.isLogin = false;
        GlobalUser.isVip = false;
        Global.AppBigText = false;
    }

    /** Runs the main looper (and its clock) until the condition holds; text requests answer on xUtils' threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        int i = 0;
        do {
            frames(20);
            Thread.sleep(20);
        } while (++i < 500 && !condition.getAsBoolean());
        assertTrue(condition.getAsBoolean());
    }

    /** Moves the clock by ms, one frame (20 ms) at a time: the Choreographer is paused (FreshProcess). */
    private static void frames(int ms) {
        for (int t = 0; t < ms; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private String stub(String hostAndPath) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/" + hostAndPath).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private IndexFragment openIndex() throws Exception {
        IndexFragment tab = startIndex();
        // the weather and the place's name: the address answers on its own, before or after the weather
        waitFor(() -> text(tab, R.id.index_weathertime2_temp).endsWith("℃") && !text(tab, R.id.fragment_index_nowcity).isEmpty());
        return tab;
    }

    /** Starts the tab host; its ViewPager creates the tabs on the first layout frame. */
    private IndexFragment startIndex() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        frames(20);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                return (IndexFragment) f;
            }
        }
        throw new AssertionError("the index tab is not there");
    }

    /** Starts the activity that the tab host was asked to start last, checking its class, as the system would. */
    private android.app.Activity started(Class<?> expected) throws Exception {
        return startedBy(activity, expected);
    }

    private static android.app.Activity startedBy(android.app.Activity from, Class<?> expected) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(expected.getSimpleName() + " not started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        android.app.Activity a = Robolectric.buildActivity(expected.asSubclass(android.app.Activity.class), intent).setup().get();
        frames(20);
        return a;
    }

    /** Turns the tab's pager to a product page and lets it draw. */
    private static void turnTo(IndexFragment tab, int page) {
        ((androidx.viewpager.widget.ViewPager) tab.getView().findViewById(R.id.fragment_index_viewpager)).setCurrentItem(page);
        frames(20);
    }

    /** A finger put down on the page and drawn down by 300 px. */
    private static void pullToRefresh(View layout) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0);
        android.view.MotionEvent move = android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0);
        ((android.view.ViewGroup) layout).onInterceptTouchEvent(down);
        assertTrue(((android.view.ViewGroup) layout).onInterceptTouchEvent(move));
    }

    private static String text(IndexFragment tab, int id) {
        TextView view = tab.getView().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    // job 1: now, the hour and day lists of the place; pulled down without the server, the page cached for the city
    @Test
    public void showsTheWeatherOfThePlaceAndKeepsItForTheCity() throws Exception {
        IndexFragment tab = openIndex();
        JSONObject realtime = JSON.parseObject(stub("api.caiyunapp.com/v2.5/k/" + Global.BeiJingLatLng.longitude + ","
                + Global.BeiJingLatLng.latitude + "/realtime.json")).getJSONObject("result").getJSONObject("realtime");
        assertEquals(realtime.getIntValue("temperature") + "℃", text(tab, R.id.index_weathertime2_temp));
        // the header's figures have their names over them
        assertTrue(tab.getView().findViewById(R.id.fragment_index_sunrise_name).isShown() && text(tab, R.id.fragment_index_sunrise_name).equals("日出"));
        RecyclerView hours = tab.getView().findViewById(R.id.fragment_index_weathertime2_horizontalscrollview2);
        waitFor(() -> hours.getAdapter().getItemCount() == 15 * 24);
        assertEquals(15, ((android.widget.AdapterView<?>) tab.getView().findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01)).getAdapter().getCount());

        // without the server the page of the city comes from the cache
        StubServer.stop();
        ((TextView) tab.getView().findViewById(R.id.index_weathertime2_temp)).setText("");
        pullToRefresh(tab.getView().findViewById(R.id.layout_userhome_refresh));
        waitFor(() -> text(tab, R.id.index_weathertime2_temp).equals(realtime.getIntValue("temperature") + "℃"));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.index_errordata_img).getVisibility());
    }

    // big-text mode (我 → 设置 → 长辈版) on a phone 375 wide: each golden or blue hour shows whole, on one line
    @Test
    @Config(qualifiers = "w375dp-h812dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void bigTextShowsTheHoursWhole() throws Exception {
        Global.AppBigText = true;
        IndexFragment tab = openIndex();
        for (int id : new int[]{R.id.fragment_weatherutil1_gold_am, R.id.fragment_weatherutil1_gold_pm, R.id.fragment_weatherutil1_blue_am, R.id.fragment_weatherutil1_blue_pm}) {
            TextView range = tab.getView().findViewById(id);
            assertTrue(range.getText() + "", range.getText().toString().matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d") && range.getLineCount() == 1);
        }
    }

    // job 2: the sunset-glow page is locked for a user who is not a member, open for a member
    @Test
    public void sunsetGlowPageIsForMembers() throws Exception {
        Global.isLogin = true;
        IndexFragment tab = openIndex();
        turnTo(tab, 1);
        View lock = tab.getView().findViewById(R.id.no_data_linear_wx);
        waitFor(() -> lock.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.framgnet_index_wanxia_vip).getVisibility());
        assertFalse(tab.getView().findViewById(R.id.index_weathertime2_chance_pr).isShown());
        lock.performClick();
        assertEquals(MemberActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        GlobalUser.isVip = true;
        IndexFragment.notifyWeatherRefreshSafely();
        JSONObject today = JSON.parseObject(stub("ljw.service.example/SunsetGlow/GetExtremumByLocation?lon="
                + Global.BeiJingLatLng.longitude + "&lat=" + Global.BeiJingLatLng.latitude)).getJSONObject("result").getJSONArray("data").getJSONObject(0);
        String range = today.getIntValue("maxpr") > 2 ? today.getIntValue("minpr") + "-" + today.getIntValue("maxpr") + "%" : "无";
        waitFor(() -> text(tab, R.id.index_weathertime2_chance_pr).equals(range));
        assertTrue(tab.getView().findViewById(R.id.index_weathertime2_chance_pr).isShown());
        assertEquals("晚霞概率", text(tab, R.id.index_weathertime2_chance_pr_name)); // the figure under its heading
        // the best time lies around the place's own sunset, as the header gives it
        String window = text(tab, R.id.index_weathertime2_chance_time), sunset = text(tab, R.id.fragment_weatherutil1_sunset);
        assertTrue(window + " / " + sunset, window.substring(0, 5).compareTo(sunset) <= 0 && window.substring(6).compareTo(sunset) >= 0);

        // the rainbow page: the member's figures take their place under the page's spacer
        turnTo(tab, 4);
        View rainbow = tab.getView().findViewById(R.id.mCHvip);
        View rainbowPr = tab.getView().findViewById(R.id.index_weathertime2_caihong_pr);
        waitFor(() -> rainbow.isShown() && rainbowPr.getHeight() > 0 && text(tab, R.id.index_weathertime2_caihong_pr).length() > 0);
        assertEquals("最大概率", text(tab, R.id.fragment_caihong_pr_name));
        // 明天: the next day's highest hourly chance, with its picture
        int tomorrow = JSON.parseObject(stub("ljw.service.example/Rainbstsm/GetByLocationToArea?lon=" + Global.BeiJingLatLng.longitude + "&lat="
                + Global.BeiJingLatLng.latitude)).getJSONObject("result").getJSONArray("data").getJSONObject(1).getJSONArray("data")
                .stream().mapToInt(h -> ((JSONObject) h).getIntValue("pr")).max().getAsInt();
        tab.getView().findViewById(R.id.index_weathertime2_caihong_tab2).performClick();
        assertEquals(tomorrow > 0 ? "" + tomorrow : "无", text(tab, R.id.index_weathertime2_caihong_pr));
    }

    // the aurora page: 空间天气 shows the space weather in place of the days' Kp, and looks chosen
    @Test
    public void auroraSpaceWeatherTabShowsItsPart() throws Exception {
        Global.isLogin = true;
        IndexFragment tab = openIndex();
        turnTo(tab, 7);
        View kp = tab.getView().findViewById(R.id.tv_today_max);
        waitFor(() -> kp.isShown() && text(tab, R.id.tv_today_max).startsWith("Kp"));
        View space = tab.getView().findViewById(R.id.index_weathertime2_jiguang_tab3);
        space.performClick();
        String describe = JSON.parseObject(stub("api.weather.example/NewAPI/SpaceWeather/GetSpaceWeather")).getJSONObject("result")
                .getJSONObject("value").getJSONObject("weatherOverview").getJSONObject("solarActivity").getString("describe");
        View solar = tab.getView().findViewById(R.id.tv_solar1);
        waitFor(() -> solar.isShown() && solar.getHeight() > 0);
        assertEquals(describe, text(tab, R.id.tv_solar1));
        assertFalse(kp.isShown());
        assertEquals(activity.getColor(R.color.app_cardview_chance_tab_bg), ((android.graphics.drawable.ColorDrawable) space.getBackground()).getColor());
    }

    // job 3: the drawer lists the cities and switches the index to one; search adds a city
    @Test
    public void drawerSwitchesCityAndSearchAddsOne() throws Exception {
        HistoryCity shanghai = new HistoryCity();
        shanghai.setCityName("上海市");
        shanghai.setCode("310000");
        shanghai.setLat(31.230416);
        shanghai.setLng(121.473701);
        Global.cities.add(shanghai);
        IndexFragment tab = openIndex();
        tab.getView().findViewById(R.id.index_city_choose).performClick();
        frames(500);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_drawer_popup_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> text(tab, R.id.fragment_index_nowcity).equals("上海市"));
        assertEquals(31.230416, Global.NowLatLng.latitude, 1e-6);

        // add: the drawer's button opens the chooser, whose second page searches the city table
        ArrayList<City> table = new ArrayList<>();
        table.add(new City(null, "厦门市", 24.479834, 118.089425, "350200", 1, 0, "350200", "", 0));
        new CityDBfunction().addCity(table);
        tab.getView().findViewById(R.id.index_city_choose).performClick();
        frames(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.list_drawer_popup_add).performClick();
        CityChooseAcitivty chooser = (CityChooseAcitivty) started(CityChooseAcitivty.class);
        ((androidx.viewpager.widget.ViewPager) chooser.findViewById(R.id.city_choose_viewpager)).setCurrentItem(1);
        frames(20);
        chooser.findViewById(R.id.city_choose_search).performClick();
        SearchCityActivity search = (SearchCityActivity) startedBy(chooser, SearchCityActivity.class);
        ((TextView) search.findViewById(R.id.autoText)).setText("厦门");
        ListView results = search.findViewById(R.id.lv_search_city);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals("厦门市", Global.cities.get(0).getCityName());
        assertEquals("厦门市", Global.IndexRefreshHistory.getCityName());
        assertTrue(chooser.isFinishing());
        waitFor(() -> text(tab, R.id.fragment_index_nowcity).equals("厦门市"));
    }

    // job 4: the tide page opens the ports around the place (the ports the app ships in assets city.json), the nearest
    // three drawn with their tide curves under the place's name; the port chooser: a port picked by search, the chooser reopened
    @Test
    public void tidePageOpensThePortsAround() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the city table as GetCityListService fills it from the shipped file when the tab starts it
        Robolectric.buildService(GetCityListService.class).create().get().onHandleIntent(new Intent(app, GetCityListService.class));
        // a person in Tianjin who lets the app locate them
        com.jalmelia.ljtq.ljweather.travel.TravelTest.locatedAt(39.0842, 117.2009);

        Global.isLogin = true;
        IndexFragment tab = openIndex();
        turnTo(tab, 6);
        // 天津港, 北塘, 黄骅港 and 曹妃甸 lie within the 1.5° the query asks
        android.widget.GridView near = tab.getView().findViewById(R.id.city_hotcity_gride);
        waitFor(() -> near.getAdapter() != null && near.getAdapter().getCount() == 4 && near.isShown());
        // the page names the nearest port, as the ports-around list orders them
        waitFor(() -> !text(tab, R.id.fragment_index_weathertime2_chaoxi_around_name).isEmpty());
        assertEquals("北塘", text(tab, R.id.fragment_index_weathertime2_chaoxi_around_name));
        // the hot ports from the server, three to a row: all of them on the chooser's page
        android.widget.GridView hotPorts = tab.getView().findViewById(R.id.city_nearby_city_gride);
        waitFor(() -> hotPorts.getAdapter() != null && hotPorts.getAdapter().getCount() > 3 && hotPorts.getChildCount() == hotPorts.getAdapter().getCount());
        tab.getView().findViewById(R.id.fragment_index_weathertime2_chaoxi_around).performClick();
        AroundTidePlace around = (AroundTidePlace) started(AroundTidePlace.class);
        assertEquals("天津市", ((TextView) around.findViewById(R.id.login_toolbar_title)).getText().toString());
        RecyclerView list = around.findViewById(R.id.activity_recyclerview_list);
        // the first page holds three ports (the list shows them once all three have come), nearest first
        ArrayList<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.fragment_index_weathertime2_chaoxi_cityname_text);
                if (name != null && list.getChildAt(i).getHeight() > 0) shown.add(name.getText().toString());
            }
            return shown.size() >= 2;
        });
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(java.util.Arrays.asList("北塘", "天津港"), shown.subList(0, 2));

        // the chooser: the hot ports come from the server; a port picked by search goes to the history, which the next opening reads
        around.findViewById(R.id.login_toolbar_right).performClick();
        TideChooseAcitivty chooser = (TideChooseAcitivty) startedBy(around, TideChooseAcitivty.class);
        View hot = chooser.findViewById(R.id.fragment_tide_add_city_hot_layout);
        waitFor(hot::isShown);
        assertEquals("热门港口", ((TextView) chooser.findViewById(R.id.fragment_add_city_nearby_city_layout_name)).getText().toString());
        chooser.findViewById(R.id.fragment_add_city_searchcity).performClick();
        SearchCityActivity search = (SearchCityActivity) startedBy(chooser, SearchCityActivity.class);
        ((TextView) search.findViewById(R.id.autoText)).setText("黄骅");
        ListView results = search.findViewById(R.id.lv_search_city);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals("黄骅港", Global.IndexRefreshHistory.getCityName());
        TideChooseAcitivty again = Robolectric.buildActivity(TideChooseAcitivty.class, chooser.getIntent()).setup().get();
        frames(20);
        android.widget.GridView history = again.findViewById(R.id.city_history_gride);
        assertEquals("黄骅港", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.city_gridview_textview)).getText().toString());
    }

    // the chooser's map page blocks short taps on its map (AmapPrivacyHelper); the map goes with its view once that
    // is destroyed: what the blocker keeps does not hold it
    @Test
    public void mapWithTheTapBlockerGoesWithItsView() throws Exception {
        WeakReference<AMap> map = blockedMap();
        frames(400); // the blocker's posted touch-POI resets run
        for (int i = 0; i < 10 && map.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(map.get());
    }

    /** A map view as the chooser's map page makes it, its map's taps blocked, then destroyed; only its map is kept, weakly. */
    private static WeakReference<AMap> blockedMap() {
        TextureMapView view = new TextureMapView(RuntimeEnvironment.getApplication());
        view.onCreate(null);
        AMap map = view.getMap();
        AmapPrivacyHelper.blockMapPoiRedMarkerOnly(map);
        view.onDestroy();
        return new WeakReference<>(map);
    }

    // a signed-in user taps 订阅 on a drawer place that has no area code (a port picked on the map): the app asks
    // for it to be reported, as for a city that cannot be subscribed
    @Test
    public void drawerPlaceWithoutCodeAsksForAReport() throws Exception {
        stubserver.ShareStub.signIn("t1", 1);
        Global.isLogin = true;
        Global.UserToken = "t1";
        HistoryCity port = city("北塘", null, 39.1, 117.7);
        port.setCanSubscribe(true);
        Global.cities.add(port);
        IndexFragment tab = openIndex();
        tab.getView().findViewById(R.id.index_city_choose).performClick();
        frames(1100);
        ListView drawer = ShadowDialog.getLatestDialog().findViewById(R.id.list_drawer_popup_list);
        drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.city_choose_drawrview_item_button).performClick();
        frames(500);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_text);
        assertNotNull(message);
        assertEquals(activity.getString(R.string.sorry_city), message.getText().toString());
        assertFalse(port.getSubscribe());
    }

    // job 4: the ports around Tianjin are four; scrolled to the end of the first page's three, the fourth is shown too
    @Test
    public void portsAroundShowTheLastPortWhenScrolledToTheEnd() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(GetCityListService.class).create().get().onHandleIntent(new Intent(app, GetCityListService.class));
        AroundTidePlace around = Robolectric.buildActivity(AroundTidePlace.class, new Intent(app, AroundTidePlace.class)
                .putExtra("lat", 39.0842).putExtra("lng", 117.2009).putExtra("title", "天津市")).setup().get();
        RecyclerView list = around.findViewById(R.id.activity_recyclerview_list);
        ArrayList<String> shown = new ArrayList<>();
        BooleanSupplier ports = () -> {
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.fragment_index_weathertime2_chaoxi_cityname_text);
                if (name != null && list.getChildAt(i).getHeight() > 0) shown.add(name.getText().toString());
            }
            return !shown.isEmpty();
        };
        waitFor(() -> ports.getAsBoolean() && list.getAdapter().getItemCount() == 3);
        list.smoothScrollToPosition(2); // the end of the first page asks for the next
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.smoothScrollToPosition(3);
        waitFor(() -> ports.getAsBoolean() && shown.contains("曹妃甸"));
    }

    // job 4: the port chooser's map page lists the ports around; a stored port whose name has no area (no comma) is
    // passed over, not the ports after it
    @Test
    public void portChooserMapPassesOverAPortWithoutArea() {
        new CityDBfunction().addCity(java.util.Arrays.asList(new City(null, "北塘渔港", 39.11, 117.72, "T9", 3, 0, "", "", 0),
                new City(null, "北塘,天津", 39.1, 117.7, "T120002", 3, 0, "", "", 0)));
        Global.NowLatLng = new com.amap.api.maps.model.LatLng(39.11, 117.72);
        TideChooseAcitivty chooser = Robolectric.buildActivity(TideChooseAcitivty.class).setup().get();
        frames(20);
        ListView list = chooser.findViewById(R.id.fragment_map_window_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // job 4: a search there leaves such a port out of the markers as of the list: the map centres on the first port listed
    @Test
    public void portChooserMapSearchCentresOnTheFirstPortListed() {
        new CityDBfunction().addCity(java.util.Arrays.asList(new City(null, "北塘渔港", 39.11, 117.72, "T9", 3, 0, "", "", 0),
                new City(null, "北塘,天津", 39.1, 117.7, "T120002", 3, 0, "", "", 0)));
        TideChooseAcitivty chooser = Robolectric.buildActivity(TideChooseAcitivty.class).setup().get();
        frames(20);
        ((TextView) chooser.findViewById(R.id.fragment_map_window_edit)).setText("北塘");
        chooser.findViewById(R.id.fragment_map_window_cancel).performClick();
        AMap map = ((TextureMapView) chooser.findViewById(R.id.tencentmap_mapview)).getMap();
        assertEquals(39.1, map.getCameraPosition().target.latitude, 1e-6);
    }

    // job 5: the big star map is for members, with vip=1 in its address
    @Test
    public void starMapOpensForMembers() throws Exception {
        Global.isLogin = true;
        GlobalUser.isVip = true;
        IndexFragment tab = openIndex();
        tab.getView().findViewById(R.id.fragment_index_startbutton).performClick();
        Intent intent = Shadows.shadowOf(activity).peekNextStartedActivity();
        assertTrue(intent.getStringExtra("web_url").contains("&vip=1&"));
        started(IndexWebActivity.class);
    }

    // a signed-in user subscribes 北京市 in the drawer: its push list opens with its eight elements
    private WeatherPushListActivity subscribeBeijingInTheDrawer() throws Exception {
        stubserver.ShareStub.signIn("t1", 1);
        Global.isLogin = true;
        Global.UserToken = "t1";
        HistoryCity beijing = new HistoryCity();
        beijing.setCityName("北京市");
        beijing.setCode("110000");
        beijing.setLat(Global.BeiJingLatLng.latitude);
        beijing.setLng(Global.BeiJingLatLng.longitude);
        beijing.setCanSubscribe(true);
        Global.cities.add(beijing);
        IndexFragment tab = openIndex();
        tab.getView().findViewById(R.id.index_city_choose).performClick();
        frames(1100);
        ListView drawer = ShadowDialog.getLatestDialog().findViewById(R.id.list_drawer_popup_list);
        drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.city_choose_drawrview_item_button).performClick();
        waitFor(beijing::getSubscribe);
        WeatherPushListActivity push = (WeatherPushListActivity) startedBy(activity, WeatherPushListActivity.class);
        ListView list = push.findViewById(R.id.activity_weather_push_list_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        return push;
    }

    // job 6: a signed-in user subscribes a city in the drawer; its push elements open, and a push switched on stays on
    @Test
    public void drawerSubscribesACityAndItsPushSwitchStays() throws Exception {
        WeatherPushListActivity push = subscribeBeijingInTheDrawer();
        ListView list = push.findViewById(R.id.activity_weather_push_list_listview);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = Shadows.shadowOf(push).getNextStartedActivity();
        android.app.Activity info = Robolectric.buildActivity(WeatherPushInfo.class, open).setup().get();
        android.widget.ImageView button = info.findViewById(R.id.activity_weather_push_info_weather_button);
        waitFor(() -> button.getDrawable() != null && Shadows.shadowOf(button.getDrawable()).getCreatedFromResId() == R.mipmap.button_unchecked);
        button.performClick();
        waitFor(() -> pushOn(info)); // stored before the screen opens again, whose request could come first
        frames(200);
        android.app.Activity again = Robolectric.buildActivity(WeatherPushInfo.class, open).setup().get();
        android.widget.ImageView button2 = again.findViewById(R.id.activity_weather_push_info_weather_button);
        waitFor(() -> button2.getDrawable() != null && Shadows.shadowOf(button2.getDrawable()).getCreatedFromResId() == R.mipmap.button_checked);

        // 潮汐 opens with its own tip and the default hour, 08:00 (minutes of the day, as the app reads them); switched on it stays on
        android.app.Activity tide = pushInfo(push, list, "潮汐");
        assertEquals(tide.getString(R.string.weather_puhs_info_tipes_tide), ((TextView) tide.findViewById(R.id.activity_weather_push_info_weather_tipe)).getText().toString());
        waitFor(() -> ((TextView) tide.findViewById(R.id.activity_weather_push_info_weather_time)).getText().toString().equals("08:00"));
        tide.findViewById(R.id.activity_weather_push_info_weather_button).performClick();
        waitFor(() -> pushOn(tide));
        frames(200);
        android.widget.ImageView tideButton = pushInfo(push, list, "潮汐").findViewById(R.id.activity_weather_push_info_weather_button);
        waitFor(() -> tideButton.getDrawable() != null && Shadows.shadowOf(tideButton.getDrawable()).getCreatedFromResId() == R.mipmap.button_checked);
        // 晚霞 with the sunset-glow tip, still off
        android.app.Activity glow = pushInfo(push, list, "晚霞");
        assertEquals(glow.getString(R.string.weather_puhs_info_tipes_wx), ((TextView) glow.findViewById(R.id.activity_weather_push_info_weather_tipe)).getText().toString());
        android.widget.ImageView glowButton = glow.findViewById(R.id.activity_weather_push_info_weather_button);
        waitFor(() -> glowButton.getDrawable() != null && Shadows.shadowOf(glowButton.getDrawable()).getCreatedFromResId() == R.mipmap.button_unchecked);

        // the me tab fetches the user, then the pushed areas: the subscribed city comes back
        GlobalUser.cities.clear();
        frames(1100);
        activity.findViewById(R.id.me).performClick();
        waitFor(() -> GlobalUser.cities.size() == 1 && "北京市".equals(GlobalUser.cities.get(0).getCityName()));
        assertEquals(39.904211, GlobalUser.cities.get(0).getLat(), 1e-6);
    }

    // job 6: the tide push's term picked on its wheel is shown on its row, and preselected, when the screen opens again
    @Test
    public void tidePushShowsItsPickedTerm() throws Exception {
        WeatherPushListActivity push = subscribeBeijingInTheDrawer();
        ListView list = push.findViewById(R.id.activity_weather_push_list_listview);

        android.app.Activity tide = pushInfo(push, list, "潮汐");
        waitFor(() -> ((TextView) tide.findViewById(R.id.activity_weather_push_info_weather_time)).getText().toString().equals("08:00"));
        tide.findViewById(R.id.activity_weather_push_info_weather_type_linear).performClick();
        ((android.widget.NumberPicker) inPicker(v -> v instanceof android.widget.NumberPicker)).setValue(1); // 二分潮
        inPicker(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定")).performClick();
        waitFor(() -> {
            try {
                return "二分潮".equals(JSON.parseObject(stub("authapi.pushservice.example/Subscribe/GetSubAreaElementConfig?AreaCode="
                        + tide.getIntent().getStringExtra("code") + "&Type=" + tide.getIntent().getIntExtra("type", 99))).getJSONObject("Result").getString("typeTerm"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        frames(200);
        android.app.Activity again = pushInfo(push, list, "潮汐");
        TextView term = again.findViewById(R.id.activity_weather_push_info_weather_type);
        waitFor(() -> term.getText().toString().equals("二分潮"));
        again.findViewById(R.id.activity_weather_push_info_weather_type_linear).performClick();
        assertEquals(1, ((android.widget.NumberPicker) inPicker(v -> v instanceof android.widget.NumberPicker)).getValue());
    }

    // rule: a refresh of the push list answered with an error envelope (no Result) keeps the rows shown, and a row tapped opens
    @Test
    public void pushListKeepsItsRowsWhenARefreshFails() throws Exception {
        Intent open = subscribeBeijingInTheDrawer().getIntent();
        org.robolectric.android.controller.ActivityController<WeatherPushListActivity> screen = Robolectric.buildActivity(WeatherPushListActivity.class, open).setup();
        ListView list = screen.get().findViewById(R.id.activity_weather_push_list_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8 && list.getChildCount() > 0);
        java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
        com.sun.net.httpserver.HttpServer expired = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        expired.createContext("/", x -> {
            byte[] body = "{\"ErrorCode\":1100,\"ErrorMessage\":\"token expired\"}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
            asked.set(true);
        });
        expired.start();
        try {
            System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + expired.getAddress().getPort());
            screen.pause().resume(); // back from another screen: the list is asked for again
            waitFor(asked::get);
            for (int i = 0; i < 10; i++) { // the answer reaches the main thread
                Thread.sleep(20);
                frames(20);
            }
        } finally {
            expired.stop(0);
        }
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("天气预警", Shadows.shadowOf(screen.get()).getNextStartedActivity().getStringExtra("title"));
    }

    // rule: a push's settings screen whose saved settings fail to load closes, so no change saves the defaults over them
    @Test
    public void pushSettingsThatFailToLoadClose() throws Exception {
        WeatherPushListActivity push = subscribeBeijingInTheDrawer();
        ListView list = push.findViewById(R.id.activity_weather_push_list_listview);
        StubServer.stop();
        android.app.Activity tide = pushInfo(push, list, "潮汐");
        waitFor(tide::isFinishing);
    }

    /** The first view of the picker shown last that matches. */
    private static View inPicker(java.util.function.Predicate<View> match) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (match.test(v)) return v;
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("not in the picker");
    }

    /** Whether the stand-in holds the push of a settings screen's area and type as switched on. */
    private boolean pushOn(android.app.Activity info) {
        try {
            return JSON.parseObject(stub("authapi.pushservice.example/Subscribe/GetSubAreaElementConfig?AreaCode=" + info.getIntent().getStringExtra("code")
                    + "&Type=" + info.getIntent().getIntExtra("type", 99))).getJSONObject("Result").getIntValue("enable") == 1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the push list's row of that name and opens the settings screen it asks for. */
    private static android.app.Activity pushInfo(WeatherPushListActivity push, ListView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.activity_weather_push_list_item_name)).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
                return Robolectric.buildActivity(WeatherPushInfo.class, Shadows.shadowOf(push).getNextStartedActivity()).setup().get();
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    // job 7: a warning in force shows a badge that opens the warning; a city picked in the drawer shows its own warnings
    @Test
    public void warningBadgeOpensTheWarning() throws Exception {
        IndexStub.alerts.put("110000", java.util.List.<String[]>of(new String[]{"0202", "北京市气象台发布暴雨黄色预警", "暴雨"},
                new String[]{"0903", "北京市气象台发布雷电橙色预警", "雷电"}));
        IndexStub.alerts.put("310000", java.util.List.<String[]>of(new String[]{"0503", "上海市气象台发布大风橙色预警", "大风"}));
        Global.cities.add(city("上海市", "310000", 31.230416, 121.473701));
        Global.cities.add(city("厦门市", "350200", 24.479834, 118.089425));
        IndexFragment tab = openIndex();
        ViewFlipper flipper = tab.getView().findViewById(R.id.fragment_index_weather_prediction);
        waitFor(() -> flipper.getChildCount() == 2);
        flipper.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PredictionInfoActivity.class.getName(), intent.getComponent().getClassName());
        Prediction prediction = intent.getParcelableExtra("prediciton");
        assertEquals("黄色预警", prediction.getLevel());
        assertEquals("暴雨", prediction.getType());
        PredictionInfoActivity info = Robolectric.buildActivity(PredictionInfoActivity.class, intent).setup().get();
        assertEquals("北京市气象台发布暴雨黄色预警", ((TextView) info.findViewById(R.id.activity_prediction_title)).getText().toString());

        pickInDrawer(tab, 0);
        waitFor(() -> text(tab, R.id.fragment_index_nowcity).equals("上海市") && flipper.getChildCount() == 1);
        flipper.getChildAt(0).performClick();
        intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("上海市", intent.getStringExtra("title"));
        assertEquals("上海市气象台发布大风橙色预警", ((Prediction) intent.getParcelableExtra("prediciton")).getTitile());
        pickInDrawer(tab, 1);
        waitFor(() -> text(tab, R.id.fragment_index_nowcity).equals("厦门市") && flipper.getVisibility() == View.GONE);
    }

    // Located at Kangding, the official 暴雪黄色预警 in force there shows as a yellow badge that opens the warning
    @Test
    public void officialWarningShowsWhereItIsInForce() throws Exception {
        com.jalmelia.ljtq.ljweather.travel.TravelTest.locatedAt(30.05, 101.96);
        IndexFragment tab = openIndex();
        ViewFlipper flipper = tab.getView().findViewById(R.id.fragment_index_weather_prediction);
        waitFor(() -> flipper.getChildCount() == 1 && flipper.isShown());
        android.widget.ImageView badge = (android.widget.ImageView) flipper.getChildAt(0);
        assertEquals(R.mipmap.index_prediction_info_yellow_baoxue, Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
        badge.performClick();
        PredictionInfoActivity info = (PredictionInfoActivity) started(PredictionInfoActivity.class);
        assertEquals("康定市气象台发布暴雪黄色预警", ((TextView) info.findViewById(R.id.activity_prediction_title)).getText().toString());
        assertEquals("预计未来24小时折多山一带将出现暴雪，道路积雪结冰，请减速慢行。",
                ((TextView) info.findViewById(R.id.activity_prediction_content)).getText().toString());
        assertEquals(R.mipmap.prediction_info_yellow_baoxue,
                Shadows.shadowOf(((android.widget.ImageView) info.findViewById(R.id.activity_prediction_img)).getDrawable()).getCreatedFromResId());
    }

    private static HistoryCity city(String name, String code, double lat, double lng) {
        HistoryCity city = new HistoryCity();
        city.setCityName(name);
        city.setCode(code);
        city.setLat(lat);
        city.setLng(lng);
        return city;
    }

    /** Opens the city drawer and taps its row of that position. */
    private static void pickInDrawer(IndexFragment tab, int position) {
        tab.getView().findViewById(R.id.index_city_choose).performClick();
        frames(500);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_drawer_popup_list);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Puts a page of the pager of IndexFragments (WeatherTabViewPage) on the tab host, as that pager does. */
    private <T extends Fragment> T pagerPage(T page) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        frames(20);
        return page;
    }

    // the rainbow, rime and sea-of-clouds pages of that pager: the first day's tab, tapped before the page's data has come, shows nothing yet
    @Test
    public void forecastPageTabTappedBeforeItsData() {
        startIndex();
        pagerPage(new IndexCaiHongFragment()).getView().findViewById(R.id.index_weathertime2_caihong_tab1).performClick();
        pagerPage(new IndexWuSongFragment()).getView().findViewById(R.id.index_weathertime2_wusong_tab1).performClick();
        pagerPage(new IndexYunHaiFragment()).getView().findViewById(R.id.index_weathertime2_yunhai_tab1).performClick();
    }

    // the same pages when their forecast has come with one day only (and no map tiles): a member's tap on the second
    // day's tab shows nothing for it
    @Test
    public void forecastPageTabOfADayTheAnswerLacks() {
        GlobalUser.isVip = true;
        StubServer.stop();
        startIndex();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String day = "{result:{updateTime:'2024-05-01T08:00',data:[{altitudeMax:1500,data:[{time:'2024-05-01T08:00:00',pr:40,yhPr:40,ccHeight:1200}]}]}}";
        IndexCaiHongFragment caiHong = pagerPage(new IndexCaiHongFragment());
        caiHong.setCaiHongData(gson.fromJson(day, com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity.class));
        caiHong.getView().findViewById(R.id.index_weathertime2_caihong_tab2).performClick();
        IndexWuSongFragment wuSong = pagerPage(new IndexWuSongFragment());
        wuSong.setWuSongData(gson.fromJson(day, com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity.class));
        wuSong.getView().findViewById(R.id.index_weathertime2_wusong_tab2).performClick();
        IndexYunHaiFragment yunHai = pagerPage(new IndexYunHaiFragment());
        yunHai.setYunHaiData(gson.fromJson(day, com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity.class));
        yunHai.getView().findViewById(R.id.index_weathertime2_yunhai_tab2).performClick();
    }

    // the rainbow page once its forecast and the answer naming its map tiles have come: the first day's tab can be tapped
    @Test
    public void forecastPageTabTappedAfterItsMapTiles() {
        startIndex();
        IndexCaiHongFragment caiHong = pagerPage(new IndexCaiHongFragment());
        caiHong.initWeatherData("116.4", "39.9");
        caiHong.getView().findViewById(R.id.index_weathertime2_caihong_tab1).performClick();
    }

    // rule: a forecast page whose service answers an error shows its error view
    @Test
    public void forecastErrorShowsTheErrorView() throws Exception {
        Global.isLogin = true;
        GlobalUser.isVip = true;
        StubServer.stop();
        IndexFragment index = startIndex();
        ((androidx.viewpager.widget.ViewPager) index.getView().findViewById(R.id.fragment_index_viewpager)).setCurrentItem(3);
        IndexFragment.notifyWeatherRefreshSafely();
        waitFor(() -> index.getView().findViewById(R.id.yunhai_errordata_img).getVisibility() == View.VISIBLE);
    }
}
