package com.jalmelia.ljtq.ljweather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Unlike DaoMaster.DevOpenHelper, an upgrade keeps every table and its rows (history cities,
 * notices, payment records, navigation history, travel areas); it only creates the tables the
 * old file lacks. The city and calendar tables are refilled from assets by GetCityListService
 * when they are short.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " keeping data");
        DaoMaster.createAllTables(db, true);
    }
}
