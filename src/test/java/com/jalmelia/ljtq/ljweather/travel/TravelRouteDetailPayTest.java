package com.jalmelia.ljtq.ljweather.travel;

import static com.jalmelia.ljtq.ljweather.travel.TravelRoutesPlansTest.clickRow;
import static com.jalmelia.ljtq.ljweather.travel.TravelRoutesPlansTest.open;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.click;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.next;
import static com.jalmelia.ljtq.ljweather.travel.TravelTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.travel.Fragment.BoutiqueLineDayFragment;
import com.jalmelia.ljtq.ljweather.travel.activity.*;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.TravelStub;

/** Job 3: route search, a route's days, a day's places and warnings. */
@RunWith(RobolectricTestRunner.class)
public class TravelRouteDetailPayTest {
    TravelMapActivity map;

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerRedirect.SERVER, "http://127.0.0.1:" + StubServer.start(0));
        TravelStub.clear();
        ShowToast.mToast = null;
        Global.TravelToken = "";
        GlobalTravelUser.Id = 0;
        GlobalTravelUser.Vipstate = 0;
        Global.UserLatLng = new LatLng(30.67, 104.06); // left by the host's weather tab
        map = Robolectric.buildActivity(TravelMapActivity.class).setup().get();
        waitFor(() -> GlobalTravelUser.Id != 0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(ServerRedirect.SERVER);
    }

    /** Job 3: a route searched, its open first day shown with its own places and their distance, the day's rain points; a locked day asks for VIP. */
    @Test
    public void searchARouteAndReadItsDay() throws Exception {
        BoutiqueLineActivity lines = Robolectric.buildActivity(BoutiqueLineActivity.class,
                new Intent(map, BoutiqueLineActivity.class)).setup().get();
        click(lines.findViewById(R.id.et_search));
        BoutiqueLineSearchActivity search = open(lines, BoutiqueLineSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("318");
        click(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 7);
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_data).getVisibility());
        clickRow(found, 0, R.id.cl_item_boutique_line_search);
        Intent intent = next(search);
        assertEquals(1201L, intent.getLongExtra("RouteSubId", 0));

        BoutiqueLineDetailActivity detail = Robolectric.buildActivity(BoutiqueLineDetailActivity.class, intent).setup().get();
        RecyclerView days = detail.findViewById(R.id.rv_boutique_line_detail);
        waitFor(() -> days.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_boutique_line_detail_half_screen).getVisibility());
        View[] day = new View[1];
        waitFor(() -> {
            for (Fragment page : detail.getSupportFragmentManager().getFragments())
                if (page instanceof BoutiqueLineDayFragment && page.getView() != null
                        && "第1天·318国道第1天".equals(((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString()))
                    day[0] = page.getView();
            return day[0] != null;
        });
        android.view.ViewGroup rows = day[0].findViewById(R.id.ll_point);
        String[] places = {"天府广场", "泸定桥", "康定情歌广场"};
        assertEquals(places.length, rows.getChildCount());
        for (int i = 0; i < places.length; i++)
            assertEquals(places[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        // the straight-line distances from place to place: about 195 km and 30 km
        assertEquals("约224km", ((TextView) day[0].findViewById(R.id.tv_distance)).getText().toString());
        assertEquals(View.GONE, day[0].findViewById(R.id.cl_vip).getVisibility());

        click(day[0].findViewById(R.id.tv_rainfall));
        BoutiqueLineWarningActivity warnings = open(detail, BoutiqueLineWarningActivity.class);
        assertEquals(4, ((TabLayout) warnings.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(2, ((ViewPager) warnings.findViewById(R.id.viewpager)).getCurrentItem());

        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertEquals(TravelMemberActivity.class.getName(), next(detail).getComponent().getClassName());
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
