package com.jalmelia.ljtq.ljweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.SkyStub;
import stubserver.StubServer;

/**
 * Sky in real life against the stand-in server: the site list near the given point, and the VIP lock;
 * the photography activity screen (MoonPostImgActivity) before and after the activity's end.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyInRealLifeTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        SkyStub.clear();
        SkyStub.addSite(1, "near1", 117.12, 36.25, "");
        SkyStub.addSite(1, "near2", 117.14, 36.25, "");
        SkyStub.addSite(3, "near3", 117.16, 36.25, "");
        SkyStub.addSite(1, "far", 100.0, 20.0, "");
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        GlobalUser.isVip = false;
    }

    private RecyclerView.Adapter<?> openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkyInRealLifeActivity.class)
                .putExtra("lat", 36.25).putExtra("lng", 117.10).putExtra("areaCode", "370900").putExtra("cityName", "泰安");
        SkyInRealLifeActivity activity = Robolectric.buildActivity(SkyInRealLifeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        RecyclerView list = activity.findViewById(R.id.sky_recycler_view);
        return list.getAdapter();
    }

    @Test
    public void vipSeesTheSitesNearThePoint() {
        GlobalUser.isVip = true;
        RecyclerView.Adapter<?> adapter = openList();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void nonVipSeesTheFirstSiteAndTheLock() {
        GlobalUser.isVip = false;
        assertEquals(2, openList().getItemCount());
    }

    @Test
    public void photographyScreenAsksForWorksWhileTheActivityRuns() throws Exception {
        Button button = Robolectric.buildActivity(MoonPostImgActivity.class).setup().get().findViewById(R.id.activity_moon_button);
        waitFor(() -> button.getText().toString().equals("\u4e0a\u4f20\u4f5c\u54c1"));
    }

    @Test
    public void photographyScreenSaysTheActivityHasEnded() throws Exception {
        SkyStub.photographyDueDate = System.currentTimeMillis() - 1000;
        try {
            Button button = Robolectric.buildActivity(MoonPostImgActivity.class).setup().get().findViewById(R.id.activity_moon_button);
            waitFor(() -> button.getText().toString().equals("\u6d3b\u52a8\u5df2\u7ed3\u675f"));
        } finally {
            SkyStub.photographyDueDate = System.currentTimeMillis() + 86_400_000L;
        }
    }

    /** Runs the main looper until the condition holds; the photography requests answer on xUtils' threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
