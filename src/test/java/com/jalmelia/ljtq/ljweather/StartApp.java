package com.jalmelia.ljtq.ljweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.travel.activity.SplashTravelActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMapActivity;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (README): runs the app as Android would, through the manifest's launcher intent with
 * MyApplication created first, prints the visible texts of each screen it reaches and writes a PNG of it
 * under target/screens/. The app's servers are the in-process stand-in (stubs/stubserver).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    /**
     * First start: the notice; after consent the splash, then the tab host on the weather tab. Then travel as
     * its host enters it: SplashTravelActivity by intent, its welcome pages, the start button, the travel map.
     */
    @Test
    public void launcherOpensTheNoticeThenTheTabHost() throws Exception {
        // a device with location on and allowed, as a person who lets the app locate them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device is in western China (Kangding), so the home page and travel both run their located path
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.0517);
        here.setLongitude(101.9637);
        here.setAltitude(2560);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity first = launch();
        assertEquals(FirstActivity.class, first.getClass());
        assertTrue(show(first).contains("同意并继续"));

        first.findViewById(R.id.com_dialog_ok).performClick();
        Activity splash = next();
        assertEquals(SplashActivity.class, splash.getClass());
        show(splash);

        Activity index = awaitNext(10_000);
        assertEquals(IndexActivity.class, index.getClass());
        // the splash layer stays until the weather tab reports its first fix, at most 5 s
        for (int i = 0; i < 250; i++) { // 5 s, with time for the answers that come on other threads
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        List<String> texts = show(index);
        assertTrue(texts.toString(), texts.contains(index.getString(R.string.index)));
        assertEquals(0, IndexActivity.viewpager.getCurrentItem());

        // travel, as its host opens it from the running app: the exported splash by intent, five welcome pages
        Activity travel = start(new Intent().setComponent(new ComponentName(index, SplashTravelActivity.class)));
        ViewPager pages = travel.findViewById(R.id.viewpager);
        for (int i = 1; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        show(travel);
        travel.findViewById(R.id.tv_start).performClick();
        Activity map = next();
        assertEquals(TravelMapActivity.class, map.getClass());
        for (int i = 0; i < 150; i++) { // 3 s for the travel server's answers
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        show(map);
    }

    /** Starts the activity that the launcher intent of the manifest names. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** Starts the activity an intent names, the way the system would. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        return a;
    }

    /** Starts the next activity that the app asked for, or returns null. */
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Waits (the app's requests run on other threads) until the app starts an activity, and starts it. */
    static Activity awaitNext(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the clock moves as the wall clock does
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (intent != null) return next();
        }
        throw new AssertionError("no activity started in " + millis + " ms");
    }

    /** Prints the screen's visible texts and writes its picture under target/screens/. */
    static List<String> show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, a.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
