/*
 * Robolectric tests of the local store. Each test opens a fresh writable database, sets it as the
 * static DAO session in MyApplication and clears it afterwards. One test checks the tide port
 * queries of CityDBfunction, and the other checks that a City list written through ListDataSPUtils
 * reads back intact.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.db.MyOpenHelper;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.greendao.DaoMaster;
import com.jalmelia.ljtq.ljweather.utils.ListDataSPUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opens LjWeather.db as MyApplication.initSQL does and queries tide ports through CityDBfunction; a list of places
 * kept in SharedPreferences by ListDataSPUtils reads back as places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbRoundTripTest {
    private SQLiteDatabase db;

    @Before
    public void openDb() {
        MyOpenHelper helper = new MyOpenHelper(RuntimeEnvironment.getApplication(), MyApplication.DB_NAME, null);
        db = helper.getWritableDatabase();
        db.disableWriteAheadLogging();
        // The functions under test are built with no database argument, so the static session is
        // set here.
        MyApplication.daoSession = new DaoMaster(db).newSession();
    }

    @After
    public void closeDb() {
        db.close();
        // Cleared so that no later test reaches a closed database through the static session.
        MyApplication.daoSession = null;
    }

    @Test
    public void tideCityQueries() {
        CityDBfunction f = new CityDBfunction();
        // Three entries carry 3 as the type value and one carries 1, so the tide queries below
        // count three rows, and two after a deletion.
        f.addCity(Arrays.asList(
                new City(null, "Zhoushan port", 30.0, 122.1, "T1", 3, 0, "", "", 0),
                new City(null, "Ningbo port", 29.9, 121.6, "T2", 3, 0, "", "", 0),
                new City(null, "Far port", 20.0, 110.0, "T3", 3, 0, "", "", 0),
                new City(null, "Zhoushan", 30.0, 122.1, "C1", 1, 0, "", "", 0)));

        assertEquals(3, f.selectAllTideCitys().size());
        // Around (30.0, 122.0) the two ports at (30.0, 122.1) and (29.9, 121.6) are counted, and
        // the one at (20.0, 110.0) is not.
        List<City> around = f.selectAroundTideHistoryCitys(30.0, 122.0, true);
        assertEquals(2, around.size());
        assertEquals("Zhoushan port", f.selectTideHistoryCity(30.0, 122.0, "Zhoushan").getName());
        // The name lookup yields at least two rows, with the plain city C1 second.
        assertEquals("C1", f.selectCitysByName("Zhoushan").get(1).getCode());
        assertEquals(121.6, f.selectCitysByCode("T2").getLng(), 1e-9);
        // Deleting by code T3 removes the far port, leaving two tide rows.
        f.deleteCity("T3");
        assertEquals(2, f.selectAllTideCitys().size());
    }

    @Test
    public void placesKeptAsAListReadBackAsPlaces() {
        ListDataSPUtils store = new ListDataSPUtils(RuntimeEnvironment.getApplication(), "places");
        // Stored as a list under "tide" and read back typed as City; the name has to survive the
        // round trip.
        store.setDataList("tide", Arrays.asList(new City(null, "Zhoushan port", 30.0, 122.1, "T1", 3, 0, "", "", 0)));
        City read = store.getDataList("tide", City.class).get(0);
        assertEquals("Zhoushan port", read.getName());
    }
}
