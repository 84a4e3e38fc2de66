package com.jalmelia.ljtq.ljweather.travel;

import static com.jalmelia.ljtq.ljweather.travel.TravelTest.next;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.activity.*;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapFragmentAdapter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TravelStub;

/** Routes, warnings and news; trip plans and collections; travel VIP and settings: reached from the travel map. */
@RunWith(RobolectricTestRunner.class)
public class TravelRoutesPlansTest {
    TravelMapActivity map;

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        TravelStub.clear();
        ShowToast.mToast = null;
        // the settings the host's SplashActivity leaves
        for (String key : new String[]{"WarningIsHalf", "TravelVoiceSetting1", "TravelVoiceSetting2", "TravelVoiceSetting3"})
            SPUtil.encode(key, "1");
        SPUtil.encode("ScenicAreaIsHalf", "0");
        SPUtil.encode("LandscapeIsHalf", "0");
        Global.TravelToken = "";
        GlobalTravelUser.Id = 0;
        GlobalTravelUser.Vipstate = 0;
        map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
        waitFor(() -> GlobalTravelUser.Id != 0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    /** Starts the screen the click asked for, as the system would. */
    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return screen;
    }

    static void clickRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Job 6: settings from the map: the warning view and a voice switch stored; the VIP page of a free user, its pay unpaid; paid orders listed. */
    @Test
    public void settingsAndMembership() throws Exception {
        map.findViewById(R.id.iv_setting).performClick();
        TravelSettingActivity settings = open(map, TravelSettingActivity.class);
        clickRow(settings.findViewById(R.id.rv_travel_setting), 1, R.id.cl_travel_setting);
        TravelViewSetting view = open(settings, TravelViewSetting.class);
        assertTrue(view.findViewById(R.id.cl_travel_base_setting).getHeight() > 0);
        view.findViewById(R.id.iv_setting_button).performClick();
        assertEquals("0", SPUtil.decodeString("WarningIsHalf"));
        view.findViewById(R.id.cl_travel_base_setting).performClick();
        TravelVoiceSetting voice = open(view, TravelVoiceSetting.class);
        // the six voice rows, each its own row
        RecyclerView voices = voice.findViewById(R.id.rv_travel_setting);
        assertEquals(6, voices.getChildCount());
        assertEquals("路况事件播报", ((TextView) voices.getChildAt(5).findViewById(R.id.tv_item_travel_setting)).getText().toString());
        voice.findViewById(R.id.iv_travel_voice_setting2).performClick();
        assertEquals("0", SPUtil.decodeString("TravelVoiceSetting2"));
        assertEquals(0, Global.SPECIAL_LANDSCAPE_VOICE);

        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // ButterKnife takes clicks again
        map.findViewById(R.id.ll_right_and_interest_of_member).performClick();
        TravelMemberActivity member = open(map, TravelMemberActivity.class);
        TextView price = member.findViewById(R.id.tv_bottom_price1);
        waitFor(() -> price.getText().toString().startsWith("仅")); // the price, and the tip for the user (the layout's text until then)
        assertEquals(member.getString(R.string.travel_vip_tip1), ((TextView) member.findViewById(R.id.tv_congratulation)).getText().toString());

        // WeChat pay: the order is made and stays unpaid (WeChat isn't there to pay it); the VIP gate holds
        String[][] form = {{"et_send_user_msg_username", "张三"}, {"et_send_user_msg_phone", "13812345678"},
                {"et_send_user_msg_area", "成都市"}, {"et_send_user_msg_address", "人民路1号"}, {"et_emergency_contact", "李四"}};
        for (String[] field : form)
            ((TextView) member.findViewById(member.getResources().getIdentifier(field[0], "id", member.getPackageName()))).setText(field[1]);
        QuickClickUtils.cleanTime();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // ButterKnife takes clicks again
        member.findViewById(R.id.register_complete).performClick();
        waitFor(() -> !SPUtil.decodeString("OutID").isEmpty());
        assertEquals(false, TravelStub.orders.get(Long.parseLong(SPUtil.decodeString("OutID"))).get("paid"));
        assertEquals(0, GlobalTravelUser.getVipstate());
        // Alipay: its order is made too and stays unpaid
        member.findViewById(R.id.layout_map_takephoto).performClick();
        QuickClickUtils.cleanTime();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        member.findViewById(R.id.register_complete).performClick();
        waitFor(() -> TravelStub.orders.size() == 2);
        for (java.util.Map<String, Object> order : TravelStub.orders.values())
            assertEquals(false, order.get("paid"));
        assertEquals(0, GlobalTravelUser.getVipstate());

        // the purchase history (the title bar's right button) lists paid orders: this one once a test pays it
        TravelStub.orders.get(Long.parseLong(SPUtil.decodeString("OutID"))).put("paid", true);
        ((android.view.ViewGroup) member.findViewById(R.id.title)).getChildAt(2).performClick();
        RecyclerView bought = open(member, TravelPurchaseHistoryActivity.class).findViewById(R.id.rv_purchase_history);
        waitFor(() -> bought.getAdapter() != null && bought.getAdapter().getItemCount() == 1);
    }

    /** Job 4: a plan holding two routes reads their days together; its routes their mileage and hours. */
    @Test
    public void planOfTwoRoutes() throws Exception {
        String[][] routes = {{"12", "1201", "318国道"}, {"13", "1301", "稻城亚丁"}};
        for (int r = 0; r < routes.length; r++) {
            // 加入行程 on a route's page
            LinePlanActivity plans = Robolectric.buildActivity(LinePlanActivity.class, new Intent(map, LinePlanActivity.class)
                    .putExtra("RouteID", Long.parseLong(routes[r][0])).putExtra("RouteSubId", Long.parseLong(routes[r][1])).putExtra("Title", routes[r][2])).setup().get();
            RecyclerView list = plans.findViewById(R.id.rv_line_plan);
            if (r == 0) {
                waitFor(() -> plans.findViewById(R.id.cl_null).getVisibility() == View.VISIBLE); // the (empty) list has come
                TravelTest.click(plans.findViewById(R.id.btn_null));
                ((EditText) plans.findViewById(R.id.et_create_line_plan)).setText("西藏");
                TravelTest.click(plans.findViewById(R.id.bt_create_line_plan));
            }
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TravelTest.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_line_plan));
            TravelTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.waring_dialog_ok));
            waitFor(() -> "添加成功".equals(TravelTest.toast()));
            ShowToast.mToast = null;
            ShadowToast.reset(); // else the next route's wait reads this route's toast
        }
        // my plans: the plan's 7 and 3 days
        LinePlanActivity plans = Robolectric.buildActivity(LinePlanActivity.class, new Intent(map, LinePlanActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.rv_line_plan);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("里程：约1633km   天数：约10天", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        TravelTest.click(row.findViewById(R.id.ll_line_plan));
        LinePlanDetailsActivity plan = open(plans, LinePlanDetailsActivity.class);
        RecyclerView lines = plan.findViewById(R.id.rv_line_plan_details);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        assertEquals("里程：约1633km   天数：约10天", ((TextView) plan.findViewById(R.id.tv_line_plan_distance)).getText().toString());
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 1920);
        // each route's hours: its days' mileages at 50 km/h
        String[][] shown = {{"约1301km", "约25h"}, {"约332km", "约6h"}};
        for (int i = 0; i < 2; i++) {
            lines.scrollToPosition(i);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View line = lines.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(shown[i][0], ((TextView) line.findViewById(R.id.tv_distance)).getText().toString());
            assertEquals(shown[i][1], ((TextView) line.findViewById(R.id.tv_time)).getText().toString());
        }
    }

    /** The cards of the map's route page, once it has them. */
    private RecyclerView routeCards() {
        for (androidx.fragment.app.Fragment page : map.getSupportFragmentManager().getFragments()) {
            RecyclerView cards = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            if (cards != null && cards.getAdapter() instanceof TravelMapFragmentAdapter)
                return cards;
        }
        return null;
    }

    /** The map turned (rebuilt from what the system keeps of it): its route page lists the routes again, its places page those near a place searched. */
    @Test
    public void mapPagesKeptWhenRebuilt() throws Exception {
        org.robolectric.android.controller.ActivityController<TravelMapActivity> screen = Robolectric.buildActivity(TravelMapActivity.class).setup();
        waitFor(() -> ((TabLayout) screen.get().findViewById(R.id.tablayout)).getTabCount() == 2);
        android.os.Bundle state = new android.os.Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        map = Robolectric.buildActivity(TravelMapActivity.class).setup(state).get();
        waitFor(() -> ((TabLayout) map.findViewById(R.id.tablayout)).getTabCount() == 2); // located again
        waitFor(() -> routeCards() != null && routeCards().getAdapter().getItemCount() == 2);
        // the places near the kept place have come (else their answer may land after the search's)
        waitFor(() -> places() != null && places().getListAll() != null && !places().getListAll().isEmpty());
        assertNotEquals("布达拉宫", places().getListAll().get(0).getName());
        com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity found = new com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity();
        found.setName("布达拉宫");
        found.setLatLng(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(29.658, 91.117));
        map.reLocation(found);
        waitFor(() -> "布达拉宫".equals(places().getListAll().get(0).getName()));
    }

    /** The list of the map's places page, once it has its view. */
    private com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapLandscapeFragmentAdapter places() {
        for (androidx.fragment.app.Fragment page : map.getSupportFragmentManager().getFragments()) {
            RecyclerView places = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            if (places != null && places.getAdapter() instanceof com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapLandscapeFragmentAdapter)
                return (com.jalmelia.ljtq.ljweather.travel.adapter.TravelMapLandscapeFragmentAdapter) places.getAdapter();
        }
        return null;
    }

    /**
     * Job 3: the curated routes of the map's route page (its first type, the loops); one collected, one opened;
     * the collected one in the collection the map's settings open; the news.
     */
    @Test
    public void routesCollectedAndListed() throws Exception {
        TabLayout pages = map.findViewById(R.id.tablayout);
        waitFor(() -> pages.getTabCount() == 2); // once the map's place is in the travel area
        pages.getTabAt(1).select();
        waitFor(() -> routeCards() != null && routeCards().getAdapter().getItemCount() == 2);
        RecyclerView list = routeCards();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // collected, uncollected, collected again
        for (boolean collected : new boolean[]{true, false, true}) {
            clickRow(list, 0, R.id.iv_collect);
            waitFor(() -> ((TravelMapFragmentAdapter) list.getAdapter()).getListAll().get(0).isCollection() == collected);
        }
        clickRow(list, 1, R.id.cl_landscape);
        Intent detail = next(map);
        assertEquals(BoutiqueLineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13L, detail.getLongExtra("RouteID", 0));

        map.findViewById(R.id.iv_setting).performClick();
        TravelSettingActivity settings = open(map, TravelSettingActivity.class);
        clickRow(settings.findViewById(R.id.rv_travel_setting), 0, R.id.cl_travel_setting);
        MyTravelCollectActivity collected = open(settings, MyTravelCollectActivity.class);
        RecyclerView grid = collected.findViewById(R.id.rv_collect);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        clickRow(grid, 0, R.id.cl_travel_setting);
        assertEquals("川西环线", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collect)).getText().toString());
        assertEquals(11L, next(collected).getLongExtra("RouteID", 0));

        // the news line on the map: a warning reported is in the news
        java.util.Map<String, Object> report = new java.util.HashMap<>();
        report.put("TypeCode", "road2");
        TravelStub.reports.add(report);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        map.findViewById(R.id.cl_travel_switcher).performClick();
        RecyclerView news = open(map, InformationListActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> news.getAdapter().getItemCount() == 1);
        clickRow(news, 0, R.id.tv_name);
        assertEquals("积雪", ((TextView) news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Rule: the collection pulled down again lists the routes collected since; each pull ends when its list comes. */
    @Test
    public void collectionPulledDownTwice() throws Exception {
        MyTravelCollectActivity collected = Robolectric.buildActivity(MyTravelCollectActivity.class).setup().get();
        RecyclerView grid = collected.findViewById(R.id.rv_collect);
        waitFor(() -> collected.findViewById(R.id.cl_null).isShown()); // nothing collected yet
        ViewGroup refresh = collected.findViewById(R.id.refresh_layout);
        for (long route : new long[]{11, 13}) {
            com.jalmelia.ljtq.ljweather.network.TravelHttpClient.getInstance().service.AddCollect(route, 1).blockingFirst();
            int before = grid.getAdapter().getItemCount();
            long now = android.os.SystemClock.uptimeMillis(); // a finger put down and drawn down by 300 px
            refresh.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            refresh.onInterceptTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
            waitFor(() -> grid.getAdapter().getItemCount() == before + 1);
        }
    }

    /** Rule: a route filter confirmed, its tab tapped again opens its list again. */
    @Test
    public void routeFilterReopensAfterConfirm() throws Exception {
        BoutiqueLineActivity routes = Robolectric.buildActivity(BoutiqueLineActivity.class).setup().get();
        View types = routes.findViewById(R.id.rv_line_type);
        for (int round = 0; round < 2; round++) {
            TravelTest.click(routes.findViewById(R.id.tv_line_type));
            assertTrue(types.isShown());
            TravelTest.click(routes.findViewById(R.id.tv_choice_type)); // confirmed: the list closes, the routes reload
            assertTrue(!types.isShown());
        }
    }
}
