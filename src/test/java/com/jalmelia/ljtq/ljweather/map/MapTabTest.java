package com.jalmelia.ljtq.ljweather.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.share.CameraStandDetailsActivity;
import com.jalmelia.ljtq.ljweather.share.SearchSeatActivity;
import com.jalmelia.ljtq.ljweather.share.SeatEvaluateActivity;
import com.jalmelia.ljtq.ljweather.share.SeatRankingActivity;
import com.jalmelia.ljtq.ljweather.share.SeatSearchActivity;
import com.jalmelia.ljtq.ljweather.share.SeatTypeRankingActivity;
import com.jalmelia.ljtq.ljweather.share.TakeLocationActivity;
import com.jalmelia.ljtq.ljweather.share.TakeLocationSearchCityActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.MapStub;
import stubserver.ShareStub;
import stubserver.StubServer;

/**
 * Tab 1 and the seats as a person uses them from the tab host: the map page and its bridges, the seat
 * map, a seat's detail, search, rankings, reviews, tags, taking a place, publishing and the want-to-go
 * lists; then the rules they rest on. The servers are the stand-in (stubs/stubserver, MapStub).
 */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    private static final long ME = 7;
    private static String server;
    private Application app;
    private org.robolectric.android.controller.ActivityController<IndexActivity> tabs;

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
    public void signedIn() {
        System.setProperty(ServerRedirect.SERVER, server);
        app = RuntimeEnvironment.getApplication();
        ShareStub.signIn("t" + ME, ME);
        Global.IS_HAD_CACHE = "1"; // what the splash leaves
        Global.AddressCount = 50; // and the deploy answer's daily quota of place lookups
        Global.isLogin = true;
        Global.UserToken = "t" + ME;
        Global.FragmentPosition = 0;
        GlobalUser.isVip = false;
        GlobalUser.userid = String.valueOf(ME);
        Global.NowLatLng = Global.CityLatLng = Global.UserLatLng = Global.BeiJingLatLng;
        QuickClickUtils.cleanTime();
        ShowToast.mToast = null;
        try { // ButterKnife's click gate: a tap of an earlier test may have left it shut
            java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- the jobs ------------------------------------------------------------------------------

    /** Job 1: the map tab loads its page with the place and VIP state; the page's bridges answer and open the seat screens. */
    @Test
    public void mapTabPageAndItsBridges() {
        WebView web = mapTab();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://maps.example/APPMap/map-cloud/"));
        assertTrue(url, url.contains("lat=" + Global.CityLatLng.latitude) && url.contains("&token=t7&vip=0"));

        assertEquals("javascript:IsVip(0)", page(web, "getVips", "IsVip", null));
        assertEquals("javascript:Dingwei(" + Global.CityLatLng.latitude + "," + Global.CityLatLng.longitude + ")",
                page(web, "test1", "Dingwei", null));
        // the page hands a seat: its detail opens
        page(web, "getSeat", "GetSeatKeyAnd", "{\"SeatID\":\"2\"}");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraStandDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("SeatType"));
        // "view seats": the seat map
        page(web, "intoSeat", "IntoAppAndSeat", "null");
        assertEquals(CameraStandActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // "add a seat here": the publish screen with the page's place
        page(web, "addAndSeat", "AddAppAndSeat", "{\"lat\":\"30.5\",\"lon\":\"114.3\",\"name\":\"武汉\"}");
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(MapPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("camera_stand", publish.getStringExtra("add_switchui"));
        assertEquals(30.5, publish.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("武汉", publish.getStringExtra("city"));
    }

    /** Job 2: the seat map opens on the seats in view (Beijing, zoom 10) and loads the tag menu of the seats' tags; ranking and search open from it. */
    @Test
    public void seatMapTagsRankingAndSearch() {
        MapStub.put("黄山光明顶", 2, 118.16, 30.13, "341000", "云海");
        CameraStandActivity seats = start(new Intent(app, CameraStandActivity.class));
        await("the seats in view are listed", () -> ((java.util.List<com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity.CameraStand>)
                field(seats, "cameraStandList")).stream().anyMatch(seat -> seat.getSeatName().equals("天安门广场")));
        androidx.recyclerview.widget.RecyclerView menu = seats.findViewById(R.id.recyclerView_group);
        await("the tag menu arrives", () -> menu.getAdapter().getItemCount() >= 1);
        tap(seats, R.id.iv_seat_switch);
        assertEquals(View.VISIBLE, seats.findViewById(R.id.ll_switch_seat).getVisibility());
        // a tag tapped before the map is moved: the seats of that tag in view are asked for, the menu closes
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> tags =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) menu.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = tags.createViewHolder(menu, tags.getItemViewType(0));
        tags.bindViewHolder(row, 0); // the newest seat's tag first, bound as the menu binds it
        assertTrue(shows(row.itemView, "云海"));
        QuickClickUtils.cleanTime();
        row.itemView.findViewById(R.id.ll_seat_menu).performClick();
        idle(20);
        assertEquals(View.GONE, seats.findViewById(R.id.ll_switch_seat).getVisibility());

        tap(seats, R.id.ll_ranking);
        assertEquals(SeatTypeRankingActivity.class.getName(), shadowOf(seats).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(seats, R.id.ll_seat_search);
        Intent search = shadowOf(seats).getNextStartedActivityForResult().intent;
        assertEquals(SeatSearchActivity.class.getName(), search.getComponent().getClassName());
        assertNotNull(search.getParcelableExtra("latLng"));
    }

    /** Job 8: from tab 1's seat map, a pinch into Huangshan (zoom 11, the seats' band): its two seats are listed. */
    @Test
    public void seatsOfHuangshanAreListed() {
        MapStub.put("迎客松", 2, 118.178, 30.118, "341000");
        MapStub.put("天都峰", 1, 118.183, 30.124, "341000");
        WebView web = mapTab();
        page(web, "intoSeat", "IntoAppAndSeat", "null");
        CameraStandActivity seats = next(CameraStandActivity.class);
        zoom(seats, new com.amap.api.maps.model.LatLng(30.121, 118.18), 11);
        await("the seats in view arrive", () -> shown(seats.getWindow().getDecorView(), R.id.tv_seat_list) != null
                && ((java.util.List<com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity.CameraStand>) field(seats, "cameraStandList"))
                .stream().anyMatch(seat -> seat.getSeatName().equals("天都峰")));
        tap(seats, R.id.tv_seat_list);
        com.jalmelia.ljtq.ljweather.share.SeatBottomActivity list = next(com.jalmelia.ljtq.ljweather.share.SeatBottomActivity.class);
        await("the nearest is listed on top", () -> shows(list, "迎客松"));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.map_bottom_list);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity.Result.List seat : ((com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter) rows.getAdapter()).getListAll())
            names.add(seat.getSeatName());
        assertEquals(java.util.Arrays.asList("迎客松", "天都峰"), names.subList(0, 2));
    }

    /** Job 3: a seat's detail shows its name and score; want-to-go is stored; a rating from it is stored. */
    @Test
    public void seatDetailWantToGoAndRating() {
        long id = MapStub.put("东极岛", 2, 122.68, 30.18, "330900");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        await("the seat arrives", () -> shows(detail, "东极岛"));
        // the bottom bar's button: the nearby seats' rows below hold views of the same id
        TextView want = detail.findViewById(R.id.ll_bottom_bar).findViewById(R.id.tv_want_to_go);
        assertEquals(detail.getString(R.string.want_to_go), want.getText().toString());

        QuickClickUtils.cleanTime();
        want.performClick();
        await("want-to-go is stored", () -> MapStub.wantGo(id).contains(ME));
        await("the count shows it", () -> "1人".equals(text(detail, R.id.tv_want_go)));
        await("my own score is read", () -> field(detail, "mScoreReadEntity") != null);
        tap(detail, R.id.tv_camera_stand_data);
        Intent rate = shadowOf(detail).getNextStartedActivityForResult().intent;
        SeatEvaluateActivity evaluate = start(rate);
        assertEquals("发布", text(evaluate, R.id.share_publish_tv));
        star(evaluate, 4);
        type(evaluate, R.id.share_content_et, "日出很美");
        tap(evaluate, R.id.share_publish_tv);
        await("the rating is stored", () -> MapStub.scores(id).size() == 1);
        assertEquals(4.0, (double) MapStub.scores(id).get(0).get("score"), 0);
        assertEquals("日出很美", MapStub.scores(id).get(0).get("content"));
        await("the rating screen closes", evaluate::isFinishing);
    }

    /** Job 3: a seat's place, opened as the weather's place from its detail, is listed by the city chooser afterwards. */
    @Test
    public void seatPlaceIsListedByTheCityChooser() {
        long id = MapStub.put("鸣沙山", 2, 94.67, 40.09, "620900");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        await("the seat's place is found", () -> field(detail, "mapCity") != null);
        String place = ((com.jalmelia.ljtq.ljweather.pojo.MapCity) field(detail, "mapCity")).getName();
        tap(detail, R.id.iv_seat_details_index);
        assertEquals(place, Global.IndexRefreshHistory.getCityName());
        org.robolectric.android.controller.ActivityController<com.jalmelia.ljtq.ljweather.activity.CityChooseAcitivty> chooser =
                Robolectric.buildActivity(com.jalmelia.ljtq.ljweather.activity.CityChooseAcitivty.class).setup();
        idle(20);
        android.widget.GridView grid = chooser.get().findViewById(R.id.city_choose_history_grid);
        java.util.List<Object> listed = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            listed.add(((java.util.Map<?, ?>) grid.getAdapter().getItem(i)).get("name"));
        chooser.pause().stop().destroy();
        assertTrue(listed.toString(), listed.contains(place));
    }

    /** Job 3: a seat opened again takes its place from the lookup stored the first time, not from a second of the day's lookups. */
    @Test
    public void seatOpenedAgainLooksItsPlaceUpOnce() {
        long id = MapStub.put("茶卡盐湖", 2, 99.08, 36.7, "632800");
        Intent seat = new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id));
        CameraStandDetailsActivity first = start(seat);
        await("the seat's place is found", () -> field(first, "mapCity") != null);
        int lookups = Global.AddressLatlngCount;
        CameraStandDetailsActivity again = start(seat);
        await("the place is found again", () -> field(again, "mapCity") != null);
        assertEquals(lookups, Global.AddressLatlngCount);
        com.jalmelia.ljtq.ljweather.pojo.MapCity was = field(first, "mapCity"), is = field(again, "mapCity");
        assertEquals(was.getName() + was.getCode(), is.getName() + is.getCode());
    }

    /** Job 4: search by name lists the seat, which opens its detail; the ranking of a tag lists its seats. */
    @Test
    public void searchAndRanking() {
        long id = MapStub.put("洱海龙龛码头", 2, 100.2, 25.7, "532900", "日出");
        SeatSearchActivity entry = start(new Intent(app, SeatSearchActivity.class).putExtra("latLng", Global.BeiJingLatLng));
        tap(entry, R.id.ll_search_seat);
        SearchSeatActivity search = next(SearchSeatActivity.class);
        EditText box = search.findViewById(R.id.autoText);
        box.requestFocus();
        box.setText("洱海");
        tap(search, R.id.activity_searchcity_clear);
        await("the hit is listed", () -> shown(search.getWindow().getDecorView(), R.id.tv_seat_name) != null);
        assertEquals("洱海龙龛码头", text(search, R.id.tv_seat_name));
        tap(search, R.id.cl_more_seat_item);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraStandDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(id), detail.getStringExtra("SeatType"));
    }

    /** Job 4: the ranking categories list a tag's group; it opens the ranking, best seat on top. */
    @Test
    public void rankingOfATag() {
        String tag = "榜" + System.nanoTime();
        long best = MapStub.put("好机位", 2, 100.0, 25.0, "530100", tag);
        MapStub.put("新机位", 2, 100.1, 25.1, "530100", tag);
        rate(best, 5);
        SeatTypeRankingActivity types = start(new Intent(app, SeatTypeRankingActivity.class));
        await("the group is listed", () -> tag.equals(text(types, R.id.tv_seat_ranking_type_name)));
        tap(types, R.id.item_seat_ranking_type);
        SeatRankingActivity ranking = next(SeatRankingActivity.class);
        await("the ranking arrives", () -> shows(ranking, "TOP1") && shows(ranking, "TOP2"));
        // the header card holds the best; the list goes on from the second
        ViewGroup card = ranking.findViewById(R.id.first_seat);
        for (int i = 0; i < card.getChildCount(); i++)
            if (card.getChildAt(i).getId() == R.id.tv_seat_name)
                assertEquals("好机位", ((TextView) card.getChildAt(i)).getText().toString());
        assertTrue(shows(ranking, "新机位"));
    }

    /** Job 4: a failed pull on the ranking categories ends and shows the reload. */
    @Test
    public void rankingCategoriesPullThatFailsShowsReload() {
        String tag = "榜" + System.nanoTime();
        MapStub.put("好机位", 2, 100.0, 25.0, "530100", tag);
        SeatTypeRankingActivity types = start(new Intent(app, SeatTypeRankingActivity.class));
        await("the group is listed", () -> tag.equals(text(types, R.id.tv_seat_ranking_type_name)));
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:1"); // no server answers
        View refresh = types.findViewById(R.id.layout_ranking_refresh);
        pull(refresh);
        View page = ((androidx.fragment.app.Fragment) field(types, "nowFragment")).getView();
        await("the reload shows", () -> page.findViewById(R.id.ranking_error_nodata).getVisibility() == View.VISIBLE);
        assertEquals(false, field(refresh, "refreshing"));
    }

    /** Job 4: the ranking categories, built again (a rotation), list the group again; a pull brings a new seat. */
    @Test
    public void rankingCategoriesKeptWhenRebuilt() {
        String tag = "榜" + System.nanoTime();
        MapStub.put("好机位", 2, 100.0, 25.0, "530100", tag);
        Intent open = new Intent(app, SeatTypeRankingActivity.class);
        org.robolectric.android.controller.ActivityController<SeatTypeRankingActivity> screen = Robolectric.buildActivity(SeatTypeRankingActivity.class, open).setup();
        await("the group is listed", () -> tag.equals(text(screen.get(), R.id.tv_seat_ranking_type_name)));
        android.os.Bundle state = new android.os.Bundle(); // rebuilt from what the system keeps of it
        screen.saveInstanceState(state).pause().stop().destroy();
        SeatTypeRankingActivity again = Robolectric.buildActivity(SeatTypeRankingActivity.class, open).setup(state).get();
        await("the group is listed again", () -> tag.equals(text(again, R.id.tv_seat_ranking_type_name)));
        MapStub.put("转屏后的机位", 2, 100.1, 25.1, "530100", tag);
        pull(again.findViewById(R.id.layout_ranking_refresh));
        await("a pull brings the new seat", () -> shows(again, "转屏后的机位"));
    }

    /** Job 4: a seat I did not mark shows no mark: in a row that showed a marked seat, and in the header after a pull. */
    @Test
    public void rankingSeatIDidNotMarkShowsNoMark() {
        String tag = "榜" + System.nanoTime();
        long best = MapStub.put("好机位", 2, 100.0, 25.0, "530100", tag);
        long second = MapStub.put("次机位", 2, 100.1, 25.1, "530100", tag);
        MapStub.put("新机位", 2, 100.2, 25.2, "530100", tag);
        rate(best, 5);
        rate(second, 4);
        post("SeatStatistics/SetWantGo", "id=" + best + "&State=1", "t" + ME);
        post("SeatStatistics/SetWantGo", "id=" + second + "&State=1", "t" + ME);
        SeatTypeRankingActivity types = start(new Intent(app, SeatTypeRankingActivity.class));
        await("the group is listed", () -> tag.equals(text(types, R.id.tv_seat_ranking_type_name)));
        tap(types, R.id.item_seat_ranking_type);
        SeatRankingActivity ranking = next(SeatRankingActivity.class);
        View card = ranking.findViewById(R.id.first_seat);
        await("the header shows my mark", () -> shows(card, "想拍"));
        // one row bound to the marked second seat, then, recycled, to the unmarked third
        com.jalmelia.ljtq.ljweather.share.adapter.SeatRankingListAdapter rows = field(ranking, "moreSeatListAdapter");
        com.jalmelia.ljtq.ljweather.share.adapter.SeatRankingListAdapter.MyViewHolder row =
                rows.createViewHolder(ranking.findViewById(R.id.comment_detail_list), 0);
        rows.bindViewHolder(row, 0);
        assertTrue(shows(row.itemView, "想拍"));
        rows.bindViewHolder(row, 1);
        assertTrue(!shows(row.itemView, "想拍"));
        // the mark taken back, a pull: the header drops it
        post("SeatStatistics/SetWantGo", "id=" + best + "&State=0", "t" + ME);
        pull(ranking.findViewById(R.id.layout_comment_refresh));
        await("the header's mark goes", () -> !shows(card, "想拍"));
    }

    /** Job 6: a new seat from the map page: photo, kind, name, stay and traffic picked, a tag; it goes to the upload with its place. */
    @Test
    public void newSeatIsPublished() {
        WebView web = mapTab();
        page(web, "addAndSeat", "AddAppAndSeat", "{\"lat\":\"30.5\",\"lon\":\"114.3\",\"name\":\"武汉\"}");
        MapPublishActivity publish = next(MapPublishActivity.class);
        pickPhoto(publish);
        tap(publish, R.id.cb_takephoto);
        type(publish, R.id.et_camera_stand_name, "东湖落日");
        type(publish, R.id.map_content_et, "湖边看日落");
        type(publish, R.id.new_equipment_et, "广角");
        type(publish, R.id.map_cost_et, "免费");
        pick(publish, R.id.map_stay_rl, 1);
        pick(publish, R.id.map_traffic_rl, 0);
        publish.onActivityResult(0, MapPublishActivity.RESULT_CODE_TAG, new Intent().putExtra("tagName", "日落").putExtra("tagID", 5L));
        assertEquals(publish.getString(R.string.map_stay_02), text(publish, R.id.map_stay_tv));
        tap(publish, R.id.share_publish_tv);

        assertEquals(10002, shadowOf(publish).getResultCode());
        com.jalmelia.ljtq.ljweather.share.entity.PublishEntity entity = (com.jalmelia.ljtq.ljweather.share.entity.PublishEntity)
                shadowOf(publish).getResultIntent().getSerializableExtra("publish_entity");
        assertEquals("东湖落日", entity.getCameraStandName());
        assertEquals("30.5", entity.getLat());
        assertEquals("114.3", entity.getLon());
        assertTrue(entity.getTagList(), entity.getTagList().contains("日落"));
        assertTrue(publish.isFinishing());
    }

    /** Job 5: taking a place: the places near Beijing (a municipality) and then near a fix are listed, the line above them names
     *  the place's area, one is taken; or a name is searched and taken. */
    @Test
    public void takeAPlaceNearbyOrBySearch() throws Exception {
        TakeLocationActivity take = start(new Intent(app, TakeLocationActivity.class));
        await("the places near Beijing are listed", () -> "北京市".equals(text(take, R.id.takeloc_title)));
        assertEquals("北京市", text(take, R.id.takeloc_cur_tv));
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLatitude(24.48);
        fix.setLongitude(118.09);
        fix.setErrorCode(0);
        java.lang.reflect.Field listener = TakeLocationActivity.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((com.amap.api.location.AMapLocationListener) listener.get(take)).onLocationChanged(fix);
        await("the places near the fix are added", () -> countOf(take) == 6 && shows(take, "福建省-厦门市-厦门市"));
        assertEquals("厦门市", text(take, R.id.takeloc_cur_tv));
        androidx.recyclerview.widget.RecyclerView places = take.findViewById(R.id.takeloc_list);
        places.scrollToPosition(3);
        idle(20);
        places.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.takeloc_rl).performClick();
        assertEquals(1118, shadowOf(take).getResultCode());
        assertEquals("厦门市", shadowOf(take).getResultIntent().getStringExtra("now_city"));

        TakeLocationActivity again = start(new Intent(app, TakeLocationActivity.class));
        tap(again, R.id.takeloc_search_rl);
        Intent intent = shadowOf(again).getNextStartedActivityForResult().intent;
        TakeLocationSearchCityActivity search = start(intent);
        type(search, R.id.autoText, "成都");
        android.widget.ListView list = search.findViewById(R.id.lv_search_city);
        await("the tip is listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(again).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(1118, shadowOf(again).getResultCode());
        assertEquals("成都市", shadowOf(again).getResultIntent().getStringExtra("now_city"));
        assertEquals("30.572815", shadowOf(again).getResultIntent().getStringExtra("latitude"));
        assertEquals("510100", shadowOf(again).getResultIntent().getStringExtra("areacode"));
    }

    /** Job 7: my seats: the want-to-go and been-there tabs list what I marked. */
    @Test
    public void mySeatsWantAndBeen() {
        long want = MapStub.put("想去的山", 1, 103.0, 29.5, "511100");
        long been = MapStub.put("去过的湖", 2, 120.1, 30.2, "330100");
        post("SeatStatistics/SetWantGo", "id=" + want + "&State=1", "t" + ME);
        post("SeatStatistics/SetHaveTo", "id=" + been + "&State=1", "t" + ME);
        com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity history = start(new Intent(app, com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class));
        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.view_pager);
        await("the want-to-go list arrives", () -> shows(pager.getChildAt(0), "想去的山"));
        await("the been-there list arrives", () -> shows(pager.getChildAt(1), "去过的湖"));
        assertTrue(!shows(pager.getChildAt(0), "去过的湖"));
    }

    /** Job 7: the only seat I wanted, no longer wanted, leaves the list when it is pulled down. */
    @Test
    public void mySeatsRefreshedAfterTheLastIsUnmarked() {
        ShareStub.signIn("t8", 8);
        Global.UserToken = "t8";
        long seat = MapStub.put("不再想去的山", 1, 102.0, 29.0, "511100");
        post("SeatStatistics/SetWantGo", "id=" + seat + "&State=1", "t8");
        View page = ((ViewGroup) start(new Intent(app, com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class)).findViewById(R.id.view_pager)).getChildAt(0);
        await("the seat is listed", () -> shows(page, "不再想去的山"));
        post("SeatStatistics/SetWantGo", "id=" + seat + "&State=0", "t8");
        View refresh = page.findViewById(R.id.layout_refresh);
        drag(refresh, 100, 300); // a finger pulls the list down at its top
        await("the list is emptied", () -> ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.seat_list)).getAdapter().getItemCount() == 0);
    }

    /** Job 7: my seats, left before their lists arrive, do not crash the app when the lists come. */
    @Test
    public void mySeatsLeftBeforeTheyArrive() {
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add); // where an answer's uncaught error goes
        try {
            org.robolectric.android.controller.ActivityController<com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity> screen = Robolectric.buildActivity(
                    com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class, new Intent(app, com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class)).setup();
            await("the lists are asked for", () -> !screen.get().getSupportFragmentManager().getFragments().isEmpty());
            screen.pause().stop().destroy();
            long until = System.currentTimeMillis() + 1000;
            await("the answers have come", () -> System.currentTimeMillis() > until);
            assertEquals("[]", crashes.toString());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** Job 7: my seats, built again (a rotation), list in each tab what I marked. */
    @Test
    public void mySeatsKeptWhenRebuilt() {
        long been = MapStub.put("转过屏的湖", 2, 121.1, 31.2, "310100");
        post("SeatStatistics/SetHaveTo", "id=" + been + "&State=1", "t" + ME);
        Intent open = new Intent(app, com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class);
        org.robolectric.android.controller.ActivityController<com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity> screen = Robolectric.buildActivity(
                com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class, open).setup();
        idle(20);
        android.os.Bundle state = new android.os.Bundle(); // rebuilt from what the system keeps of it
        screen.saveInstanceState(state).pause().stop().destroy();
        androidx.viewpager.widget.ViewPager pager = Robolectric.buildActivity(com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class, open)
                .setup(state).get().findViewById(R.id.view_pager);
        await("the been-there list arrives again", () -> shows(pager.getChildAt(1), "转过屏的湖"));
        assertTrue(!shows(pager.getChildAt(0), "转过屏的湖"));
    }

    /** Job 7: each tab of my seats, pulled up twice at its end, adds a page each time. */
    @Test
    public void mySeatsPulledUpTwice() {
        for (int i = 1; i <= 21; i++) {
            long seat = MapStub.put("常去的机位" + i, 2, 90.0 + i * 0.01, 40.0, "620100");
            post("SeatStatistics/SetWantGo", "id=" + seat + "&State=1", "t" + ME);
            post("SeatStatistics/SetHaveTo", "id=" + seat + "&State=1", "t" + ME);
        }
        com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity history = start(new Intent(app, com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class));
        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.view_pager);
        for (int tab = 0; tab < 2; tab++) {
            View page = pager.getChildAt(tab);
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.seat_list);
            await("the first page of tab " + tab, () -> list.getAdapter().getItemCount() == 10);
            for (int pull = 1; pull <= 2; pull++) {
                int before = list.getAdapter().getItemCount();
                list.scrollToPosition(before - 1);
                idle(20);
                View refresh = page.findViewById(R.id.layout_refresh);
                drag(refresh, 300, 100); // a finger drags the list up at its end
                await("pull " + pull + " of tab " + tab + " adds a page", () -> list.getAdapter().getItemCount() > before);
            }
        }
    }

    /** Job 7: my seats pulled up in both tabs before their first pages have come: the pulls end, and the pages come. */
    @Test
    public void mySeatsPulledUpBeforeTheyArrive() {
        long seat = MapStub.put("先拉的机位", 2, 92.0, 41.0, "620100");
        post("SeatStatistics/SetWantGo", "id=" + seat + "&State=1", "t" + ME);
        androidx.viewpager.widget.ViewPager pager = Robolectric.buildActivity(com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class,
                new Intent(app, com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity.class)).setup().get().findViewById(R.id.view_pager);
        await("the pages are made", () -> pager.getChildCount() == 2);
        for (int tab = 0; tab < 2; tab++)
            drag(pager.getChildAt(tab).findViewById(R.id.layout_refresh), 300, 100); // a finger drags each list up at once
        await("the want-to-go list arrives", () -> shows(pager.getChildAt(0), "先拉的机位"));
    }

    /** Job 4: a seat's reviews: the detail shows the newest, "all reviews" lists them with their text. */
    @Test
    public void reviewsOfASeat() {
        long id = MapStub.put("评过的机位", 2, 104.0, 30.6, "510100");
        ShareStub.signIn("rater", 99);
        post("SeatScore/Save", "SeatID=" + id + "&Score=3&Content=" + "人很多", "rater");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        await("the newest review shows", () -> "人很多".equals(text(detail, R.id.commentlist_content_tv1)));
        assertEquals("user99", text(detail, R.id.commentlist_name_tv1));
        await("my own score is read", () -> field(detail, "mScoreReadEntity") != null);
        tap(detail, R.id.tv_more_evaluate);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(id, intent.getLongExtra("SeatID", 0));
        com.jalmelia.ljtq.ljweather.share.AllSeatEvaluateActivity all = start(intent);
        await("the reviews are listed", () -> "人很多".equals(text(all, R.id.commentlist_content_tv)));
    }

    /** Job 6: shares on the map page: one opens its detail panel, a point with several opens the list panel. */
    @Test
    public void sharesOnTheMapPage() {
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            String answer = post("SelfTrends/AddTrends", "content=云海" + i + "&sharingType=0&latitude=30.1&longitude=118.1&areaCode=341000"
                    + "&shootingLocation=黄山&attribute=&picList=[{\"url\":\"" + server + "/p.png\",\"sort\":\"0\",\"type\":0}]&TagList=[]", "t" + ME);
            ids[i] = answer.replaceAll(".*\"id\":(\\d+).*", "$1");
        }
        WebView web = mapTab();
        page(web, "getSharing", "GetSharingKey", "{\"Type\":\"1\",\"Key\":\"" + ids[1] + "\"}");
        await("the detail panel opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        MapBottomDetailActivity one = next(MapBottomDetailActivity.class);
        await("the share shows", () -> shows(one, "云海1"));
        // the panel's strip reads 关闭, and a tap on it closes the panel
        assertEquals("关闭", text(one, R.id.map_bottom_header));
        tap(one, R.id.map_bottom_header);
        assertTrue(one.isFinishing());

        page(web, "getSharing", "GetSharingKey", "{\"Type\":\"0\",\"Key\":\"" + ids[0] + "\"}");
        await("the list panel opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        MapBottomActivity list = next(MapBottomActivity.class);
        androidx.recyclerview.widget.RecyclerView shares = list.findViewById(R.id.map_bottom_list);
        await("both shares are listed", () -> shares.getAdapter().getItemCount() == 2 && shows(list, "云海1"));
    }

    /** Job 4: a seat's tag opens the works carrying that tag. */
    @Test
    public void tagOfASeatListsItsWorks() {
        long id = MapStub.put("有标签的机位", 1, 102.0, 25.0, "530100", "星轨");
        long tagId = Math.abs("星轨".hashCode() % 100000);
        post("SelfTrends/AddTrends", "content=一夜星轨&sharingType=1&latitude=25.0&longitude=102.0&areaCode=530100&shootingLocation=&attribute="
                + "&picList=[]&TagList=[{\"TagID\":" + tagId + ",\"Name\":\"星轨\"}]", "t" + ME);
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        await("the seat's tag shows", () -> "星轨".equals(text(detail, R.id.tv_tag)));
        tap(detail, R.id.tv_tag);
        com.jalmelia.ljtq.ljweather.share.TagSeatListActivity tagged = next(com.jalmelia.ljtq.ljweather.share.TagSeatListActivity.class);
        assertEquals(tagId, tagged.getIntent().getLongExtra("tagID", 0));
        await("the work is listed", () -> shows(tagged, "一夜星轨"));
        // the bar's back icon closes the page; a tag with no works says so
        TextView back = (TextView) ((ViewGroup) tagged.findViewById(R.id.tag_seat_list_title)).getChildAt(0);
        assertNotNull(back.getCompoundDrawables()[0]);
        back.performClick();
        assertTrue(tagged.isFinishing());
        com.jalmelia.ljtq.ljweather.share.TagSeatListActivity none = start(new Intent(app, com.jalmelia.ljtq.ljweather.share.TagSeatListActivity.class)
                .putExtra("tagID", tagId + 1).putExtra("tagName", "无作品"));
        await("no works are told", () -> shows(none, "暂无作品"));
    }

    /** Job 4: a new tag typed in the tag picker (更多) reaches the publish screen's tags; two seats sent with two such tags
     *  (as the screen holds them) each list under their own tag of the seat map's menu. */
    @Test
    public void newTagFromThePicker() {
        for (String name : new String[]{"江景", "老街"}) {
            MapPublishActivity publish = start(new Intent(app, MapPublishActivity.class).putExtra("add_switchui", "camera_stand")
                    .putExtra("latitude", 30.5).putExtra("longitude", 114.3).putExtra("city", "武汉"));
            await("the tag row arrives", () -> shows(publish, "更多"));
            com.jalmelia.ljtq.ljweather.share.MoreTagActivity more = start(new Intent(app, com.jalmelia.ljtq.ljweather.share.MoreTagActivity.class));
            tap(more, R.id.iv_create_tag);
            Intent intent = shadowOf(more).getNextStartedActivityForResult().intent;
            com.jalmelia.ljtq.ljweather.share.EditTagActivity edit = start(intent);
            type(edit, R.id.tag_content, name);
            tap(edit, R.id.toolbar_ok);
            shadowOf(more).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals(1119, shadowOf(more).getResultCode());
            publish.onActivityResult(0, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
            idle(20);
            assertTrue(shows(publish, name));
            java.util.List<com.jalmelia.ljtq.ljweather.entity.TagsShowEntity.Result.ListBean> tags = field(publish, "mTags");
            post("Seat/AddSeat", "SeatName=" + name + "机位&SeatType=2&longitude=126.6&latitude=45.75&AreaCode=230100&TagList=[{\"TagID\":"
                    + tags.get(0).getTagID() + ",\"Name\":\"" + name + "\"}]", "t" + ME);
        }
        CameraStandActivity seats = start(new Intent(app, CameraStandActivity.class));
        zoom(seats, new com.amap.api.maps.model.LatLng(45.75, 126.6), 11);
        androidx.recyclerview.widget.RecyclerView menu = seats.findViewById(R.id.recyclerView_group);
        await("the seats in view and the tag menu arrive", () -> menu.getAdapter().getItemCount() >= 2 && ((java.util.List<com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity.CameraStand>)
                field(seats, "cameraStandList")).stream().anyMatch(seat -> seat.getSeatName().equals("江景机位")));
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> tags =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) menu.getAdapter();
        for (String name : new String[]{"江景", "老街"}) {
            Runnable pick = () -> {
                for (int i = 0; i < tags.getItemCount(); i++) { // the tag's row, bound as the menu binds it, tapped
                    androidx.recyclerview.widget.RecyclerView.ViewHolder row = tags.createViewHolder(menu, tags.getItemViewType(i));
                    tags.bindViewHolder(row, i);
                    if (shows(row.itemView, name)) {
                        QuickClickUtils.cleanTime();
                        row.itemView.findViewById(R.id.ll_seat_menu).performClick();
                    }
                }
            };
            pick.run();
            await(name + " lists its own seat alone", () -> {
                java.util.List<String> listed = ((java.util.List<com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity.CameraStand>) field(seats, "cameraStandList"))
                        .stream().map(seat -> seat.getSeatName()).collect(java.util.stream.Collectors.toList());
                if (listed.size() > 1) // an answer of the seats in view sent before the tap joined the list it cleared: tapped again
                    pick.run();
                return listed.equals(java.util.Collections.singletonList(name + "机位"));
            });
        }
    }

    /** Job 3: a seat's photos: three on its detail and "more", which lists them all. */
    @Test
    @SuppressWarnings("unchecked")
    public void photosOfASeat() {
        long id = MapStub.put("多图机位", 2, 121.5, 31.2, "310100");
        for (int i = 0; i < 4; i++)
            post("Seat/AddTrends", "Content=第" + i + "张&SharingType=2&Latitude=31.2&Longitude=121.5&AreaCode=310100&SeatID=" + id
                    + "&PicList=[{\"url\":\"" + server + "/p.png\",\"sort\":\"0\",\"type\":0}]&TagList=[]", "t" + ME);
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        androidx.recyclerview.widget.RecyclerView photos = detail.findViewById(R.id.recyclerView_picture);
        await("the photos arrive", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 4);
        idle(20);
        QuickClickUtils.cleanTime();
        // the fourth cell ("more"), bound as the strip binds it
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> cells =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) photos.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder cell = cells.createViewHolder(photos, cells.getItemViewType(3));
        cells.bindViewHolder(cell, 3);
        cell.itemView.findViewById(R.id.cl_seat_upload_picture).performClick();
        com.jalmelia.ljtq.ljweather.share.MorePictureActivity more = next(com.jalmelia.ljtq.ljweather.share.MorePictureActivity.class);
        assertEquals(id, more.getIntent().getLongExtra("SeatID", 0));
        await("all four are listed", () -> shows(more, "第0张") || countOf(more) == 4);
    }

    /** Job 6: the place of a new seat picked on the map: its city and the places near it; a place taken comes back to the publish screen. */
    @Test
    public void placePickedOnTheMap() {
        MapPublishActivity publish = start(new Intent(app, MapPublishActivity.class).putExtra("add_switchui", "camera_stand")
                .putExtra("latitude", 24.5).putExtra("longitude", 118.1).putExtra("city", "厦门"));
        tap(publish, R.id.map_location_rl);
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        MapSelectLocationActivity select = start(intent);
        android.widget.ListView places = select.findViewById(R.id.map_select_location_list);
        await("its city and places are listed", () -> "厦门市".equals(text(select, R.id.map_select_location_city))
                && places.getCount() == 3);
        idle(20);
        places.performItemClick(places.getChildAt(1), 1, 0);
        assertEquals("厦门港", text(select, R.id.map_select_location_city));
        tap(select, R.id.map_select_location_ok);
        assertEquals(MapSelectLocationActivity.RESULT_CODE_SELECTLOCAL, shadowOf(select).getResultCode());
        shadowOf(publish).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("厦门港", text(publish, R.id.map_location_tv));
    }

    /** Job 6: a photo spot (SeatType 2) offered by the sakura page: its publish screen has no stargazing rows and sends a photo spot. */
    @Test
    public void photoSpotFromTheSakuraPage() {
        Global.NowLatLng = new com.amap.api.maps.model.LatLng(30.5, 114.3);
        Activity sakura = start(new Intent(app, com.jalmelia.ljtq.ljweather.activity.IndexWebActivity.class)
                .putExtra("title", "title").putExtra("web_url", "https://maps.example/APPMap/map-cloud/sakura.html?stamp=1"));
        page((WebView) sakura.findViewById(R.id.activity_webview_web), "partakeSakura", "GetAndroidSakura", "{\"SeatType\":\"2\",\"TagType\":\"5\"}");
        MapPublishActivity publish = next(MapPublishActivity.class);
        assertEquals(View.GONE, publish.findViewById(R.id.map_pollute_rl).getVisibility());
        pickPhoto(publish);
        publish.onActivityResult(0, MapPublishActivity.RESULT_CODE_SELECTLOCAL, new Intent().putExtra("now_city", "东湖")
                .putExtra("now_lat", 30.55).putExtra("now_lng", 114.4).putExtra("now_code", "420100"));
        type(publish, R.id.et_camera_stand_name, "樱花园");
        type(publish, R.id.map_content_et, "樱花开了");
        type(publish, R.id.new_equipment_et, "长焦");
        type(publish, R.id.map_cost_et, "免费");
        pick(publish, R.id.map_stay_rl, 1);
        pick(publish, R.id.map_traffic_rl, 0);
        tap(publish, R.id.share_publish_tv);

        assertEquals(10002, shadowOf(publish).getResultCode());
        com.jalmelia.ljtq.ljweather.share.entity.PublishEntity entity = (com.jalmelia.ljtq.ljweather.share.entity.PublishEntity)
                shadowOf(publish).getResultIntent().getSerializableExtra("publish_entity");
        assertEquals(2, entity.getSharingType());
    }

    /** Job 3: the nearby seats under a seat's detail, pulled up for the next page, are listed once when the screen comes back from another. */
    @Test
    public void nearbySeatsListedOnceOnReturn() {
        long id = 0;
        for (int i = 1; i <= 12; i++)
            id = MapStub.put("附近机位" + i, 2, 80.0 + i * 0.01, 45.0, "650100");
        org.robolectric.android.controller.ActivityController<CameraStandDetailsActivity> screen = Robolectric.buildActivity(CameraStandDetailsActivity.class,
                new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id))).setup();
        CameraStandDetailsActivity detail = screen.get();
        com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter nearby = field(detail, "moreSeatListAdapter");
        await("the first page of nearby seats", () -> nearby.getListAll().size() == 10);
        View page = detail.findViewById(R.id.seat_scroll);
        idle(20); // the rows are laid out
        page.scrollTo(0, ((ViewGroup) page).getChildAt(0).getHeight()); // scrolled to its end
        idle(20);
        View refresh = detail.findViewById(R.id.layout_comment_refresh);
        drag(refresh, 300, 100); // a finger drags the page up at its end
        await("the next page is added", () -> nearby.getListAll().size() > 10);

        screen.pause().stop().restart().start().resume(); // back from another screen: the seat is read again
        await("the nearby seats are the first page again", () -> nearby.getListAll().size() == 10);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity.Result.List seat : nearby.getListAll())
            assertTrue(seat.getSeatName() + " is listed twice", names.add(seat.getSeatName()));
    }

    /** Job 3: a seat's location icon offers the navigation apps; one that is not installed says so. */
    @Test
    public void navigationAppsOfASeat() {
        long id = MapStub.put("导航机位", 2, 113.3, 23.1, "440100");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        await("the seat arrives", () -> shows(detail, "导航机位"));
        tap(detail, R.id.cl_loc_icon);
        android.widget.PopupWindow choice = field(detail, "selectMapPopWindow");
        assertTrue(choice.isShowing());
        for (String app : new String[]{"高德地图", "百度地图", "腾讯地图", "取消"})
            assertTrue(app, shows(choice.getContentView(), app));
        choice.getContentView().findViewById(R.id.gaode_popw).performClick();
        assertEquals("您尚未安装高德地图", toast());
        assertTrue(!choice.isShowing());
    }

    /** Job 4: a reply to a review is kept under it; past three, "all replies" lists them, newest first. */
    @Test
    public void repliesUnderAReview() {
        long id = MapStub.put("有回复的机位", 2, 105.0, 30.0, "510100");
        ShareStub.signIn("rater", 99);
        post("SeatScore/Save", "SeatID=" + id + "&Score=4&Content=值得一去", "rater");
        Object review = MapStub.scores(id).get(0).get("seatScoreID");
        for (int i = 1; i <= 3; i++)
            post("Seat/AddChildrenComment", "SeatScoreID=" + review + "&UserName=user99&Content=回复" + i + "&ReplayName=&ReplyID=0", "rater");
        com.jalmelia.ljtq.ljweather.share.AllSeatEvaluateActivity all = start(new Intent(app, com.jalmelia.ljtq.ljweather.share.AllSeatEvaluateActivity.class).putExtra("SeatID", id));
        await("the review is listed", () -> "值得一去".equals(text(all, R.id.commentlist_content_tv)));
        tap(all, R.id.commentlist_content_tv);
        Intent intent = shadowOf(all).getNextStartedActivityForResult().intent;
        Activity dialog = start(intent);
        type(dialog, R.id.commentwrite_content, "我也去过");
        tap(dialog, R.id.commentwrite_send_tv);
        shadowOf(all).receiveResult(intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        await("the reply is stored under its review", () -> Integer.valueOf(4).equals(MapStub.scores(id).get(0).get("childrenComment")));

        com.jalmelia.ljtq.ljweather.share.AllSeatEvaluateActivity again = start(new Intent(app, com.jalmelia.ljtq.ljweather.share.AllSeatEvaluateActivity.class).putExtra("SeatID", id));
        await("all replies can be opened", () -> shown(again.getWindow().getDecorView(), R.id.commentlist_reply_all_btn) != null);
        tap(again, R.id.commentlist_reply_all_btn);
        com.jalmelia.ljtq.ljweather.share.AllReplyActivity replies = next(com.jalmelia.ljtq.ljweather.share.AllReplyActivity.class);
        await("the four replies are listed, newest first", () -> countOf(replies) == 4 && shows(replies, "我也去过") && shows(replies, "回复3"));
    }

    /** Job 4: a heart on a review likes it, count up by one; still so when the seat is opened again and seen by its writer; a second tap takes it back. */
    @Test
    public void likeOnAReview() {
        long id = MapStub.put("点赞的机位", 2, 106.0, 30.0, "510100");
        rate(id, 4);
        Intent seat = new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id));
        CameraStandDetailsActivity detail = start(seat);
        await("the review shows", () -> "0".equals(text(detail, R.id.tv_give_heart_num1)) && !heartOn(detail));
        tap(detail, R.id.commentlist_giveheart_icon1);
        await("the heart turns on", () -> "1".equals(text(detail, R.id.tv_give_heart_num1)) && heartOn(detail));
        CameraStandDetailsActivity again = start(seat);
        await("still on when opened again", () -> "1".equals(text(again, R.id.tv_give_heart_num1)) && heartOn(again));
        Global.UserToken = "rater";
        CameraStandDetailsActivity writer = start(seat);
        await("the writer sees the count, not his own like", () -> "1".equals(text(writer, R.id.tv_give_heart_num1)) && !heartOn(writer));
        Global.UserToken = "t" + ME;
        tap(again, R.id.commentlist_giveheart_icon1);
        await("a second tap takes it back", () -> "0".equals(text(again, R.id.tv_give_heart_num1)) && !heartOn(again));
        CameraStandDetailsActivity last = start(seat);
        await("and it is taken back on the server", () -> "0".equals(text(last, R.id.tv_give_heart_num1)) && !heartOn(last));
    }

    /** Job 4: the tag picker lists the tags that seats carry. */
    @Test
    public void tagPickerListsTheTags() {
        MapStub.put("银河机位", 1, 101.0, 26.0, "530100", "银河");
        com.jalmelia.ljtq.ljweather.share.MoreTagActivity more = start(new Intent(app, com.jalmelia.ljtq.ljweather.share.MoreTagActivity.class));
        await("the seat's tag is listed", () -> shows(more, "银河"));
    }

    /**
     * Job 6: a photo from the map tab: publish, 拍照, two photos (one tagged), a place in a municipality
     * picked on the map; both photos are uploaded and the page gets the place.
     */
    @Test
    public void photoFromTheMapTab() {
        WebView web = mapTab();
        assertNull("a network error shows", shown(tabs.get().getWindow().getDecorView(), R.id.tv_error));
        tap(tabs.get(), R.id.map_publish);
        android.widget.PopupWindow menu = null;
        for (androidx.fragment.app.Fragment f : tabs.get().getSupportFragmentManager().getFragments())
            if (f instanceof com.jalmelia.ljtq.ljweather.fragment.MapFragment)
                menu = field(f, "mapPopWindow");
        assertTrue(shows(menu.getContentView(), "观星") && shows(menu.getContentView(), "拍照"));
        QuickClickUtils.cleanTime();
        menu.getContentView().findViewById(R.id.layout_map_takephoto).performClick();
        Intent open = shadowOf(tabs.get()).getNextStartedActivityForResult().intent;
        tabs.pause();
        MapPublishActivity publish = start(open);
        pickPhoto(publish, 2);
        // the first photo tapped: tagged where a finger lifts on it
        androidx.recyclerview.widget.RecyclerView photos = publish.findViewById(R.id.map_photo_view);
        QuickClickUtils.cleanTime();
        photos.getChildAt(0).performClick();
        Intent plus = shadowOf(publish).getNextStartedActivityForResult().intent;
        com.jalmelia.ljtq.ljweather.share.PlusImgActivity tagging = start(plus);
        idle(600); // the "add a tag" hint settles in the middle
        View picture = ((com.jalmelia.ljtq.ljweather.share.adapter.BigPhotoViewAdapter) field(tagging, "mImageAdapter")).getPrimaryItem();
        QuickClickUtils.cleanTime();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            picture.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, picture.getWidth() / 4f, picture.getHeight() / 4f, 0));
        Intent edit = shadowOf(tagging).getNextStartedActivityForResult().intent;
        com.jalmelia.ljtq.ljweather.share.EditTagActivity tag = start(edit);
        type(tag, R.id.tag_content, "长城");
        tap(tag, R.id.toolbar_ok);
        shadowOf(tagging).receiveResult(edit, shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());
        tap(tagging, R.id.complete_tv);
        shadowOf(publish).receiveResult(plus, shadowOf(tagging).getResultCode(), shadowOf(tagging).getResultIntent());

        type(publish, R.id.new_equipment_et, "广角");
        type(publish, R.id.map_cost_et, "0");
        pick(publish, R.id.map_stay_rl, 0);
        pick(publish, R.id.map_traffic_rl, 2);
        type(publish, R.id.map_content_et, "金山岭日出");
        tap(publish, R.id.map_location_rl);
        Intent where = shadowOf(publish).getNextStartedActivityForResult().intent;
        MapSelectLocationActivity select = start(where);
        android.widget.ListView near = select.findViewById(R.id.map_select_location_list);
        await("the opening place's neighbours are listed", () -> near.getCount() > 0);
        mapStops(((com.amap.api.maps.MapView) select.findViewById(R.id.map_select_location_map)).getMap(), new com.amap.api.maps.model.LatLng(31.23, 121.47));
        await("the place's neighbours are listed", () -> "人民广场".equals(near.getItemAtPosition(0)));
        idle(20);
        near.performItemClick(near.getChildAt(0), 0, 0);
        tap(select, R.id.map_select_location_ok);
        shadowOf(publish).receiveResult(where, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(20); // the small map comes to rest at the place
        assertEquals("人民广场", text(publish, R.id.map_location_tv));
        tap(publish, R.id.share_publish_tv);
        assertEquals(com.jalmelia.ljtq.ljweather.fragment.MapFragment.RESULTCODE_MAP_PUBLISH, shadowOf(publish).getResultCode());
        shadowOf(tabs.get()).receiveResult(open, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        tabs.resume();
        // the page gets the point with the first uploaded photo; the share is stored with its place and photos
        await("the page gets the new point", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:AddPointSharings("));
        String point = shadowOf(web).getLastLoadedUrl();
        assertTrue(point, point.contains("\"lat\":\"31.23\",\"lon\":\"121.47\",\"img\":\"" + server));
        String[] stored = new String[1];
        await("the share is stored", () -> (stored[0] = post("SelfTrends/AuditedTrendsShow", "userId=" + ME + "&pageSize=10", "t" + ME)).contains("金山岭日出"));
        assertTrue(stored[0], stored[0].contains("\"shootingLocation\":\"人民广场\"") && stored[0].contains("\"areaCode\":\"310101\""));
        assertEquals(stored[0], 3, stored[0].split("SocialCircleImg").length);
        assertEquals(stored[0], 2, stored[0].split("\"content\":\"长城\"").length);
    }

    // ---- the rules -----------------------------------------------------------------------------

    /** Signed out, a seat from the page asks for the sign-in instead. */
    @Test
    public void signedOutSeatAsksForSignIn() {
        Global.isLogin = false;
        WebView web = mapTab();
        page(web, "getSeat", "GetSeatKeyAnd", "{\"SeatID\":\"2\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }


    /** A seat with no photos: the strip holds only the add cell, which opens the publish screen for this seat. */
    @Test
    public void seatWithNoPhotos() {
        long id = MapStub.put("空镜头", 1, 110.0, 30.0, "420500");
        CameraStandDetailsActivity detail = start(new Intent(app, CameraStandDetailsActivity.class).putExtra("SeatType", String.valueOf(id)));
        androidx.recyclerview.widget.RecyclerView photos = detail.findViewById(R.id.recyclerView_picture);
        await("the seat arrives", () -> photos.getAdapter() != null);
        assertEquals(1, photos.getAdapter().getItemCount());
        idle(20);
        QuickClickUtils.cleanTime();
        shown(photos, R.id.cl_seat_upload_picture).performClick();
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(com.jalmelia.ljtq.ljweather.share.PublishActivity.class.getName(), publish.getComponent().getClassName());
    }

    /** A review without a score: a prompt, and nothing is stored. */
    @Test
    public void reviewWithoutScore() {
        long id = MapStub.put("无星", 1, 111.0, 31.0, "420500");
        SeatEvaluateActivity evaluate = start(new Intent(app, SeatEvaluateActivity.class).putExtra("SeatID", id));
        type(evaluate, R.id.share_content_et, "还行");
        tap(evaluate, R.id.share_publish_tv);
        assertEquals(evaluate.getString(R.string.please_set_evaluate_score), toast());
        idle(500);
        assertTrue(MapStub.scores(id).isEmpty());
        assertTrue(!evaluate.isFinishing());
    }

    /** A search with no hit: the no-data view, no list. */
    @Test
    public void searchWithNoHit() {
        SearchSeatActivity search = start(new Intent(app, SearchSeatActivity.class).putExtra("latLng", Global.BeiJingLatLng));
        EditText box = search.findViewById(R.id.autoText);
        box.requestFocus();
        box.setText("不存在的机位");
        tap(search, R.id.activity_searchcity_clear);
        await("the no-data view shows", () -> search.findViewById(R.id.activity_searchcity_sendview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.seat_list).getVisibility());
    }


    /** Publishing a photo to the map without a place: a prompt, and the screen stays. */
    @Test
    public void publishWithoutAPlace() {
        MapPublishActivity publish = start(new Intent(app, MapPublishActivity.class).putExtra("add_switchui", "takephoto"));
        pickPhoto(publish);
        type(publish, R.id.new_equipment_et, "长焦");
        type(publish, R.id.map_cost_et, "10元");
        pick(publish, R.id.map_stay_rl, 0);
        pick(publish, R.id.map_traffic_rl, 0);
        type(publish, R.id.map_content_et, "山顶");
        tap(publish, R.id.share_publish_tv);
        assertEquals(publish.getString(R.string.map_add_location), toast());
        assertTrue(!publish.isFinishing());
    }

    /**
     * In a short window, the first row scrolled off and back (bound again without a tap): picked, it is still the one
     * returned; not picked, nothing is.
     */
    @Test
    @Config(qualifiers = "w640dp-h140dp")
    public void pickedRowScrolledOffAndBack() {
        for (boolean picked : new boolean[]{true, false}) {
            MapSelectItemActivity select = start(new Intent(app, MapSelectItemActivity.class).putExtra(MapPublishActivity.SWITCH_UI, "polluteUI"));
            androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.mapselect_list);
            if (picked) list.getChildAt(0).findViewById(R.id.layout_mapselect).performClick();
            idle(20);
            for (int dy : new int[]{1000, -1000}) {
                list.scrollBy(0, dy);
                idle(20);
            }
            tap(select, R.id.toolbar_ok);
            assertEquals(picked ? select.getString(R.string.map_pollute_01) : "", shadowOf(select).getResultIntent().getStringExtra("map_polluteselect"));
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The tab host, then a tap on the map tab; its page's WebView. */
    private WebView mapTab() {
        tabs = Robolectric.buildActivity(IndexActivity.class, new Intent(app, IndexActivity.class)).setup();
        IndexActivity index = tabs.get();
        idle(5000);
        index.findViewById(R.id.seat).performClick();
        idle(20);
        assertEquals(1, IndexActivity.viewpager.getCurrentItem());
        WebView web = (WebView) shown(index.getWindow().getDecorView(), R.id.fragment_map_web);
        assertNotNull("no map page", web);
        return web;
    }

    /**
     * The page calls a bridge (object `name`, method `method`); the script the app runs back is returned,
     * and `answer` is what the page's function gives back (null: no answer awaited).
     */
    private static String page(WebView web, String name, String method, String answer) {
        QuickClickUtils.cleanTime();
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        assertNotNull("no bridge " + name, bridge);
        try {
            java.lang.reflect.Method m = bridge.getClass().getMethod(method);
            m.setAccessible(true);
            m.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(20);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        if (answer != null)
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        idle(20);
        return script;
    }

    /** The picker hands back a photo the test put on disk. */
    private static void pickPhoto(MapPublishActivity publish) {
        pickPhoto(publish, 1);
    }

    /** The picker hands back n photos the test put on disk. */
    private static void pickPhoto(MapPublishActivity publish, int n) {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            java.io.File photo = new java.io.File(publish.getCacheDir(), "seat" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(40 + i, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(photo.getPath());
            media.setMimeType("image/png");
            media.setSize(photo.length());
            picked.add(media);
        }
        publish.onActivityResult(188, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        idle(20);
    }

    /** Opens a picker row of the publish screen, taps its n-th option and confirms; the result goes back. */
    private void pick(Activity publish, int row, int n) {
        tap(publish, row);
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(app).getNextStartedActivity();
        MapSelectItemActivity select = start(intent);
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.mapselect_list);
        list.getChildAt(n).findViewById(R.id.layout_mapselect).performClick();
        idle(20);
        tap(select, R.id.toolbar_ok);
        shadowOf(publish).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** The seat rated by another user, through the server. */
    private static void rate(long seat, int score) {
        ShareStub.signIn("rater", 99);
        post("SeatScore/Save", "SeatID=" + seat + "&Score=" + score + "&Content=", "rater");
    }

    /** A form posted to the app's service as the user of the token; the answer. */
    private static String post(String path, String form, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server + "/auth.service.example/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Token", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
            assertEquals(200, c.getResponseCode());
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(20);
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

    /** A finger drags the map to rest at a place (the map stand-in then tells the app's camera listener). */
    private static void mapStops(com.amap.api.maps.AMap map, com.amap.api.maps.model.LatLng place) {
        map.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(place));
        idle(20);
    }

    /** Two fingers zoom the seat map to a place at a zoom level; the map comes to rest there. */
    private static void zoom(CameraStandActivity seats, com.amap.api.maps.model.LatLng place, float level) {
        ((com.amap.api.maps.TextureMapView) seats.findViewById(R.id.mapview_parent)).getMap()
                .moveCamera(com.amap.api.maps.CameraUpdateFactory.newCameraPosition(new com.amap.api.maps.model.CameraPosition(place, level, 0, 0)));
        idle(20);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits, running the main thread, until the condition holds (requests run on other threads). */
    private static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            idle(20);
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
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The items of the screen's first list. */
    private static int countOf(Activity activity) {
        androidx.recyclerview.widget.RecyclerView list = first(activity.getWindow().getDecorView());
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static androidx.recyclerview.widget.RecyclerView first(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = first(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Whether a shown text view reads this. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Whether the heart of a seat's first review is on. */
    private static boolean heartOn(Activity detail) {
        android.widget.ImageView heart = detail.findViewById(R.id.commentlist_giveheart_icon1);
        return heart.getDrawable() != null && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_give_heart_select;
    }

    /** The first view with this id that is shown. */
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

    private static void tap(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        QuickClickUtils.cleanTime();
        view.performClick();
        idle(20);
    }

    /** A finger pulls the list down. */
    private static void pull(View refresh) {
        drag(refresh, 100, 400);
        idle(20);
    }

    /** A finger drags a page's pull-to-refresh area from one height to another. */
    private static void drag(View refresh, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Lifts a finger over the n-th star. */
    private static void star(Activity activity, int n) {
        View bar = shown(activity.getWindow().getDecorView(), R.id.rb_camera_stand_star);
        float x = bar.getWidth() / 5f * (n - 0.5f);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity.getWindow().getDecorView(), id)).setText(text);
    }
}
