package com.jalmelia.ljtq.ljweather.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.activity.EarlyWarningActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LinePlanActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.LinePlanDetailsActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.PlanRouteActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.ReportWarningActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.SplashTravelActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMapActivity;
import com.jalmelia.ljtq.ljweather.travel.adapter.SearchTravelAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapLandscapeFragmentAdapter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;
import com.tencent.tencentmap.mapsdk.maps.ShadowMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TravelStub;

/**
 * The travel part against the stand-in server, entered as a host would: SplashTravelActivity through
 * its manifest entry, then the screens a person reaches from the travel map.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        TravelStub.clear();
        ShowToast.mToast = null; // the app's one toast belongs to the application of a test before
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("last toast: " + toast(), condition.getAsBoolean());
    }

    /** A tap, then one frame (ButterKnife takes the next tap only after the looper has run). */
    static void click(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** The text of the app's last toast (its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Job 1: five welcome pages, the start button on the last, then the travel map with its token. */
    @Test
    public void welcomePagesLeadToTheTravelMap() throws Exception {
        Intent host = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashTravelActivity.class));
        SplashTravelActivity splash = Robolectric.buildActivity(SplashTravelActivity.class, host).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        View start = splash.findViewById(R.id.tv_start);
        for (int i = 1; i < 5; i++) {
            assertTrue(start.getVisibility() != View.VISIBLE);
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        assertTrue(splash.isFinishing());
        assertTrue(SPUtil.decodeBoolean("SplashTravel"));
        Intent intent = next(splash);
        assertEquals(TravelMapActivity.class.getName(), intent.getComponent().getClassName());

        TravelStub.reports.add(new java.util.HashMap<>());
        TravelMapActivity map = Robolectric.buildActivity(TravelMapActivity.class, intent).setup().get();
        TextView reported = map.findViewById(R.id.tv_warning_not_official_num);
        // the token first, then the warning sums of the stand-in server: one report
        waitFor(() -> reported.getText().toString().equals("1个"));
        assertTrue(!Global.TravelToken.isEmpty());
    }

    /** The device is at the place (its GPS fix), and the app may locate it. */
    public static void locatedAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAltitude(2560);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The texts a person sees in a view's tree. */
    static java.util.List<String> texts(View v) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    texts.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /**
     * Job 1 with location allowed: the travel map starts from the device's fix (Kangding): the place's lon/lat, the
     * weather row, the official warnings counted, the news naming the type reported, the scenery cards with each place's
     * morning glow odds; each landscape tab shows the place's figures.
     */
    @Test
    public void locatedTravelMapLoads() throws Exception {
        locatedAt(30.0517, 101.9637);
        Global.NowLatLng = Global.UserLatLng = new com.amap.api.maps.model.LatLng(30.0517, 101.9637); // where the host located the user
        TravelStub.reports.add(new HashMap<>(Map.of("TypeCode", "road2", "Longitude", "101.97", "Latitude", "30.06", "Pic", "")));
        TravelMapActivity map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
        TextView lonLat = map.findViewById(R.id.tv_lon_lat), weather = map.findViewById(R.id.tv_weather);
        View root = map.getWindow().getDecorView();
        waitFor(() -> weather.getText().length() > 0 && texts(root).contains("朝霞概率：" + TravelStub.forecasts(TravelStub.points.get(3)).get("R")));
        assertEquals("101°57'，30°3'", lonLat.getText().toString());
        // the scenery cards take room on the page (the pager measures its pages with no height limit)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView cards = null;
        for (Fragment page : map.getSupportFragmentManager().getFragments()) {
            View list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof TravelMapLandscapeFragmentAdapter)
                cards = (RecyclerView) list;
        }
        assertTrue(cards.getHeight() > 0 && cards.getChildCount() > 0 && cards.getChildAt(0).getHeight() > 0);
        assertTrue(((TextView) map.findViewById(R.id.tv_humidity)).getText().toString().startsWith("温度："));
        // the warning sums, the news and each landscape tab are answers of their own, in no order with the weather's
        waitFor(() -> "3个".equals(((TextView) map.findViewById(R.id.tv_warning_official_num)).getText().toString()));
        waitFor(() -> texts(map.findViewById(R.id.ts_travel_index)).contains("积雪"));
        for (String tab : new String[]{"zhaoXiaViewBean", "wanXiaViewBean", "yunHaiViewBean", "caiHongViewBean"})
            waitFor(() -> field(map, tab) != null);
        TextView figure = map.findViewById(R.id.tv_landscape_num1);
        for (int tab : new int[]{R.id.cl_zaoxia, R.id.cl_wanxia, R.id.cl_yunhai, R.id.cl_caihong}) {
            click(map.findViewById(tab));
            assertTrue(!figure.getText().toString().equals("无"));
        }
    }

    /**
     * Located at Litang, then at Kangding, the travel map's markers are the places and warnings in view; a
     * warning's marker opens nothing, a place's opens its card, whose 详情 opens the place's forecast and close hides it.
     */
    @Test
    public void markersOfPlacesAndWarnings() throws Exception {
        TravelMapActivity map = null;
        ShadowMapView shadow = null;
        TravelStub.reports.add(new HashMap<>(Map.of("TypeCode", "road2", "Longitude", "101.97", "Latitude", "30.06", "Time", System.currentTimeMillis())));
        for (Object[] at : new Object[][]{{29.99, 100.27, "理塘", "9002", 2}, {30.05, 101.96, "康定情歌广场", "9001", 3}}) {
            locatedAt((double) at[0], (double) at[1]);
            Global.NowLatLng = Global.UserLatLng = new com.amap.api.maps.model.LatLng((double) at[0], (double) at[1]);
            Global.TravelToken = "";
            map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
            TextView lonLat = map.findViewById(R.id.tv_lon_lat);
            waitFor(() -> !Global.TravelToken.isEmpty() && lonLat.getText().length() > 0);
            click(map.findViewById(R.id.iv_location)); // the map back on the fix: a camera stop with the token
            ShadowMapView here = shadow = Shadow.extract(field(map, "mapView"));
            waitFor(() -> here.getMarkers().size() == (int) at[4]); // the place and the warnings in view (at Kangding also the report)
            VisibleRegion region = ((TencentMap) field(map, "mTencentMap")).getProjection().getVisibleRegion();
            String tags = "";
            for (Marker m : shadow.getMarkers()) {
                assertTrue(region.latLngBounds.contains(m.getPosition()));
                tags += m.getTag();
            }
            assertTrue(tags.contains((String) at[2]) && tags.contains((String) at[3]));
        }
        java.util.List<Marker> markers = shadow.getMarkers();
        markers.sort(java.util.Comparator.comparing((Marker m) -> ((String) m.getTag()).contains("typeColor"))); // the warnings, then the place
        View card = map.findViewById(R.id.cl_point);
        shadow.clickMarker(markers.get(0));
        assertEquals(View.GONE, card.getVisibility());
        shadow.clickMarker(markers.get(2));
        assertEquals(java.util.List.of("康定情歌广场", "景点", "海拔2560米", "403m 甘孜藏族自治州", "四川省甘孜藏族自治州康定情歌广场", "详情", "导航"), texts(card));
        click(map.findViewById(R.id.tv_point_detail));
        Intent detail = next(map);
        assertEquals(LandscapeForecastDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("pointDetailType"));
        click(map.findViewById(R.id.null_point));
        assertEquals(View.GONE, card.getVisibility());
    }

    static Intent route(double endLat, double endLng, String end) {
        return new Intent(RuntimeEnvironment.getApplication(), PlanRouteActivity.class)
                .putExtra("startLongitude", 104.06).putExtra("startLatitude", 30.67)
                .putExtra("endLongitude", endLng).putExtra("endLatitude", endLat)
                .putExtra("endPoint", end).putExtra("startPoint", "成都");
    }

    /** A view the screen keeps in a field (the navigation layer's overlays carry no id). */
    static View view(Object screen, String field) throws Exception {
        return (View) field(screen, field);
    }

    /** A field the screen keeps. */
    static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The travel map behind (at its default point: no location fix here), its user known to the server; then location is granted. */
    static void travelHome() throws InterruptedException {
        Global.TravelToken = "";
        GlobalTravelUser.Id = 0;
        Robolectric.buildActivity(TravelMapActivity.class).setup();
        waitFor(() -> GlobalTravelUser.Id != 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Job 5: the route screen for a searched place; one-click rescue, then a report without a photo. */
    @Test
    public void planARouteCallRescueAndReport() throws Exception {
        travelHome();
        ActivityController<PlanRouteActivity> screen = Robolectric.buildActivity(PlanRouteActivity.class, route(30.05, 101.96, "康定")).setup();
        PlanRouteActivity plan = screen.get();
        click(view(plan, "mNavigationOneClickRescue"));
        waitFor(() -> "上报成功！".equals(toast()));
        assertTrue(TravelStub.rescues.containsKey(GlobalTravelUser.Id));

        click(view(plan, "mNavigationReport"));
        Intent report = next(plan);
        assertEquals(ReportWarningActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(30.67, report.getDoubleExtra("latitude", 0), 1e-9);
        ReportWarningActivity reporting = Robolectric.buildActivity(ReportWarningActivity.class, report).setup().get();
        GridView types = reporting.findViewById(R.id.report_warning_grid);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // no photo taken: the report goes out at once, its type the first one offered
        click(reporting.findViewById(R.id.btn_report));
        waitFor(() -> "上报成功".equals(toast()));
        assertEquals("road1", TravelStub.reports.get(0).get("TypeCode"));
        assertEquals("", TravelStub.reports.get(0).get("Pic"));
        // leaving the route screen ends the rescue checks
        screen.pause().stop().destroy();
    }

    /** Job 4: a road report of the second type with two photos from the album; the report carries both photos. */
    @Test
    public void reportWithATypeAndTwoPhotos() throws Exception {
        travelHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportWarningActivity.class).putExtra("latitude", 30.05).putExtra("longitude", 101.96);
        ReportWarningActivity reporting = Robolectric.buildActivity(ReportWarningActivity.class, intent).setup().get();
        GridView types = reporting.findViewById(R.id.report_warning_grid);
        waitFor(() -> types.getAdapter() != null && types.getChildCount() == 2);
        // the place reported at: the one nearest the point; the category's whole word on one line
        TextView place = reporting.findViewById(R.id.tv_now_location);
        waitFor(() -> place.getText().toString().equals("康定情歌广场"));
        TextView category = ((android.view.ViewGroup) reporting.findViewById(R.id.hl_report_warning)).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("路况类型", category.getText().toString());
        assertEquals(1, category.getLineCount());
        // the category tapped (again): its types stay offered, the first marked
        android.widget.AdapterView<?> categories = reporting.findViewById(R.id.hl_report_warning);
        assertTrue(categories.performItemClick(categories.getChildAt(0), 0, 0));
        waitFor(() -> types.getChildCount() == 2);
        android.graphics.drawable.Drawable mark = ((android.widget.ImageView) types.getChildAt(0).findViewById(R.id.iv_report_warning)).getDrawable();
        assertEquals(R.mipmap.icon_report_warning_item_select, mark == null ? 0 : shadowOf(mark).getCreatedFromResId());
        assertTrue(types.performItemClick(types.getChildAt(1), 1, 1));
        RecyclerView photos = reporting.findViewById(R.id.photo_view);
        click(photos.getChildAt(0).findViewById(R.id.fiv)); // the add cell
        java.lang.reflect.Field field = ReportWarningActivity.class.getDeclaredField("reportWarnPhotoPopWindow");
        field.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) field.get(reporting);
        assertTrue(popup.isShowing());
        TextView album = popup.getContentView().findViewById(R.id.share_pic_popw);
        assertEquals("从相册选择", album.getText().toString());
        // the album needs all-files access: the device has its shared storage, and the app is granted it
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(album);
        // the album picker hands back two photos
        Intent picker = shadowOf(reporting).getNextStartedActivityForResult().intent;
        shadowOf(reporting).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(twoPhotos(reporting)));
        click(reporting.findViewById(R.id.btn_report));
        waitFor(() -> "上报成功".equals(toast()));
        assertEquals("road2", TravelStub.reports.get(0).get("TypeCode"));
        assertEquals(2, ((String) TravelStub.reports.get(0).get("Pic")).split(",").length);
    }

    /** Job 4: two photos picked, then the picker opened again and the first left out; the report carries the one kept. */
    @Test
    public void reportLeavesOutAPhotoDeselectedInThePicker() throws Exception {
        travelHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportWarningActivity.class).putExtra("latitude", 30.05).putExtra("longitude", 101.96);
        ReportWarningActivity reporting = Robolectric.buildActivity(ReportWarningActivity.class, intent).setup().get();
        GridView types = reporting.findViewById(R.id.report_warning_grid);
        waitFor(() -> types.getAdapter() != null && types.getChildCount() == 2);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        java.lang.reflect.Field field = ReportWarningActivity.class.getDeclaredField("reportWarnPhotoPopWindow");
        field.setAccessible(true);
        RecyclerView photos = reporting.findViewById(R.id.photo_view);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = twoPhotos(reporting);
        for (int from = 0; from < 2; from++) { // the add cell, the album, and what the picker hands back
            Thread.sleep(900); // the picker opens at most once in 800 ms of the wall clock
            photos.measure(0, 0);
            photos.layout(0, 0, 1080, 400);
            click(photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.fiv));
            click(((android.widget.PopupWindow) field.get(reporting)).getContentView().findViewById(R.id.share_pic_popw));
            shadowOf(reporting).receiveResult(shadowOf(reporting).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(picked.subList(from, 2))));
        }
        click(reporting.findViewById(R.id.btn_report));
        waitFor(() -> "上报成功".equals(toast()));
        assertEquals(1, ((String) TravelStub.reports.get(0).get("Pic")).split(",").length);
    }

    /** Two photos on disk, as the album picker hands them back. */
    private static java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> twoPhotos(Activity activity) throws Exception {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.io.File photo = new java.io.File(activity.getCacheDir(), "road" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(40 + i, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(photo.getPath());
            media.setMimeType("image/png");
            media.setSize(photo.length());
            picked.add(media);
        }
        return picked;
    }

    /**
     * Job 5: two waypoints found by name and the route planned through them (the navigation stand-in's straight
     * line); a VIP's tour lines between the two ends are the server's route days that join them, and navigating
     * one shows its next stop.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone
    public void planARouteThroughTwoWaypoints() throws Exception {
        Global.UserLatLng = new com.amap.api.maps.model.LatLng(30.67, 104.06); // the host's last fix: Chengdu
        travelHome();
        waitFor(() -> !new TravelAreaDbfunction().selectAllTravelAreas().isEmpty());
        PlanRouteActivity plan = Robolectric.buildActivity(PlanRouteActivity.class, route(30.05, 101.96, "康定")).setup().get();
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
        TextView via = plan.findViewById(R.id.middle_address);
        assertEquals("经2地：泸定桥、新都桥", via.getText().toString());

        GlobalTravelUser.Vipstate = 1;
        click(plan.findViewById(R.id.tv_tour_route));
        // the first of them: the loop's first three days, from Chengdu to Kangding
        waitFor(() -> via.getText().toString().equals("经4地：天府广场、泸定桥、海螺沟、康定情歌广场"));
        assertEquals(2, ((android.widget.AdapterView<?>) plan.findViewById(R.id.lv_choice_line)).getAdapter().getCount());
        // navigating it, the closed stops panel shows the next stop with its whole distance line
        click(plan.findViewById(R.id.tv_start_navigation));
        waitFor(() -> plan.findViewById(R.id.mapview_parent).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // laid out
        View stop = plan.findViewById(R.id.cl_first);
        TextView distance = stop.findViewById(R.id.tv_way_point_distance);
        assertEquals("1.5km", distance.getText().toString());
        assertTrue(distance.getBottom() <= stop.getHeight() - stop.getPaddingBottom());
    }

    /** Rule: a tour line asked for between two places no route joins (Chengdu to Garze); the shortcut stays. */
    @Test
    public void noTourLineFound() throws Exception {
        travelHome();
        // the travel map stored the server's area: western China
        waitFor(() -> !new TravelAreaDbfunction().selectAllTravelAreas().isEmpty());
        GlobalTravelUser.Vipstate = 1;
        PlanRouteActivity plan = Robolectric.buildActivity(PlanRouteActivity.class, route(31.62, 99.99, "甘孜")).setup().get();
        click(plan.findViewById(R.id.tv_tour_route));
        waitFor(() -> "暂无路线".equals(toast()));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.iv_add_address).getVisibility());
    }

    /** Rule: a user who is not VIP makes no more plans than the server's free limit. */
    @Test
    public void freeUserPlanLimit() throws Exception {
        travelHome();
        GlobalTravelUser.Vipstate = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinePlanActivity.class)
                .putExtra("RouteID", 5L).putExtra("RouteSubId", 6L).putExtra("Title", "川西环线");
        Global.PLAN_TRIP = 0; // left by a test before
        LinePlanActivity plans = Robolectric.buildActivity(LinePlanActivity.class, intent).setup().get();
        RecyclerView list = plans.findViewById(R.id.rv_line_plan);
        // the limits and the (empty) list have come: a later empty list would hide the plans made
        waitFor(() -> Global.PLAN_TRIP == TravelStub.planTrip && plans.findViewById(R.id.cl_null).getVisibility() == View.VISIBLE);
        for (int i = 0; i < TravelStub.planTrip; i++) {
            click(plans.findViewById(i == 0 ? R.id.btn_null : R.id.cl_create_new_plan));
            ((EditText) plans.findViewById(R.id.et_create_line_plan)).setText("行程" + i);
            click(plans.findViewById(R.id.bt_create_line_plan));
            int n = i + 1;
            waitFor(() -> list.getAdapter().getItemCount() == n);
        }
        click(plans.findViewById(R.id.cl_create_new_plan));
        assertEquals(plans.getString(R.string.line_plan_vip_tip1), toast());
        assertEquals(View.GONE, plans.findViewById(R.id.cl_create_line_plan).getVisibility());
    }

    /** Job 3: from the travel map's count of reported warnings to the warnings lists: official, reported, lifted. */
    @Test
    public void reportedWarningsListed() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("TypeCode", "road2");
        reported.put("Longitude", "101.96");
        reported.put("Latitude", "30.05");
        reported.put("Pic", "");
        TravelStub.reports.add(reported);
        TravelMapActivity map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
        click(map.findViewById(R.id.tv_warning_not_official));
        Intent intent = next(map);
        assertEquals(EarlyWarningActivity.class.getName(), intent.getComponent().getClassName());
        EarlyWarningActivity early = Robolectric.buildActivity(EarlyWarningActivity.class, intent).setup().get();
        // its pages: the stand-in's official warnings in force (3), the report, the one lifted
        waitFor(() -> rows(early).equals(java.util.List.of(1, 1, 3)));
        // the report reads its type, in a row of its content's height
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) early.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        View row = ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("积雪", ((TextView) row.findViewById(R.id.tv_prediction_title)).getText().toString());
        assertTrue(row.getHeight() > 0 && row.getHeight() < early.getWindow().getDecorView().getHeight() / 2);
        // a report made since: the list pulled down asks again and shows it
        TravelStub.reports.add(new HashMap<>(reported));
        RecyclerView reports = page.getView().findViewById(R.id.recyclerView);
        View refresh = page.getView().findViewById(R.id.layout_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 300, 0));
        waitFor(() -> reports.getAdapter().getItemCount() == 2);
    }

    /** Turned (the screen rebuilt from its saved state), the warnings pages keep each its list: official, reported, lifted. */
    @Test
    public void warningPagesKeptWhenRebuilt() throws Exception {
        ActivityController<EarlyWarningActivity> screen = Robolectric.buildActivity(EarlyWarningActivity.class).setup();
        waitFor(() -> rows(screen.get()).equals(java.util.List.of(0, 1, 3)));
        android.os.Bundle state = new android.os.Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        EarlyWarningActivity again = Robolectric.buildActivity(EarlyWarningActivity.class).setup(state).get();
        waitFor(() -> rows(again).equals(java.util.List.of(0, 1, 3)));
    }

    /** The rows of the warnings pages, fewest first. */
    private static java.util.List<Integer> rows(EarlyWarningActivity early) {
        java.util.List<Integer> rows = new java.util.ArrayList<>();
        for (Fragment f : early.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            rows.add(list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
        }
        java.util.Collections.sort(rows);
        return rows;
    }

    /** Job 4: a tour line added to a new plan, then the plan's lines. */
    @Test
    public void addALineToAPlan() throws Exception {
        travelHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinePlanActivity.class)
                .putExtra("RouteID", 5L).putExtra("RouteSubId", 6L).putExtra("Title", "川西环线");
        LinePlanActivity plans = Robolectric.buildActivity(LinePlanActivity.class, intent).setup().get();
        RecyclerView list = plans.findViewById(R.id.rv_line_plan);
        waitFor(() -> plans.findViewById(R.id.cl_null).getVisibility() == View.VISIBLE); // the (empty) list has come
        click(plans.findViewById(R.id.btn_null));
        ((EditText) plans.findViewById(R.id.et_create_line_plan)).setText("318");
        click(plans.findViewById(R.id.bt_create_line_plan));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_line_plan));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.waring_dialog_ok));
        waitFor(() -> "添加成功".equals(toast()));
        // the line is in; a tap now opens the plan
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_line_plan));
        Intent details = next(plans);
        assertEquals(LinePlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        LinePlanDetailsActivity plan = Robolectric.buildActivity(LinePlanDetailsActivity.class, details).setup().get();
        RecyclerView lines = plan.findViewById(R.id.rv_line_plan_details);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
    }
}
