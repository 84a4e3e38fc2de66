package com.jalmelia.ljtq.ljweather.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.DBfunction.PamentDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SplashActivity;
import com.jalmelia.ljtq.ljweather.activity.ActivityBindUser;
import com.jalmelia.ljtq.ljweather.activity.AppSettingActivity;
import com.jalmelia.ljtq.ljweather.activity.BigTextSettingActivity;
import com.jalmelia.ljtq.ljweather.activity.CDKeyExchangeActivity;
import com.jalmelia.ljtq.ljweather.activity.EditTextActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.MeSettingAcitivty;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeCommonListActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeListActivity;
import com.jalmelia.ljtq.ljweather.activity.PhoneCheckActivity;
import com.jalmelia.ljtq.ljweather.activity.PurchaseHistoryActivity;
import com.jalmelia.ljtq.ljweather.activity.RegisterFinishActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity;
import com.jalmelia.ljtq.ljweather.activity.SharePostImgActivity;
import com.jalmelia.ljtq.ljweather.activity.UserDestroyActivity;
import com.jalmelia.ljtq.ljweather.activity.UserScoreActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestBBActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestSuccestActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestType;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.service.UpdataService;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.MeStub;
import stubserver.StubServer;

/**
 * Tab 4 as a person uses it from the tab host: signing in, the profile, VIP and payment, points,
 * settings, feedback, notices and the update; then the rules they rest on (a wrong code, an expired
 * token, an empty field, a refused key, an unpaid order, not signed in). The servers are the
 * stand-in (stubs/stubserver, MeStub).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private static final String TEL = "13812345678";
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
    public void signedOut() {
        System.setProperty(ServerRedirect.SERVER, server);
        app = RuntimeEnvironment.getApplication();
        MeStub.clear();
        Global.IS_HAD_CACHE = "1"; // what the splash leaves
        Global.isLogin = false;
        Global.UserToken = "";
        Global.LOGIN_DIALOG_FLAG = false;
        Global.LOGIN_EXPIRES_FLAG1 = false;
        Global.LOGIN_EXPIRES_FLAG2 = false;
        Global.FragmentPosition = 0;
        Global.NoticeIcon = false;
        Global.AppBigText = false;
        Global.versionNotice = false;
        GlobalUser.isVip = false;
        MeFragment.isDownload = false;
        QuickClickUtils.cleanTime();
        ShowToast.mToast = null; // the app's one toast belongs to the application of a test before
        SPUtil.encode("UserUserToken", "");
    }

    /** A user the server knows, signed in as a kept token leaves them at start. */
    private long signedIn() {
        long userId = MeStub.register(TEL, "secret");
        String token = MeStub.token(userId);
        Global.UserToken = token;
        Global.isLogin = true;
        SPUtil.encode("UserUserToken", token);
        return userId;
    }

    /** The tab host, then a tap on the Me tab. */
    private IndexActivity meTab() {
        IndexActivity index = start(new Intent(app, IndexActivity.class));
        idle(Duration.ofSeconds(5));
        index.findViewById(R.id.me).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        return index;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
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

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private static void idle(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits, running the main thread, until the condition holds (requests run on other threads). */
    private static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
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

    /** The first view with this id that is shown (pagers hold several pages with the same ids). */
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

    /** The view with this id on the page the pager shows after turning to it. */
    private static View onPage(androidx.viewpager.widget.ViewPager pager, int page, int id) {
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        QuickClickUtils.cleanTime();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) return shown(child, id);
        }
        throw new AssertionError("page " + page + " is not shown");
    }

    /** The daily grid's tile with this name on a page of the pager; a person can see and tap it. */
    private static View tile(Activity activity, int page, int name) {
        ViewGroup grid = (ViewGroup) onPage(activity.findViewById(R.id.fragment_me_dailylist_viewpager_new), page, R.id.fragment_me_dailylist_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (activity.getString(name).equals(((TextView) tile.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text)).getText().toString())) {
                assertTrue(tile.getHeight() > 0);
                return tile;
            }
        }
        throw new AssertionError("no tile " + activity.getString(name) + " on page " + page);
    }

    private static void tap(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        QuickClickUtils.cleanTime();
        view.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
    }

    /** The first shown view with this text. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity.getWindow().getDecorView(), id)).setText(text);
    }

    // ---- the jobs ------------------------------------------------------------------------------

    /** Job 1: not signed in, the Me tab opens the sign-in; a phone and its SMS code sign in and keep the token. */
    @Test
    public void signInWithPhoneAndCode() {
        meTab();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.fragment_phone_login_username, TEL);
        tap(login, R.id.fragment_phone_login_code_button);
        await("the code is sent", () -> MeStub.lastCode(TEL) != null);
        tap(login, R.id.activity_login_checkbox);
        type(login, R.id.fragment_phone_login_code_text, MeStub.lastCode(TEL));
        tap(login, R.id.fragment_phone_login_button);

        await("the tab host opens again", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Global.isLogin);
        assertFalse(Global.UserToken.isEmpty());
        assertEquals(Global.UserToken, SPUtil.decodeString("UserUserToken"));
        assertEquals(TEL, GlobalUser.phone);
        assertTrue(login.isFinishing());
    }

    /** On 登录, after 密码登录 and back, both tab labels stand out from the tab row they sit on. */
    @Test
    public void signInTabLabelsCanBeRead() {
        meTab();
        LoginActivity login = next(LoginActivity.class);
        com.google.android.material.tabs.TabLayout tabs = login.findViewById(R.id.login_tablayout);
        tabs.getTabAt(1).view.performClick();
        tabs.getTabAt(0).view.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame

        View row = tabs;
        while (row.getBackground() == null) row = (View) row.getParent();
        android.graphics.drawable.Drawable background = row.getBackground(); // TabLayout wraps its colour in a MaterialShapeDrawable
        int back = background instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) background).getColor()
                : ((com.google.android.material.shape.MaterialShapeDrawable) background).getFillColor().getDefaultColor();
        StringBuilder unreadable = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            TextView label = (TextView) tabs.getTabAt(i).getCustomView();
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(label.getCurrentTextColor(), back);
            if (contrast < 4.5) unreadable.append(String.format("%s %.1f:1 ", label.getText(), contrast));
        }
        assertEquals("labels too close to their row's colour", "", unreadable.toString());
    }

    /** Job 1, logout: confirmed in the settings, the token is forgotten and the Me tab asks to sign in again. */
    @Test
    public void logoutForgetsTheToken() {
        signedIn();
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_appsetting);
        AppSettingActivity settings = next(AppSettingActivity.class);
        tap(settings, R.id.activity_app_setting_loginout);
        await("the confirmation shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_loginout_dialog_loginout).performClick();
        idle(Duration.ofSeconds(1));

        assertFalse(Global.isLogin);
        assertEquals("", Global.UserToken);
        assertEquals("", SPUtil.decodeString("UserUserToken"));
        assertTrue(settings.isFinishing());
        assertTrue(index.isFinishing());
        IndexActivity again = next(IndexActivity.class);
        idle(Duration.ofSeconds(5));
        again.findViewById(R.id.me).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        next(LoginActivity.class);
    }

    /** Job 2: the Me tab shows the profile from the server; the name edited in the settings reaches it. */
    @Test
    public void profileOnTheMeTabAndTheNameEdited() {
        long userId = signedIn();
        IndexActivity index = meTab();
        await("the profile arrives", () -> ("user" + userId).equals(text(index, R.id.fragment_me_username)));

        tap(index, R.id.fragment_me_username);
        MeSettingAcitivty settings = next(MeSettingAcitivty.class);
        tap(settings, R.id.activity_me_edit_linear_name);
        Intent editIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        EditTextActivity edit = start(editIntent);
        type(edit, R.id.activity_edit_text, "云海看客");
        assertEquals("保存", text(edit, R.id.toolbar_save));
        tap(edit, R.id.toolbar_save);
        shadowOf(settings).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        assertEquals("云海看客", text(settings, R.id.activity_me_edit_username));
        await("the server has the new name", () -> "云海看客".equals(MeStub.user(userId).get("name")));
    }

    /** Job 3: the VIP centre lists the prices; paying (WeChat) makes an order that stays unpaid. */
    @Test
    public void vipCentreOrderStaysUnpaid() {
        long userId = signedIn();
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_member);
        MemberActivity member = next(MemberActivity.class);
        await("the prices arrive", () -> {
            androidx.recyclerview.widget.RecyclerView prices = member.findViewById(R.id.rv_members_list);
            return prices.getAdapter() != null && prices.getAdapter().getItemCount() == 3 && "15".equals(text(member, R.id.tv_price));
        });

        tap(member, R.id.tv_now_pay);
        await("the order is made", () -> !SPUtil.decodeString("OutID").isEmpty());
        Map<String, Object> order = MeStub.order(Long.parseLong(SPUtil.decodeString("OutID")));
        assertEquals(userId, order.get("userId"));
        assertEquals(false, order.get("paid"));
        assertFalse(GlobalUser.isVip);
        withText(member.getWindow().getDecorView(), "返回").performClick(); // the bar's back
        assertTrue(member.isFinishing());
    }

    /** Job 4: points from the settings: the server's point changes are listed. */
    @Test
    public void pointsAreListed() {
        long userId = signedIn();
        MeStub.addPoints(userId, "每日签到", 5);
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_appsetting);
        AppSettingActivity settings = next(AppSettingActivity.class);
        await("the score arrives", () -> "5".equals(text(settings, R.id.fragment_me_myscore_value)));
        tap(settings, R.id.activity_my_score06);
        UserScoreActivity score = next(UserScoreActivity.class);
        await("the list arrives", () -> shown(score.getWindow().getDecorView(), R.id.activity_user_score_list_item_name) != null);
        assertEquals("每日签到", text(score, R.id.activity_user_score_list_item_name));
        assertEquals("+5", text(score, R.id.activity_user_score_list_item_score));
        View bar = score.findViewById(R.id.login_toolbar_right); // 规则, in white on the header
        assertEquals("规则", ((TextView) bar).getText().toString());
        while (!(bar.getBackground() instanceof android.graphics.drawable.ColorDrawable)) bar = (View) bar.getParent();
        assertTrue(((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor() != 0xFFFFFFFF);
        assertTrue(score.findViewById(R.id.activity_user_score_list_shop).getHeight() > 0);
        assertEquals("积分明细", text(score, R.id.activity_user_score_list_rule_name));
        tap(score, R.id.activity_user_score_list_rule);
        next(com.jalmelia.ljtq.ljweather.activity.UserScoreHistoryActivity.class);
    }

    /** Job 5: large-text mode from the settings is kept and restarts the app through the splash. */
    @Test
    public void largeTextRestartsThroughTheSplash() {
        signedIn();
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_appsetting);
        AppSettingActivity settings = next(AppSettingActivity.class);
        tap(settings, R.id.activity_app_setting_bigtext_linear);
        BigTextSettingActivity bigText = next(BigTextSettingActivity.class);
        tap(bigText, R.id.activity_bigtext_setting_activity_button);

        assertTrue(Global.AppBigText);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bigText.isFinishing());
    }

    /** Job 6: feedback from the daily grid reaches the server and the thanks page opens. */
    @Test
    public void feedbackIsSent() {
        signedIn();
        IndexActivity index = meTab();
        tile(index, 0, R.string.daily_suggest).performClick();
        SuggestType types = next(SuggestType.class);
        tap(types, R.id.activity_suggest_type_send_linear);
        SuggestActivity suggest = next(SuggestActivity.class);
        assertTrue(text(suggest, R.id.activity_suggest_send_myphone).endsWith("客户端版本：1.0"));
        type(suggest, R.id.activity_suggest_send_content, "雾凇预报不准");
        type(suggest, R.id.activity_suggest_phone, TEL);
        assertEquals("提交", text(suggest, R.id.activity_suggest_send_button));
        tap(suggest, R.id.activity_suggest_send_button);

        await("the thanks page opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        SuggestSuccestActivity thanks = next(SuggestSuccestActivity.class);
        assertNotNull(withText(thanks.getWindow().getDecorView(), "提交成功，感谢您的反馈"));
        assertEquals("雾凇预报不准", MeStub.feedback().get(0).get("Content"));
        assertEquals(TEL, MeStub.feedback().get(0).get("tel"));
        assertEquals("1.0", MeStub.feedback().get(0).get("AppVersion"));
    }

    /** Job 6: a photo picked for the feedback is still in the grid when the screen is built again (turned). */
    @Test
    public void feedbackPhotoOutlivesTheScreenTurning() throws Exception {
        signedIn();
        SuggestType types = start(new Intent(app, SuggestType.class).putExtra("title", "意见反馈"));
        tap(types, R.id.activity_suggest_type_send_linear);
        Intent open = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<SuggestActivity> form = Robolectric.buildActivity(SuggestActivity.class, open).setup();
        File photo = new File(app.getCacheDir(), "fog.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setMimeType("image/png");
        form.get().onActivityResult(188, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));

        android.os.Bundle state = new android.os.Bundle();
        form.saveInstanceState(state).pause().stop().destroy();
        SuggestActivity again = Robolectric.buildActivity(SuggestActivity.class, open).setup(state).get();
        androidx.recyclerview.widget.RecyclerView grid = again.findViewById(R.id.activity_suggest_send_recycler);
        assertEquals(1, ((com.jalmelia.ljtq.ljweather.adapter.GridImageAdapter) grid.getAdapter()).getData().size());
    }

    /** Job 12: an error report from the feedback types: the photo grid offers its add cell; the kind, 漏报 and the text reach the server. */
    @Test
    public void errorReportIsSent() {
        signedIn();
        SuggestType types = start(new Intent(app, SuggestType.class).putExtra("title", "意见反馈"));
        tap(types, R.id.activity_suggest_type_bb_linear);
        SuggestBBActivity report = next(SuggestBBActivity.class);
        ViewGroup photos = report.findViewById(R.id.activity_suggest_bb_recycler);
        assertEquals(1, photos.getChildCount());
        assertTrue(photos.getChildAt(0).getHeight() > 0);
        android.widget.AdapterView<?> kinds = report.findViewById(R.id.activity_suggest_bb_weather_type);
        assertEquals("云海", ((TextView) kinds.getChildAt(2).findViewById(R.id.actviity_suggest_bb_weather_item_textview)).getText().toString());
        kinds.performItemClick(kinds.getChildAt(2), 2, 0);
        tap(report, R.id.activity_suggest_bb_reasult_type_miss);
        type(report, R.id.activity_suggest_bb_content, "预报有云海，实际晴空");
        tap(report, R.id.activity_suggest_bb_button);

        await("the report arrives", () -> !MeStub.feedback().isEmpty());
        Map<String, String> sent = MeStub.feedback().get(0);
        assertEquals("预报有云海，实际晴空", sent.get("Content"));
        assertEquals("1", sent.get("Type"));
        assertEquals("2", sent.get("RolloverType"));
        assertEquals("1", sent.get("ForecastType"));
    }

    /** Job 13: a city report asks for the address only (no kinds) and reaches the server. */
    @Test
    public void cityReportIsSent() {
        signedIn();
        SuggestType types = start(new Intent(app, SuggestType.class).putExtra("title", "意见反馈"));
        tap(types, R.id.activity_suggest_type_address_linear);
        SuggestBBActivity report = next(SuggestBBActivity.class);
        assertNull(shown(report.getWindow().getDecorView(), R.id.activity_suggest_bb_weather_type));
        assertNull(shown(report.getWindow().getDecorView(), R.id.activity_suggest_bb_reasult_type_miss));
        assertEquals("请输入添加的地址信息", ((EditText) report.findViewById(R.id.activity_suggest_bb_content)).getHint().toString());
        type(report, R.id.activity_suggest_bb_content, "北京市门头沟区妙峰山");
        tap(report, R.id.activity_suggest_bb_button);

        await("the report arrives", () -> !MeStub.feedback().isEmpty());
        assertEquals("北京市门头沟区妙峰山", MeStub.feedback().get(0).get("Content"));
        assertEquals("2", MeStub.feedback().get(0).get("Type"));
    }

    /** Job 7: the bell opens the message types with their new counts; a type opens its list. */
    @Test
    public void bellOpensTheNoticesAndTheirList() {
        long userId = signedIn();
        Map<String, Object> notice = new HashMap<>();
        notice.put("title", "系统维护");
        notice.put("content", "今晚 23 点维护");
        notice.put("noticeID", "7");
        MeStub.addMessage(userId, 3, System.currentTimeMillis() - 60_000, notice);
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_infomation);
        NoticeListActivity notices = next(NoticeListActivity.class);
        await("the counts arrive", () -> notices.findViewById(R.id.notice_count_notice).getVisibility() == View.VISIBLE);
        assertEquals("1", text(notices, R.id.notice_count_notice));
        assertEquals(View.GONE, notices.findViewById(R.id.notice_count_follow).getVisibility());
        assertTrue(notices.findViewById(R.id.login_toolbar_back).getWidth() > 0); // the back icon can be seen and tapped

        tap(notices, R.id.notice_type_notice);
        NoticeCommonListActivity list = next(NoticeCommonListActivity.class);
        assertEquals(3, list.getIntent().getIntExtra("type", -1));
        idle(Duration.ofSeconds(2)); // the list loads after a second
        await("the notice is listed", () -> shown(list.getWindow().getDecorView(), R.id.message_item_title) != null);
        assertEquals("系统维护", text(list, R.id.message_item_title));
        tap(notices, R.id.login_toolbar_back);
        assertTrue(notices.isFinishing());
    }

    /** Job 7: a follower followed back from the follow messages stays shown as followed each other when the row is scrolled away and back. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w640dp-h140dp")
    public void followedBackStaysFollowedWhenScrolledBack() {
        long userId = signedIn();
        for (int i = 1; i <= 8; i++) {
            Map<String, Object> fan = new HashMap<>();
            fan.put("userID", 900 + i);
            fan.put("userName", "粉丝" + i);
            fan.put("follow", 2); // they follow me: 回关
            MeStub.addMessage(userId, 0, System.currentTimeMillis() - i * 60_000, fan);
        }
        NoticeCommonListActivity notices = start(new Intent(app, NoticeCommonListActivity.class).putExtra("type", 0).putExtra("title", "关注"));
        idle(Duration.ofSeconds(2)); // the list loads after a second
        androidx.recyclerview.widget.RecyclerView list = notices.findViewById(R.id.activity_recyclerview_list);
        await("the followers are listed", () -> list.getChildCount() > 0 && withText(list.getChildAt(0), "粉丝1") != null);
        list.getChildAt(0).findViewById(R.id.noticelist_comment_item_follow).performClick();
        String followed = notices.getString(R.string.share_search_user_follow_each);
        await("the follow is made", () -> withText(list.getChildAt(0), followed) != null);
        for (int dy : new int[]{1000, -1000}) {
            list.scrollBy(0, dy);
            idle(Duration.ofMillis(20));
        }
        assertNotNull(withText(list.getChildAt(0), "粉丝1"));
        assertNotNull(withText(list.getChildAt(0), followed));
    }

    /** Job 8: a newer version on the server: the prompt, the download and the install request. */
    @Test
    public void newerVersionIsDownloadedAndOffered() {
        MeStub.publishUpdate("99999", new byte[]{'P', 'K', 3, 4});
        Global.versionNotice = true;
        start(new Intent(app, IndexActivity.class));
        await("the prompt shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.com_dialog_ok).performClick();

        Intent download; // the weather tab's location service may have started first
        do download = shadowOf(app).getNextStartedService();
        while (download != null && !UpdataService.class.getName().equals(download.getComponent().getClassName()));
        assertNotNull("no download started", download);
        UpdataService service = Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1).get();
        await("the install is asked for", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(service.getExternalFilesDir(null), "lijintianqi/ljweather-99999.apk");
        assertEquals(4, apk.length());
    }

    /** The other update prompt (wight): a package left from an earlier download is not installed; the offered one is downloaded. */
    @Test
    public void packageLeftFromEarlierIsNotInstalled() throws Exception {
        File left = new File(android.os.Environment.getExternalStorageDirectory(), "lijintianqi/LiJingTianQi.apk");
        left.getParentFile().mkdirs();
        java.nio.file.Files.write(left.toPath(), new byte[]{'P', 'K', 3, 4});
        SuggestSuccestActivity host = start(new Intent(app, SuggestSuccestActivity.class));
        new com.lxj.xpopup.XPopup.Builder(host).asCustom(new com.jalmelia.ljtq.ljweather.wight.UpdataAppDialog(host,
                "https://download.appservice.example/app/ljweather-99999.apk")).show();
        idle(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_ok).performClick();

        assertNull("the left package was installed", shadowOf(app).getNextStartedActivity());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
        assertEquals("ljweather-99999.apk", download.getStringExtra("apkName"));
    }

    /** Job 2, the rest of the profile: the sex, the birthday and the head picture chosen in the settings are kept. */
    @Test
    public void sexBirthdayAndHeadPictureAreKept() throws Exception {
        long userId = signedIn();
        IndexActivity index = meTab();
        await("the profile arrives", () -> ("user" + userId).equals(text(index, R.id.fragment_me_username)));
        tap(index, R.id.fragment_me_username);
        MeSettingAcitivty settings = next(MeSettingAcitivty.class);

        assertEquals("保密", text(settings, R.id.activity_me_edit_sex)); // a new account's, until chosen
        tap(settings, R.id.activity_me_edit_linear_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_sex_dialog_men).performClick();
        await("the server has the sex", () -> Long.valueOf(1).equals(MeStub.user(userId).get("sex")));
        assertEquals("男", text(settings, R.id.activity_me_edit_sex));

        tap(settings, R.id.activity_me_edit_linear_birthday);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, text(settings, R.id.activity_me_edit_birthday));
        long midnight = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(today).getTime();
        await("the server has the birthday", () -> Long.valueOf(midnight).equals(MeStub.user(userId).get("birthday")));

        // the picture the picker hands back is uploaded, then made the head picture
        File picture = File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        settings.onActivityResult(188, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        await("the server has the head picture", () -> String.valueOf(MeStub.user(userId).get("headPortrait")).contains("HeadImg/"));
    }

    /** The sex chosen while the server cannot be reached: the label goes back to what the account has. */
    @Test
    public void sexNotSavedKeepsTheLabel() {
        long userId = signedIn();
        IndexActivity index = meTab();
        await("the profile arrives", () -> ("user" + userId).equals(text(index, R.id.fragment_me_username)));
        tap(index, R.id.fragment_me_username);
        MeSettingAcitivty settings = next(MeSettingAcitivty.class);
        assertEquals("保密", text(settings, R.id.activity_me_edit_sex));

        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:1"); // nothing answers there
        tap(settings, R.id.activity_me_edit_linear_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_sex_dialog_men).performClick();
        await("the label shows the account's sex again", () -> "保密".equals(text(settings, R.id.activity_me_edit_sex)));
    }

    /** Job 9: the daily grid opens my seats, and shares the poster of the weather now. */
    @Test
    public void dailyGridOpensMySeatsAndTheWeatherPoster() {
        signedIn();
        IndexActivity index = meTab();
        long been = stubserver.MapStub.put("去过的湖", 2, 120.1, 30.2, "330100");
        try { // marked been-there from the seat's page
            java.net.HttpURLConnection mark = (java.net.HttpURLConnection) new java.net.URL(server + "/authapi.service.example/SeatStatistics/SetHaveTo").openConnection();
            mark.setDoOutput(true);
            mark.setRequestProperty("Token", Global.UserToken);
            mark.getOutputStream().write(("id=" + been + "&State=1").getBytes("UTF-8"));
            assertEquals(200, mark.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        tile(index, 0, R.string.daily_seat_history).performClick();
        SeatHistoryActivity seats = next(SeatHistoryActivity.class);
        assertNotNull(withText(seats.getWindow().getDecorView(), "机位足迹"));
        com.flyco.tablayout.SlidingTabLayout tabs = seats.findViewById(R.id.tab_layout);
        assertTrue(tabs.getHeight() > 0);
        QuickClickUtils.cleanTime();
        ((View) tabs.getTitleView(1).getParent()).performClick(); // 去过的机位
        androidx.viewpager.widget.ViewPager pages = seats.findViewById(R.id.view_pager);
        await("the been-there seat is listed", () -> { // on the page the tab turns to (frames are paused: no slide)
            for (int i = 0; i < pages.getChildCount(); i++)
                if (pages.getChildAt(i).getLeft() == pages.getCurrentItem() * pages.getWidth()) {
                    View name = withText(pages.getChildAt(i), "去过的湖");
                    return pages.getCurrentItem() == 1 && name != null && name.getHeight() > 0;
                }
            return false;
        });
        seats.finish();

        await("the share links arrive", () -> !Global.shareUrl.isEmpty());
        tile(index, 0, R.string.daily_share).performClick();
        SharePostImgActivity poster = next(SharePostImgActivity.class);
        poster.onWindowFocusChanged(true); // the posters are drawn once the screen has the focus
        assertEquals(((TextView) index.findViewById(R.id.fragment_index_nowcity)).getText().toString().split(",")[0], Global.shareData.getCity());
        androidx.viewpager.widget.ViewPager posters = poster.findViewById(R.id.activity_share_post_img_select_viewpager);
        await("the five posters are drawn", () -> posters.getAdapter() != null && posters.getAdapter().getCount() == 5);
    }

    /** A picture post by the signed-in user, in a contest when matchId is given; returns its id. */
    private static String picturePost(String matchId) {
        com.jalmelia.ljtq.ljweather.network.RestApi api = com.jalmelia.ljtq.ljweather.network.HttpClient.getInstance().service;
        String picture = "[{\"url\":\"http://img.example/a.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"0\",\"type\":0,\"label\":[]}]";
        return String.valueOf((matchId == null
                ? api.addTrends(0, "云海", "110000", "北京", "116.4", "39.9", "2024-01-01 18:00", picture, "", "", 0, "[]", "")
                : api.addMatchTrends(0, "云海", "110000", "北京", "116.4", "39.9", "2024-01-01 18:00", picture, "", "", 0, matchId, "2",
                        new java.util.ArrayList<>(), "", "[]")).blockingFirst().getResult().getId());
    }

    /** Job 10: my likes, collections and contest entries with a picture post first are shown again (the tab chosen again, the screen back) and keep it. */
    @Test
    public void myPagesShownAgainKeepTheirPictureRows() {
        long userId = signedIn();
        GlobalUser.userid = String.valueOf(userId); // the kept profile a sign-in leaves
        stubserver.ShareStub.addMatch("77", "云海大赛", "云海摄影社");
        String post = picturePost(null);
        com.jalmelia.ljtq.ljweather.network.HttpClient.getInstance().service.addLike(post, 1).blockingFirst();
        com.jalmelia.ljtq.ljweather.network.HttpClient.getInstance().service.addCollection(post, 1).blockingFirst();
        picturePost("77");
        org.robolectric.android.controller.ActivityController<IndexActivity> screen = Robolectric.buildActivity(IndexActivity.class, new Intent(app, IndexActivity.class)).setup();
        IndexActivity index = screen.get();
        idle(Duration.ofSeconds(5));
        index.findViewById(R.id.me).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        com.flyco.tablayout.SlidingTabLayout tabs = index.findViewById(R.id.userhome_tablayout);
        await("the counts arrive", () -> "大赛 1".equals(tabs.getTitleView(3).getText().toString()));
        androidx.viewpager.widget.ViewPager pages = index.findViewById(R.id.userhome_viewpager);
        int[] lists = {R.id.common_list, R.id.common_list, R.id.common_list, R.id.attention_list};

        for (int round = 0; round < 2; round++)
            for (int page = 0; page <= 3; page++) {
                int p = page;
                await("page " + page + " lists the post", () -> {
                    ViewGroup list = (ViewGroup) onPage(pages, p, lists[p]);
                    return list != null && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0;
                });
            }
        screen.pause().resume(); // back from another screen, the contest page showing
        await("the contest page lists the entry", () -> ((ViewGroup) onPage(pages, 3, R.id.attention_list)).getChildCount() == 1);
    }

    /** Job 11: the password changed from the account page (a code to my phone, the new one twice) signs me in; the settings show the version. */
    @Test
    public void changedPasswordSignsIn() {
        signedIn();
        GlobalUser.phone = TEL; // the kept profile a sign-in leaves
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_appsetting);
        AppSettingActivity settings = next(AppSettingActivity.class);
        assertEquals("1.0", text(settings, R.id.activity_app_setting_version));
        tap(settings, R.id.activity_app_setting_binduser);
        ActivityBindUser account = next(ActivityBindUser.class);
        tap(account, R.id.ll_change_pwd);
        PhoneCheckActivity check = next(PhoneCheckActivity.class);
        assertEquals("修改密码", text(check, R.id.login_toolbar_title));
        assertEquals("请输入手机号或邮箱", ((EditText) check.findViewById(R.id.activity_register_tel_edit)).getHint().toString());
        type(check, R.id.activity_register_tel_edit, TEL);
        tap(check, R.id.activity_register_tel_code_button);
        // the app's answer, whose toast would otherwise replace the prompt below
        await("the code is sent", () -> MeStub.lastCode(TEL) != null && check.getString(R.string.send_success).equals(toast()));
        assertEquals("下一步", text(check, R.id.activity_register_next));
        tap(check, R.id.activity_register_next); // the code still empty
        assertEquals("请输入验证码", toast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        type(check, R.id.activity_register_tel_code_edit, MeStub.lastCode(TEL));
        tap(check, R.id.activity_register_next);
        await("the new password is asked for", () -> shadowOf(app).peekNextStartedActivity() != null);
        RegisterFinishActivity finish = next(RegisterFinishActivity.class);
        type(finish, R.id.register_finish_pwd1, "云海654321");
        type(finish, R.id.register_finish_pwd2, "云海654321");
        assertEquals("完成", text(finish, R.id.activity_register_complete));
        tap(finish, R.id.activity_register_complete);
        await("the password is changed", () -> finish.getString(R.string.change_pwd_success).equals(toast()));

        Global.isLogin = false;
        LoginActivity login = start(new Intent(app, LoginActivity.class));
        signInWithPassword(login, TEL, "云海654321");
        await("signed in with the new password", () -> Global.isLogin);
    }

    /** An account by email. 注册 refuses a wrong mailed code; the right one and a password sign me in to it.
     *  Signed out, 忘记密码 with the email sets a new password, and the email and it sign in. */
    @Test
    public void emailAccountIsMadeAndRecovered() {
        String mail = "yunhai@example.com";
        meTab();
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.id.fragment_username_register);
        mailedCodeAndPassword(mail, "云海123456");
        await("signed in to the new account", () -> Global.isLogin && mail.equals(GlobalUser.mailbox));
        assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Global.isLogin = false;
        login = start(new Intent(app, LoginActivity.class));
        tap(login, R.id.fragment_username_forgetpwd);
        RegisterFinishActivity finish = mailedCodeAndPassword(mail, "云海654321");
        await("the password is changed", () -> finish.getString(R.string.change_pwd_success).equals(toast()));
        signInWithPassword(login, mail, "云海654321");
        await("signed in with the email and the new password", () -> Global.isLogin);
    }

    /** 注册 with an address that already has an account: the code step says 邮箱已注册 and asks for no password. */
    @Test
    public void emailRegistrationRefusesAnAddressWithAnAccount() {
        String mail = "yunhai@example.com";
        MeStub.register(mail, "云海123456");
        meTab();
        tap(next(LoginActivity.class), R.id.fragment_username_register);
        PhoneCheckActivity check = next(PhoneCheckActivity.class);
        type(check, R.id.activity_register_tel_edit, mail);
        tap(check, R.id.activity_register_tel_code_button);
        await("the code is mailed", () -> MeStub.lastCode(mail) != null);
        type(check, R.id.activity_register_tel_code_edit, MeStub.lastCode(mail));
        tap(check, R.id.activity_register_next);
        await("the address is refused", () -> check.getString(R.string.error22).equals(toast()));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** The account page of an email account whose name before the @ is two letters shows it masked, as yh*****@example.com. */
    @Test
    public void accountPageMasksAShortEmail() {
        long userId = MeStub.register("yh@example.com", "云海123456");
        Global.UserToken = MeStub.token(userId);
        Global.isLogin = true;
        SPUtil.encode("UserUserToken", Global.UserToken);
        IndexActivity index = meTab();
        await("the profile arrives", () -> "yh@example.com".equals(GlobalUser.mailbox));
        tap(index, R.id.fragment_me_appsetting);
        tap(next(AppSettingActivity.class), R.id.activity_app_setting_binduser);
        assertEquals("yh*****@example.com", text(next(ActivityBindUser.class), R.id.tv_now_user_num));
    }

    /** Weibo bound from the account page: the bind request carries the Weibo user's uid as OtherCode. */
    @Test
    public void weiboIsBoundByItsUid() throws Exception {
        signedIn();
        GlobalUser.ohterLogin = null; // until the profile tells the bindings
        IndexActivity index = meTab();
        await("the profile arrives", () -> GlobalUser.ohterLogin != null);
        tap(index, R.id.fragment_me_appsetting);
        tap(next(AppSettingActivity.class), R.id.activity_app_setting_binduser);
        ActivityBindUser account = next(ActivityBindUser.class);
        String[] bind = new String[1]; // in the app server's place: keeps the bind's form and answers it done
        com.sun.net.httpserver.HttpServer accepting = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        accepting.createContext("/authapi.service.example/OtherLogin/Bind", x -> {
            byte[] body = "{\"ErrorCode\":0,\"ErrorMessage\":\"\",\"Result\":{\"Status\":true}}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            bind[0] = new String(x.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        accepting.start();
        try {
            System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + accepting.getAddress().getPort());
            tap(account, R.id.activity_bind_weibo);
            // Weibo completes the authorization with its user's profile (the stand-in SDK only cancels)
            Map<String, String> profile = new HashMap<>();
            profile.put("uid", "5566778899");
            profile.put("name", "云海");
            profile.put("gender", "男");
            profile.put("iconurl", "http://img.example/a.png");
            java.lang.reflect.Field listener = ActivityBindUser.class.getDeclaredField("umAuthListener");
            listener.setAccessible(true);
            ((com.umeng.socialize.UMAuthListener) listener.get(account)).onComplete(com.umeng.socialize.bean.SHARE_MEDIA.SINA, 2, profile);
            await("the bind is done", () -> GlobalUser.ohterLogin.getWeiBo() == 1);
        } finally {
            accepting.stop(0);
        }
        assertTrue(bind[0], bind[0].contains("OtherCode=5566778899") && bind[0].contains("OtherType=2"));
        assertEquals(account.getString(R.string.unbind), text(account, R.id.activity_bind_weibo));
    }

    /** On 登录's 密码登录 tab: the account and password typed, the agreement ticked, 登录 tapped. */
    private static void signInWithPassword(LoginActivity login, String account, String password) {
        type(login, R.id.fragment_username_username, account);
        type(login, R.id.fragment_username_userpwd, password);
        tap(login, R.id.activity_login_checkbox);
        tap(login, R.id.fragment_username_loginbutton);
    }

    /** On the code screen just opened: a code mailed to the address, a wrong code refused, the right one; then the password twice. */
    private RegisterFinishActivity mailedCodeAndPassword(String mail, String password) {
        PhoneCheckActivity check = next(PhoneCheckActivity.class);
        type(check, R.id.activity_register_tel_edit, mail);
        tap(check, R.id.activity_register_tel_code_button);
        await("the code is mailed", () -> MeStub.lastCode(mail) != null && check.getString(R.string.send_success).equals(toast()));
        type(check, R.id.activity_register_tel_code_edit, "000000");
        tap(check, R.id.activity_register_next);
        await("the wrong code is refused", () -> check.getString(R.string.error42).equals(toast()));
        assertNull(shadowOf(app).peekNextStartedActivity());
        type(check, R.id.activity_register_tel_code_edit, MeStub.lastCode(mail));
        tap(check, R.id.activity_register_next);
        await("the password is asked for", () -> shadowOf(app).peekNextStartedActivity() != null);
        RegisterFinishActivity finish = next(RegisterFinishActivity.class);
        type(finish, R.id.register_finish_pwd1, password);
        type(finish, R.id.register_finish_pwd2, password);
        tap(finish, R.id.activity_register_complete);
        return finish;
    }

    /** Account deletion from the account page: the notice and 申请注销, confirmed there, sign me out and go home. */
    @Test
    public void accountIsDeleted() {
        signedIn();
        IndexActivity index = meTab();
        tap(index, R.id.fragment_me_appsetting);
        tap(next(AppSettingActivity.class), R.id.activity_app_setting_binduser);
        tap(next(ActivityBindUser.class), R.id.ll_user_destroy);
        UserDestroyActivity destroy = next(UserDestroyActivity.class);
        assertEquals("注销账号", text(destroy, R.id.login_toolbar_title));
        assertTrue(destroy.findViewById(R.id.login_toolbar_back).getWidth() > 0);
        assertEquals("申请注销", text(destroy, R.id.activity_userdestroy_button));
        tap(destroy, R.id.activity_userdestroy_button);
        await("the confirmation shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.waring_dialog_ok).performClick();

        await("signed out", () -> !Global.isLogin);
        assertEquals("", Global.UserToken);
        assertTrue(destroy.isFinishing());
        next(IndexActivity.class);
    }

    /** Job 14: the daily grid opens my cards (title, tabs, then the pages; a new account's valid and expired coupon under 全部, 未使用 and 已过期) and the service phone sheet, which cancels. */
    @Test
    public void dailyGridOpensMyCardsAndThePhoneSheet() {
        signedIn();
        IndexActivity index = meTab();
        tile(index, 1, R.string.daily_card).performClick();
        com.jalmelia.ljtq.ljweather.activity.MyCardListActivity cards = next(com.jalmelia.ljtq.ljweather.activity.MyCardListActivity.class);
        assertNotNull(withText(cards.getWindow().getDecorView(), "我的卡券"));
        View tabs = cards.findViewById(R.id.tab_card), pages = cards.findViewById(R.id.viewPager_card);
        assertTrue(tabs.getHeight() > 0);
        assertTrue(pages.getTop() >= tabs.getBottom() && pages.getHeight() > 0);
        String[][] listed = {{"年度会员8.5折券", "会员立减券"}, {"年度会员8.5折券"}, {"会员立减券"}};
        for (int tab = 0; tab < 3; tab++) {
            int t = tab;
            await("tab " + tab + " lists its coupons", () -> {
                ViewGroup list = (ViewGroup) onPage((androidx.viewpager.widget.ViewPager) pages, t, R.id.coupon_list);
                if (list == null || list.getChildCount() != listed[t].length) return false;
                for (int i = 0; i < listed[t].length; i++)
                    if (!listed[t][i].equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_coupon_tip)).getText().toString())) return false;
                return true;
            });
        }
        View coupon = ((ViewGroup) onPage((androidx.viewpager.widget.ViewPager) pages, 1, R.id.coupon_list)).getChildAt(0);
        TextView whole = coupon.findViewById(R.id.tv_price), tenths = coupon.findViewById(R.id.tv_discount), unit = coupon.findViewById(R.id.tv_price_yuan);
        assertEquals("8.5折", "" + whole.getText() + tenths.getText() + unit.getText());
        assertTrue(whole.getRight() <= tenths.getLeft() && tenths.getRight() <= unit.getLeft() && whole.getParent() == unit.getParent()); // one row
        cards.finish();

        tile(index, 0, R.string.daily_chat).performClick();
        await("the phone sheet shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(index.getString(R.string.suggest_number), ((TextView) sheet.findViewById(R.id.dialog_phone_dialog_phone)).getText().toString());
        TextView cancel = sheet.findViewById(R.id.dialog_phone_dialog_canle);
        assertEquals("取消", cancel.getText().toString());
        assertTrue(cancel.getHeight() > 0);
        cancel.performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(sheet.isShowing());
    }

    /** The service phone sheet without the call permission: after its explanation's OK the number is dialed. */
    @Test
    public void phoneSheetDialsWithoutTheCallPermission() {
        signedIn();
        IndexActivity index = meTab();
        tile(index, 0, R.string.daily_chat).performClick();
        await("the phone sheet shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.dialog_phone_dialog_phone).performClick();
        await("the explanation shows", () -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_ok).performClick();
        Intent dial = null; // the permission request is started too
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; )
            if (Intent.ACTION_DIAL.equals(started.getAction())) dial = started;
        assertNotNull("nothing dialed", dial);
        assertEquals("tel:" + index.getString(R.string.suggest_number), dial.getDataString());
    }

    // ---- the rules -----------------------------------------------------------------------------

    /** A wrong SMS code: the server refuses it, the screen stays and nobody is signed in. */
    @Test
    public void wrongCodeKeepsYouSignedOut() {
        LoginActivity login = start(new Intent(app, LoginActivity.class));
        type(login, R.id.fragment_phone_login_username, TEL);
        tap(login, R.id.activity_login_checkbox);
        type(login, R.id.fragment_phone_login_code_text, "000000");
        tap(login, R.id.fragment_phone_login_button);

        await("the refusal is shown", () -> login.getString(R.string.error42).equals(toast()));
        assertFalse(Global.isLogin);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** An empty feedback field: a prompt, and nothing is sent. */
    @Test
    public void emptyFeedbackIsNotSent() {
        signedIn();
        SuggestActivity suggest = start(new Intent(app, SuggestActivity.class).putExtra("title", "意见反馈"));
        type(suggest, R.id.activity_suggest_phone, TEL);
        tap(suggest, R.id.activity_suggest_send_button);

        assertEquals("请填写反馈信息", toast());
        idle(Duration.ofSeconds(1));
        assertTrue(MeStub.feedback().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A VIP key from the daily grid is refused: a prompt, and no VIP. */
    @Test
    public void refusedKeyGivesNoVip() {
        signedIn();
        IndexActivity index = meTab();
        tile(index, 0, R.string.daily_cdk).performClick();
        CDKeyExchangeActivity exchange = next(CDKeyExchangeActivity.class);
        type(exchange, R.id.cdk_input, "LJ-2024-FREE");
        tap(exchange, R.id.cdk_btn);

        await("the refusal is shown", () -> exchange.getString(R.string.cdkey_error).equals(toast()));
        assertFalse(GlobalUser.isVip);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(exchange.findViewById(R.id.matchtoolbar_back_iv).getWidth() > 0); // the back icon can be seen and tapped
        tap(exchange, R.id.matchtoolbar_back_iv);
        assertTrue(exchange.isFinishing());
    }

    /** The profile's counts are what the server keeps, and "my posts" lists my post over no "nothing yet" note. */
    @Test
    public void countsAndMyPostsAreTheServers() {
        long userId = signedIn();
        GlobalUser.userid = String.valueOf(userId); // the kept profile a sign-in leaves
        String mine = Global.UserToken;
        long fan = MeStub.register("13900000000", "secret");
        com.jalmelia.ljtq.ljweather.network.RestApi api = com.jalmelia.ljtq.ljweather.network.HttpClient.getInstance().service;
        String post = String.valueOf(api.addTrends(0, "云海", "110000", "北京", "116.4", "39.9", "2024-01-01 18:00",
                "[{\"url\":\"http://img.example/a.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"0\",\"type\":0,\"label\":[]}]",
                "", "", 0, "[]", "").blockingFirst().getResult().getId());
        api.addLike(post, 1).blockingFirst();
        api.addCollection(post, 1).blockingFirst();
        api.addConcerns(String.valueOf(fan), 1).blockingFirst();
        Global.UserToken = MeStub.token(fan);
        api.addLike(post, 1).blockingFirst();
        api.addConcerns(String.valueOf(userId), 1).blockingFirst();
        Global.UserToken = mine;

        IndexActivity index = meTab();
        await("the counts arrive", () -> "2".equals(text(index, R.id.fragment_me_zan_count)));
        assertEquals("1", text(index, R.id.fragment_me_follow_count));
        assertEquals("1", text(index, R.id.fragment_me_fan_count));
        com.flyco.tablayout.SlidingTabLayout tabs = index.findViewById(R.id.userhome_tablayout);
        assertEquals("动态 1", tabs.getTitleView(0).getText().toString());
        assertEquals("点赞 1", tabs.getTitleView(1).getText().toString());
        assertEquals("收藏 1", tabs.getTitleView(2).getText().toString());
        await("my post is listed", () -> {
            ViewGroup list = (ViewGroup) shown(index.getWindow().getDecorView(), R.id.common_list);
            return list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0;
        });
        View page = shown(index.getWindow().getDecorView(), R.id.common_list);
        while (page.getId() != R.id.layout_common) page = (View) page.getParent();
        assertNull(shown(page, R.id.share_nodata_tv));
    }

    /** No contest entries: the 大赛 page says so, with no player or pager over it. */
    @Test
    public void noEntriesContestPageSaysSo() {
        long userId = signedIn();
        GlobalUser.userid = String.valueOf(userId); // the kept profile a sign-in leaves
        IndexActivity index = meTab();
        com.flyco.tablayout.SlidingTabLayout tabs = index.findViewById(R.id.userhome_tablayout);
        await("the counts arrive", () -> "大赛 0".equals(tabs.getTitleView(3).getText().toString()));
        androidx.viewpager.widget.ViewPager pages = index.findViewById(R.id.userhome_viewpager);
        await("the note shows", () -> {
            View note = onPage(pages, 3, R.id.share_nodata_tv);
            return note != null && note.getHeight() > 0 && "暂无作品".equals(((TextView) note).getText().toString());
        });
        assertNull(onPage(pages, 3, R.id.newestlist_videoplayer));
        assertNull(onPage(pages, 3, R.id.newestlist_viewpager));
    }

    /** The server offers the installed version (1.0, code 1): no prompt, and the package left from that download goes. */
    @Test
    public void installedVersionIsNotOffered() throws Exception {
        MeStub.publishUpdate("1", new byte[]{'P', 'K', 3, 4});
        File left = new File(app.getExternalFilesDir(null), "lijintianqi/ljweather-1.apk");
        left.getParentFile().mkdirs();
        java.nio.file.Files.write(left.toPath(), new byte[]{'P', 'K', 3, 4});
        Global.versionNotice = true;
        start(new Intent(app, IndexActivity.class));
        await("the check answers", () -> !Global.versionNotice);
        idle(Duration.ofSeconds(1));

        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing() || latest.findViewById(R.id.com_dialog_ok) == null);
        assertFalse(left.exists());
    }

    /** An unpaid order kept from an interrupted payment: checking it again finds it still unpaid. */
    @Test
    public void unpaidOrderStaysUnpaid() {
        long userId = signedIn();
        long paymentId = MeStub.newOrder(userId, "月度会员", "15");
        new PamentDBfunction().deleteAllPament();
        new PamentDBfunction().addPament(new PamnetRecord(null, "月度会员", paymentId, 0, System.currentTimeMillis(), "微信支付", 15, false));
        PurchaseHistoryActivity history = start(new Intent(app, PurchaseHistoryActivity.class).putExtra("start", 1));
        idle(Duration.ofSeconds(1));
        assertEquals(String.valueOf(paymentId), text(history, R.id.tv_order_num));
        tap(history, R.id.purchase_button);

        await("the check answers", () -> history.getString(R.string.error45).equals(toast()));
        assertFalse(GlobalUser.isVip);
        assertFalse(new PamentDBfunction().selectAllPaments().get(0).getIsSuccess());
        assertEquals(false, MeStub.order(paymentId).get("paid"));
    }

    /** My cards pulled down while the server can't be reached: the refresh ends, so a second pull refreshes again. */
    @Test
    public void myCardsRefreshEndsWhenTheServerIsUnreachable() {
        ViewGroup refresh = myCardsListed();
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:1"); // nothing listens there
        assertTrue(pullDown(refresh));
        await("the failed refresh ends", () -> pullDown(refresh));
    }

    /** My cards pulled down once the server holds none of them: the page empties under its no-coupon note. */
    @Test
    public void myCardsRefreshedToNone() {
        ViewGroup refresh = myCardsListed();
        MeStub.clear(); // the coupons are gone (used, or ended), the sign-in stays
        assertTrue(pullDown(refresh));
        await("the page is emptied", () -> ((ViewGroup) refresh.getChildAt(0)).getChildCount() == 0);
        assertNotNull(shown(refresh.getRootView(), R.id.coupon_list_nodata));
    }

    /** Turned (the screen rebuilt from its saved state), the coupons page keeps each tab's kind. */
    @Test
    public void myCardsKeptWhenRebuilt() {
        signedIn();
        org.robolectric.android.controller.ActivityController<com.jalmelia.ljtq.ljweather.activity.MyCardListActivity> screen =
                Robolectric.buildActivity(com.jalmelia.ljtq.ljweather.activity.MyCardListActivity.class).setup();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame: the pages are made
        android.os.Bundle state = new android.os.Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        Activity cards = Robolectric.buildActivity(com.jalmelia.ljtq.ljweather.activity.MyCardListActivity.class).setup(state).get();
        androidx.viewpager.widget.ViewPager pages = cards.findViewById(R.id.viewPager_card);
        await("the unused tab lists its one coupon", () -> {
            ViewGroup list = (ViewGroup) onPage(pages, 1, R.id.coupon_list);
            return list != null && list.getChildCount() == 1
                    && "年度会员8.5折券".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_tip)).getText().toString());
        });
    }

    /** A finger drawn down by 300 px on a pull-to-refresh area; whether it starts a refresh. */
    /** My cards, opened signed in, once the page's coupons are listed: the page's pull-to-refresh area. */
    private ViewGroup myCardsListed() {
        signedIn();
        com.jalmelia.ljtq.ljweather.activity.MyCardListActivity cards = start(new Intent(app, com.jalmelia.ljtq.ljweather.activity.MyCardListActivity.class));
        ViewGroup refresh = (ViewGroup) shown(cards.getWindow().getDecorView(), R.id.layout_common_refresh);
        await("the page's coupons are listed", () -> ((ViewGroup) refresh.getChildAt(0)).getChildCount() > 0);
        return refresh;
    }

    private static boolean pullDown(ViewGroup refresh) {
        long t = android.os.SystemClock.uptimeMillis();
        refresh.onInterceptTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        return refresh.onInterceptTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
    }

    /** The profile page (MeFragmentNew) left and opened again as a new page draws its header and hears its events. */
    @Test
    public void profilePageOpenedAgainWorks() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        androidx.fragment.app.FragmentManager pages = host.get().getSupportFragmentManager();
        MeFragmentNew first = new MeFragmentNew(), again = new MeFragmentNew();
        pages.beginTransaction().add(android.R.id.content, first).commitNow();
        pages.beginTransaction().remove(first).commitNow();
        pages.beginTransaction().add(android.R.id.content, again).commitNow();
        assertEquals(GlobalUser.username + "", ((TextView) again.getView().findViewById(R.id.fragment_me_username)).getText().toString());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(again));
        host.pause().stop().destroy();
    }
}
