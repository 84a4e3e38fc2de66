/*
 * Robolectric tests that build the sky screens as real activities, send their requests to a local
 * stub server, and check what they show and which screen they start next. Before each test, setUp
 * starts the server, makes RxJava's io, new-thread and main schedulers run work on the calling
 * thread, and seeds SkyStub's static site list; tearDown undoes all of this, along with the static
 * flags that outlive a test. Each test sets stub data and Global or GlobalUser flags, opens a
 * screen with Robolectric.buildActivity(...).setup(), and then pumps the main looper. The frames
 * helper pumps for a fixed second, while waitFor pumps until a condition holds, for work that
 * answers on other threads.
 */
package com.jalmelia.ljtq.ljweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.SkyInRealLifeAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyLiveStreamThumbHelper;
import com.jalmelia.ljtq.ljweather.utils.SkyLiyouSharePublishHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.SkyStub;
import stubserver.StubServer;

/**
 * Sky in real life against the stand-in server: the site list near the given point, the VIP lock, the tag chips;
 * the detail screens of a camera site (with and without images), a photo sent to it, a scenic spot and a friend's
 * share; the live player; the photography activity screen (MoonPostImgActivity): an
 * entry sent, and the screen before and after the activity's end.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyInRealLifeTest {

    /**
     * Runs before every test, so each test gets its own server on a port the system picks
     * (start(0) returns that port). ServerRedirect.SERVER points the app at that port until
     * tearDown clears it.
     */
    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        // With the trampoline schedulers, Rx work runs on the calling thread. A request made that
        // way has already answered when setup() returns, so most tests can assert right after
        // building a screen.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // SkyStub's lists are static, so clear() drops what the previous test added before four
        // new sites are seeded.
        SkyStub.clear();
        // Three sites lie close to the point 117.10, 36.25 that openListScreen passes. The fourth
        // lies far from it, and vipSeesTheSitesNearThePoint expects 3 rows, so that site is left
        // out.
        SkyStub.addSite(1, "near1", 117.12, 36.25, "");
        SkyStub.addSite(1, "near2", 117.14, 36.25, "");
        SkyStub.addSite(3, "near3", 117.16, 36.25, "");
        SkyStub.addSite(1, "far", 100.0, 20.0, "");
    }

    /**
     * Restores the static state that one test could leave behind for the next.
     */
    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
        // reset() removes the scheduler handlers set in setUp, so Rx work runs on its normal
        // threads again outside these tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        GlobalUser.isVip = false;
        Global.isLogin = false;
        // Clears the time of the last recorded tap, so the next test's first click is not dropped
        // as too quick.
        QuickClickUtils.cleanTime();
        // Drops the toast kept in ShowToast's static field, so the next test does not use this
        // test's toast.
        ShowToast.mToast = null;
    }

    /**
     * An explicit intent for the given screen class within the test application.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A camera site near the point; with a url, one image taken now. */
    @SuppressWarnings("unchecked")
    private static String site(String name, String imageUrl) {
        // A type 1 site at 117.11, 36.25, close to the point the tests use. Its media list is the
        // stub's own mutable list, so the image added below appears in the stub's answer.
        Map<String, Object> site = SkyStub.addSite(1, name, 117.11, 36.25, "");
        if (imageUrl != null) {
            Map<String, Object> media = new HashMap<>();
            media.put("mediaID", "1");
            media.put("mediaType", 1);
            media.put("mediaUrl", imageUrl);
            // A capture time of now puts the image among the site's latest and today's shots.
            media.put("captureTime", System.currentTimeMillis());
            ((List<Map<String, Object>>) site.get("media")).add(media);
        }
        // Returns the siteID the stub assigned to the new site; the detail screens and the stub's
        // lookups take it as a string.
        return (String) site.get("siteID");
    }

    private static SkyInRealLifeOfficialDetailActivity openOfficial(String siteId) {
        // setup() takes the screen through create, start, resume and visible, so it has made its
        // first request and drawn its views before it is returned.
        return Robolectric.buildActivity(SkyInRealLifeOfficialDetailActivity.class,
                intent(SkyInRealLifeOfficialDetailActivity.class).putExtra(SkyInRealLifeOfficialDetailActivity.EXTRA_SITE_ID, siteId)
                        .putExtra(SkyInRealLifeOfficialDetailActivity.EXTRA_SEAT_NAME, "cam")
                        .putExtra(SkyInRealLifeOfficialDetailActivity.EXTRA_SKY_LON, 117.10).putExtra(SkyInRealLifeOfficialDetailActivity.EXTRA_SKY_LAT, 36.25)
                        .putExtra(SkyInRealLifeOfficialDetailActivity.EXTRA_SKY_LOCATION, "\u6cf0\u5b89")).setup().get();
    }

    /** A photo put on disk, as the picker hands it back. */
    private static LocalMedia photo(String name) throws Exception {
        // Writes a real 40 by 30 PNG into the cache directory, so code that opens or uploads the
        // file finds actual image bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the path and the compressed path point at the same file, so the screen finds the
        // image whichever of the two it reads.
        media.setCompressPath(photo.getPath());
        media.setMimeType("image/png");
        media.setSize(photo.length());
        return media;
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use a custom view, so the text comes from its tv_message view. This
        // returns null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private RecyclerView.Adapter<?> openList() {
        return openListScreen().<RecyclerView>findViewById(R.id.sky_recycler_view).getAdapter();
    }

    private SkyInRealLifeActivity openListScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkyInRealLifeActivity.class)
                .putExtra("lat", 36.25).putExtra("lng", 117.10).putExtra("areaCode", "370900").putExtra("cityName", "泰安");
        SkyInRealLifeActivity activity = Robolectric.buildActivity(SkyInRealLifeActivity.class, intent).setup().get();
        // Lets posted work and one layout pass run, so the list has rows and sizes before the
        // tests read them.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        return activity;
    }

    @Test
    public void vipSeesTheSitesNearThePoint() {
        GlobalUser.isVip = true;
        RecyclerView.Adapter<?> adapter = openList();
        // The three seeded sites near the point; the far one is not counted.
        assertEquals(3, adapter.getItemCount());
    }

    /** The list of sites fills the page under the place and the chips; a row's thumbnail and the row open the site's viewer. */
    @Test
    @SuppressWarnings("unchecked")
    public void siteRowsShowAndOpenTheSiteViewer() {
        GlobalUser.isVip = true;
        // Removes the seeded sites, so the one camera site added next is the row at position 0.
        SkyStub.clear();
        ((List<Map<String, Object>>) SkyStub.addSite(1, "cam", 117.12, 36.25, "").get("media")).add(new HashMap<>(Map.of("mediaID", "1",
                "mediaType", 1, "mediaUrl", "http://127.0.0.1:1/cam.jpg", "captureTime", System.currentTimeMillis())));
        SkyInRealLifeActivity activity = openListScreen();
        frames();
        // The height is only above zero after the frames have laid the view out, which shows the
        // pager area is not collapsed.
        assertTrue(activity.findViewById(R.id.sky_view_pager).getHeight() > 0);
        RecyclerView list = activity.findViewById(R.id.sky_recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.getHeight() > 0);
        assertEquals("cam", ((TextView) row.findViewById(R.id.tv_sky_title)).getText().toString());

        row.findViewById(R.id.fl_sky_thumb).performClick();
        frames(); // the image grows out of the thumbnail
        View viewer = activity.getWindow().getDecorView().findViewById(R.id.vp_sky_site_viewer);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        assertEquals("cam", ((TextView) activity.findViewById(R.id.tv_sky_site_viewer_title)).getText().toString());
        activity.findViewById(R.id.iv_sky_site_viewer_close).performClick();
        frames(); // it shrinks back
        // After closing, the viewer is removed from the hierarchy, not just hidden, so
        // findViewById returns null.
        assertNull(activity.findViewById(R.id.vp_sky_site_viewer));

        row.performClick();
        frames();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_sky_site_viewer).getVisibility());

        // the viewer's supplement button opens the sheet; its 发布 lies in the window and opens the publish screen
        Global.isLogin = true;
        // Login is set first so the supplement sheet opens. The tap clock is cleared before each
        // of the two clicks, because the viewer clicks just before would otherwise make them too
        // quick.
        QuickClickUtils.cleanTime();
        activity.findViewById(R.id.iv_sky_site_viewer_supplement).performClick();
        frames(); // the sheet slides up
        TextView publish = activity.findViewById(R.id.tv_sky_supplement_sheet_publish);
        int[] at = new int[2];
        // Lets the check confirm that the publish button's bottom edge, its top position plus its
        // height, fits inside the decor view's height, so the button is not cut off below the
        // window.
        publish.getLocationInWindow(at);
        assertEquals("发布", publish.getText().toString());
        assertTrue(publish.getHeight() > 0 && at[1] + publish.getHeight() <= activity.getWindow().getDecorView().getHeight());
        QuickClickUtils.cleanTime();
        publish.performClick();
        assertEquals(SkyInRealLifePublishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A site's video thumbnail: the frame taken from its stream replaces the placeholder, though a collection runs meanwhile. */
    @Test
    public void streamFrameReplacesTheThumbnailPlaceholder() throws Exception {
        String url = "http://127.0.0.1:1/cam.mp4";
        // Registers a 160 by 90 frame at time 0 for this URL, so MediaMetadataRetriever gets a
        // picture without any network access.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(url, new HashMap<>()), 0, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        SkyInRealLifeActivity activity = openListScreen();
        ImageView thumb = new ImageView(activity);
        thumb.setLayoutParams(new ViewGroup.LayoutParams(160, 90));
        SkyLiveStreamThumbHelper.bind(activity, thumb, url, null);
        // The collection runs while the frame is still loading, so the check passes only if the
        // pending bind still reaches the ImageView afterwards.
        System.gc();
        // The drawable must exist and must not have come from the map_error_big mipmap, which
        // rules out the error placeholder.
        waitFor(() -> thumb.getDrawable() != null && shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.mipmap.map_error_big);
    }

    @Test
    public void nonVipSeesTheFirstSiteAndTheLockThatLeadsToTheMemberCentre() {
        GlobalUser.isVip = false;
        SkyInRealLifeActivity activity = openListScreen();
        RecyclerView list = activity.findViewById(R.id.sky_recycler_view);
        // Without VIP the list holds 2 rows, and the second one carries the veil clicked below.
        assertEquals(2, list.getAdapter().getItemCount());
        // Scrolls to position 1 and lets a frame run, so its view holder is bound before it is
        // looked up.
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_sky_vip_veil).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.com_dialog_ok).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("370900", member.getStringExtra("payAreaCode"));
    }

    @Test
    public void tagChipsChooseTheSitesShown() {
        SkyStub.clear();
        // Each of the two sites gets its own tag, so each chip should keep exactly one site.
        SkyStub.addSite(1, "sunrise", 117.12, 36.25, "", "\u65e5\u51fa");
        SkyStub.addSite(1, "sea", 117.14, 36.25, "", "\u4e91\u6d77");
        GlobalUser.isVip = true;
        SkyInRealLifeActivity activity = openListScreen();
        SkyInRealLifeAdapter adapter = (SkyInRealLifeAdapter) activity.<RecyclerView>findViewById(R.id.sky_recycler_view).getAdapter();
        RecyclerView chips = activity.findViewById(R.id.rv_sky_category);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the chips are laid out
        // Chip 1 leaves only "sea" and chip 0 leaves only "sunrise". Choosing chip 0 again does
        // not bring back both sites, which shows a chip filters to its own tag.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(1, adapter.getItemCount());
        assertEquals("sea", adapter.getListAll().get(0).getSeatName());
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(1, adapter.getItemCount());
        assertEquals("sunrise", adapter.getListAll().get(0).getSeatName());
    }

    @Test
    public void officialSiteShowsItsLatestImage() {
        SkyInRealLifeOfficialDetailActivity activity = openOfficial(site("cam", "http://127.0.0.1:1/cam.jpg"));
        ViewPager2 hero = activity.findViewById(R.id.vp_sky_official_hero);
        assertEquals(1, hero.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertTrue(hero.getHeight() > 0);
        // The back control is the title bar's first child; it carries a left drawable and finishes
        // the screen when clicked.
        TextView back = (TextView) activity.<ViewGroup>findViewById(R.id.title).getChildAt(0);
        assertNotNull(back.getCompoundDrawables()[0]);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void officialSiteShowsAPageForEachHoursShot() {
        String siteId = site("cam", "http://127.0.0.1:1/cam0.jpg");
        for (int hour = 1; hour < 3; hour++)
            ((List<Map<String, Object>>) SkyStub.sites.get(Long.parseLong(siteId)).get("media")).add(new HashMap<>(Map.of("mediaID", "2" + hour,
                    "mediaType", 1, "mediaUrl", "http://127.0.0.1:1/cam" + hour + ".jpg", "captureTime", System.currentTimeMillis() - hour * 3_600_000L)));
        SkyInRealLifeOfficialDetailActivity activity = openOfficial(siteId);
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.vp_sky_official_hero)).getAdapter().getItemCount());
        assertEquals("今日已拍摄3张", ((TextView) activity.findViewById(R.id.tv_sky_official_today_hint)).getText().toString());
    }

    @Test
    public void officialSiteWithNoImagesShowsNoShotsAndNoSamples() {
        SkyInRealLifeOfficialDetailActivity activity = openOfficial(site("cam", null));
        ViewPager2 hero = activity.findViewById(R.id.vp_sky_official_hero);
        // A site with no media gives an empty hero pager and hides the sample list completely.
        assertEquals(0, hero.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_sky_official_samples).getVisibility());
    }

    @Test
    public void photoSentToASiteIsUploadedAndShownAmongItsSamples() throws Exception {
        // The test signs in first, so the fab opens the publish screen instead of a sign-in
        // prompt.
        Global.isLogin = true;
        String siteId = site("cam", null);
        SkyInRealLifeOfficialDetailActivity detail = openOfficial(siteId);
        detail.findViewById(R.id.tv_sky_official_liyou_fab).performClick();
        Intent toPublish = shadowOf(detail).getNextStartedActivity();
        SkyInRealLifePublishActivity publish = Robolectric.buildActivity(SkyInRealLifePublishActivity.class, toPublish).setup().get();

        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo("sky.png"));
        // Request code 188 carries the picker's result, and PictureSelector.putIntentResult packs
        // the chosen photo into the result intent as the screen expects to read it.
        publish.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Six seconds of looper time pass the 5 second wait that publish applies after the
        // previous tap.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // publish takes no tap within 5 s of the last
        TextView publishButton = publish.findViewById(R.id.share_publish_tv);
        assertEquals("发布", publishButton.getText().toString());
        assertTrue(publishButton.getHeight() > 0);
        publishButton.performClick();
        assertEquals(SkyLiyouSharePublishHelper.getPublishResultCode(), shadowOf(publish).getResultCode());

        // Hands the publish screen's result code and intent back to the detail screen, as the
        // system would do when publish finishes.
        shadowOf(detail).receiveResult(toPublish, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        View samples = detail.findViewById(R.id.rv_sky_official_samples);
        waitFor(() -> samples.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.toast_map_publish), toast());
        // The stub recorded the contribution under the same site the detail screen showed.
        assertEquals(siteId, SkyStub.contributions.get(0).get("siteID"));
    }

    /** A scenic spot shows its name; its cover (the latest media) opens full screen. */
    @Test
    @SuppressWarnings("unchecked")
    public void scenicSpotShowsItsNameAndItsCoverOpensFullScreen() {
        // Type 3 is the kind of site the scenery detail screen opens; its single media entry
        // becomes the cover.
        Map<String, Object> site = SkyStub.addSite(3, "\u5357\u5929\u95e8", 117.10, 36.26, "");
        ((List<Map<String, Object>>) site.get("media")).add(new HashMap<>(Map.of("mediaID", "1", "mediaType", 1,
                "mediaUrl", "http://127.0.0.1:1/gate.jpg", "captureTime", System.currentTimeMillis())));
        SkyInRealLifeSceneryDetailActivity activity = Robolectric.buildActivity(SkyInRealLifeSceneryDetailActivity.class,
                intent(SkyInRealLifeSceneryDetailActivity.class).putExtra(SkyInRealLifeSceneryDetailActivity.EXTRA_SITE_ID, (String) site.get("siteID"))).setup().get();
        assertEquals("\u5357\u5929\u95e8", ((TextView) activity.findViewById(R.id.tv_sky_scenery_title)).getText().toString());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        activity.findViewById(R.id.iv_sky_scenery_hero).performClick();
        frames(); // the image grows out of the cover
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_sky_list_fullscreen).getVisibility());
    }

    @Test
    public void friendsShareIsLiked() {
        // A share with id 500 and no media, which the friend detail screen requests through
        // EXTRA_SHARE_ID.
        Map<String, Object> share = new HashMap<>();
        share.put("shareID", "500");
        share.put("nickName", "friend");
        share.put("content", "sunset");
        share.put("mediaList", new ArrayList<>());
        SkyStub.shares.add(share);
        Global.isLogin = true;
        SkyInRealLifeFriendDetailActivity activity = Robolectric.buildActivity(SkyInRealLifeFriendDetailActivity.class,
                intent(SkyInRealLifeFriendDetailActivity.class).putExtra(SkyInRealLifeFriendDetailActivity.EXTRA_SHARE_ID, "500")).setup().get();
        assertEquals("sunset", ((TextView) activity.findViewById(R.id.tv_sky_friend_detail_caption)).getText().toString());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        TextView accurate = activity.findViewById(R.id.btn_sky_friend_accuracy_yes), inaccurate = activity.findViewById(R.id.btn_sky_friend_accuracy_no);
        assertTrue("准".equals(accurate.getText().toString()) && accurate.getHeight() > 0);
        assertTrue("不准".equals(inaccurate.getText().toString()) && inaccurate.getHeight() > 0);
        RecyclerView history = activity.findViewById(R.id.rv_sky_friend_history);
        assertTrue(history.getHeight() > 0);
        // Two cards show, each one of the friend's earlier shares as the stub returns them.
        assertEquals(2, history.getChildCount()); // the friend's earlier shares, each as a card
        assertEquals("\u58f9\u5757\u5c0f\u5e74\u7cd5", ((TextView) history.getChildAt(0).findViewById(R.id.tv_sky_friend_card_user_name)).getText().toString());
        activity.findViewById(R.id.comment_pileimg_giveheart_icon).performClick();
        // Liking once raises the count shown from nothing to 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.comment_pileimg_giveheart_num)).getText().toString());
    }

    /** A site's stream path without a host is played from the site server's address. */
    @Test
    public void liveScreenPlaysTheSiteAddressAndCloses() {
        SkySceneryLivePreviewActivity activity = Robolectric.buildActivity(SkySceneryLivePreviewActivity.class,
                intent(SkySceneryLivePreviewActivity.class).putExtra(SkySceneryLivePreviewActivity.EXTRA_STREAM_URL, "/live/cam1.m3u8")).setup().get();
        PlayerView player = activity.findViewById(R.id.player_sky_list_live_fullscreen);
        assertEquals("https://api.weathersite.example/live/cam1.m3u8", player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        activity.findViewById(R.id.iv_sky_list_live_fullscreen_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photographyScreenAsksForWorksWhileTheActivityRuns() throws Exception {
        Button button = Robolectric.buildActivity(MoonPostImgActivity.class).setup().get().findViewById(R.id.activity_moon_button);
        // The button text changes only after the activity's answer arrives, and that answer comes
        // on another thread, so the test waits instead of asserting at once.
        waitFor(() -> button.getText().toString().equals("\u4e0a\u4f20\u4f5c\u54c1"));
    }

    @Test
    public void photographyEntryIsUploadedAndSent() throws Exception {
        MoonPostImgActivity activity = Robolectric.buildActivity(MoonPostImgActivity.class).setup().get();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo("moon.png"));
        // Hands back a picked photo through the same request code 188 that the publish test uses.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((TextView) activity.findViewById(R.id.activity_moon_phone)).setText("13800000000");
        activity.findViewById(R.id.activity_moon_button).performClick();
        waitFor(activity::isFinishing);
        // The stub recorded the entry with the typed phone number. Its Url starts with the server
        // property, so the photo was uploaded to the same server first.
        assertEquals("13800000000", SkyStub.photography.get(0).get("Tel"));
        assertTrue(SkyStub.photography.get(0).get("Url").toString().startsWith(System.getProperty(ServerRedirect.SERVER)));
    }

    @Test
    public void photographyScreenSaysTheActivityHasEnded() throws Exception {
        // A due date one second in the past makes the stub answer as if the activity had already
        // ended.
        SkyStub.photographyDueDate = System.currentTimeMillis() - 1000;
        try {
            Button button = Robolectric.buildActivity(MoonPostImgActivity.class).setup().get().findViewById(R.id.activity_moon_button);
            waitFor(() -> button.getText().toString().equals("\u6d3b\u52a8\u5df2\u7ed3\u675f"));
        } finally {
            // The finally block restores a due date one day ahead even if the wait fails, since
            // SkyStub's fields are static and the later tests expect the activity to be running.
            SkyStub.photographyDueDate = System.currentTimeMillis() + 86_400_000L;
        }
    }

    /** A second of frames, one at a time, so that an animation runs to its end. */
    private static void frames() {
        // Fifty steps of 20 ms give one second of main-looper time, delivered one frame at a time
        // so an animation sees each step.
        for (int i = 0; i < 50; i++)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds; the photography requests answer on xUtils' threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of about 40 ms each, roughly 20 seconds. The sleep lets other
        // threads post their answers between rounds, and the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
