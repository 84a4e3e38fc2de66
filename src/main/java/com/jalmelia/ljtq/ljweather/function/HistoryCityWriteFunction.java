/*
 * Keeps two recent-place histories, the main list Global.historyCities and the tide list
 * Global.historyTideCities, in memory and in preferences. Each history is stored as one string of
 * entries name_lat,lng_code_citytype_canSubscribe joined by ';'. The code also reorders the
 * catalogue list Global.cities and mirrors it into the database. Writers first swap the passed
 * place for the catalogue entry with the same name, so stored fields come from Global.cities. The
 * getHistory readers parse the string back and also load the Global string that the appending
 * writeHistory overloads extend, so those appends build on whatever was last read or written.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.util.ArrayList;

public class HistoryCityWriteFunction {

    /**
     * Database helper shared by every method that rewrites the stored catalogue; each such write
     * deletes all rows and then re-adds the whole list, so the table ends up mirroring the list
     * passed in.
     */
    public static HistoryCityDBfunction historyCityDBfunction = new HistoryCityDBfunction();

    /**
     * @MethodName  CityMaxCount
     * @Description 城市个数最大数目控制，写入并且保存数据
     * @param context
     * @param city
     */
    public static void CityMaxCount(Context context, HistoryCity city) {
        // Swaps in the catalogue entry with the same name, if any, so the saved coordinates, code
        // and flags come from Global.cities; with no match the passed object is kept as is.
        for (int i = 0; i < Global.cities.size(); i++) {
            if (Global.cities.get(i).getCityName().equals(city.getCityName())) {
                city = Global.cities.get(i);
                break;
            }
        }
        // The newest entry always goes to index 0.
        Global.historyCities.add(0, city);
        String cityData = "";

        // Serialises only the first nine entries, from index 8 down to 0, so the string lists the
        // oldest of them first and the newest last; getHistory reverses this back. The list must
        // hold at least nine entries after the insert, or get(8) throws. Entries past the ninth
        // stay in memory but are dropped from the stored string.
        for (int i = 9; i > 0; i--) {
            HistoryCity mCity = Global.historyCities.get(i - 1);
            if (cityData.length() > 0) {
                cityData = cityData + ";" + mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
            } else {
                cityData = mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
            }

        }
        // Overwrites the stored main history rather than appending to it;
        // Global.historyHistoryCity is left as it was.
        SPutilsReadGet.setHistoryCity(context, cityData);
    }

    /**
     * @MethodName  SortHistoryData
     * @Description 排序、更新、删除数据并写入到临时数据中
     * @param context  上下文对象
     * @param city     写入的对象
     */
    public static void SortHistoryData(Context context, HistoryCity city) {
        // Move-to-front: the first entry with the same name is dropped, so a place already in the
        // history appears once, at the top.
        int index = -1;
        for (int i = 0; i < Global.historyCities.size(); i++) {
            if (Global.historyCities.get(i).getCityName().equals(city.getCityName())) {
                index = i;
                break;
            }
        }
        if (index != -1)
            Global.historyCities.remove(Global.historyCities.get(index));
        for (int i = 0; i < Global.cities.size(); i++) {
            if (Global.cities.get(i).getCityName().equals(city.getCityName())) {
                city = Global.cities.get(i);
                break;
            }
        }
        Global.historyCities.add(0, city);
        String cityData = "";
        // Unlike CityMaxCount, the whole list is written, again oldest first. Example: list [B, A]
        // and writing A gives [A, B] in memory and the string B...;A... in preferences.
        for (int i = Global.historyCities.size(); i > 0; i--) {
            HistoryCity mCity = Global.historyCities.get(i - 1);
            if (cityData.length() > 0) {
                cityData = cityData + ";" + mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
            } else {
                cityData = mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
            }
        }
        SPutilsReadGet.setHistoryCity(context, cityData);
    }

    /**
     * @MethodName  writeHistory
     * @Description 写入历史数据
     * @param context 上下文对象
     * @param city   获取的数据源
     */
    public static void writeHistory(Context context, HistoryCity city, MapCity data) {
        for (int i = 0; i < Global.cities.size(); i++) {
            if(Global.cities.get(i).getCityName().equals(city.getCityName())){
                city = Global.cities.get(i);
                break;
            }
        }
        // Appends to the end of the in-memory list and the stored string.
        // Global.historyHistoryCity itself is updated here too, as in the City overload below.
        Global.historyCities.add(city);
        // Example: with a stored string X_1.0,2.0_c_1_true, adding Y gives that text, then ';',
        // then Y's entry; with an empty string, Y's entry alone. Nothing is removed here, so
        // repeated names are left for getHistory to skip.
        Global.historyHistoryCity = Global.historyHistoryCity.length() > 0
                ? Global.historyHistoryCity + ";" + city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe()
                : city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe();
        SPutilsReadGet.setHistoryCity(context, Global.historyHistoryCity);
    }
/*-----------------------------关于水逻相关操作---------------------------------------------------*/

    /**
     * @MethodName  writeHistory
     * @Description 写入数据，水逻使用
     * @param context 上下文对象
     * @param city   获取的数据源
     * @param sort   为 false 时不写入
     */
    public static void writeHistory(Context context, HistoryCity city, MapCity data,boolean sort) {
        // With sort false nothing changes in memory or in preferences; the MapCity argument is not
        // read in either overload.
        if(sort){
            for (int i = 0; i < Global.cities.size(); i++) {
                if(Global.cities.get(i).getCityName().equals(city.getCityName())){
                    city = Global.cities.get(i);
                    break;
                }
            }
            Global.historyTideCities.add(city);
            Global.historyTideHistoryCity = Global.historyTideHistoryCity.length() > 0
                    ? Global.historyTideHistoryCity + ";" + city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe()
                    : city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe();
            SPutilsReadGet.setTideHistoryCity(context, Global.historyTideHistoryCity);
        }
    }


    /**
     * @MethodName  CityMaxCount
     * @Description 控制水逻城市最大数
     * @param context  上下文对象
     * @param city  指定某个城市
     * @param sort  为 false 时不写入
     */
    public static void CityMaxCount(Context context, HistoryCity city,boolean sort) {
        if(sort) {
            for (int i = 0; i < Global.cities.size(); i++) {
                if(Global.cities.get(i).getCityName().equals(city.getCityName())){
                    city = Global.cities.get(i);
                    break;
                }
            }

            Global.historyTideCities.add(0, city);
            String cityData = "";
            // Writes at most nine of the newest entries, or fewer when the list is shorter, so
            // this works on a short history too. Example: with four entries after the insert,
            // indices 3 down to 0 are written.
            int size = 9;
            if (Global.historyTideCities.size() < 9) {
                size = Global.historyTideCities.size();
            }
            for (int i = size; i > 0; i--) {
                HistoryCity mCity = Global.historyTideCities.get(i - 1);
                if (cityData.length() > 0) {
                    cityData = cityData + ";" + mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
                } else {
                    cityData = mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
                }
            }
            SPutilsReadGet.setTideHistoryCity(context, cityData);
        }

    }


    /**
     * @MethodName  SortHistoryData
     * @Description 排序、更新、删除数据并写入到临时数据中,水逻专用
     * @param context    上下文对象
     * @param city       数据源
     * @param sort       未使用
     */
    public static void SortHistoryData(Context context, HistoryCity city,boolean sort) {
        // The sort flag is not read; the steps match the main SortHistoryData but act on the tide
        // list and its preference key.
        int index = -1;
        for (int i = 0; i < Global.historyTideCities.size(); i++) {
            if (Global.historyTideCities.get(i).getCityName().equals(city.getCityName())) {
                index = i;
                break;
            }
        }
        if (index != -1)
            Global.historyTideCities.remove(Global.historyTideCities.get(index));
        for (int i = 0; i < Global.cities.size(); i++) {
            if (Global.cities.get(i).getCityName().equals(city.getCityName())) {
                city = Global.cities.get(i);
                break;
            }
        }
        Global.historyTideCities.add(0,city);
        String cityData = "";
        for (int i = Global.historyTideCities.size(); i > 0; i--) {
            HistoryCity mCity = Global.historyTideCities.get(i - 1);
            if (cityData.length() > 0) {
                cityData = cityData + ";" + mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
            } else {
                cityData = mCity.getCityName() + "_" + mCity.getLat() + "," + mCity.getLng() + "_" + mCity.getCode()+"_"+mCity.getCitytype()+"_"+mCity.getCanSubscribe();
            }
        }
        SPutilsReadGet.setTideHistoryCity(context, cityData);
    }

/* -----------------------------关于首页操作---------------------------------------------------*/

    /**
     * @MethodName  writeHistory
     * @Description 写入数据
     * @param context  上下文
     * @param city    数据源
     * @param data    本地定位城市
     */
    public static void writeHistory(Context context, HistoryCity city, City data) {
        for (int i = 0; i < Global.cities.size(); i++) {
            if(Global.cities.get(i).getCityName().equals(city.getCityName())){
                city = Global.cities.get(i);
                break;
            }
        }
        // Same append as the MapCity overload; the City argument is not read.
        Global.historyCities.add(city);
        if (Global.historyHistoryCity.length() > 0) {
            Global.historyHistoryCity = Global.historyHistoryCity + ";" + city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe();
        } else {
            Global.historyHistoryCity = city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe();
        }

        SPutilsReadGet.setHistoryCity(context, Global.historyHistoryCity);
    }


    /**
     * @MethodName  writeHistory
     * @Description 写入数据，支持水流
     * @param context  上下文对象
     * @param city     数据源
     * @param data     定位城市
     * @param sort     为 false 时不写入
     */
    public static void writeHistory(Context context, HistoryCity city, City data, boolean sort) {
        // With sort false this does nothing; otherwise it appends to the tide list and tide string
        // like the MapCity tide overload. The City argument is not read.
        if(sort) {
            for (int i = 0; i < Global.cities.size(); i++) {
                if(Global.cities.get(i).getCityName().equals(city.getCityName())){
                    city = Global.cities.get(i);
                    break;
                }
            }
            Global.historyTideCities.add(city);
            if (Global.historyTideHistoryCity.length() > 0) {
                Global.historyTideHistoryCity = Global.historyTideHistoryCity + ";" + city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe();
            } else {
                Global.historyTideHistoryCity = city.getCityName() + "_" + city.getLat() + "," + city.getLng() + "_" + city.getCode()+"_"+city.getCitytype()+"_"+city.getCanSubscribe();
            }
            SPutilsReadGet.setTideHistoryCity(context, Global.historyTideHistoryCity);
        }

    }


    /**
     * @MethodName  SortHistoryCityData
     * @Description 排序、更新、删除数据并写入到临时数据中
     * @param city   本地城市
     * @param sort  是否额外移除用户城市数位置上的城市
     */
    public static void SortHistoryCityData(HistoryCity city, boolean sort) {
        // Takes the catalogue entry out of Global.cities so that it is not kept twice after the
        // re-insert at index 0.
        for (int i = 0; i < Global.cities.size(); i++) {
            if (Global.cities.get(i).getCityName().equals(city.getCityName())) {
                city = Global.cities.get(i);
                Global.cities.remove(i);
                break;
            }
        }
        // With sort set, also drops the entry at index GlobalUser.cities.size(), counted after the
        // removal above. For example, with three user places the fourth remaining entry goes. That
        // index must be inside the list, or remove throws.
        if(sort){
            int cSize = GlobalUser.cities.size();
            Global.cities.remove((cSize));
        }
        Global.cities.add(0,city);
        // Regroups Global.cities in place with subscribed places first and rewrites the database
        // from it; the returned list is ignored.
        getIndexHistorys(city, Global.cities);
    }

    /**
     * @MethodName  cheackListCity
     * @Description 检测并清理重复的历史城市记录，然后写入数据库
     * @param cities 城市数据
     */
    public static void cheackListCity(ArrayList<HistoryCity> cities) {
        // Keeps the first entry of each name and removes later ones; j-- re-checks the slot that
        // the removal shifted an element into. The caller's list is changed in place before it
        // replaces all database rows.
        for (int i = 0; i < cities.size(); i++) {
            HistoryCity mCity = cities.get(i);
            for (int j = i + 1; j < cities.size(); j++) {
                HistoryCity cCity = cities.get(j);
                if (mCity.getCityName().equals(cCity.getCityName())) {
                    cities.remove(cCity);
                    j--;
                }
            }
        }
        historyCityDBfunction.deleteAllHistoryCitys();
        historyCityDBfunction.addHistoryCity(cities);
    }

/* -----------------------------关于首页历史记录信息读取---------------------------------------------------*/

    /**
     * @MethodName  getHistory
     * @Description 获取历史数据信息
     * @param context  上下文对象
     *
     */
    public static ArrayList<HistoryCity> getHistory(Context context) {
        ArrayList<HistoryCity> delete_cities = new ArrayList<>();

        // An empty string yields an empty list.
        String de_history = SPutilsReadGet.getHistoryCity(context);
        // Also loads the raw string into Global.historyHistoryCity, which the appending
        // writeHistory overloads extend.
        Global.historyHistoryCity = SPutilsReadGet.getHistoryCity(context);
        if (!de_history.equals("")) {
            String[] all_history = de_history.split(";");
            for (int i = 0; i < all_history.length; i++) {
                String mCityData = all_history[i];

                // Each entry must split into at least five '_' fields, with a comma in the second,
                // or array indexing throws.
                String[] cityData = mCityData.split("_");
                String[] mLatLng = cityData[1].split(",");
                double lat = SystemUtil.safeConvert(mLatLng[0]);
                double lng = SystemUtil.safeConvert(mLatLng[1]);
                HistoryCity city = new HistoryCity();
                city.setLat(lat);
                city.setLng(lng);
                city.setCityName(cityData[0]);
                // Code and area code both take the third field.
                city.setCode(cityData[2]);
                city.setAreaCode(cityData[2]);
                // A place written without a type (a seat's place) was stored as "null" and reads
                // back as no type.
                city.setCitytype("null".equals(cityData[3]) ? null : Integer.valueOf(cityData[3]));
                // Only the exact texts true and false set the flag; any other text leaves the
                // HistoryCity default.
                switch (cityData[4]) {
                    case "true":
                        city.setCanSubscribe(true);
                        break;
                    case "false":
                        city.setCanSubscribe(false);
                        break;
                }

                // Keeps the first occurrence of each name in stored order; later duplicates are
                // skipped.
                boolean have = false;

                if (delete_cities.size() > 0) {
                    for (int j = 0; j < delete_cities.size(); j++) {
                        if (delete_cities.get(j).getCityName().equals(cityData[0])) {
                            have = true;
                            break;
                        }
                    }
                    if (have) {
                    } else {
                        delete_cities.add(city);
                    }
                } else {
                    delete_cities.add(city);
                }
            }
        }
        ArrayList<HistoryCity> temp = new ArrayList<>();

        // Reverses the list so the last stored entry comes first: stored A;B;A;C gives [C, B, A].
        for (int j=delete_cities.size()-1;j>=0;j--){
            temp.add(delete_cities.get(j));
        }
        return temp;
    }


    /**
     * @MethodName  getIndexHistorys
     * @Description 获取首页排序
     * @param city         existCity的数据源
     * @param cities        城市列表收藏的对象
     */
    public static ArrayList<HistoryCity> getIndexHistorys(HistoryCity city, ArrayList<HistoryCity> cities) {
        // Splits the list by getSubscribe into subscribed and other places, keeping their relative
        // order.
        ArrayList<HistoryCity> havaCities = new ArrayList<>();   //收藏
        ArrayList<HistoryCity> unCities = new ArrayList<>();   //非收藏
        for (HistoryCity c : cities) {
            if (c.getSubscribe())
                havaCities.add(c);
            else
                unCities.add(c);
        }
        // A subscribed place not already among the subscribed ones (by equals) is put at the top.
        // An unsubscribed one found among them is moved to the end of the others.
        if (city.getSubscribe()) {
            if (!havaCities.contains(city)) {
                havaCities.add(0, city);
            }
        } else {
            if (havaCities.contains(city)) {
                havaCities.remove(city);
                unCities.add(city);
            }
        }
        // The input list is refilled in place, so the caller's list (Global.cities from the
        // callers here) changes. The same instance is returned after the database is rewritten
        // from it.
        cities.clear();
        cities.addAll(havaCities);
        cities.addAll(unCities);
        historyCityDBfunction.deleteAllHistoryCitys();
        historyCityDBfunction.addHistoryCity(cities);
        return cities;
    }


    /**
     * @MethodName  getSortHistoryData
     * @Description 获得最新城市列表，排序功能,已经收藏的在最前面，否则在后面
     * @param historyCities   获取的城市列表信息
     */
    public static ArrayList<HistoryCity> getSortHistoryData(ArrayList<HistoryCity> historyCities) {
        // Reverses the input into a new list; the input itself is untouched.
        ArrayList<HistoryCity> temp = new ArrayList<>();
        for (int i = historyCities.size(); i > 0; i--) {
            temp.add(historyCities.get(i - 1));
        }
        // Each subscribed place is moved to index 0. Removing at j and inserting at 0 leaves the
        // next unvisited element at j+1, so every element is visited once. Subscribed ones end up
        // in reverse order of visit: [A, B*, C*] becomes [C, B, A].
        for (int j = 0; j < temp.size(); j++) {
            HistoryCity city = temp.get(j);
            if (city.getSubscribe()) {
                temp.remove(city);
                temp.add(0, city);
            }
        }
        // Flags that the list has been sorted; this method never clears the flag.
        Global.isSortCityList = true;
        return temp;
    }

/* -----------------------------关于水流历史记录信息读取---------------------------------------------------*/
    public static ArrayList<HistoryCity> getTideHistory(Context context) {
        // Same parsing, duplicate skipping and reversal as getHistory, but reads the tide key and
        // loads Global.historyTideHistoryCity.
        ArrayList<HistoryCity> delete_cities = new ArrayList<>();

        String de_history = SPutilsReadGet.getTideHistoryCity(context);
        Global.historyTideHistoryCity = SPutilsReadGet.getTideHistoryCity(context);

        if (!de_history.equals("")) {
            String[] all_history = de_history.split(";");
            for (int i = 0; i < all_history.length; i++) {
                String mCityData = all_history[i];

                String[] cityData = mCityData.split("_");
                String[] mLatLng = cityData[1].split(",");
                double lat = SystemUtil.safeConvert(mLatLng[0]);
                double lng = SystemUtil.safeConvert(mLatLng[1]);
                HistoryCity city = new HistoryCity();
                city.setLat(lat);
                city.setLng(lng);
                city.setCityName(cityData[0]);
                city.setCode(cityData[2]);
                city.setAreaCode(cityData[2]);
                city.setCitytype("null".equals(cityData[3]) ? null : Integer.valueOf(cityData[3]));
                // Defaults the flag to true, so an entry with neither true nor false reads back as
                // subscribable, unlike in getHistory.
                city.setCanSubscribe(true);
                switch (cityData[4]) {
                    case "true":
                        city.setCanSubscribe(true);
                        break;
                    case "false":
                        city.setCanSubscribe(false);
                        break;
                }


                boolean have = false;

                if (delete_cities.size() > 0) {
                    for (int j = 0; j < delete_cities.size(); j++) {
                        if (delete_cities.get(j).getCityName().equals(cityData[0])) {
                            have = true;
                            break;
                        }
                    }
                    if (have) {
                    } else {
                        delete_cities.add(city);
                    }
                } else {
                    delete_cities.add(city);

                }
            }
        }
        ArrayList<HistoryCity> temp = new ArrayList<>();
        for (int j=delete_cities.size()-1;j>=0;j--){
            temp.add(delete_cities.get(j));
        }
        return temp;
    }

    /**
     * Moves the place with the same name to the front of Global.cities; with no match the passed
     * object is inserted and the list grows. Then regroups and saves through getIndexHistorys.
     */
    public static void maxHistoryCity(HistoryCity city) {
        for (int i = 0; i < Global.cities.size(); i++) {
            if (Global.cities.get(i).getCityName().equals(city.getCityName())) {
                city = Global.cities.get(i);
                Global.cities.remove(city);
                break;
            }

        }
        Global.cities.add(0,city);
        getIndexHistorys(city,Global.cities);
    }

    public static void removeHistoryCity(HistoryCity city) {
        // Drops the last catalogue entry first; the list must not be empty.
        Global.cities.remove(Global.cities.size()-1);
        for (int i = 0; i < Global.cities.size(); i++) {
            if (Global.cities.get(i).getCityName().equals(city.getCityName())) {
                // Removes the passed object by equals, not the matched element, and only when some
                // entry has the same name.
                Global.cities.remove(city);
                break;
            }

        }
        // Re-inserts the place right after the first GlobalUser.cities.size() entries, for example
        // at position 2 with two user places, then replaces the database rows with the whole list.
        // The index must not exceed the list size.
        Global.cities.add(GlobalUser.cities.size(),city);
        historyCityDBfunction.deleteAllHistoryCitys();
        historyCityDBfunction.addHistoryCity(Global.cities);
    }
}
