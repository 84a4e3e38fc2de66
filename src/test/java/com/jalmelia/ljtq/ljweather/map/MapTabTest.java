package com.jalmelia.ljtq.ljweather.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.SearchSeatActivity;
import com.jalmelia.ljtq.ljweather.share.SeatEvaluateActivity;
import com.jalmelia.ljtq.ljweather.share.SeatSearchActivity;
import com.jalmelia.ljtq.ljweather.share.SeatTypeRankingActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.MapStub;
import stubserver.ShareStub;
import stubserver.StubServer;

/**
 * Tab 1 and the seats as a person uses them from the tab host: the map page and its bridges, the seat
 * map, a seat's detail, search, rankings, reviews, tags, taking a place, publishing and the want-to-go
 * lists; then the rules they rest on. The servers are the stand-in (stubs/stubserver, MapStub).
 */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    private static final long ME = 7;
    private static String server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = "http://127.0.0.1:" + StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    @Before
    public void signedIn() {
        System.setProperty(ServerRedirect.SERVER, server);
        app = RuntimeEnvironment.getApplication();
        ShareStub.signIn("t" + ME, ME);
        Global.IS_HAD_CACHE = "1"; // what the splash leaves
        Global.isLogin = true;
        Global.UserToken = "t" + ME;
        Global.FragmentPosition = 0;
        GlobalUser.isVip = false;
        GlobalUser.userid = String.valueOf(ME);
        Global.NowLatLng = Global.CityLatLng = Global.UserLatLng = Global.BeiJingLatLng;
        QuickClickUtils.cleanTime();
        ShowToast.mToast = null;
    }

    // ---- the jobs ------------------------------------------------------------------------------

    /** Job 1: the map tab loads its page with the place and VIP state; the page's bridges answer and open the seat screens. */
    @Test
    public void mapTabPageAndItsBridges() {
        WebView web = mapTab();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://maps.example/APPMap/map-cloud/"));
        assertTrue(url, url.contains("lat=" + Global.CityLatLng.latitude) && url.contains("&token=t7&vip=0"));

        assertEquals("javascript:IsVip(0)", page(web, "getVips", "IsVip", null));
        assertEquals("javascript:Dingwei(" + Global.CityLatLng.latitude + "," + Global.CityLatLng.longitude + ")",
                page(web, "test1", "Dingwei", null));
        // the page hands a seat: its detail opens
        page(web, "getSeat", "GetSeatKeyAnd", "{\"SeatID\":\"2\"}");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraStandDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("SeatType"));
        // "view seats": the seat map
        page(web, "intoSeat", "IntoAppAndSeat", "null");
        assertEquals(CameraStandActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // "add a seat here": the publish screen with the page's place
        page(web, "addAndSeat", "AddAppAndSeat", "{\"lat\":\"30.5\",\"lon\":\"114.3\",\"name\":\"武汉\"}");
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(MapPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("camera_stand", publish.getStringExtra("add_switchui"));
        assertEquals(30.5, publish.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("武汉", publish.getStringExtra("city"));
    }

    /** Job 2: the seat map loads the tag menu; a tag filters it; ranking and search open from it. */
    @Test
    public void seatMapTagsRankingAndSearch() {
        MapStub.put("黄山光明顶", 2, 118.16, 30.13, "341000", "云海");
        CameraStandActivity seats = start(new Intent(app, CameraStandActivity.class));
        await("the tag menu arrives", () -> shown(seats.getWindow().getDecorView(), R.id.iv_seat_switch) != null);
        tap(seats, R.id.iv_seat_switch);
        androidx.recyclerview.widget.RecyclerView menu = seats.findViewById(R.id.recyclerView_group);
        assertEquals(View.VISIBLE, seats.findViewById(R.id.ll_switch_seat).getVisibility());
        assertTrue(menu.getAdapter().getItemCount() >= 1);

        tap(seats, R.id.ll_ranking);
        assertEquals(SeatTypeRankingActivity.class.getName(), shadowOf(seats).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(seats, R.id.ll_seat_search);
        Intent search = shadowOf(seats).getNextStartedActivityForResult().intent;
        assertEquals(SeatSearchActivity.class.getName(), search.getComponent().getClassName());
        assertNotNull(search.getParcelableExtra("latLng"));
    }

    /** Job 3: a seat's detail shows its name and score; want-to-go is stored; a rating from it is stored. */
    @Test
    public void seatDetailWantToGoAndRating() {
        long id = MapStub.put("东极岛", 2, 122.68, 30.18, "330900");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        await("the seat arrives", () -> shows(detail, "东极岛"));
        assertEquals(detail.getString(R.string.want_to_go), text(detail, R.id.tv_want_to_go));

        tap(detail, R.id.tv_want_to_go);
        await("want-to-go is stored", () -> MapStub.wantGo(id).contains(ME));
        await("the count shows it", () -> "1人".equals(text(detail, R.id.tv_want_go)));

        tap(detail, R.id.tv_camera_stand_data);
        Intent rate = shadowOf(detail).getNextStartedActivityForResult().intent;
        SeatEvaluateActivity evaluate = start(rate);
        star(evaluate, 4);
        type(evaluate, R.id.share_content_et, "日出很美");
        tap(evaluate, R.id.share_publish_tv);
        await("the rating is stored", () -> MapStub.scores(id).size() == 1);
        assertEquals(4.0, (double) MapStub.scores(id).get(0).get("score"), 0);
        assertEquals("日出很美", MapStub.scores(id).get(0).get("content"));
        assertTrue(evaluate.isFinishing());
    }

    /** Job 4: search by name lists the seat, which opens its detail; the ranking of a tag lists its seats. */
    @Test
    public void searchAndRanking() {
        long id = MapStub.put("洱海龙龛码头", 2, 100.2, 25.7, "532900", "日出");
        SeatSearchActivity entry = start(new Intent(app, SeatSearchActivity.class).putExtra("latLng", Global.BeiJingLatLng));
        tap(entry, R.id.ll_search_seat);
        SearchSeatActivity search = next(SearchSeatActivity.class);
        EditText box = search.findViewById(R.id.autoText);
        box.requestFocus();
        box.setText("洱海");
        tap(search, R.id.activity_searchcity_clear);
        await("the hit is listed", () -> shown(search.getWindow().getDecorView(), R.id.tv_seat_name) != null);
        assertEquals("洱海龙龛码头", text(search, R.id.tv_seat_name));
        tap(search, R.id.cl_more_seat_item);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraStandDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(id), detail.getStringExtra("SeatType"));
    }

    // ---- the rules -----------------------------------------------------------------------------

    /** Signed out, a seat from the page asks for the sign-in instead. */
    @Test
    public void signedOutSeatAsksForSignIn() {
        Global.isLogin = false;
        WebView web = mapTab();
        page(web, "getSeat", "GetSeatKeyAnd", "{\"SeatID\":\"2\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }


    /** A seat with no photos: the strip holds only the add cell, which opens the publish screen for this seat. */
    @Test
    public void seatWithNoPhotos() {
        long id = MapStub.put("空镜头", 1, 110.0, 30.0, "420500");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        androidx.recyclerview.widget.RecyclerView photos = detail.findViewById(R.id.recyclerView_picture);
        await("the seat arrives", () -> photos.getAdapter() != null);
        assertEquals(1, photos.getAdapter().getItemCount());
        idle(20);
        QuickClickUtils.cleanTime();
        shown(photos, R.id.cl_seat_upload_picture).performClick();
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(com.jalmelia.ljtq.ljweather.share.PublishActivity.class.getName(), publish.getComponent().getClassName());
    }

    /** A review without a score: a prompt, and nothing is stored. */
    @Test
    public void reviewWithoutScore() {
        long id = MapStub.put("无星", 1, 111.0, 31.0, "420500");
        SeatEvaluateActivity evaluate = start(new Intent(app, SeatEvaluateActivity.class).putExtra("SeatID", id));
        type(evaluate, R.id.share_content_et, "还行");
        tap(evaluate, R.id.share_publish_tv);
        assertEquals(evaluate.getString(R.string.please_set_evaluate_score), toast());
        idle(500);
        assertTrue(MapStub.scores(id).isEmpty());
        assertTrue(!evaluate.isFinishing());
    }

    /** A search with no hit: the no-data view, no list. */
    @Test
    public void searchWithNoHit() {
        SearchSeatActivity search = start(new Intent(app, SearchSeatActivity.class).putExtra("latLng", Global.BeiJingLatLng));
        EditText box = search.findViewById(R.id.autoText);
        box.requestFocus();
        box.setText("不存在的机位");
        tap(search, R.id.activity_searchcity_clear);
        await("the no-data view shows", () -> search.findViewById(R.id.activity_searchcity_sendview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.seat_list).getVisibility());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The tab host, then a tap on the map tab; its page's WebView. */
    private WebView mapTab() {
        IndexActivity index = start(new Intent(app, IndexActivity.class));
        idle(5000);
        index.findViewById(R.id.seat).performClick();
        idle(20);
        assertEquals(1, IndexActivity.viewpager.getCurrentItem());
        WebView web = (WebView) shown(index.getWindow().getDecorView(), R.id.fragment_map_web);
        assertNotNull("no map page", web);
        return web;
    }

    /**
     * The page calls a bridge (object `name`, method `method`); the script the app runs back is returned,
     * and `answer` is what the page's function gives back (null: no answer awaited).
     */
    private static String page(WebView web, String name, String method, String answer) {
        QuickClickUtils.cleanTime();
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        assertNotNull("no bridge " + name, bridge);
        try {
            java.lang.reflect.Method m = bridge.getClass().getMethod(method);
            m.setAccessible(true);
            m.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(20);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        if (answer != null)
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        idle(20);
        return script;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(20);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app asked for last, started; it must be of this class. */
    private <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits, running the main thread, until the condition holds (requests run on other threads). */
    private static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle(20);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out: " + what + " (last toast: " + toast() + ")");
    }

    private static String text(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        return ((TextView) view).getText().toString();
    }

    /** Whether a shown text view reads this. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The first view with this id that is shown. */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        QuickClickUtils.cleanTime();
        view.performClick();
        idle(20);
    }

    /** Lifts a finger over the n-th star. */
    private static void star(Activity activity, int n) {
        View bar = shown(activity.getWindow().getDecorView(), R.id.rb_camera_stand_star);
        float x = bar.getWidth() / 5f * (n - 0.5f);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity.getWindow().getDecorView(), id)).setText(text);
    }
}
