package com.jalmelia.ljtq.ljweather.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MeMatchListFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchGroupFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchReasultFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.MatchWorksFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.RankGroupFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.RankingFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.NewestFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeCommentFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeDynamicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeHeartFragment;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.ShareStub;
import stubserver.StubServer;

/** Tab 2's contests (results, works, ranking, an entrant's works) and people (a user's likes and comments, my entries). */
@RunWith(RobolectricTestRunner.class)
public class ShareContestsTest {
    private static final long ME = 7, OTHER = 8, THIRD = 9;
    /** A contest the contest page shows by groups (works and ranking pages of their own). */
    private static final String GROUPED = "M2201258";

    @Before
    public void setUp() throws Exception {
        int port = StubServer.start(0);
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + port);
        ShareStub.clear();
        for (long user : new long[]{ME, OTHER, THIRD})
            ShareStub.signIn("t" + user, user);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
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

    private static final String PIC = "[{\"url\":\"http://img.example/a.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"0\",\"type\":0,\"label\":[]}]";

    /** An entry of `user` in the contest's group 2, sent through the app's own client. */
    private static long enter(long user, String match, String content) {
        return enter(user, match, "2", content);
    }

    private static long enter(long user, String match, String group, String content) {
        logIn(user);
        long id = HttpClient.getInstance().service.addMatchTrends(0, content, "110000", "北京", "116.4", "39.9",
                "2024-01-01 18:00", PIC, "", "", 0, match, group, null, "", "[]").blockingFirst().getResult().getId();
        logIn(ME);
        return id;
    }

    private static long post(long user, String content) {
        return post(user, content, PIC);
    }

    private static long post(long user, String content, String pic) {
        logIn(user);
        long id = HttpClient.getInstance().service.addTrends(0, content, "110000", "北京", "116.4", "39.9",
                "2024-01-01 18:00", pic, "", "", 0, "[]", "").blockingFirst().getResult().getId();
        logIn(ME);
        return id;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f))
                return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    private static RecyclerView laidOut(View list) {
        // its first page comes behind a frame, or (the Me tab's, asked for once the user arrives) from another thread
        for (long end = System.currentTimeMillis() + 10_000; ((RecyclerView) list).getAdapter() == null && System.currentTimeMillis() < end; java.util.concurrent.locks.LockSupport.parkNanos(20_000_000))
            idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (RecyclerView) list;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static void tapTab(SlidingTabLayout tabs, int page) {
        ((View) tabs.getTitleView(page).getParent()).performClick();
        idle();
        idle();
    }

    private static IndexActivity openShareTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.share).performClick();
        idle();
        idle();
        return activity;
    }

    /** The user page of the newest post's poster, opened from the share tab by a tap on their photo. */
    private static NewestUserHomeActivity firstPostersHome() {
        IndexActivity activity = openShareTab();
        NewestFragment newest = find(activity.getSupportFragmentManager(), NewestFragment.class);
        laidOut(newest.getView().findViewById(R.id.newest_list)).getChildAt(0).findViewById(R.id.newestlist_headphoto).performClick();
        return startNext(activity, NewestUserHomeActivity.class);
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        for (int i = 0; i < 10 && shadowOf(from).peekNextStartedActivity() == null; i++)
            idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return started;
    }

    /** A closed, judged contest with entries by OTHER (liked by ME and THIRD) and THIRD, both awarded; its page from the tab. */
    private MatchDetailActicity openJudgedContest() {
        ShareStub.addMatch(GROUPED, "星空摄影大赛", "星空摄影协会").put("status", 3);
        long first = enter(OTHER, GROUPED, "银河");
        long second = enter(THIRD, GROUPED, "流星");
        for (long user : new long[]{ME, THIRD}) {
            logIn(user);
            HttpClient.getInstance().service.addLike(String.valueOf(first), 1).blockingFirst();
        }
        logIn(ME);
        ShareStub.award(first, "一等奖");
        ShareStub.award(second, "二等奖");
        return openContest();
    }

    /** The first contest on the share tab's contest list, opened. */
    private static MatchDetailActicity openContest() {
        IndexActivity activity = openShareTab();
        ShareFragment share = find(activity.getSupportFragmentManager(), ShareFragment.class);
        tapTab(share.getView().findViewById(R.id.share_tab), 2);
        MatchFragment contests = find(activity.getSupportFragmentManager(), MatchFragment.class);
        laidOut(contests.getView().findViewById(R.id.match_list)).getChildAt(0).performClick();
        return startNext(activity, MatchDetailActicity.class);
    }

    // job 5: a judged contest's page shows its entry count and organiser, the award rows first, then its works by
    // group and the likes ranking; back on the awards, they still show
    @Test
    public void contestPageShowsAwardsWorksAndRanking() {
        MatchDetailActicity match = openJudgedContest();
        assertEquals("作品数2", text(match.getWindow().getDecorView(), R.id.matchdetail_works));
        assertEquals("发起人星空摄影协会", text(match.getWindow().getDecorView(), R.id.matchdetail_initiator));
        MatchReasultFragment results = find(match.getSupportFragmentManager(), MatchReasultFragment.class);
        RecyclerView awards = laidOut(results.getView().findViewById(R.id.attention_list));
        assertEquals("一等奖", text(awards.getChildAt(0), R.id.newestlist_match_title));
        // each award is a row of its own height: both show on the screen
        assertEquals(2, awards.getChildCount());
        assertEquals("二等奖", text(awards.getChildAt(1), R.id.newestlist_match_title));

        SlidingTabLayout tabs = match.findViewById(R.id.matchdetail_tablayout);
        tapTab(tabs, 1);
        MatchGroupFragment groups = find(match.getSupportFragmentManager(), MatchGroupFragment.class);
        assertNotNull(groups);
        MatchWorksFragment works = find(match.getSupportFragmentManager(), MatchWorksFragment.class);
        assertEquals(2, laidOut(works.getView().findViewById(R.id.attention_list)).getAdapter().getItemCount());

        tapTab(tabs, 2);
        RankingFragment ranking = find(match.getSupportFragmentManager(), RankingFragment.class);
        assertEquals("user" + OTHER, text(ranking.getView(), R.id.ranking_name_n1));
        assertEquals("user" + THIRD, text(ranking.getView(), R.id.ranking_name_n2));

        tapTab(tabs, 0);
        assertEquals(2, ((RecyclerView) results.getView().findViewById(R.id.attention_list)).getAdapter().getItemCount());
    }

    // rule: when the contest page's request fails, the spinner gives way to the error panel and its reload button
    @Test
    public void contestPageShowsReloadWhenItsRequestFails() {
        ShareStub.addMatch(GROUPED, "星空摄影大赛", "星空摄影协会");
        IndexActivity activity = openShareTab();
        ShareFragment share = find(activity.getSupportFragmentManager(), ShareFragment.class);
        tapTab(share.getView().findViewById(R.id.share_tab), 2);
        MatchFragment contests = find(activity.getSupportFragmentManager(), MatchFragment.class);
        laidOut(contests.getView().findViewById(R.id.match_list)).getChildAt(0).performClick();
        StubServer.stop(); // the server no longer answers
        MatchDetailActicity match = startNext(activity, MatchDetailActicity.class);
        idle();
        assertEquals(View.GONE, match.findViewById(R.id.matchdetail_pb).getVisibility());
        assertEquals(View.VISIBLE, match.findViewById(R.id.matchdetail_error_nodata).getVisibility());
        assertTrue(match.findViewById(R.id.nodata_reload).isShown());
    }

    // rule: when a contest's newest and hot works fail to come, each page's spinner gives way to its error panel
    @Test
    public void contestWorksShowReloadWhenTheirRequestFails() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        IndexActivity activity = openShareTab();
        tapTab(find(activity.getSupportFragmentManager(), ShareFragment.class).getView().findViewById(R.id.share_tab), 2);
        laidOut(find(activity.getSupportFragmentManager(), MatchFragment.class).getView().findViewById(R.id.match_list)).getChildAt(0).performClick();
        MatchDetailActicity match = Robolectric.buildActivity(MatchDetailActicity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StubServer.stop(); // the contest came; its works do not
        idle(); // the contest's pages
        idle(); // their answers
        int pages = 0;
        for (Fragment page : match.getSupportFragmentManager().getFragments())
            if (page instanceof MatchWorksFragment) {
                pages++;
                assertEquals(View.GONE, page.getView().findViewById(R.id.matchworks_pb).getVisibility());
                assertEquals(View.VISIBLE, page.getView().findViewById(R.id.attention_error_nodata).getVisibility());
            }
        assertEquals(2, pages);
    }

    // job 5: a contest of two groups: on 作品 and on 人气榜 the group names show above the page, and the second
    // group's name opens its own works and ranking
    @Test
    @SuppressWarnings("unchecked")
    public void bothGroupsOfAContestAreReached() {
        ((List<Object>) ShareStub.addMatch(GROUPED, "星空摄影大赛", "星空摄影协会").get("groups"))
                .add(new java.util.HashMap<>(java.util.Map.of("name", "人像", "value", "3")));
        enter(OTHER, GROUPED, "银河");
        enter(THIRD, GROUPED, "3", "侧影");
        MatchDetailActicity match = openContest();
        for (Class<? extends Fragment> page : java.util.Arrays.asList(MatchGroupFragment.class, RankGroupFragment.class)) {
            if (page == RankGroupFragment.class)
                tapTab(match.findViewById(R.id.matchdetail_tablayout), 1);
            View groups = find(match.getSupportFragmentManager(), page).getView();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page has slid in and is laid out
            View row = groups.findViewById(R.id.layout_matchdetail_match_groups);
            TextView second = (TextView) ((android.view.ViewGroup) row).getChildAt(1);
            assertEquals("人像", second.getText().toString());
            // the names' row has its own height on the page
            assertTrue(row.getHeight() >= second.getBottom() && row.getBottom() <= groups.getHeight());
            second.performClick();
            idle();
            androidx.viewpager.widget.ViewPager pager = groups.findViewById(R.id.matchdetail_viewpager);
            assertEquals(1, pager.getCurrentItem());
            View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
            if (page == MatchGroupFragment.class)
                assertEquals("侧影", text(laidOut(shown.findViewById(R.id.attention_list)).getChildAt(0), R.id.newestlist_content));
            else
                assertEquals("user" + THIRD, text(shown, R.id.ranking_name_n1));
        }
    }

    // job 5: an awarded entry's "all works" opens the entrant's works in that contest
    @Test
    public void allWorksListsTheEntrantsEntries() {
        enter(OTHER, GROUPED, "第二幅"); // before the contest page opens, the entrant sent two
        MatchDetailActicity match = openJudgedContest();
        MatchReasultFragment results = find(match.getSupportFragmentManager(), MatchReasultFragment.class);
        laidOut(results.getView().findViewById(R.id.attention_list)).getChildAt(0).findViewById(R.id.newestlist_allworks).performClick();
        AllWorksActivity all = startNext(match, AllWorksActivity.class);
        RecyclerView list = laidOut(all.findViewById(R.id.allworks_list));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("银河", text(list.getChildAt(0), R.id.newestlist_content));
    }

    // job 4: another user's page shows the posts they liked and the posts they commented on
    @Test
    public void userPageShowsTheirLikesAndComments() {
        long liked = post(THIRD, "被点赞的");
        long commented = post(THIRD, "被评论的");
        post(OTHER, "自己的");
        logIn(OTHER);
        HttpClient.getInstance().service.addLike(String.valueOf(liked), 1).blockingFirst();
        HttpClient.getInstance().service.addRatedFirst(String.valueOf(commented), "好看", "user" + OTHER).blockingFirst();
        logIn(ME);
        NewestUserHomeActivity home = firstPostersHome();
        UserHomeDynamicFragment posts = find(home.getSupportFragmentManager(), UserHomeDynamicFragment.class);
        assertEquals("自己的", text(laidOut(posts.getView().findViewById(R.id.common_list)).getChildAt(0), R.id.newestlist_content));
        SlidingTabLayout tabs = home.findViewById(R.id.userhome_tablayout);
        tapTab(tabs, 1);
        UserHomeHeartFragment likes = find(home.getSupportFragmentManager(), UserHomeHeartFragment.class);
        assertEquals("被点赞的", text(laidOut(likes.getView().findViewById(R.id.common_list)).getChildAt(0), R.id.newestlist_content));
        tapTab(tabs, 2);
        UserHomeCommentFragment comments = find(home.getSupportFragmentManager(), UserHomeCommentFragment.class);
        assertEquals("被评论的", text(laidOut(comments.getView().findViewById(R.id.common_list)).getChildAt(0), R.id.newestlist_content));
    }

    // job 4: back from a picture of a post a user commented on, swiped to the next one, that post shows it; the
    // post above it keeps its first
    @Test
    public void userPageCommentedPostShowsThePictureSwipedTo() {
        String pics = PIC.substring(0, PIC.length() - 1) + ",{\"url\":\"http://img.example/b.png\",\"width\":\"100\",\"height\":\"80\",\"sort\":\"1\",\"type\":0,\"label\":[]}]";
        long first = post(THIRD, "甲", pics), second = post(THIRD, "乙", pics);
        post(OTHER, "自己的");
        logIn(OTHER);
        for (long id : new long[]{first, second})
            HttpClient.getInstance().service.addRatedFirst(String.valueOf(id), "好看", "user" + OTHER).blockingFirst();
        logIn(ME);
        NewestUserHomeActivity home = firstPostersHome();
        tapTab(home.findViewById(R.id.userhome_tablayout), 2);
        UserHomeCommentFragment comments = find(home.getSupportFragmentManager(), UserHomeCommentFragment.class);
        RecyclerView list = laidOut(comments.getView().findViewById(R.id.common_list));
        ViewPager tapped = list.getChildAt(1).findViewById(R.id.newestlist_viewpager);
        QuickClickUtils.cleanTime();
        tapped.getChildAt(0).findViewById(R.id.photo_view).performClick();
        BigImageActivity big = startNext(home, BigImageActivity.class);
        ((ViewPager) big.findViewById(R.id.pager)).setCurrentItem(1);
        big.onBackPressed();
        idle();
        assertEquals(1, tapped.getCurrentItem());
        assertEquals(0, ((ViewPager) list.getChildAt(0).findViewById(R.id.newestlist_viewpager)).getCurrentItem());
    }

    // job 4: the Me tab's posts page tells when my entry was posted; its contest page lists my entries under their contest
    @Test
    public void meTabListsMyContestEntries() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        enter(ME, "m1", "我的参赛作品");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.me).performClick();
        idle();
        MeFragment me = find(activity.getSupportFragmentManager(), MeFragment.class);
        // my posts page tells when each was posted
        UserHomeDynamicFragment posts = find(activity.getSupportFragmentManager(), UserHomeDynamicFragment.class);
        assertEquals("刚刚", text(laidOut(posts.getView().findViewById(R.id.common_list)).getChildAt(0), R.id.newestlist_name_time));
        tapTab(me.getView().findViewById(R.id.userhome_tablayout), 3);
        MeMatchListFragment mine = find(activity.getSupportFragmentManager(), MeMatchListFragment.class);
        View entry = laidOut(mine.getView().findViewById(R.id.attention_list)).getChildAt(0);
        assertEquals("晚霞摄影大赛", text(entry, R.id.me_match_time_title_name));
        assertEquals("我的参赛作品", text(entry, R.id.newestlist_content));
    }

    // job 5: the ranking screen (nothing in the app starts it now; started by its manifest entry) ranks a
    // contest's entrants by likes, and "my works" opens my entries in it
    @Test
    public void rankingScreenRanksEntrantsAndOpensMyWorks() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        enter(ME, "m1", "我的参赛作品");
        long liked = enter(OTHER, "m1", "别人的参赛作品");
        HttpClient.getInstance().service.addLike(String.valueOf(liked), 1).blockingFirst();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("key", "m1")).setup().get();
        idle();
        RankingFragment first = find(ranking.getSupportFragmentManager(), RankingFragment.class);
        laidOut(first.getView().findViewById(R.id.ranking_list));
        assertEquals("user" + OTHER, text(first.getView(), R.id.ranking_name_n1));
        assertEquals("2", text(first.getView(), R.id.ranking_mine_num));
        assertFalse(first.getView().findViewById(R.id.share_nodata_tv).isShown()); // no no-data note over the ranking
        ranking.findViewById(R.id.ranking_mywork_tv).performClick();
        AllWorksActivity mine = startNext(ranking, AllWorksActivity.class);
        RecyclerView list = laidOut(mine.findViewById(R.id.allworks_list));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("我的参赛作品", text(list.getChildAt(0), R.id.newestlist_content));
    }

    /** The ranking screen of a contest with thirteen entrants, laid out. */
    private static RankingFragment openRankingOfThirteen() {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        for (long user = 100; user < 113; user++) {
            ShareStub.signIn("t" + user, user);
            enter(user, "m1", "作品" + user);
        }
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("key", "m1")).setup().get();
        idle();
        return find(ranking.getSupportFragmentManager(), RankingFragment.class);
    }

    /** A finger drags the ranking's list, all of it shown, up at its end; the page is asked for a second after the pull. */
    private static void pullUp(RankingFragment ranking) {
        laidOut(ranking.getView().findViewById(R.id.ranking_list));
        View refresh = ranking.getView().findViewById(R.id.layout_rankinglist_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        idle();
    }

    // job 5: pulled up at its end, the ranking screen adds the entrants after the first ten below the rows it shows;
    // the top three stay
    @Test
    public void rankingScreenLoadsTheNextEntrantsBelowTheOthers() {
        RankingFragment ranking = openRankingOfThirteen();
        RecyclerView list = laidOut(ranking.getView().findViewById(R.id.ranking_list));
        String top = text(ranking.getView(), R.id.ranking_name_n1);
        assertEquals(7, list.getAdapter().getItemCount()); // ranks 4 to 10
        pullUp(ranking);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("4", text(laidOut(list).getChildAt(0), R.id.ranking_num)); // ranks 4 to 13
        assertEquals("13", text(list.getChildAt(9), R.id.ranking_num));
        assertEquals(top, text(ranking.getView(), R.id.ranking_name_n1));
    }

    // rule: a load-more of the ranking that fails ends; pulled up again once the server answers, it shows that page
    @Test
    public void rankingLoadMoreThatFailedIsAskedForAgain() throws Exception {
        RankingFragment ranking = openRankingOfThirteen();
        StubServer.stop(); // the server no longer answers
        pullUp(ranking);
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        pullUp(ranking);
        RecyclerView list = laidOut(ranking.getView().findViewById(R.id.ranking_list));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("13", text(list.getChildAt(9), R.id.ranking_num));
    }

    // rule: when the ranking's request fails, the spinner gives way to the error panel; its reload shows the ranking
    @Test
    public void rankingShowsReloadWhenItsRequestFails() throws Exception {
        ShareStub.addMatch("m1", "晚霞摄影大赛", "晚霞摄影社");
        enter(OTHER, "m1", "别人的参赛作品");
        StubServer.stop(); // the server no longer answers
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("key", "m1")).setup().get();
        idle();
        View first = find(ranking.getSupportFragmentManager(), RankingFragment.class).getView();
        assertEquals(View.GONE, first.findViewById(R.id.ranking_pb).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ranking_error_nodata).getVisibility());
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        first.findViewById(R.id.nodata_reload).performClick();
        idle();
        assertEquals("user" + OTHER, text(first, R.id.ranking_name_n1));
    }
}
