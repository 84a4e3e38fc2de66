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

    // ---- the rules -----------------------------------------------------------------------------

    /** Signed out, a seat from the page asks for the sign-in instead. */
    @Test
    public void signedOutSeatAsksForSignIn() {
        Global.isLogin = false;
        WebView web = mapTab();
        page(web, "getSeat", "GetSeatKeyAnd", "{\"SeatID\":\"2\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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

    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity.getWindow().getDecorView(), id)).setText(text);
    }
}
