package com.jalmelia.ljtq.ljweather.travel;

import static com.jalmelia.ljtq.ljweather.travel.TravelTest.click;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.next;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;
import android.webkit.WebView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.lxj.xpopup.core.BasePopupView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.ShadowMapView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.travel.Fragment.LandscapeForecastHtmlFragment;
import com.jalmelia.ljtq.ljweather.travel.Fragment.LandscapeForecastWeatherFragment;
import com.jalmelia.ljtq.ljweather.travel.Fragment.LandscapeWarningFragment;
import com.jalmelia.ljtq.ljweather.travel.Fragment.SpecialLandscapeFragment;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeBottomActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.SearchTravelActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMapActivity;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.PolymerizationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TravelStub;

/** Job 2: from the travel map's search and landscape forecast to a place's detail pages. */
@RunWith(RobolectricTestRunner.class)
public class TravelLandscapeTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        TravelStub.clear();
        ShowToast.mToast = null;
        QuickClickUtils.cleanTime(); // the guard's last tap belongs to the clock of a test before
        TravelStub.points.add(place(7, "康定情歌广场", 101.96, 30.05));
        // the daily quota of place searches that the host's splash reads from the deploy answer
        Global.AddressCount = com.jalmelia.ljtq.ljweather.network.HttpClient.getInstance().service.initIsDeploy(100).blockingFirst().getQuota();
    }

    static Map<String, Object> place(long id, String name, double lng, double lat) {
        Map<String, Object> p = new HashMap<>();
        p.put("PointID", id);
        p.put("Name", name);
        p.put("Longitude", lng);
        p.put("Latitude", lat);
        return p;
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    private TravelMapActivity map;

    /** From the travel map (location allowed, the device in Chengdu), the place found for the name typed is picked. */
    private SearchTravelActivity pick(String name) throws Exception {
        TravelTest.locatedAt(30.67, 104.06);
        Global.NowLatLng = Global.UserLatLng = new com.amap.api.maps.model.LatLng(30.67, 104.06); // the host's last fix: Chengdu
        map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
        TextView lonLat = map.findViewById(R.id.tv_lon_lat);
        waitFor(() -> lonLat.getText().toString().equals("104°3'，30°40'")); // the map is at the device's fix
        click(map.findViewById(R.id.ll_travel_search));
        SearchTravelActivity search = Robolectric.buildActivity(SearchTravelActivity.class, next(map)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(name);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the search's quick-tap guard
        click(search.findViewById(R.id.tv_search));
        ListView found = search.findViewById(R.id.map_bottom_list);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        click(found.getAdapter().getView(0, null, found).findViewById(R.id.cl_item_travel_search));
        return search;
    }

    @Test
    public void searchAPlaceAndSeeItsForecast() throws Exception {
        SearchTravelActivity search = pick("康定");
        assertTrue(search.isFinishing());
        assertEquals("康定情歌广场", Global.TRAVEL_LATLNG.getName());
        // the map moved to the place picked
        assertEquals("康定情歌广场", ((TextView) map.findViewById(R.id.tv_now_location)).getText().toString());
        assertEquals("101°57'，30°3'", ((TextView) map.findViewById(R.id.tv_lon_lat)).getText().toString());
        assertTrue(SPUtil.decodeString("PlanRouteSearch").startsWith("康定情歌广场,"));
        // the search opened again: its history row searches the name once more, the day's second search
        click(map.findViewById(R.id.ll_travel_search));
        SearchTravelActivity again = Robolectric.buildActivity(SearchTravelActivity.class, next(map)).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the search's quick-tap guard
        click(history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_travel_search_history));
        ListView foundAgain = again.findViewById(R.id.map_bottom_list);
        waitFor(() -> foundAgain.getAdapter() != null && foundAgain.getAdapter().getCount() > 0);
        again.finish();

        // a point type of the map's grid: the search lists the places of that type, nearest first
        ViewPager typePages = map.findViewById(R.id.travel_viewpager);
        GridView[] grid = new GridView[1];
        waitFor(() -> typePages.getChildCount() > 0 && (grid[0] = typePages.getChildAt(0).findViewById(R.id.fragment_me_dailylist_gridview)).getChildCount() == 3);
        View town = grid[0].getChildAt(1).findViewById(R.id.fragment_me_daily_viewpager_item_tab1);
        assertEquals("城镇", ((TextView) town.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text)).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the search's quick-tap guard
        click(town);
        SearchTravelActivity towns = Robolectric.buildActivity(SearchTravelActivity.class, next(map)).setup().get();
        ListView listed = towns.findViewById(R.id.map_bottom_list);
        waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (SearchTravelEntity e : ((SearchTravelAdapter) listed.getAdapter()).getListAll())
            names.add(e.getName());
        assertEquals(List.of("新都桥", "理塘", "稻城", "巴塘", "芒康", "波密", "林芝"), names);
        towns.finish();

        click(map.findViewById(R.id.tv_landscape_details));
        Intent forecast = next(map);
        assertEquals(LandscapeForecastActivity.class.getName(), forecast.getComponent().getClassName());
        Robolectric.buildActivity(LandscapeForecastActivity.class, forecast).setup();

        // the forecast's list of scenery points (the map's visible region is no map here): a tap opens the detail
        SceneryEntity.Result point = new SceneryEntity.Result();
        point.setPointID("7");
        point.setName("康定情歌广场");
        point.setSpecificname("康定");
        point.setTypeCode("jq");
        point.setLatitude(30.05);
        point.setLongitude(101.96);
        Global.IS_HAD_CACHE = "1"; // what the splash leaves
        TravelStub.reports.add(new HashMap<>(Map.of("TypeCode", "road2", "Longitude", "101.97", "Latitude", "30.06", "Pic", "")));
        LandscapeBottomActivity bottom = Robolectric.buildActivity(LandscapeBottomActivity.class, new Intent(map, LandscapeBottomActivity.class)
                .putExtra("SceneryEntity", new ArrayList<>(Collections.singletonList(point)))).setup().get();
        RecyclerView list = bottom.findViewById(R.id.map_bottom_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_more_seat_item));
        Intent detail = next(bottom);
        assertEquals(LandscapeForecastDetailActivity.class.getName(), detail.getComponent().getClassName());
        LandscapeForecastDetailActivity place = Robolectric.buildActivity(LandscapeForecastDetailActivity.class, detail).setup().get();
        TextView name = place.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().equals("康定情歌广场"));
        ViewPager pages = place.findViewById(R.id.view_pager);
        // the four pages: details, weather, special landscapes, warnings
        assertEquals(4, pages.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            pages.setCurrentItem(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            assertTrue(((UserHomeViewAdapter) pages.getAdapter()).getItem(i).getView().isShown());
        }
        // the special landscapes: the morning glow's figure stands beside its label
        TextView glow = ((UserHomeViewAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.index_weathertime2_chance1_pr);
        waitFor(() -> glow.getText().length() > 0);
        assertEquals("朝霞概率", ((TextView) ((android.view.ViewGroup) glow.getParent()).getChildAt(0)).getText().toString());
        // today's bar of the three days is filled to today's figure (27% here)
        android.widget.ProgressBar today = ((View) glow.getParent().getParent()).findViewById(R.id.index_weathertime2_chance1_day1_progress);
        assertEquals(((TextView) ((View) glow.getParent().getParent()).findViewById(R.id.index_weathertime2_chance1_day1_value)).getText().toString(), today.getProgress() + "%");
        assertEquals(today.getProgress() * 100, ((android.graphics.drawable.LayerDrawable) today.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getLevel());
        // its warnings: the official 暴雪黄色预警 in force there and the road report made nearby
        ListView warnings = ((UserHomeViewAdapter) pages.getAdapter()).getItem(3).getView().findViewById(R.id.myList);
        assertEquals(2, warnings.getAdapter().getCount());
        View snow = warnings.getAdapter().getView(0, null, warnings);
        assertEquals("康定市气象台发布暴雪黄色预警", ((TextView) snow.findViewById(R.id.tv_prediction_title)).getText().toString());
        assertEquals(R.mipmap.prediction_info_yellow_baoxue, // in its level's colour
                org.robolectric.Shadows.shadowOf(((android.widget.ImageView) snow.findViewById(R.id.iv_weather_warning)).getDrawable()).getCreatedFromResId());
        // the weather page: the place's 15 days from yesterday, the second today
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View weather = ((UserHomeViewAdapter) pages.getAdapter()).getItem(1).getView();
        android.widget.AdapterView<?> days = weather.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01);
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 15);
        assertEquals(View.GONE, weather.findViewById(R.id.index_error_data_img).getVisibility());
        View now = days.getAdapter().getView(1, null, days);
        assertEquals("今天", ((TextView) now.findViewById(R.id.fragment_index_weather_item_dateTime)).getText().toString());
        assertEquals(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM/dd")),
                ((TextView) now.findViewById(R.id.fragment_index_weather_item_date)).getText().toString());
        // a place with no official warning and no report near it (天府广场): its warnings page says so
        TravelStub.reports.clear();
        point.setPointID("101");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the quick-tap guard
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_more_seat_item));
        LandscapeForecastDetailActivity quiet = Robolectric.buildActivity(LandscapeForecastDetailActivity.class, next(bottom)).setup().get();
        ViewPager quietPages = quiet.findViewById(R.id.view_pager);
        waitFor(() -> quietPages.getAdapter() != null);
        quietPages.setCurrentItem(3);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        TextView none = ((UserHomeViewAdapter) quietPages.getAdapter()).getItem(3).getView().findViewById(R.id.tv_no_data);
        assertTrue(none.isShown() && none.getText().toString().equals("暂无预警信息"));
    }

    /** Turned (the screen rebuilt from its saved state), a place's detail keeps its pages: its text, the weather there, its warning, each on the new sheet. */
    @Test
    public void detailPagesKeptWhenRebuilt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeForecastDetailActivity.class).putExtra("pointDetailType", "7")
                .putExtra("pointDetailTypeAddress", "康定").putExtra("pointDetailLat", 30.05).putExtra("pointDetailLon", 101.96);
        ActivityController<LandscapeForecastDetailActivity> screen = Robolectric.buildActivity(LandscapeForecastDetailActivity.class, intent).setup();
        for (int tab : new int[]{1, 3}) { // on the weather (the pages beside it kept too), then on the warnings
            ViewPager pages = screen.get().findViewById(R.id.view_pager);
            waitFor(() -> pages.getAdapter() != null);
            pages.setCurrentItem(tab);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // rebuilt from what the system keeps of it (as recreate() does, which wants a drawn frame: frames here wait for the clock)
            android.os.Bundle state = new android.os.Bundle();
            screen.saveInstanceState(state).pause().stop().destroy();
            screen = Robolectric.buildActivity(LandscapeForecastDetailActivity.class, intent).setup(state);
            ViewPager again = screen.get().findViewById(R.id.view_pager);
            waitFor(() -> again.getAdapter() != null);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Object sheet = BottomSheetBehavior.from(screen.get().findViewById(R.id.cl_half_screen));
            List<String> kept = new ArrayList<>();
            for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
                View view = page.getView();
                assertSame(sheet, TravelTest.field(view.findViewById(R.id.sv_boutique_line_detail_day), "behavior"));
                if (page instanceof LandscapeForecastHtmlFragment)
                    assertTrue(Shadows.shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.startsWith("<p>康定情歌广场："));
                if (page instanceof LandscapeForecastWeatherFragment || page instanceof SpecialLandscapeFragment)
                    assertEquals("30.05,101.96", ((LatLng) TravelTest.field(page, "mLatLng")).latitude + "," + ((LatLng) TravelTest.field(page, "mLatLng")).longitude);
                if (page instanceof LandscapeForecastWeatherFragment) {
                    android.widget.AdapterView<?> days = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01);
                    waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() == 15);
                }
                if (page instanceof SpecialLandscapeFragment) { // its name, and the morning glow's figures load again
                    assertEquals("康定情歌广场", TravelTest.field(page, "name"));
                    TextView glow = view.findViewById(R.id.index_weathertime2_chance1_pr);
                    waitFor(() -> glow.getText().length() > 0);
                }
                if (page instanceof LandscapeWarningFragment) {
                    ListView warnings = view.findViewById(R.id.myList);
                    assertEquals(1, warnings.getAdapter().getCount());
                    assertEquals("康定市气象台发布暴雪黄色预警", ((TextView) warnings.getAdapter().getView(0, null, warnings).findViewById(R.id.tv_prediction_title)).getText().toString());
                }
                kept.add(page.getClass().getSimpleName());
            }
            assertTrue(kept.toString(), kept.containsAll(tab == 1 ? List.of("LandscapeForecastHtmlFragment", "LandscapeForecastWeatherFragment", "SpecialLandscapeFragment")
                    : List.of("SpecialLandscapeFragment", "LandscapeWarningFragment")));
        }
    }

    /** The forecast's list and search buttons each answer one tap (each tap checks the repeat-tap guard twice). */
    @Test
    public void forecastButtonsAnswerOneTap() throws Exception {
        LandscapeForecastActivity forecast = forecastAtKangding();
        java.lang.reflect.Field loaded = LandscapeForecastActivity.class.getDeclaredField("mSceneryList");
        loaded.setAccessible(true);
        List<?> places = (List<?>) loaded.get(forecast);
        waitFor(() -> places.size() == 2); // the map drawn: the places in its box load
        for (int control : new int[]{R.id.iv_back, R.id.et_search, R.id.tv_search, R.id.iv_landscape_list})
            assertTrue(forecast.findViewById(control).isShown() && forecast.findViewById(control).getWidth() > 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the guard's last tap
        click(forecast.findViewById(R.id.iv_landscape_list));
        Intent bottom = next(forecast); // the places inside the map's box: the shipped 康定情歌广场 and the one added
        assertEquals(LandscapeBottomActivity.class.getName(), bottom.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) bottom.getSerializableExtra("SceneryEntity")).size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Global.AddressCount = 10; // what the splash leaves: the daily search quota (the pick above was one)
        ((EditText) forecast.findViewById(R.id.et_search)).setText("康定");
        click(forecast.findViewById(R.id.tv_search));
        ListView found = forecast.findViewById(R.id.map_bottom_list);
        waitFor(() -> found.isShown() && found.getAdapter().getCount() > 0);
    }

    /** Zoomed out, the forecast's map shows the areas holding the places in view, with their counts; an area's tap zooms in, a place's opens its detail. */
    @Test
    public void zoomedOutMapShowsAreas() throws Exception {
        LandscapeForecastActivity forecast = forecastAtKangding();
        TextureMapView view = mapView(forecast);
        ShadowMapView shadow = Shadow.extract(view);
        waitFor(() -> !markers(shadow, true).isEmpty()); // the places' markers (titled) at the first zoom, 12
        String[] shown = {"[泸定县 2, 康定市 5, 丹巴县 1, 理塘县 1, 稻城县 2]", "[成都市 1, 甘孜藏族自治州 12, 昌都市 2, 林芝市 4]"};
        for (int level = 2; level >= 1; level--) { // pinched out to 7 (counties), then to 5 (prefectures)
            view.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(view.getMap().getCameraPosition().target, level == 2 ? 7 : 5, 0, 0)));
            List<PolymerizationEntity.Result> areas = (List<PolymerizationEntity.Result>) TravelTest.field(forecast, "polymerizations" + level);
            waitFor(() -> !areas.isEmpty());
            LatLngBounds box = view.getMap().getProjection().getVisibleRegion().latLngBounds;
            List<String> named = new ArrayList<>();
            for (Marker m : markers(shadow, false)) { // each area's marker in view, named by its tag, its count the one kept for it
                PolymerizationEntity.Result area = areas.get(named.size());
                assertTrue(m.getTag().equals(area.getName()) && box.contains(m.getPosition()));
                named.add(area.getName() + " " + area.getCount());
            }
            assertEquals(shown[2 - level], named.toString());
        }
        shadow.clickMarker(markers(shadow, false).get(1)); // 甘孜藏族自治州: to its counties
        assertEquals(7, view.getMap().getCameraPosition().zoom, 0);
        waitFor(() -> markers(shadow, false).stream().anyMatch(m -> m.getTag().equals("康定市")));
        shadow.clickMarker(markers(shadow, false).stream().filter(m -> m.getTag().equals("康定市")).findFirst().get());
        assertEquals(11, view.getMap().getCameraPosition().zoom, 0);
        waitFor(() -> markers(shadow, true).stream().anyMatch(m -> m.getTitle().equals("104"))); // the places again
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the guard's last tap
        shadow.clickMarker(markers(shadow, true).stream().filter(m -> m.getTitle().equals("104")).findFirst().get()); // 康定情歌广场
        Intent detail = next(forecast);
        assertEquals(LandscapeForecastDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("pointDetailType"));
    }

    /** With 城镇 chosen, each area stands at one point with its whole count of towns after moves at zoom 7 and at 5; 景点 counts otherwise. */
    @Test
    public void movedMapShowsEachAreaOnce() throws Exception {
        LandscapeForecastActivity forecast = forecastAtKangding();
        TextureMapView view = mapView(forecast);
        ShadowMapView shadow = Shadow.extract(view);
        waitFor(() -> !markers(shadow, true).isEmpty()); // the places' markers at the first zoom, 12
        group(forecast, 1); // 城镇
        assertEquals("{康定市=1, 理塘县=1, 稻城县=1}", moved(forecast, view, 30.05, 101.96, 7).toString()); // the towns' counties around 康定
        for (double[] to : new double[][]{{29.7, 98.6, 7}, {30.05, 101.96, 5}, {29.7, 94.4, 5}}) { // moved at 7, zoomed out to 5 and moved
            moved(forecast, view, to[0], to[1], (int) to[2]);
            Map<Object, Set<String>> seen = new HashMap<>();
            for (Marker m : markers(shadow, false)) // every answer is drawn: a name's markers at one point, its answers with one count
                for (PolymerizationEntity.Result area : (List<PolymerizationEntity.Result>) TravelTest.field(forecast, "polymerizations" + (to[2] < 6 ? 1 : 2)))
                    if (area.getName().equals(m.getTag()))
                        seen.computeIfAbsent(m.getTag(), k -> new HashSet<>()).add(m.getPosition() + " " + area.getCount());
            assertTrue(seen.toString(), !seen.isEmpty() && seen.values().stream().allMatch(s -> s.size() == 1));
        }
        group(forecast, 0); // 景点: other counts around 康定
        assertEquals("{泸定县=2, 康定市=3, 丹巴县=1, 稻城县=1}", moved(forecast, view, 30.05, 101.96, 7).toString());
    }

    /** The group menu opened and a group of it picked (0 景点, 1 城镇, 2 垭口). */
    private static void group(LandscapeForecastActivity forecast, int kind) throws Exception {
        click(forecast.findViewById(R.id.satellite_map_img));
        RecyclerView groups = forecast.findViewById(R.id.recyclerView_group);
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the menu's quick-tap guard
        click(groups.findViewHolderForAdapterPosition(kind).itemView.findViewById(R.id.ll_seat_menu));
    }

    /** The camera moved to a centre at a zoom: the areas of the answer that comes, each with its count. */
    private static Map<String, Integer> moved(LandscapeForecastActivity forecast, TextureMapView view, double lat, double lng, int zoom) throws Exception {
        List<PolymerizationEntity.Result> areas = (List<PolymerizationEntity.Result>) TravelTest.field(forecast, "polymerizations" + (zoom < 6 ? 1 : 2));
        int before = areas.size();
        view.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), zoom, 0, 0)));
        waitFor(() -> areas.size() > before);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (PolymerizationEntity.Result area : areas.subList(before, areas.size()))
            counts.put(area.getName(), area.getCount());
        return counts;
    }

    /** The group button lists the kinds of places; picking 城镇 puts the towns' markers in place of the sights'. */
    @Test
    public void groupMenuPicksTowns() throws Exception {
        LandscapeForecastActivity forecast = forecastAtKangding();
        TextureMapView view = mapView(forecast);
        ShadowMapView shadow = Shadow.extract(view);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the guard's last tap
        click(forecast.findViewById(R.id.satellite_map_img));
        RecyclerView groups = forecast.findViewById(R.id.recyclerView_group);
        waitFor(() -> groups.getChildCount() == 3);
        assertEquals(List.of("景点", "城镇", "垭口"), TravelTest.texts(groups));
        // pinched out to 8: the places of every kind around 康定, 新都桥 (a town) among them, beside 康定情歌广场 (a sight)
        view.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(view.getMap().getCameraPosition().target, 8, 0, 0)));
        waitFor(() -> markers(shadow, true).stream().anyMatch(m -> m.getTitle().equals("106")) && markers(shadow, true).stream().anyMatch(m -> m.getTitle().equals("104")));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the menu's guard
        click(groups.getChildAt(1).findViewById(R.id.ll_seat_menu)); // 城镇: the sights' markers go, the towns' come
        waitFor(() -> markers(shadow, true).stream().anyMatch(m -> m.getTitle().equals("106")));
        for (Marker m : markers(shadow, true))
            assertEquals("230000", TravelStub.points.stream().filter(e -> m.getTitle().equals(e.get("PointID") + "")).findFirst().get().get("TypeCode"));
    }

    /** Located at 康定, the travel map's 查看景观详情 tapped: the landscape forecast. */
    private LandscapeForecastActivity forecastAtKangding() throws Exception {
        pick("康定");
        click(map.findViewById(R.id.tv_landscape_details));
        return Robolectric.buildActivity(LandscapeForecastActivity.class, next(map)).setup().get();
    }

    private static TextureMapView mapView(LandscapeForecastActivity forecast) {
        return (TextureMapView) ((ViewGroup) forecast.findViewById(R.id.mapview_parent)).getChildAt(0);
    }

    /** The visible markers of the map: places' (with a title) or areas' (named by their tag, no title). */
    private static List<Marker> markers(ShadowMapView shadow, boolean places) {
        List<Marker> list = new ArrayList<>();
        for (Marker m : shadow.getMarkers())
            if (m.isVisible() && !"".equals(m.getTag()) && m.getTitle().isEmpty() != places)
                list.add(m);
        return list;
    }

    /** Rule: a place outside the western area is refused with a notice; the search stays open. */
    @Test
    public void placeOutsideTheWestRefused() throws Exception {
        TravelStub.points.add(place(8, "上海外滩", 121.49, 31.24));
        Global.TRAVEL_LATLNG = null;
        SearchTravelActivity search = pick("外滩");
        assertTrue(!search.isFinishing());
        assertTrue(((BasePopupView) TravelTest.view(search, "mDefaultPointDialog")).isShow());
        assertEquals(null, Global.TRAVEL_LATLNG);
        assertEquals("", SPUtil.decodeString("PlanRouteSearch"));
    }
}
