package com.jalmelia.ljtq.ljweather.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespCommon;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.fragment.NewestFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareFragment;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.ShareStub;
import stubserver.StubServer;

/**
 * Tab 2, the community, against the stand-in server: the feed, a post with its likes and comments,
 * publishing, another user's page, a contest and the search screen; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTabTest {
    private static final long ME = 7, OTHER = 8;

    @Before
    public void setUp() throws Exception {
        int port = StubServer.start(0);
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + port);
        ShareStub.clear();
        ShareStub.signIn("t" + ME, ME);
        ShareStub.signIn("t" + OTHER, OTHER);
        // requests run on the calling thread; their answers are posted to the main looper (idle())
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // what SplashActivity and a login leave behind
        Global.IS_HAD_CACHE = "1";
        logIn(ME);
        QuickClickUtils.cleanTime();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
        Global.IS_HAD_CACHE = null;
        Global.isLogin = false;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
    }

    private static void logIn(long user) {
        Global.isLogin = true;
        Global.UserToken = "t" + user;
        GlobalUser.userid = String.valueOf(user);
        GlobalUser.username = "user" + user;
    }

    /** A post by OTHER with one picture, made through the app's own client. */
    private static long postAsOther(String content) {
        logIn(OTHER);
        String pic = "[{\"url\":\"http://img.example/a.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"0\",\"type\":0,\"label\":[]}]";
        RespCommon answer = HttpClient.getInstance().service.addTrends(0, content, "110000", "北京", "116.4", "39.9",
                "2024-01-01 18:00", pic, "", "", 0, "[{\"Name\":\"晚霞\",\"TagID\":1}]", "").blockingFirst();
        logIn(ME);
        return answer.getResult().getId();
    }

    private static RespTrendsList.ResultBean.ListBean feedItem(long id) {
        for (RespTrendsList.ResultBean.ListBean bean : HttpClient.getInstance().service.getTrendsList(10).blockingFirst().getResult().getList())
            if (bean.getSharingID() == id)
                return bean;
        return null;
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f))
                return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    private static IndexActivity openShareTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.share).performClick();
        // the first frame lays out the tab's pages and the newest page asks for the feed; its answer, posted
        // to the main thread, waits behind the layout the new pages requested (a sync barrier) until the
        // next frame, and a frame comes only when the clock moves again
        idle();
        idle();
        assertNotNull(find(activity.getSupportFragmentManager(), ShareFragment.class));
        return activity;
    }

    // job 1: the tab opens on the newest posts from the server
    @Test
    public void shareTabShowsTheNewestPosts() {
        postAsOther("第一条");
        postAsOther("第二条");
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        RecyclerView list = newest.getView().findViewById(R.id.newest_list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("第二条", ((TextView) list.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
    }

    // rule: an empty feed shows the empty state
    @Test
    public void emptyFeedShowsTheEmptyState() {
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        assertEquals(View.VISIBLE, newest.getView().findViewById(R.id.layout_sharesearch_nodata).getVisibility());
    }

    // rule: publishing needs a login; the button opens the login screen
    @Test
    public void publishingWithoutLoginOpensLogin() {
        Global.isLogin = false;
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        newest.getView().findViewById(R.id.share_publish).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // job 2: a post's page shows it; a like and a comment reach the server
    @Test
    public void postPageLikesAndComments() {
        long id = postAsOther("海上日落");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewestCommentActivity.class);
        intent.putExtra("newest_list", feedItem(id));
        intent.putExtra("userId", String.valueOf(OTHER));
        NewestCommentActivity post = Robolectric.buildActivity(NewestCommentActivity.class, intent).setup().get();
        assertEquals("海上日落", ((TextView) post.findViewById(R.id.comment_content_tv)).getText().toString());

        post.findViewById(R.id.comment_pileimg_giveheart_icon).performClick();

        idle();
        assertEquals(1, feedItem(id).getSupport());

        QuickClickUtils.cleanTime();
        post.findViewById(R.id.comment_write_tv).performClick();
        idle();
        Intent toDialog = shadowOf(post).getNextStartedActivity();
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, toDialog).setup().get();
        ((EditText) dialog.findViewById(R.id.commentwrite_content)).setText("真好看");
        QuickClickUtils.cleanTime();
        dialog.findViewById(R.id.commentwrite_send_tv).performClick();
        idle();
        assertEquals(10002, shadowOf(dialog).getResultCode());
        shadowOf(post).receiveResult(toDialog, 10002, shadowOf(dialog).getResultIntent());
        idle();
        assertEquals("真好看", HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst()
                .getResult().getComment().get(0).getContent());
    }

    // rule: a comment on a post deleted meanwhile is refused and not stored
    @Test
    public void commentOnADeletedPostIsRefused() {
        long id = postAsOther("马上删除");
        RespTrendsList.ResultBean.ListBean bean = feedItem(id);
        logIn(OTHER);
        HttpClient.getInstance().service.delTrends(id).blockingFirst();
        logIn(ME);
        RespCommon answer = HttpClient.getInstance().service.addRatedFirst(String.valueOf(bean.getSharingID()), "还在吗", "user7").blockingFirst();
        assertTrue(answer.getErrorCode() != 0);
        assertEquals(0, HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst().getResult().getComment().size());
    }

    // rule: a like given twice counts once
    @Test
    public void aLikeTwiceCountsOnce() {
        long id = postAsOther("点两次");
        HttpClient.getInstance().service.addLike(String.valueOf(id), 1).blockingFirst();
        HttpClient.getInstance().service.addLike(String.valueOf(id), 1).blockingFirst();
        assertEquals(1, feedItem(id).getSupport());
        assertEquals(1, feedItem(id).isIsSupport());
    }

    // job 3: a photo from the picker, a place and a tag; the feed uploads it and posts it
    @Test
    public void publishUploadsThePhotoAndPostsIt() throws Exception {
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        newest.getView().findViewById(R.id.share_publish).performClick();
        idle();
        Intent toPublish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), toPublish.getComponent().getClassName());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, toPublish).setup().get();

        // the picker hands back a photo the test put on disk
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/png");
        media.setSize(photo.length());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        publish.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
        Intent place = new Intent().putExtra("now_city", "北京天安门").putExtra("longitude", "116.39").putExtra("latitude", "39.9").putExtra("areacode", "110000");
        publish.onActivityResult(0, PublishActivity.RESULT_CODE_LOC, place);
        publish.onActivityResult(0, 1119, new Intent().putExtra("tagName", "晚霞").putExtra("tagID", 1L));
        ((EditText) publish.findViewById(R.id.share_content_et)).setText("今天的晚霞");
        publish.findViewById(R.id.share_publish_tv).performClick();
        idle();
        assertEquals(NewestFragment.RESULTCODE_LIST, shadowOf(publish).getResultCode());

        shadowOf(activity).receiveResult(toPublish, NewestFragment.RESULTCODE_LIST, shadowOf(publish).getResultIntent());
        for (int i = 0; i < 100 && HttpClient.getInstance().service.getTrendsList(10).blockingFirst().getResult().getList().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        }
        RespTrendsList.ResultBean.ListBean posted = HttpClient.getInstance().service.getTrendsList(10).blockingFirst().getResult().getList().get(0);
        assertEquals("今天的晚霞", posted.getContent());
        assertEquals(String.valueOf(ME), posted.getUserID());
        assertEquals("晚霞", posted.getTagList().get(0).getName());
        // the picture went to the server and is served back by the URL the post carries
        String url = posted.getPicList().get(0).getUrl();
        assertTrue(url, url.startsWith(System.getProperty(ServerRedirect.SERVER)));
    }

    // rule: nine photos fill the grid; there is no tile for a tenth
    @Test
    public void aTenthPhotoIsRefused() {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("add_switchui", "normal")).setup().get();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath("/sdcard/p" + i + ".jpg");
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        publish.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView grid = publish.findViewById(R.id.share_photo_view);
        PublishPhotoAdapter adapter = (PublishPhotoAdapter) grid.getAdapter();
        assertEquals(9, adapter.getData().size());
        assertEquals(9, adapter.getItemCount());
    }

    // job 4: another user's page; following reaches the server
    @Test
    public void userPageFollows() {
        postAsOther("我的作品");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewestUserHomeActivity.class).putExtra("userId", String.valueOf(OTHER));
        NewestUserHomeActivity home = Robolectric.buildActivity(NewestUserHomeActivity.class, intent).setup().get();
        assertEquals("user" + OTHER, ((TextView) home.findViewById(R.id.userhome_name_tv)).getText().toString());
        home.findViewById(R.id.toolbar_follow_tv).performClick();
        idle();
        assertEquals(1, HttpClient.getInstance().service.isConcerns(String.valueOf(OTHER)).blockingFirst().getResult().getStatus());
    }

    // job 5: a contest's page shows it
    @Test
    public void contestPageShowsTheContest() {
        ShareStub.addMatch("m1", "晚霞摄影大赛");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActicity.class).putExtra("key", "m1");
        MatchDetailActicity match = Robolectric.buildActivity(MatchDetailActicity.class, intent).setup().get();
        assertEquals("晚霞摄影大赛", ((TextView) match.findViewById(R.id.matchdetail_title)).getText().toString());
    }

    // job 6: search from the tab: the words typed, then the posts and users pages
    @Test
    public void searchShowsPostsAndUsersPages() {
        IndexActivity activity = openShareTab();
        ShareFragment share = find(activity.getSupportFragmentManager(), ShareFragment.class);
        share.getView().findViewById(R.id.share_search).performClick();
        idle();
        Intent toSearch = shadowOf(activity).getNextStartedActivity();
        ActivityController<ShareSearchActivity> controller = Robolectric.buildActivity(ShareSearchActivity.class, toSearch).setup();
        ShareSearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.share_search_et)).setText("晚霞");
        search.findViewById(R.id.share_search_btn).performClick();
        idle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertEquals("晚霞", search.getData());
        assertEquals(View.VISIBLE, search.findViewById(R.id.share_search_tab).getVisibility());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.share_search_viewpager)).getAdapter().getCount());
    }
}
