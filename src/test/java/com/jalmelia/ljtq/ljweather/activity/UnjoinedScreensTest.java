/*
 * Robolectric tests that start two activities directly by intent, UserMatchActivity and
 * SuggestActivity, and run them against a local stub HTTP server. setUp points ServerRedirect at
 * the stub, signs the same user in on both the stub and the app's globals, and makes RxJava
 * new-thread work run inline. tearDown undoes each of these so no test sees another's state.
 * Contest entries are posted through the app's own HttpClient before a screen is built, so the
 * screen reads them back from the stub. Feedback is checked on what the stub recorded.
 */
package com.jalmelia.ljtq.ljweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.MeStub;
import stubserver.ShareStub;
import stubserver.StubServer;

/**
 * Screens that are declared and built but that nothing in the app opens (README), started by intent once the
 * splash has run: my contest entries (UserMatchActivity) and the old feedback form (activity/SuggestActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UnjoinedScreensTest {
    /**
     * One user id drives the stub sign-in, the token "t" + ME (here "t7") and GlobalUser.userid,
     * so the stub files entries and feedback under the user the app believes is signed in.
     */
    private static final long ME = 7;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the port StubServer returns becomes the base
        // address that ServerRedirect reads.
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        MeStub.clear();
        ShareStub.clear();
        ShareStub.signIn("t" + ME, ME);
        // Observables scheduled on RxJava's new-thread scheduler run on the calling thread, so
        // enter's request and any screen request made that way finish before the next step of the
        // test.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        Global.IS_HAD_CACHE = "1"; // what the splash leaves
        Global.isLogin = true;
        Global.UserToken = "t" + ME;
        GlobalUser.userid = String.valueOf(ME);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers before the server goes away, so a later test does
        // not inherit the inline scheduler.
        RxJavaPlugins.reset();
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
        Global.IS_HAD_CACHE = null;
        Global.isLogin = false;
        Global.UserToken = "";
        // ShowToast keeps its toast in a static field that outlives the test; clearing it keeps
        // one test's toast out of the next.
        ShowToast.mToast = null;
    }

    /** My entry in a contest, sent through the app's own client. */
    private static void enter(String match) {
        // blockingFirst waits for the stub's answer, so the entry is stored on the server before
        // any screen asks for the list.
        HttpClient.getInstance().service.addMatchTrends(0, "我的参赛作品", "110000", "北京", "116.4", "39.9", "2024-01-01 18:00",
                "[{\"url\":\"http://img.example/a.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"0\",\"type\":0,\"label\":[]}]",
                "", "", 0, match, "2", null, "", "[]").blockingFirst();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads tv_message, so it only
        // works for toasts built with the app's own layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Runs the main looper until the condition holds; xUtils and the upload answer on their own threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms on the looper plus 20 ms asleep, about 20 s in all; the
        // final assert turns a timeout into a failure instead of a silent pass.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** My contest entries: the contests that hold my entries, newest first; not the one I did not enter. */
    @Test
    public void myContestsListTheContestsIEntered() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        ShareStub.addMatch("m2", "云海摄影大赛", "云海摄影社");
        ShareStub.addMatch("m3", "星空摄影大赛", "星空摄影协会");
        enter("m1");
        enter("m2");
        UserMatchActivity screen = Robolectric.buildActivity(UserMatchActivity.class).setup().get();
        // Lets the answers already posted to the main thread reach the views.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView list = screen.findViewById(R.id.match_list);
        // An explicit 480 by 2000 measure and layout makes the list create its row views, so
        // getChildCount and getChildAt below have rows to count and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(View.GONE, screen.findViewById(R.id.match_pb).getVisibility());
        // m3 exists but was never entered, so only two rows; m2 was entered after m1, so it is
        // newest and comes first.
        assertEquals(2, list.getChildCount());
        assertEquals("云海摄影大赛", text(list.getChildAt(0), R.id.matchlist_title));
        assertEquals("晚霞摄影大赛", text(list.getChildAt(1), R.id.matchlist_title));
    }

    /** Pulled up at the end of the first ten, my contest entries load the older contests I entered. */
    @Test
    public void pulledUpMyContestsLoadTheOlderOnes() {
        // Eleven contests, each entered: the first page holds ten, and m1, the oldest entry, is
        // left for the next page.
        for (int i = 1; i <= 11; i++) {
            ShareStub.addMatch("m" + i, "摄影大赛" + i, "摄影社");
            enter("m" + i);
        }
        UserMatchActivity screen = Robolectric.buildActivity(UserMatchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView list = screen.findViewById(R.id.match_list);
        assertEquals(10, list.getAdapter().getItemCount());
        // Row 9 is the last of the first page; the pull below only loads more once the list is at
        // its end.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View refresh = screen.findViewById(R.id.layout_match_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 400, moved to y 100 and lifted: a 300 px pull upwards, the load-more gesture.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen asks after a second
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // m1 was entered first, so it is the oldest and lands at position 10, the single row the
        // second page adds.
        assertEquals("摄影大赛1", text(list.findViewHolderForAdapterPosition(10).itemView, R.id.matchlist_title));
    }

    /** Pulled down, my contest entries show the contest entered since, and no error. */
    @Test
    public void pulledDownMyContestsShowTheNewOne() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        ShareStub.addMatch("m2", "云海摄影大赛", "云海摄影社");
        enter("m1");
        UserMatchActivity screen = Robolectric.buildActivity(UserMatchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView list = screen.findViewById(R.id.match_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Entered after the screen has loaded, so only the pull-down refresh below can bring it
        // in.
        enter("m2");
        View refresh = screen.findViewById(R.id.layout_match_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 100, dragged to y 400: a 300 px pull downwards, the refresh gesture.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.match_error_nodata).getVisibility());
    }

    /** No entries: the screen says there are none instead of loading on. */
    @Test
    public void withoutEntriesMyContestsSaysSo() {
        // The contest exists but nothing was entered, so the list comes back empty.
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        UserMatchActivity screen = Robolectric.buildActivity(UserMatchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, screen.findViewById(R.id.match_pb).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_sharesearch_nodata).getVisibility());
        assertEquals(screen.getString(R.string.share_search_user_nodata3), text(screen.getWindow().getDecorView(), R.id.share_nodata_tv));
    }

    /** The old feedback form: two photos are uploaded, and the words, the phone and both photos reach the server. */
    @Test
    public void oldFeedbackFormSendsWordsAndPhotos() throws Exception {
        SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class).putExtra("title", "意见反馈")).setup().get();
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A real 40 by 30 PNG is written so the upload has an actual file to send for each
                // photo.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        // Hands the two photos back as a picker result built by PictureSelector's own
        // putIntentResult, as if the user had chosen them.
        form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((TextView) form.findViewById(R.id.activity_suggest_edite)).setText("雾凇预报不准");
        ((TextView) form.findViewById(R.id.activity_suggest_phone)).setText("13800000000");
        form.findViewById(R.id.activity_suggest_button).performClick();

        // The upload and the feedback request answer on their own threads; the form finishes only
        // after the send succeeds.
        waitFor(form::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals("雾凇预报不准", MeStub.feedback().get(0).get("Content"));
        assertEquals("13800000000", MeStub.feedback().get(0).get("tel"));
        // The uploaded photo addresses reach the server joined by commas, so two photos split into
        // two parts.
        assertEquals(2, MeStub.feedback().get(0).get("ImgUrl").split(",").length);
    }

    /** The old feedback form without a phone number: a prompt, and nothing is sent. */
    @Test
    public void oldFeedbackFormWithoutPhoneSendsNothing() throws Exception {
        SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class).putExtra("title", "意见反馈")).setup().get();
        ((TextView) form.findViewById(R.id.activity_suggest_edite)).setText("雾凇预报不准");
        form.findViewById(R.id.activity_suggest_button).performClick();

        // The prompt is checked right after the click, before the looper is run.
        assertEquals("请填写联系方式", toast());
        // A full second on the looper gives any request time to go out, so an empty feedback
        // record shows that nothing was sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(MeStub.feedback().isEmpty());
        assertTrue(!form.isFinishing());
    }
}
