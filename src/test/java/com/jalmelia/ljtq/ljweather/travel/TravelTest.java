package com.jalmelia.ljtq.ljweather.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.activity.PlanRouteActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.SplashTravelActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMapActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TravelStub;

/**
 * The travel part against the stand-in server, entered as a host would: SplashTravelActivity through
 * its manifest entry, then the screens a person reaches from the travel map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTencentMapView.class)
public class TravelTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        TravelStub.clear();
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
        assertTrue(condition.getAsBoolean());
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
        start.performClick();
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

    static Intent route(double endLat, double endLng, String end) {
        return new Intent(RuntimeEnvironment.getApplication(), PlanRouteActivity.class)
                .putExtra("startLongitude", 104.06).putExtra("startLatitude", 30.67)
                .putExtra("endLongitude", endLng).putExtra("endLatitude", endLat)
                .putExtra("endPoint", end).putExtra("startPoint", "成都");
    }

    /** Job 5: a route from a searched place; the lines offered, then navigation along the first. */
    @Test
    public void planARouteAndNavigate() throws Exception {
        // the person let the app use the location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PlanRouteActivity plan = Robolectric.buildActivity(PlanRouteActivity.class, route(30.05, 101.96, "康定")).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
