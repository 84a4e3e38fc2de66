package com.jalmelia.ljtq.ljweather.travel;

import static com.jalmelia.ljtq.ljweather.travel.TravelRoutesPlansTest.clickRow;
import static com.jalmelia.ljtq.ljweather.travel.TravelRoutesPlansTest.open;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.click;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.next;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.Fragment.BoutiqueLineDayFragment;
import com.jalmelia.ljtq.ljweather.travel.activity.*;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TravelStub;

/** Job 3: route search, a route's days, a day's places and warnings; job 5: a planned route navigated. */
@RunWith(RobolectricTestRunner.class)
public class TravelRouteDetailPayTest {
    TravelMapActivity map;

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        TravelStub.clear();
        ShowToast.mToast = null;
        Global.TravelToken = "";
        GlobalTravelUser.Id = 0;
        GlobalTravelUser.Vipstate = 0;
        Global.UserLatLng = new LatLng(30.67, 104.06); // left by the host's weather tab
        map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
        waitFor(() -> GlobalTravelUser.Id != 0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    /**
     * Job 3: a route searched, its open first day shown with its places one below another, their distance and hours
     * (from the mileage), the official and reported warnings near them; a locked day asks for VIP.
     */
    @Test
    public void searchARouteAndReadItsDay() throws Exception {
        Map<String, Object> report = new HashMap<>(Map.of("TypeCode", "road2", "Longitude", "101.50", "Latitude", "30.06", "Pic", ""));
        TravelStub.reports.add(report); // snow reported at 新都桥
        BoutiqueLineActivity lines = Robolectric.buildActivity(BoutiqueLineActivity.class,
                new Intent(map, BoutiqueLineActivity.class)).setup().get();
        click(lines.findViewById(R.id.et_search));
        BoutiqueLineSearchActivity search = open(lines, BoutiqueLineSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("稻城");
        click(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_data).getVisibility());
        clickRow(found, 0, R.id.cl_item_boutique_line_search);
        Intent intent = next(search);
        assertEquals(1301L, intent.getLongExtra("RouteSubId", 0));

        BoutiqueLineDetailActivity detail = Robolectric.buildActivity(BoutiqueLineDetailActivity.class, intent).setup().get();
        RecyclerView days = detail.findViewById(R.id.rv_boutique_line_detail);
        waitFor(() -> days.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // laid out: all three days, in the page's scroll view
        assertEquals(3, days.getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_boutique_line_detail_half_screen).getVisibility());
        View day = day(detail, "第1天·稻城亚丁第1天");
        android.view.ViewGroup rows = day.findViewById(R.id.ll_point);
        String[] places = {"康定情歌广场", "新都桥", "理塘"};
        assertEquals(places.length, rows.getChildCount());
        for (int i = 0; i < places.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(places[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // each place on a row of its own, below the one before
            assertTrue(row.getHeight() > 0 && row.getWidth() == rows.getWidth() && (i == 0 || row.getTop() >= rows.getChildAt(i - 1).getBottom()));
        }
        // the straight-line distances from place to place, about 47 km and 116 km; at 50 km/h about 3 h
        assertEquals("约163km", ((TextView) day.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("约3h", ((TextView) day.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, day.findViewById(R.id.cl_vip).getVisibility());
        // the blizzard warning at 康定 and the gale warning at 理塘, and the snow reported at 新都桥
        assertEquals("气象预警 2 ", ((TextView) day.findViewById(R.id.tv_weather_warn)).getText().toString());
        assertEquals("道路预警 1 ", ((TextView) day.findViewById(R.id.tv_route_warn)).getText().toString());

        // a place's detail: its name, tabs and pages below the banner, its warnings page with the report made there
        click(rows.getChildAt(1));
        LandscapeForecastDetailActivity place = open(detail, LandscapeForecastDetailActivity.class);
        waitFor(() -> "新都桥".equals(((TextView) place.findViewById(R.id.tv_name)).getText().toString()));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // laid out
        View tabs = place.findViewById(R.id.tab_layout), window = place.getWindow().getDecorView();
        assertTrue("tabs " + tabs.getHeight() + " to " + tabs.getBottom() + " of " + window.getHeight() + ", pages " + place.findViewById(R.id.view_pager).getHeight(),
                tabs.getHeight() > 0 && tabs.getBottom() < window.getHeight() && place.findViewById(R.id.view_pager).getHeight() > 0);
        ViewPager placePages = place.findViewById(R.id.view_pager);
        placePages.setCurrentItem(3);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(1, ((ListView) ((UserHomeViewAdapter) placePages.getAdapter()).getItem(3).getView().findViewById(R.id.myList)).getAdapter().getCount());

        click(day.findViewById(R.id.tv_route_warn));
        BoutiqueLineWarningActivity warnings = open(detail, BoutiqueLineWarningActivity.class);
        ViewPager pages = warnings.findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("积雪", warning(warnings, 1));
        ((TabLayout) warnings.findViewById(R.id.tab_layout)).getTabAt(0).select();
        assertEquals("康定市气象台发布暴雪黄色预警", warning(warnings, 0));
        // the day's places with rain in the forecast and with high landscape odds: as many rows as the day counts
        String[] counted = {((TextView) day.findViewById(R.id.tv_rainfall)).getText().toString(), ((TextView) day.findViewById(R.id.tv_landscape)).getText().toString()};
        for (int tab = 2; tab <= 3; tab++) {
            int counts = Integer.parseInt(counted[tab - 2].replaceAll("\\D", ""));
            assertTrue(counted[tab - 2], counts > 0);
            assertEquals(counts, list(warnings, tab).getAdapter().getItemCount());
        }

        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertEquals(TravelMemberActivity.class.getName(), next(detail).getComponent().getClassName());
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());

        // the day's 开始导航, then 自选点 in 选择下一站: the day's stops listed, back closes them, the 2nd starts navigation towards it
        click(detail.findViewById(R.id.tv_start_navigation));
        PlanRouteActivity plan = open(detail, PlanRouteActivity.class);
        waitFor(() -> plan.findViewById(R.id.tv_boutique_start_navigation).isShown());
        ListView stops = plan.findViewById(R.id.lv_next_point);
        for (int round = 0; round < 2; round++) {
            click(plan.findViewById(R.id.tv_boutique_start_navigation));
            click(((com.lxj.xpopup.core.BasePopupView) TravelTest.field(plan, "mNextPointDialog")).findViewById(R.id.waring_dialog_ok));
            assertTrue(stops.isShown());
            if (round == 0) plan.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
            assertEquals(round == 1, stops.isShown());
        }
        waitFor(() -> stops.getChildCount() > 1); // laid out (one frame was not always enough: a fresh-clone CI run found no row)
        assertEquals(places[1], ((TextView) stops.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        stops.performItemClick(stops.getChildAt(1), 1, 1);
        waitFor(() -> plan.findViewById(R.id.mapview_parent).getVisibility() == View.GONE);
        assertTrue(!stops.isShown() && TravelTest.view(plan, "clNavigation").isShown());
        assertEquals(places[1], ((TextView) TravelTest.view(plan, "tvWayPointName")).getText().toString());
    }

    /**
     * A route's detail opened on a day (which shows the day's pages on arrival), turned (rebuilt from what the system
     * keeps of it), shows that day's places again.
     */
    @Test
    public void routeDayKeptWhenRebuilt() throws Exception {
        Intent intent = new Intent(map, BoutiqueLineDetailActivity.class).putExtra("RouteID", 13L).putExtra("RouteSubId", 1301L);
        org.robolectric.android.controller.ActivityController<BoutiqueLineDetailActivity> screen = Robolectric.buildActivity(BoutiqueLineDetailActivity.class, intent).setup();
        day(screen.get(), "第1天·稻城亚丁第1天");
        android.os.Bundle state = new android.os.Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        BoutiqueLineDetailActivity again = Robolectric.buildActivity(BoutiqueLineDetailActivity.class, intent).setup(state).get();
        assertEquals(3, ((android.view.ViewGroup) day(again, "第1天·稻城亚丁第1天").findViewById(R.id.ll_point)).getChildCount());
    }

    /**
     * Job 5: a route planned from Chengdu to Kangding through two waypoints found by name: the navigation
     * stand-in's straight line through them (312 km), then 开始导航 starts navigating it.
     */
    @Test
    public void planTwoWaypointsThenNavigate() throws Exception {
        waitFor(() -> !new TravelAreaDbfunction().selectAllTravelAreas().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PlanRouteActivity plan = Robolectric.buildActivity(PlanRouteActivity.class, TravelTest.route(30.05, 101.96, "康定")).setup().get();
        ListView rows = plan.findViewById(R.id.lv_plan_route), found = plan.findViewById(R.id.map_bottom_list);
        for (String name : new String[]{"泸定桥", "新都桥"}) {
            click(plan.findViewById(R.id.iv_add_address));
            EditText field = rows.getAdapter().getView(rows.getAdapter().getCount() - 2, null, rows).findViewById(R.id.et_add_approach_point);
            field.setText(name);
            field.onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitFor(() -> found.getAdapter().getCount() > 0 && name.equals(((SearchTravelAdapter) found.getAdapter()).getListAll().get(0).getName()));
            click(found.getAdapter().getView(0, null, found).findViewById(R.id.cl_item_travel_search));
        }
        click(plan.findViewById(R.id.tv_add_approach_point_finish));
        android.widget.AdapterView<?> choice = plan.findViewById(R.id.lv_choice_line);
        waitFor(() -> choice.getAdapter().getCount() == 1);
        View line = choice.getAdapter().getView(0, null, choice);
        assertEquals("312.0公里", ((TextView) line.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("6时15分", ((TextView) line.findViewById(R.id.tv_time)).getText().toString());

        click(plan.findViewById(R.id.tv_start_navigation));
        // navigation started: the planning map and address card give way to the navigation view
        waitFor(() -> plan.findViewById(R.id.mapview_parent).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, TravelTest.view(plan, "clNavigation").getVisibility());
        assertEquals(View.GONE, TravelTest.view(plan, "clAddress").getVisibility());
    }

    /** Job 5 with location denied: a place's 导航 opens the route screen, and 开始导航 starts navigating. */
    @Test
    public void navigateWithLocationDenied() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PlanRouteActivity plan = Robolectric.buildActivity(PlanRouteActivity.class, TravelTest.route(30.6575, 104.0657, "天府广场")).setup().get();
        android.widget.AdapterView<?> choice = plan.findViewById(R.id.lv_choice_line);
        waitFor(() -> choice.getAdapter().getCount() == 1);
        click(plan.findViewById(R.id.tv_start_navigation));
        waitFor(() -> plan.findViewById(R.id.mapview_parent).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, TravelTest.view(plan, "clNavigation").getVisibility());
    }

    /**
     * A route's day opened on the route screen (as its 开始导航 does): a tap on a stop's label on the map
     * or on the end address changes nothing (the day's stops are not edited there).
     */
    @Test
    public void routeDayStopLabelAndAddressTapped() throws Exception {
        Intent intent = TravelTest.route(30.05, 101.96, "康定").putExtra("parameter", 1301L);
        PlanRouteActivity plan = Robolectric.buildActivity(PlanRouteActivity.class, intent).setup().get();
        TextView via = plan.findViewById(R.id.middle_address);
        waitFor(() -> via.getText().toString().startsWith("经"));
        com.tencent.tencentmap.mapsdk.maps.ShadowMapView map = org.robolectric.shadow.api.Shadow.extract(TravelTest.field(plan, "mapView"));
        com.tencent.tencentmap.mapsdk.maps.model.Marker stop = null;
        for (com.tencent.tencentmap.mapsdk.maps.model.Marker m : map.getMarkers())
            if (String.valueOf(m.getTag()).startsWith("途经点1：")) stop = m;
        assertTrue(stop != null);
        map.clickMarker(stop);
        click(plan.findViewById(R.id.end_address));
        assertEquals(View.GONE, TravelTest.view(plan, "clAddAddress").getVisibility());
    }

    /** A route's day navigated from its first stop, where snow was reported: the report is spoken, and leaving the screen shuts the speech engine down. */
    @Test
    public void speechShutWhenTheRouteScreenCloses() throws Exception {
        com.jalmelia.ljtq.ljweather.utils.SPUtil.encode("WarningIsHalf", "1"); // as the app's start leaves it
        TravelStub.reports.add(new HashMap<>(Map.of("TypeCode", "road2", "Longitude", "101.9637", "Latitude", "30.0517", "Pic", "", "Time", System.currentTimeMillis())));
        Intent intent = TravelTest.route(30.05, 101.96, "康定").putExtra("startLongitude", 101.9637).putExtra("startLatitude", 30.0517).putExtra("parameter", 1301L);
        org.robolectric.android.controller.ActivityController<PlanRouteActivity> screen = Robolectric.buildActivity(PlanRouteActivity.class, intent).setup();
        PlanRouteActivity plan = screen.get();
        waitFor(() -> plan.findViewById(R.id.tv_boutique_start_navigation).isShown());
        waitFor(() -> !((java.util.List<?>) TravelTest.field(TravelTest.field(plan, "planRoutePresenter"), "voices")).isEmpty()); // the report to speak has come
        click(plan.findViewById(R.id.tv_boutique_start_navigation));
        click(((com.lxj.xpopup.core.BasePopupView) TravelTest.field(plan, "mNextPointDialog")).findViewById(R.id.waring_dialog_cancel));
        waitFor(() -> org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        android.speech.tts.TextToSpeech speech = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        screen.pause().stop().destroy();
        assertTrue(shadowOf(speech).isShutdown());
    }

    /** The route's day pager takes the height of the day shown, also after a swipe past the first days (the ones behind let go). */
    @Test
    public void dayPagerTakesTheHeightOfTheDayShown() {
        com.jalmelia.ljtq.ljweather.view.TravelAutoHeightViewPager pager = new com.jalmelia.ljtq.ljweather.view.TravelAutoHeightViewPager(map);
        pager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override public int getCount() { return 4; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(android.view.ViewGroup container, int position) {
                View day = new View(map);
                day.setMinimumHeight(100 * (position + 1));
                container.addView(day);
                return day;
            }
            @Override public void destroyItem(android.view.ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        map.addContentView(pager, new android.view.ViewGroup.LayoutParams(-1, -2));
        for (int day = 0; day < 4; day++) {
            pager.setCurrentItem(day);
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the swipe settles and the pager is laid out
            assertEquals(100 * (day + 1), pager.getHeight());
        }
    }

    /** The page of a route's day, once its places have come. */
    static View day(BoutiqueLineDetailActivity detail, String title) throws InterruptedException {
        View[] day = new View[1];
        waitFor(() -> {
            for (Fragment page : detail.getSupportFragmentManager().getFragments())
                if (page instanceof BoutiqueLineDayFragment && page.getView() != null
                        && title.equals(((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString()))
                    day[0] = page.getView();
            return day[0] != null;
        });
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // laid out
        return day[0];
    }

    /** The list on a tab of the warnings screen, once its rows have come. */
    private static RecyclerView list(BoutiqueLineWarningActivity warnings, int tab) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) warnings.findViewById(R.id.viewpager)).getAdapter()).getItem(tab);
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** The title of the first warning on a tab of the warnings screen, once they have come. */
    private static String warning(BoutiqueLineWarningActivity warnings, int tab) throws InterruptedException {
        RecyclerView list = list(warnings, tab);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_prediction_title)).getText().toString();
    }
}
