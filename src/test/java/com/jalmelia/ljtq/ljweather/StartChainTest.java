package com.jalmelia.ljtq.ljweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.activity.AdActivity;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.LocationActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.MessageActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeCommonListActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.pojo.LjAd;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.time.Duration;

import stubserver.MeStub;
import stubserver.StubServer;

/** The start chain, one test a job, then its error paths. The app's servers are the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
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

    /** Global's state as a fresh process has it (its statics outlive one test's application; see FreshProcess). */
    @Before
    public void freshInstall() {
        System.setProperty(ServerRedirect.SERVER, server);
        app = RuntimeEnvironment.getApplication();
        Global.IS_HAD_CACHE = null;
        Global.isLogin = false;
        Global.UserToken = "";
        Global.LOGIN_DIALOG_FLAG = false;
        Global.LOGIN_EXPIRES_FLAG1 = false;
        Global.LOGIN_EXPIRES_FLAG2 = false;
        Global.IsDeploy = 0;
        Global.EnableAD = 0;
        Global.FragmentPosition = 0;
        Global.MyLjAd = null;
        Global.AppBigText = false;
        Global.cities.clear();
        Global.BeiJingLatLng = new LatLng(39.904211, 116.407394);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Job 1: MyApplication runs whole; the notice's links, its check box and agreeing; a second start skips it. */
    @Test
    public void noticeLinksCheckBoxAgreeAndSecondStart() throws Exception {
        assertNotNull(MyApplication.daoSession);
        assertEquals(app, MyApplication.getContext());
        assertNotNull(Fresco.getImagePipeline());
        Activity first = StartApp.launch();
        assertEquals(FirstActivity.class, first.getClass());

        first.findViewById(R.id.acitivity_login_user02).performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith("https://web.company.example/APPMap/app-html/privacy.html?stammp="));
        Activity page = StartApp.start(web);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.login_toolbar_title)).getText().toString());
        page.findViewById(R.id.login_toolbar_back).performClick();
        assertTrue(page.isFinishing());

        first.findViewById(R.id.activity_login_checkbox).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(first.getString(R.string.please), ((TextView) dialog.findViewById(R.id.waring_dialog_title)).getText().toString());
        dialog.findViewById(R.id.waring_dialog_ok).performClick();
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("isFirst", SPUtil.decodeString("AppFirst"));
        assertTrue(SPUtil.decodeBoolean("UserXyisOk"));
        assertTrue(first.isFinishing());

        Activity again = StartApp.start(new Intent(app, FirstActivity.class));
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Job 1, refusing: cancel closes the notice and nothing is stored. */
    @Test
    public void cancelClosesTheNotice() throws Exception {
        Activity first = StartApp.launch();
        first.findViewById(R.id.com_dialog_cancel).performClick();
        assertTrue(first.isFinishing());
        assertNull(started());
        assertEquals("", SPUtil.decodeString("AppFirst"));
    }

    /** Job 2: the splash sets Global's defaults, loads the history cities, asks the config and opens the tab host. */
    @Test
    public void splashLoadsCitiesAndConfigThenOpensTheTabHost() throws Exception {
        allowLocation();
        new HistoryCityDBfunction().addHistoryCity(new HistoryCity(null, "杭州", "330100", "330100", 30.27, 120.15, 0, true, true, "", 20));
        Global.EnableAD = 7;
        Activity splash = StartApp.start(new Intent(app, SplashActivity.class).putExtra("type", 5).putExtra("title", "消息").putExtra("count", 2));
        assertEquals("1", Global.IS_HAD_CACHE);
        assertEquals("杭州", Global.cities.get(0).getCityName());
        assertFalse(Global.cities.get(0).getSubscribe());

        Activity index = StartApp.awaitNext(10_000);
        assertEquals(IndexActivity.class, index.getClass());
        assertEquals(0, Global.EnableAD); // the server's answer
        assertEquals("IndexActivity", index.getIntent().getStringExtra("activity"));
        assertEquals(5, index.getIntent().getIntExtra("type", 0));
        assertTrue(splash.isFinishing());
    }

    /** Job 2, error path: without an answer to the config request the start still goes on. */
    @Test
    public void failedConfigStillGoesOn() throws Exception {
        allowLocation();
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:9"); // nothing listens there
        Global.EnableAD = 1;
        StartApp.start(new Intent(app, SplashActivity.class));
        Activity next = StartApp.awaitNext(15_000);
        assertEquals(IndexActivity.class, next.getClass());
        assertEquals(1, Global.EnableAD); // kept: the empty entity never reaches Global
    }

    /** Job 2, branches: no location permission and no kept fix open the explainer; a kept fix becomes the position. */
    @Test
    public void withoutLocationTheExplainerOpensUnlessAFixIsKept() throws Exception {
        StartApp.start(new Intent(app, SplashActivity.class));
        assertEquals(LocationActivity.class, StartApp.awaitNext(10_000).getClass());

        SPUtil.encode("LastKnownLocation", "30.27,120.15");
        StartApp.start(new Intent(app, SplashActivity.class));
        assertEquals(IndexActivity.class, StartApp.awaitNext(10_000).getClass());
        assertEquals(30.27, Global.BeiJingLatLng.latitude, 1e-9);
    }

    /** Job 3: the explainer asks for the permission; granted, it goes on to the tab host. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone
    public void locationExplainerAsksThenOpensTheTabHost() throws Exception {
        Activity location = StartApp.start(new Intent(app, LocationActivity.class).putExtra("activity", "IndexActivity"));
        location.findViewById(R.id.activity_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开启定位", ((TextView) dialog.findViewById(R.id.com_dialog_ok)).getText().toString());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame lays the prompt out
        TextView message = dialog.findViewById(R.id.com_dialog_text);
        assertEquals(2, message.getLineCount()); // the two lines show whole under ComDialog's height cap, no scrolling
        assertFalse(((android.view.View) message.getParent()).canScrollVertically(1));
        dialog.findViewById(R.id.com_dialog_ok).performClick();
        String[] asked = shadowOf(location).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        allowLocation();
        location.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("isFirst", SPUtil.decodeString("AppFirst"));
        assertTrue(location.isFinishing());
    }

    /** Job 3, error path: location refused goes on all the same and is not asked again for 20 days. */
    @Test
    public void locationRefusedGoesOnAndIsNotAskedAgainSoon() throws Exception {
        Activity location = StartApp.start(new Intent(app, LocationActivity.class).putExtra("activity", "CameraStandActivity"));
        location.findViewById(R.id.activity_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_ok).performClick();
        location.onRequestPermissionsResult(1000, shadowOf(location).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(CameraStandActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(SPUtil.decodeString("LOCATION_PERMISSIONS_TIMELOCATION_PERMISSIONS_TIME").isEmpty());

        ShadowDialog.reset();
        Activity again = StartApp.start(new Intent(app, LocationActivity.class).putExtra("activity", "IndexActivity"));
        again.findViewById(R.id.activity_location).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());
    }

    private IndexActivity startIndex(Intent intent) throws Exception {
        Global.IS_HAD_CACHE = "1"; // what the splash leaves
        IndexActivity index = (IndexActivity) StartApp.start(intent);
        shadowOf(index.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return index;
    }

    /** Job 4: the five tabs; the Me tab opens the sign-in screen when nobody is signed in (error path). */
    @Test
    public void tabsSwitchAndMeNeedsSignIn() throws Exception {
        IndexActivity index = startIndex(new Intent(app, IndexActivity.class));
        assertEquals(android.view.View.GONE, index.findViewById(R.id.iv_login).getVisibility());
        int[] tabs = {R.id.seat, R.id.share, R.id.start_calendar, R.id.index};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            index.findViewById(tabs[i]).performClick();
            shadowOf(index.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab clicks are debounced
            assertEquals(pages[i], IndexActivity.viewpager.getCurrentItem());
        }
        index.findViewById(R.id.me).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, IndexActivity.viewpager.getCurrentItem());

        Global.isLogin = true;
        shadowOf(index.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab clicks are debounced
        index.findViewById(R.id.me).performClick();
        assertEquals(4, IndexActivity.viewpager.getCurrentItem());
    }

    /** Elder mode: turned on in its setting, the app starts again through the splash; every page and tab opens large. */
    @Test
    public void elderModeRestartsAndEveryTabOpens() throws Exception {
        allowLocation();
        Global.isLogin = true;
        Global.IS_HAD_CACHE = "1";
        Activity setting = StartApp.start(new Intent(app, com.jalmelia.ljtq.ljweather.activity.BigTextSettingActivity.class));
        com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils.cleanTime(); // an earlier class's tap, on a clock that starts again
        setting.findViewById(R.id.activity_bigtext_setting_activity_button).performClick();
        assertTrue(Global.AppBigText);
        assertEquals(SplashActivity.class, StartApp.next().getClass());
        IndexActivity index = (IndexActivity) StartApp.awaitNext(10_000);
        androidx.viewpager.widget.ViewPager pages = index.findViewById(R.id.fragment_index_viewpager);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            shadowOf(index.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TextView tideTab = index.findViewById(R.id.tide_choose_tablayout).findViewById(R.id.tv_tab_title);
        assertEquals(23f, tideTab.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.1f);
        int[] tabs = {R.id.seat, R.id.share, R.id.start_calendar, R.id.me, R.id.index};
        int[] tab = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            index.findViewById(tabs[i]).performClick();
            shadowOf(index.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab clicks are debounced
            assertEquals(tab[i], IndexActivity.viewpager.getCurrentItem());
        }
    }

    /** Job 4: a splash ad is due for a signed-out user; both networks report no fill, so the splash ends at once. */
    @Test
    public void splashAdWithoutFillEndsTheSplashAtOnce() throws Exception {
        Global.EnableAD = 1;
        Global.IS_HAD_CACHE = "1";
        IndexActivity index = (IndexActivity) StartApp.start(new Intent(app, IndexActivity.class));
        assertEquals(android.view.View.GONE, index.findViewById(R.id.iv_login).getVisibility());
        assertEquals(0L, (long) SPUtil.decodeLong("AdTime1")); // no ad was shown: the interval is not restarted
    }

    /** Job 4: a delivered push is counted and a tapped one opens the screen of its type; push extras are routed once the weather tab has its first fix: types 0-4 to the notice list, 5 to messages. */
    @Test
    public void pushExtrasOpenTheNoticeListOrMessages() throws Exception {
        // the push SDK hands its messages and notification taps to the app's receiver by these actions
        for (String action : new String[]{"com.alibaba.push2.action.NOTIFICATION_OPENED", "com.alibaba.push2.action.NOTIFICATION_REMOVED", "com.alibaba.sdk.android.push.RECEIVE"}) {
            java.util.List<android.content.pm.ResolveInfo> to = app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0);
            assertEquals(action, 1, to.size());
            assertEquals(com.jalmelia.ljtq.ljweather.service.AlibabaReceiver.class.getName(), to.get(0).activityInfo.name);
        }
        // a delivered notice is counted; tapped, a message of type 1 opens its message list, one of type 2 the system notices
        int count = Global.NoticeCount;
        app.sendBroadcast(push("com.alibaba.sdk.android.push.RECEIVE", "{\"type\":1,\"messageType\":5}"));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(count + 1, Global.NoticeCount);
        assertTrue(Global.NoticeIcon);
        app.sendBroadcast(push("com.alibaba.push2.action.NOTIFICATION_OPENED", "{\"type\":1,\"messageType\":5}"));
        shadowOf(app.getMainLooper()).idle();
        Intent splash = started();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(5, splash.getIntExtra("type", 0));
        app.sendBroadcast(push("com.alibaba.push2.action.NOTIFICATION_OPENED", "{\"type\":2}"));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(com.jalmelia.ljtq.ljweather.activity.NoticeListActivity.class.getName(), started().getComponent().getClassName());

        IndexActivity index = startIndex(new Intent(app, IndexActivity.class).putExtra("type", 5).putExtra("title", "").putExtra("count", 1));
        index.setImageVisible();
        Intent messages = started();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(1, messages.getIntExtra("count", 0));

        index = startIndex(new Intent(app, IndexActivity.class).putExtra("type", 2).putExtra("title", "评论"));
        index.setImageVisible();
        Intent notices = started();
        assertEquals(NoticeCommonListActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("评论", notices.getStringExtra("title"));
    }

    private Intent push(String action, String extraMap) {
        return new Intent(action).setPackage(app.getPackageName()).putExtra("title", "雷电预警").putExtra("summary", "今晚有雷阵雨").putExtra("extraMap", extraMap);
    }

    /** Job 4, error path: a kept login token the server no longer knows: signed out, asked to sign in again. */
    @Test
    public void expiredTokenAsksToSignInAgain() throws Exception {
        SPUtil.encode("UserUserToken", "stale-token");
        SPUtil.encode("ANDROIDIDANDROIDID", "device-1");
        IndexActivity index = startIndex(new Intent(app, IndexActivity.class));
        for (long end = System.currentTimeMillis() + 10_000; !Global.LOGIN_EXPIRES_FLAG1 && System.currentTimeMillis() < end; Thread.sleep(20))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertTrue(Global.LOGIN_EXPIRES_FLAG1);
        assertFalse(Global.isLogin);
        assertEquals("", SPUtil.decodeString("UserUserToken"));
        index.setImageVisible();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(index.getString(R.string.login_content_error1), ((TextView) dialog.findViewById(R.id.com_dialog_text)).getText().toString());
        dialog.findViewById(R.id.com_dialog_ok).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Job 4: a VIP whose membership ends in five days is reminded at start, once for that end. */
    @Test
    public void vipIsRemindedOnceOfItsEnd() throws Exception {
        long user = MeStub.register("13800000009", "pw");
        MeStub.vipUntil.put(user, new java.util.Date().getTime() + 5 * 24 * 3600_000L - 60_000);
        SPUtil.encode("UserUserToken", MeStub.token(user));
        SPUtil.encode("ANDROIDIDANDROIDID", "device-1");
        IndexActivity index = startIndex(new Intent(app, IndexActivity.class));
        for (long end = System.currentTimeMillis() + 10_000; !GlobalUser.isVip && System.currentTimeMillis() < end; Thread.sleep(20))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertTrue(GlobalUser.isVip);
        index.setImageVisible();
        for (long end = System.currentTimeMillis() + 10_000; SPUtil.decodeString("vipTime7").isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertEquals(String.valueOf(MeStub.vipUntil.get(user)), SPUtil.decodeString("vipTime7"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.experience_dialog_img));

        ShadowDialog.reset();
        index.setImageVisible();
        for (int i = 0; i < 50; i++, Thread.sleep(20))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertNull(ShadowDialog.getLatestDialog());
        MeStub.vipUntil.clear();
        GlobalUser.isVip = false;
    }

    /** Job 4, error path: the config says the service is down: its notice shows, and closing it closes the app. */
    @Test
    public void serviceStoppedShowsItsNotice() throws Exception {
        Global.IsDeploy = 1;
        Global.DeployURL = "https://web.company.example/stop.png";
        Global.DeployWidth = 600;
        Global.DeployHeight = 800;
        IndexActivity index = startIndex(new Intent(app, IndexActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_daily_activity_card_cancel).performClick();
        assertTrue(index.isFinishing());
    }

    /** Job 4, error path: a share code's tag copied without its code ("#LJTQTK#:") is passed over at start; the app stays. */
    @Test
    public void shareTagWithoutItsCodeIsPassedOver() throws Exception {
        app.getSystemService(android.content.ClipboardManager.class)
                .setPrimaryClip(android.content.ClipData.newPlainText("share", "#LJTQTK#:"));
        IndexActivity index = startIndex(new Intent(app, IndexActivity.class));
        assertFalse(index.isFinishing());
    }

    /** Job 4: a double back ends the app (finish, then System.exit, which the test must not reach). */
    @Test
    public void firstBackAsksToPressAgain() throws Exception {
        IndexActivity index = startIndex(new Intent(app, IndexActivity.class));
        index.onBackPressed();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals("再按一次退出示例应用", toast.getText().toString());
        assertFalse(index.isFinishing());
    }

    /** Job 5: back from the background after the ad interval, the app's own ad shows; skipping it goes on to MainActivity. */
    @Test
    public void returningAfterTheIntervalShowsTheLocalAd() throws Exception {
        allowLocation();
        SPUtil.encode("AppFirst", "isFirst");
        Global.MyLjAd = new LjAd(1, 1, 0, "https://web.company.example/ad.png");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, new Intent(app, IndexActivity.class));
        Global.IS_HAD_CACHE = "1";
        controller.setup();
        MyApplication myApp = (MyApplication) app;
        controller.pause().stop();
        assertTrue(myApp.isRunInBackground);
        myApp.isTimeToShowAd = true; // what leaveApp's timer sets after Global.AdShowTime seconds away
        controller.start();
        assertFalse(myApp.isRunInBackground);
        Intent ad = started();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://web.company.example/ad.png", ((LjAd) ad.getParcelableExtra("ljad")).getModelUrl());

        Activity adActivity = StartApp.start(ad.putExtra("ad_startto", true));
        adActivity.findViewById(R.id.activity_ad_cancel).performClick();
        assertTrue(adActivity.isFinishing());
        Activity main = StartApp.next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(IndexActivity.class.getName(), started().getComponent().getClassName());

        // back again before the interval: no ad
        controller.pause().stop();
        controller.start();
        assertNull(started());
    }

    /** The start hook drops the starts of quick apps and lets every other start through. */
    @Test
    public void instrumentationProxyDropsQuickAppStarts() throws Exception {
        Activity first = StartApp.launch();
        MyApplication.InstrumentationProxy proxy =
                new MyApplication.InstrumentationProxy(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        proxy.execStartActivity(first, null, null, first, new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/x")), -1, null);
        assertNull(started());
        proxy.execStartActivity(first, null, null, first, new Intent(first, WebActivity.class), -1, null);
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
    }
}
