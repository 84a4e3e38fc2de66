package com.jalmelia.ljtq.ljweather.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.factory.ShareFragmentFactory;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespCommon;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetMainRatedShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.TagAdapter;
import com.jalmelia.ljtq.ljweather.share.fragment.AttentionFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.LargePicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.NewestFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareSearchDynamicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareSearhUserFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.SpecialFragment;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.model.TagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.TimePickerUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.MeStub;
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
        MeStub.clear(); // the profiles a test gave its users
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

    /** A post by OTHER (or another user) with one picture, made through the app's own client. */
    private static long postAsOther(String content) {
        return postAs(OTHER, content);
    }

    private static long postAs(long user, String content) {
        return postAs(user, content, 1, "晚霞");
    }

    private static long postAs(long user, String content, long tagId, String tag) {
        logIn(user);
        String pic = "[{\"url\":\"http://img.example/a.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"0\",\"type\":0,\"label\":[]}]";
        RespCommon answer = HttpClient.getInstance().service.addTrends(0, content, "110000", "北京", "116.4", "39.9",
                "2024-01-01 18:00", pic, "", "", 0, "[{\"Name\":\"" + tag + "\",\"TagID\":" + tagId + "}]", "").blockingFirst();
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

    private static ActivityController<IndexActivity> host;

    private static IndexActivity openShareTab() {
        host = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = host.get();
        activity.findViewById(R.id.share).performClick();
        // the first frame lays out the tab's pages and the newest page asks for the feed; its answer, posted
        // to the main thread, waits behind the layout the new pages requested (a sync barrier) until the
        // next frame, and a frame comes only when the clock moves again
        idle();
        idle();
        assertNotNull(find(activity.getSupportFragmentManager(), ShareFragment.class));
        return activity;
    }

    /** The feed of the newest page, laid out as on a phone screen. */
    private static RecyclerView newestList(IndexActivity activity) {
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        return laidOut(newest.getView().findViewById(R.id.newest_list));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps a page's title in the tab's strip (0 newest, 1 followed, 2 contests, 3 special); its list loads. */
    private static void openPage(IndexActivity activity, int page) {
        ShareFragment share = find(activity.getSupportFragmentManager(), ShareFragment.class);
        SlidingTabLayout tabs = share.getView().findViewById(R.id.share_tab);
        ((View) tabs.getTitleView(page).getParent()).performClick();
        idle();
        idle();
    }

    /** Starts the screen the app asked for last, as the system would. */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        for (int i = 0; i < 10 && shadowOf(from).peekNextStartedActivity() == null; i++)
            idle(); // the app may first wait for the server's answers, each behind a frame
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return started;
    }

    // job 1: the tab opens on the newest posts from the server
    @Test
    public void shareTabShowsTheNewestPosts() {
        postAsOther("第一条");
        postAsOther("第二条");
        IndexActivity activity = openShareTab();
        RecyclerView list = newestList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("第二条", ((TextView) list.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
        assertEquals(2, list.getChildCount()); // a row is as high as its post, so the second shows below the first
    }

    // job 1: pulled up at its end, the feed loads the next page after the last post it shows
    @Test
    public void feedLoadsMoreAtItsEnd() {
        for (int i = 1; i <= 12; i++)
            postAsOther("第" + i + "条");
        IndexActivity activity = openShareTab();
        RecyclerView list = newestList(activity);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        idle();
        drag(activity, 300, 100); // a finger drags the feed up at its end
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the page is asked for a second after the pull
        idle(); // its answer waits for the next frame
        assertEquals(12, list.getAdapter().getItemCount());
    }

    // rule: pulled up when the feed's first page held only posts not yet passed, the feed ends the pull and
    // still refreshes when pulled down
    @Test
    public void feedOfUnpassedPostsStillRefreshesAfterAPullUp() {
        postAsOther("较早的");
        for (int i = 1; i <= 10; i++)
            ShareStub.holdForReview(postAsOther("待审" + i));
        IndexActivity activity = openShareTab();
        assertEquals(0, newestList(activity).getAdapter().getItemCount());
        drag(activity, 300, 100);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        postAsOther("刚发的");
        drag(activity, 100, 300);
        idle();
        idle();
        RecyclerView list = newestList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("刚发的", ((TextView) list.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
    }

    // job 1: the followed page shows the posts of the people one follows, and no others
    @Test
    public void followedPageShowsTheirPosts() {
        postAsOther("关注的人发的");
        ShareStub.signIn("t9", 9);
        postAs(9, "别人发的");
        HttpClient.getInstance().service.addConcerns(String.valueOf(OTHER), 1).blockingFirst();
        IndexActivity activity = openShareTab();
        openPage(activity, 1);
        AttentionFragment followed = find(activity.getSupportFragmentManager(), AttentionFragment.class);
        RecyclerView list = laidOut(followed.getView().findViewById(R.id.attention_list));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("关注的人发的", ((TextView) list.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
    }

    /** A finger drags the newest page's feed from one height to another. */
    private static void drag(IndexActivity activity, float fromY, float toY) {
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        drag(newest.getView().findViewById(R.id.layout_newest_refresh), fromY, toY);
    }

    /** A finger drags a list's page up at the list's end; the next page is asked for a second after the pull, and its answer waits for the next frame. */
    private static void pullUpAtTheEnd(RecyclerView list, View refresh) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag(refresh, 300, 100);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        idle();
    }

    /** A finger drags a page's pull-to-refresh area from one height to another. */
    private static void drag(View refresh, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    // job 1: pulled down at its top, the feed shows what was posted since it opened
    @Test
    public void feedRefreshesWhenPulledDown() {
        postAsOther("早先的");
        IndexActivity activity = openShareTab();
        postAsOther("刚发的");
        drag(activity, 100, 300);
        idle();
        idle();
        RecyclerView list = newestList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("刚发的", ((TextView) list.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
    }

    // rule: an empty feed shows the empty state
    @Test
    public void emptyFeedShowsTheEmptyState() {
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        assertEquals(View.VISIBLE, newest.getView().findViewById(R.id.layout_sharesearch_nodata).getVisibility());
    }

    // the newest and followed pages each have one fragment, which ShareFragmentFactory makes on the first ask and keeps
    @Test
    public void factoryMakesAndKeepsEachPagesFragment() {
        Fragment newest = ShareFragmentFactory.creatFragment(ShareFragmentFactory.TAB_NEWEST);
        assertTrue(newest instanceof NewestFragment);
        assertSame(newest, ShareFragmentFactory.creatFragment(ShareFragmentFactory.TAB_NEWEST));
        assertTrue(ShareFragmentFactory.creatFragment(ShareFragmentFactory.TAB_ATTENTION) instanceof AttentionFragment);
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

    /** Opens the tab and taps the newest post in the feed. */
    private static NewestCommentActivity openNewestPost() {
        IndexActivity activity = openShareTab();
        newestList(activity).getChildAt(0).findViewById(R.id.newestlist_content).performClick();
        return startNext(activity, NewestCommentActivity.class);
    }

    /** Comments on the post page as a person does: the write box opens the dialog, which sends the text back. */
    private static void comment(NewestCommentActivity post, String text) {
        QuickClickUtils.cleanTime();
        post.findViewById(R.id.comment_write_tv).performClick();
        send(post, text);
    }

    /** Types text into the comment dialog the post page opened last and sends it; the dialog's answer goes back to the page. */
    private static void send(NewestCommentActivity post, String text) {
        idle();
        Intent toDialog = shadowOf(post).getNextStartedActivity();
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, toDialog).setup().get();
        ((EditText) dialog.findViewById(R.id.commentwrite_content)).setText(text);
        QuickClickUtils.cleanTime();
        dialog.findViewById(R.id.commentwrite_send_tv).performClick();
        idle();
        shadowOf(post).receiveResult(toDialog, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
    }

    // job 2: a tap on a post in the feed opens its page; a like and a comment reach the server
    @Test
    public void postPageLikesAndComments() {
        long id = postAsOther("海上日落");
        NewestCommentActivity post = openNewestPost();
        assertEquals("海上日落", ((TextView) post.findViewById(R.id.comment_content_tv)).getText().toString());
        // 时间: when the photo was taken, as the author gave it
        assertEquals("2024-01-01 18:00", ((TextView) post.findViewById(R.id.comment_device_time_tv)).getText().toString());

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // taps within 500 ms of the last count as one
        post.findViewById(R.id.comment_pileimg_giveheart_icon).performClick();
        idle();
        assertEquals(1, feedItem(id).getSupport());
        // the likers' faces open the list of who liked it
        post.findViewById(R.id.layout_comment_pileimg).performClick();
        CommonListActivity likers = startNext(post, CommonListActivity.class);
        assertEquals("user" + ME, ((TextView) laidOut(likers.findViewById(R.id.common_list)).getChildAt(0)
                .findViewById(R.id.searchuser_name_tv)).getText().toString());

        comment(post, "真好看");
        assertEquals("真好看", HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst()
                .getResult().getComment().get(0).getContent());
    }

    // job 2: each comment sent shows as a row of its own; a tap on a comment replies under it, and its heart likes it
    // (another's comment, after I wrote mine)
    @Test
    public void postPageListsCommentsRepliesAndLikesThem() {
        long id = postAsOther("云海");
        logIn(OTHER);
        HttpClient.getInstance().service.addRatedFirst(String.valueOf(id), "沙发", "user" + OTHER).blockingFirst();
        logIn(ME);
        NewestCommentActivity post = openNewestPost();
        comment(post, "第一条");
        comment(post, "第二条");
        RecyclerView list = laidOut(post.findViewById(R.id.comment_detail_list));
        assertEquals("第一条", ((TextView) list.getChildAt(1).findViewById(R.id.commentlist_content_tv)).getText().toString());

        QuickClickUtils.cleanTime();
        list.getChildAt(2).findViewById(R.id.commentlist_content_tv).performClick();
        send(post, "同意");
        QuickClickUtils.cleanTime();
        laidOut(list).getChildAt(2).findViewById(R.id.commentlist_content_tv).performClick();
        send(post, "我也是");
        laidOut(list).getChildAt(2).findViewById(R.id.commentlist_giveheart_icon).performClick();
        idle();
        List<RespGetMainRatedShow.ResultBean.CommentBean> stored = HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst().getResult().getComment();
        assertEquals("同意", stored.get(2).getChildren().get(0).getContent());
        // the comment shows both replies, one row each
        RecyclerView replies = laidOut(list).getChildAt(2).findViewById(R.id.commentlist_reply_list);
        assertEquals(2, replies.getChildCount());
        assertEquals("user" + ME + "：我也是", ((TextView) replies.getChildAt(0).findViewById(R.id.commentlist_reply_content_tv)).getText().toString());
        assertEquals(1, stored.get(2).getFabulousCount());
        assertEquals(1, stored.get(2).isIsSupport());
        assertEquals(0, stored.get(0).getFabulousCount()); // not my own last comment
    }

    // job 2: a comment with more than 3 replies shows 查看全部, which lists its replies by their writers, ten at first
    // and the next ones when pulled up at their end
    @Test
    public void allRepliesOfAComment() {
        long id = postAsOther("彩虹");
        long comment = HttpClient.getInstance().service.addRatedFirst(String.valueOf(id), "好看", "user" + ME).blockingFirst().getResult().getId();
        for (long user = 20; user < 32; user++) {
            ShareStub.signIn("t" + user, user);
            logIn(user);
            HttpClient.getInstance().service.addRatedSecond(String.valueOf(id), "同感", "user" + user, "", "", String.valueOf(comment)).blockingFirst();
        }
        logIn(ME);
        NewestCommentActivity post = openNewestPost();
        View all = laidOut(post.findViewById(R.id.comment_detail_list)).getChildAt(0).findViewById(R.id.commentlist_reply_all_btn);
        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        AllReplyActivity replies = startNext(post, AllReplyActivity.class);
        RecyclerView list = laidOut(replies.findViewById(R.id.allreply_list));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("user20", ((TextView) list.getChildAt(0).findViewById(R.id.commentlist_name_tv)).getText().toString());
        pullUpAtTheEnd(list, replies.findViewById(R.id.layout_refresh));
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        laidOut(list);
        assertEquals("user31", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.commentlist_name_tv)).getText().toString());
    }

    // rule: in big text mode a comment list with a header view shows the header, and the comments in big text
    @Test
    public void commentListWithAHeaderInBigText() {
        long id = postAsOther("大字");
        for (String text : new String[]{"第一条", "第二条"})
            HttpClient.getInstance().service.addRatedFirst(String.valueOf(id), text, "user" + ME).blockingFirst();
        NewestCommentActivity post = openNewestPost();
        com.jalmelia.ljtq.ljweather.share.adapter.CommentListAdapter comments =
                new com.jalmelia.ljtq.ljweather.share.adapter.CommentListAdapter(post, (p, n) -> { }, p -> { }, (p, i, t) -> { });
        TextView header = new TextView(post);
        comments.setHeaderView(header);
        comments.setData(HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst().getResult().getComment());
        RecyclerView list = new RecyclerView(post);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(post));
        list.setAdapter(comments);
        Global.AppBigText = true;
        try {
            laidOut(list);
        } finally {
            Global.AppBigText = false;
        }
        assertEquals(header, list.getChildAt(0));
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 23, post.getResources().getDisplayMetrics()),
                ((TextView) list.getChildAt(1).findViewById(R.id.commentlist_content_tv)).getTextSize(), 0.01f);
    }

    // rule: with a header view set on a post's comment list, the header comes first and every comment below it, in order
    @Test
    public void commentListWithAHeaderShowsEveryComment() {
        long id = postAsOther("页头");
        for (String text : new String[]{"第一条", "第二条"})
            HttpClient.getInstance().service.addRatedFirst(String.valueOf(id), text, "user" + ME).blockingFirst();
        NewestCommentActivity post = openNewestPost();
        RecyclerView list = laidOut(post.findViewById(R.id.comment_detail_list));
        TextView header = new TextView(post);
        ((com.jalmelia.ljtq.ljweather.share.adapter.CommentListAdapter) list.getAdapter()).setHeaderView(header);
        laidOut(list);
        List<RespGetMainRatedShow.ResultBean.CommentBean> stored = HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst().getResult().getComment();
        assertEquals(header, list.getChildAt(0));
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 2; i++)
            assertEquals(stored.get(i).getContent(), ((TextView) list.getChildAt(i + 1).findViewById(R.id.commentlist_content_tv)).getText().toString());
    }

    // rule: an empty comment is not sent
    @Test
    public void anEmptyCommentIsNotSent() {
        long id = postAsOther("空评论");
        NewestCommentActivity post = openNewestPost();
        comment(post, "  ");
        assertEquals(0, HttpClient.getInstance().service.getMainRatedShow(10, id).blockingFirst().getResult().getComment().size());
    }

    // job 2: a tap on a post's photo shows it full screen
    @Test
    public void postPhotoOpensFullScreen() {
        postAsOther("大图");
        NewestCommentActivity post = openNewestPost();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // taps within a second of the last count as one
        ((ViewGroup) post.findViewById(R.id.comment_viewpager)).getChildAt(0).performClick();
        BigImageActivity big = startNext(post, BigImageActivity.class);
        idle();
        assertNotNull(find(big.getSupportFragmentManager(), LargePicFragment.class));
    }

    // job 2: a post opened from the map's share panel (which hands over the post's detail, not a feed row, and
    // marks the page "map_bottom") shows its text; after the comment box was opened, a pull down still shows it
    @Test
    public void postFromTheMapPanelShowsAndRefreshes() {
        long id = postAsOther("地图上的");
        RespTrendDetail.ResultBean detail = HttpClient.getInstance().service.auditedTrendDetail(String.valueOf(id)).blockingFirst().getResult();
        Constant.SWITCH_UI = "map_bottom"; // as the panel's row sets it before it opens the post
        NewestCommentActivity post = Robolectric.buildActivity(NewestCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewestCommentActivity.class)
                        .putExtra("newest_list", detail).putExtra("userId", detail.getUserID())).setup().get();
        idle();
        assertEquals("地图上的", ((TextView) post.findViewById(R.id.comment_content_tv)).getText().toString());

        post.findViewById(R.id.comment_write_tv).performClick(); // the comment box opens; nothing is sent
        idle();
        drag(post.findViewById(R.id.layout_comment_refresh), 100, 300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the page reloads half a second after the pull
        idle();
        idle();
        assertEquals("地图上的", ((TextView) post.findViewById(R.id.comment_content_tv)).getText().toString());
    }

    // rule: a comment on a post its author deleted meanwhile is refused: not stored, not shown
    @Test
    public void commentOnADeletedPostIsRefused() {
        long id = postAsOther("马上删除");
        NewestCommentActivity post = openNewestPost();
        logIn(OTHER);
        HttpClient.getInstance().service.delTrends(id).blockingFirst();
        logIn(ME);
        comment(post, "还在吗");
        assertEquals(View.VISIBLE, post.findViewById(R.id.layout_comment_detail_nodata).getVisibility());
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

    /** What the picker hands back: two photos the test put on disk (they upload at the same time). */
    private static Intent pickedPhoto() throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setMimeType("image/png");
            media.setSize(photo.length());
            picked.add(media);
        }
        return PictureSelector.putIntentResult(picked);
    }

    /** From the feed's button: two photos from the picker, a place, the tag 晚霞 and words, with `more` done on the
     *  publish screen before its button is tapped; the feed takes the publish screen's answer and uploads. */
    private static IndexActivity publish(java.util.function.Consumer<PublishActivity> more) throws Exception {
        return publish(pickedPhoto(), more);
    }

    private static IndexActivity publish(Intent picked, java.util.function.Consumer<PublishActivity> more) throws Exception {
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        newest.getView().findViewById(R.id.share_publish).performClick();
        idle();
        Intent toPublish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), toPublish.getComponent().getClassName());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, toPublish).setup().get();

        publish.onActivityResult(188, Activity.RESULT_OK, picked);
        idle();
        Intent place = new Intent().putExtra("now_city", "北京天安门").putExtra("longitude", "116.39").putExtra("latitude", "39.9").putExtra("areacode", "110000");
        publish.onActivityResult(0, PublishActivity.RESULT_CODE_LOC, place);
        publish.onActivityResult(0, 1119, new Intent().putExtra("tagName", "晚霞").putExtra("tagID", 1L));
        more.accept(publish);
        ((EditText) publish.findViewById(R.id.share_content_et)).setText("今天的晚霞");
        publish.findViewById(R.id.share_publish_tv).performClick();
        idle();
        assertEquals(NewestFragment.RESULTCODE_LIST, shadowOf(publish).getResultCode());

        shadowOf(activity).receiveResult(toPublish, NewestFragment.RESULTCODE_LIST, shadowOf(publish).getResultIntent());
        return activity;
    }

    /** The newest post on the server, once the feed's upload has posted one. */
    private static RespTrendsList.ResultBean.ListBean published() throws InterruptedException {
        for (int i = 0; i < 100 && HttpClient.getInstance().service.getTrendsList(10).blockingFirst().getResult().getList().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        }
        return HttpClient.getInstance().service.getTrendsList(10).blockingFirst().getResult().getList().get(0);
    }

    // job 3: two photos from the picker, a place and a tag; the feed uploads both and posts them
    @Test
    public void publishUploadsThePhotoAndPostsIt() throws Exception {
        publish(publish -> { });
        RespTrendsList.ResultBean.ListBean posted = published();
        assertEquals("今天的晚霞", posted.getContent());
        assertEquals(String.valueOf(ME), posted.getUserID());
        assertEquals("晚霞", posted.getTagList().get(0).getName());
        // both pictures went to the server and are served back by the URLs the post carries
        assertEquals(2, posted.getPicList().size());
        String url = posted.getPicList().get(1).getUrl();
        assertTrue(url, url.startsWith(System.getProperty(ServerRedirect.SERVER)));
    }

    // job 3: of the two photos, the first left out when the picker is opened again; only the one kept is posted
    @Test
    public void publishLeavesOutAPhotoDeselectedInThePicker() throws Exception {
        publish(publish -> publish.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(
                ((PublishPhotoAdapter) ((RecyclerView) publish.findViewById(R.id.share_photo_view)).getAdapter()).getData().subList(1, 2)))));
        assertEquals(1, published().getPicList().size());
    }

    // job 3: two labels put on a photo (the photo's own screen hands them back) are both posted with it
    @Test
    public void publishPostsEveryLabelOfAPhoto() throws Exception {
        List<ITagBean> onThePhoto = new ArrayList<>();
        for (String name : new String[]{"日落", "海面"}) {
            TagBean label = new TagBean();
            label.setTagName(name);
            onThePhoto.add(label);
        }
        java.util.HashMap<String, List<ITagBean>> labels = new java.util.HashMap<>();
        labels.put("file://" + new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset0.png").getPath(), onThePhoto);
        publish(publish -> publish.onActivityResult(0, Constant.RESULT_CODE_IMG_TAG, new Intent().putExtra("bigimg_tagmap", labels)));
        List<String> posted = new ArrayList<>();
        for (RespTrendsList.ResultBean.ListBean.PicListBean pic : published().getPicList())
            for (RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean label : pic.getLabel())
                posted.add(label.getContent());
        assertTrue(posted.toString(), posted.containsAll(List.of("日落", "海面")));
    }

    // rule: a post the server refuses (the login lapsed while it was written) is not shown as published; the feed says why
    @Test
    public void refusedPostIsNotShownAsPublished() throws Exception {
        IndexActivity activity = publish(publish -> Global.UserToken = "lapsed");
        for (int i = 0; i < 100 && Constant.PUBLISH_STATUS == 1; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(0, newestList(activity).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.error06), toast());
        assertEquals(View.GONE, find(activity.getSupportFragmentManager(), NewestFragment.class).getView().findViewById(R.id.layout_publishing).getVisibility());
    }

    // rule: a seat sent from the map that the server refuses (the login lapsed) does not stay publishing; the feed says why
    @Test
    public void refusedSeatDoesNotStayPublishing() throws Exception {
        IndexActivity activity = openShareTab();
        String photo = "file://" + new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset0.png").getPath();
        pickedPhoto(); // puts the photo on disk
        java.util.HashMap<String, List<ITagBean>> tagMap = new java.util.HashMap<>();
        tagMap.put(photo, null);
        com.jalmelia.ljtq.ljweather.share.entity.PublishEntity seat = new com.jalmelia.ljtq.ljweather.share.entity.PublishEntity();
        seat.setCameraStandName("东湖落日");
        seat.setTagList("[]");
        // what the map's publish screen sends as it closes; the feed uploads when it shows again
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent(tagMap, seat,
                new ArrayList<>(List.of(photo)), new ArrayList<>(List.of("1")), "camera_stand"));
        Global.UserToken = "lapsed";
        host.pause().resume();
        View publishing = find(activity.getSupportFragmentManager(), NewestFragment.class).getView().findViewById(R.id.layout_publishing);
        for (int i = 0; i < 100 && publishing.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, publishing.getVisibility());
        assertEquals(activity.getString(R.string.error06), toast());
    }

    // rule: a video whose cover fails to upload ends the publishing state and says so; the publish button works again
    @Test
    public void videoWhoseCoverFailsEndsPublishing() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        LocalMedia video = new LocalMedia();
        video.setPath(clip.getPath());
        video.setMimeType("video/mp4");
        video.setSize(clip.length());
        IndexActivity activity = publish(PictureSelector.putIntentResult(new ArrayList<>(List.of(video))), publish -> { });
        for (int i = 0; i < 100 && Constant.PUBLISH_STATUS == 1; i++) {
            Thread.sleep(50);
            idle(); // the stand-in VOD service fails each upload
        }
        assertEquals(0, Constant.PUBLISH_STATUS);
        assertEquals("上传失败，请稍后重试", toast());
    }

    // rule: the publish screen offers my own tags first, then the most used ones, then the fixed ones; a tap picks one
    @Test
    public void publishOffersMyTagsFirst() {
        postAs(ME, "我的彩虹", 9, "彩虹");
        postAs(OTHER, "别人的日出", 8, "日出");
        IndexActivity activity = openShareTab();
        find(activity.getSupportFragmentManager(), NewestFragment.class).getView().findViewById(R.id.share_publish).performClick();
        PublishActivity publish = startNext(activity, PublishActivity.class);
        idle();
        RecyclerView tagRow = publish.findViewById(R.id.tag_recycler);
        List<TagsShowEntity.Result.ListBean> tags = ((TagAdapter) tagRow.getAdapter()).getListAll();
        assertEquals("彩虹", tags.get(0).getName());
        assertEquals("日出", tags.get(1).getName());
        assertEquals("晚霞", tags.get(2).getName());
        // the row is on the screen (laid out a frame after the tags came), and a tap on a tag picks it
        idle();
        assertTrue(tagRow.getHeight() > 0);
        tagRow.getChildAt(0).findViewById(R.id.tv_tag).performClick();
        assertTrue(tags.get(0).isSelect());
    }

    // job 3: 更多 searches the tags by a word: 晚霞, on two posts, with its share count; a word no tag holds offers to create it
    @Test
    public void moreTagsSearchesTheTags() {
        postAs(OTHER, "晚霞一");
        postAs(OTHER, "晚霞二");
        MoreTagActivity more = Robolectric.buildActivity(MoreTagActivity.class).setup().get();
        idle();
        EditText box = more.findViewById(R.id.autoText);
        box.setText("晚霞");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView tags = laidOut(more.findViewById(R.id.tag_list));
        assertEquals(1, tags.getChildCount());
        assertEquals("2条分享", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag_detail)).getText().toString());
        box.setText("冰川");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, tags.getAdapter().getItemCount());
        assertTrue(more.findViewById(R.id.activity_search_tag_sendview).isShown());
    }

    // job 3: 更多 lists my own tags 10 at a time: with 12, the last 2 come when the list is dragged up at its end
    @Test
    public void moreTagsListsAllTwelveOfMine() {
        for (int i = 1; i <= 12; i++)
            postAs(ME, "我的" + i, 100 + i, "我的标签" + i);
        MoreTagActivity more = Robolectric.buildActivity(MoreTagActivity.class).setup().get();
        idle();
        RecyclerView list = laidOut(more.findViewById(R.id.tag_list));
        pullUpAtTheEnd(list, more.findViewById(R.id.layout_refresh));
        List<String> names = new ArrayList<>();
        for (TagsShowEntity.Result.ListBean tag : ((com.jalmelia.ljtq.ljweather.share.adapter.MoreTagAdapter) list.getAdapter()).getListAll())
            names.add(tag.getName());
        for (int i = 1; i <= 12; i++)
            assertTrue(names.toString(), names.contains("我的标签" + i));
    }

    // job 3: 更多 → + on the publish screen: a tag typed and made with 完成 is listed on the publish screen, picked
    @Test
    public void newTagMadeWithComplete() {
        IndexActivity activity = openShareTab();
        find(activity.getSupportFragmentManager(), NewestFragment.class).getView().findViewById(R.id.share_publish).performClick();
        PublishActivity publish = startNext(activity, PublishActivity.class);
        idle();
        RecyclerView tagRow = publish.findViewById(R.id.tag_recycler);
        TagAdapter tags = (TagAdapter) tagRow.getAdapter();
        tagRow.scrollToPosition(tags.getItemCount() - 1);
        idle();
        TextView moreTag = tagRow.getChildAt(tagRow.getChildCount() - 1).findViewById(R.id.tv_tag);
        assertEquals("更多", moreTag.getText().toString());
        QuickClickUtils.cleanTime();
        moreTag.performClick();
        Intent toMore = shadowOf(publish).getNextStartedActivityForResult().intent;
        MoreTagActivity more = Robolectric.buildActivity(MoreTagActivity.class, toMore).setup().get();
        QuickClickUtils.cleanTime();
        more.findViewById(R.id.iv_create_tag).performClick();
        Intent toEdit = shadowOf(more).getNextStartedActivityForResult().intent;
        EditTagActivity edit = Robolectric.buildActivity(EditTagActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.tag_content)).setText("雾凇");
        TextView complete = edit.findViewById(R.id.toolbar_ok);
        assertEquals("完成", complete.getText().toString());
        complete.performClick();
        shadowOf(more).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(publish).receiveResult(toMore, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        idle();
        TagsShowEntity.Result.ListBean made = tags.getListAll().stream().filter(tag -> "雾凇".equals(tag.getName())).findFirst().get();
        assertTrue(made.isSelect());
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

    // job 4: a tap on an author in the feed opens their page; following reaches the server; their fans' rows read
    // whether I follow each (two fans, I follow one), and a tap on 关注 follows. The author renamed themself and wrote a
    // sign after posting (the profile's requests): the feed row and their page read them
    @Test
    public void userPageFollows() throws Exception {
        postAsOther("我的作品");
        logIn(OTHER);
        TimePickerUtils.UpdataUser(RuntimeEnvironment.getApplication(), "Name", "云海看客");
        for (int i = 0; i < 250 && !MeStub.user(OTHER).containsValue("云海看客"); i++)
            Thread.sleep(20);
        logIn(ME); // before OTHER writes a sign or picks a sex, their home says there is none
        IndexActivity activity = openShareTab();
        newestList(activity).getChildAt(0).findViewById(R.id.newestlist_headphoto).performClick();
        NewestUserHomeActivity before = startNext(activity, NewestUserHomeActivity.class);
        assertEquals("暂无签名", ((TextView) before.findViewById(R.id.userhome_sign_tv)).getText().toString());
        assertEquals("保密", ((TextView) before.findViewById(R.id.userhome_sex_tv)).getText().toString()); // no sex chosen
        logIn(OTHER);
        TimePickerUtils.UpdataUser(RuntimeEnvironment.getApplication(), "Sign", "看云的人");
        for (int i = 0; i < 250 && !MeStub.user(OTHER).values().containsAll(List.of("云海看客", "看云的人")); i++)
            Thread.sleep(20);
        for (long fan = 9; fan <= 10; fan++) {
            ShareStub.signIn("t" + fan, fan);
            logIn(fan);
            HttpClient.getInstance().service.addConcerns(String.valueOf(OTHER), 1).blockingFirst();
        }
        logIn(ME);
        HttpClient.getInstance().service.addConcerns("9", 1).blockingFirst();
        QuickClickUtils.cleanTime();
        assertEquals("云海看客", ((TextView) newestList(activity).getChildAt(0).findViewById(R.id.newestlist_name)).getText().toString());
        newestList(activity).getChildAt(0).findViewById(R.id.newestlist_headphoto).performClick();
        NewestUserHomeActivity home = startNext(activity, NewestUserHomeActivity.class);
        assertEquals("云海看客", ((TextView) home.findViewById(R.id.userhome_name_tv)).getText().toString());
        assertEquals("看云的人", ((TextView) home.findViewById(R.id.userhome_sign_tv)).getText().toString());
        home.findViewById(R.id.toolbar_follow_tv).performClick();
        idle();
        assertEquals(1, HttpClient.getInstance().service.isConcerns(String.valueOf(OTHER)).blockingFirst().getResult().getStatus());

        home.findViewById(R.id.layout_userhome_fans).performClick();
        RecyclerView fans = laidOut(startNext(home, CommonListActivity.class).findViewById(R.id.common_list));
        java.util.Map<String, TextView> follow = new java.util.HashMap<>(); // each fan's button by name
        for (int i = 0; i < fans.getChildCount(); i++)
            follow.put(((TextView) fans.getChildAt(i).findViewById(R.id.searchuser_name_tv)).getText().toString(),
                    fans.getChildAt(i).findViewById(R.id.searchuser_follow_tv));
        assertEquals("已关注", follow.get("user9").getText().toString());
        assertEquals("关注", follow.get("user10").getText().toString());
        follow.get("user10").performClick();
        idle();
        assertEquals(1, HttpClient.getInstance().service.isConcerns("10").blockingFirst().getResult().getStatus());
    }

    // job 5: the contests page lists the open contest; its page's join button opens the entry form, which
    // sends no entry without words, and the entry sent from it is uploaded by the feed and posted to the contest
    @Test
    public void contestEntryIsPostedToTheContest() throws Exception {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        // contact details given before (a prize needs them)
        HttpClient.getInstance().service.addUserExt(String.valueOf(ME), "张三", "13800138000", "北京").blockingFirst();
        IndexActivity activity = openShareTab();
        MatchDetailActicity match = openContest(activity);
        assertEquals("晚霞摄影大赛", ((TextView) match.findViewById(R.id.matchdetail_title)).getText().toString());

        join(match);
        ContributionActivity entry = startNext(match, ContributionActivity.class);
        TextView submit = entry.findViewById(R.id.share_publish_tv);
        assertEquals("提交", submit.getText().toString());
        assertTrue(submit.getHeight() > 0);
        entry.onActivityResult(188, Activity.RESULT_OK, pickedPhoto());
        entry.onActivityResult(0, 1118, new Intent().putExtra("now_city", "天安门").putExtra("now_city_area", "北京")
                .putExtra("longitude", "116.39").putExtra("latitude", "39.9").putExtra("areacode", "110000"));
        entry.onActivityResult(0, 1119, new Intent().putExtra("tagName", "晚霞").putExtra("tagID", 1L));
        // without words the entry is not sent
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // taps within a second of the last count as one
        submit.performClick();
        assertEquals(entry.getString(R.string.map_add_content), toast());
        assertFalse(entry.isFinishing());
        ((EditText) entry.findViewById(R.id.contribution_content_et)).setText("参赛作品");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        submit.performClick();
        idle();
        assertEquals(10001, shadowOf(entry).getResultCode());
        shadowOf(match).receiveResult(entry.getIntent(), 10001, shadowOf(entry).getResultIntent());
        assertTrue(match.isFinishing());

        // back on the tab, the feed uploads the entry
        host.pause().resume();
        for (int i = 0; i < 100 && matchEntries().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("参赛作品", matchEntries().get(0).getContent());
    }

    /** The words of the toast shown last. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** The contests page of the tab; a tap on the first contest opens its page. */
    private static MatchDetailActicity openContest(IndexActivity activity) {
        openPage(activity, 2);
        MatchFragment contests = find(activity.getSupportFragmentManager(), MatchFragment.class);
        laidOut(contests.getView().findViewById(R.id.match_list)).getChildAt(0).performClick();
        return startNext(activity, MatchDetailActicity.class);
    }

    private static void join(MatchDetailActicity match) {
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS); // taps within 2 s of the last count as one
        match.findViewById(R.id.matchdetail_joinnow).performClick();
        idle();
    }

    // rule: a contest entry needs contact details; without them the join button opens their form, which asks
    // for an empty name, and once they are sent it opens the entry form
    @Test
    public void joiningWithoutContactDetailsAsksForThem() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        MatchDetailActicity match = openContest(openShareTab());
        join(match);
        AddMatchInfoActivity form = startNext(match, AddMatchInfoActivity.class);
        form.findViewById(R.id.matchinfo_submit).performClick();
        assertEquals(((EditText) form.findViewById(R.id.matchinfo_name)).getHint().toString(), toast());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.matchinfo_name)).setText("张三");
        ((EditText) form.findViewById(R.id.matchinfo_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.matchinfo_address)).setText("北京");
        form.findViewById(R.id.matchinfo_submit).performClick();
        idle();
        assertTrue(form.isFinishing());
        join(match);
        startNext(match, ContributionActivity.class);
    }

    private static List<RespTrendsList.ResultBean.ListBean> matchEntries() {
        return HttpClient.getInstance().service.getMatchTrendsShow(10, "m1", "").blockingFirst().getResult().getList();
    }

    // job 5: a contests page that opened with no contests, refreshed from the share tab's icon once there are twelve,
    // shows ten and the next ones when pulled up at its end
    @Test
    public void contestsPageOpenedEmptyLoadsMoreAfterARefresh() {
        IndexActivity activity = openShareTab();
        openPage(activity, 2);
        MatchFragment contests = find(activity.getSupportFragmentManager(), MatchFragment.class);
        for (int i = 1; i <= 12; i++)
            ShareStub.addMatch("m" + i, "比赛" + i, "主办方");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the tab icon takes one tap a second
        activity.findViewById(R.id.activity_index_tabhost_talk).performClick(); // the page shown reloads
        idle();
        idle();
        RecyclerView list = laidOut(contests.getView().findViewById(R.id.match_list));
        assertEquals(10, list.getAdapter().getItemCount());
        pullUpAtTheEnd(list, contests.getView().findViewById(R.id.layout_match_refresh));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    // job 2: the followed page opened without a network shows the reload button; tapped once the network is back,
    // it shows the followed people's posts
    @Test
    public void followedPageOpenedOfflineReloads() {
        postAsOther("关注的人发的");
        HttpClient.getInstance().service.addConcerns(String.valueOf(OTHER), 1).blockingFirst();
        IndexActivity activity = openShareTab();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        openPage(activity, 1);
        AttentionFragment followed = find(activity.getSupportFragmentManager(), AttentionFragment.class);
        assertEquals(View.VISIBLE, followed.getView().findViewById(R.id.attention_error_nodata).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        followed.getView().findViewById(R.id.nodata_reload).performClick();
        idle();
        idle();
        RecyclerView list = followed.getView().findViewById(R.id.attention_list);
        assertNotNull(list.getAdapter()); // the list is filled by the answer
        laidOut(list);
        assertEquals("关注的人发的", ((TextView) list.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
    }

    // rule: the newest page reloaded from the tab's icon without a network says so and leaves no loading dialog up
    @Test
    public void newestReloadedOfflineLeavesNoLoadingDialog() {
        postAsOther("断网前的帖子");
        IndexActivity activity = openShareTab();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the tab icon takes one tap a second
        activity.findViewById(R.id.activity_index_tabhost_talk).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_network), toast());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    // job 5: the contests page shows ten contests with their entry counts, the next ones when pulled up at its end,
    // and still shows them after the tab went two pages away and back
    @Test
    public void contestsPageLoadsMoreAndKeepsThemOnReturn() {
        for (int i = 1; i <= 12; i++)
            ShareStub.addMatch("m" + i, "比赛" + i, "主办方");
        IndexActivity activity = openShareTab();
        openPage(activity, 2);
        MatchFragment contests = find(activity.getSupportFragmentManager(), MatchFragment.class);
        RecyclerView list = laidOut(contests.getView().findViewById(R.id.match_list));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("比赛12", ((TextView) list.getChildAt(0).findViewById(R.id.matchlist_title)).getText().toString());
        pullUpAtTheEnd(list, contests.getView().findViewById(R.id.layout_match_refresh));
        assertEquals(12, list.getAdapter().getItemCount());

        openPage(activity, 0);
        openPage(activity, 2);
        list = laidOut(contests.getView().findViewById(R.id.match_list));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    // job 7: the specials page lists the specials; a special opens the works with its tag, ten at first and
    // the next ones when pulled up at their end
    @Test
    public void specialOpensItsWorks() {
        for (int i = 1; i <= 12; i++)
            postAsOther("晚霞" + i); // tagged 晚霞
        postAsOther("晚霞满天");
        IndexActivity activity = openShareTab();
        openPage(activity, 3);
        SpecialFragment specials = find(activity.getSupportFragmentManager(), SpecialFragment.class);
        RecyclerView list = laidOut(specials.getView().findViewById(R.id.special_list));
        assertEquals("晚霞专题", ((TextView) list.getChildAt(0).findViewById(R.id.speciallist_title)).getText().toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // taps within 500 ms of the last count as one
        list.getChildAt(0).performClick();
        AllWorksActivity works = startNext(activity, AllWorksActivity.class);
        idle(); // the liked works are asked for after the works come, and answer a frame later
        RecyclerView worksList = laidOut(works.findViewById(R.id.allworks_list));
        assertEquals("晚霞满天", ((TextView) worksList.getChildAt(0).findViewById(R.id.newestlist_content)).getText().toString());
        assertEquals(10, worksList.getAdapter().getItemCount());
        pullUpAtTheEnd(worksList, works.findViewById(R.id.layout_allworks_refresh));
        assertEquals(13, worksList.getAdapter().getItemCount());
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

    // rule: offline, the search's posts page whose first page failed, pulled down and then up, does not stop the app
    @Test
    public void searchPostsPulledUpAfterAFailedFirstPage() {
        IndexActivity activity = openShareTab();
        find(activity.getSupportFragmentManager(), ShareFragment.class).getView().findViewById(R.id.share_search).performClick();
        idle();
        ShareSearchActivity search = Robolectric.buildActivity(ShareSearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StubServer.stop();
        ((EditText) search.findViewById(R.id.share_search_et)).setText("晚霞");
        search.findViewById(R.id.share_search_btn).performClick();
        idle();
        idle();
        RecyclerView list = laidOut(find(search.getSupportFragmentManager(), ShareSearchDynamicFragment.class).getView().findViewById(R.id.sharesearch_dynamic_list));
        ((com.zhouyou.recyclerview.XRecyclerView) list).refresh(); // pulled down (the stand-in list takes a pull as refresh())
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        drag(list, 300, 100);
        idle(); // the pull up settles on the next frame
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // the next page would be asked a second later
    }

    // job 6: the search's users page lists my fans (one I follow back, one I don't); a tap on the first row's button
    // follows or unfollows that fan as its own row reads, whatever the row bound after it reads
    @Test
    public void searchUsersPageFollowsTheFanTapped() {
        for (long fan = 9; fan <= 10; fan++) {
            ShareStub.signIn("t" + fan, fan);
            logIn(fan);
            HttpClient.getInstance().service.addConcerns(String.valueOf(ME), 1).blockingFirst();
        }
        logIn(ME);
        HttpClient.getInstance().service.addConcerns("9", 1).blockingFirst();
        IndexActivity activity = openShareTab();
        ShareFragment share = find(activity.getSupportFragmentManager(), ShareFragment.class);
        share.getView().findViewById(R.id.share_search).performClick();
        idle();
        ShareSearchActivity search = Robolectric.buildActivity(ShareSearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.share_search_et)).setText("user");
        search.findViewById(R.id.share_search_btn).performClick();
        idle();
        ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.share_search_viewpager)).setCurrentItem(1);
        idle();
        idle();
        ShareSearhUserFragment users = find(search.getSupportFragmentManager(), ShareSearhUserFragment.class);
        RecyclerView list = laidOut(users.getView().findViewById(R.id.sharesearch_user_list));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.searchuser_name_tv) != null)
                rows.add(list.getChildAt(i));
        assertEquals(2, rows.size());
        String first = ((TextView) rows.get(0).findViewById(R.id.searchuser_name_tv)).getText().toString().substring("user".length());
        // 2 they follow me, 3 we follow each other: the tap turns over whether I follow them
        int before = HttpClient.getInstance().service.isConcerns(first).blockingFirst().getResult().getStatus();
        QuickClickUtils.cleanTime();
        rows.get(0).findViewById(R.id.searchuser_follow_tv).performClick();
        idle();
        assertEquals(before ^ 1, HttpClient.getInstance().service.isConcerns(first).blockingFirst().getResult().getStatus());
    }
}
