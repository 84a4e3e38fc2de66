/*
 * Loads city data in two ways. CityList downloads the hot-city list, flattens it into one
 * delimited string and writes it to citys.txt in the lijintianqi folder on external storage.
 * getCityByJson reads city.json through JsonFileReader and replaces every City row in the database
 * with its entries. Both stop GetCityListService once the data is handled, while JSON errors are
 * only printed.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.cityDivider.JsonFileReader;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.service.GetCityListService;
import com.jalmelia.ljtq.ljweather.utils.StringInToTxt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class GetSearchCityList {


    public static void CityList(Context context){
        CommentHttp.getInstance().get("https://api.appservice.example/Hot/GetCitys", new HashMap<String, String>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {


                // Only responses that HttpReasultCode accepts are parsed; onFail, onFinish and
                // onCancel do nothing.
                if (HttpReasultCode.isReasultSuccess(context,result,"https://api.appservice.example/Hot/GetCitys")){
                    //执行成功
                    try {
                        JSONObject jsonObject=new JSONObject(result).getJSONObject("Result");
                        JSONArray jsonArray=jsonObject.getJSONArray("list");
                        String data = "";
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            // Each city becomes name_code_lat,lon_type_SceneryType. For example,
                            // name A, code 1, lat 1.5, lon 2.0, type 3 and SceneryType 0 give
                            // "A_1_1.5,2.0_3_0". Missing numbers come out as NaN or 0 from the opt
                            // getters.
                            String value = object.optString("name") + "_" + object.optString("code") + "_" + object.optDouble("lat") + "," +
                                    object.optDouble("lon") + "_" + object.optInt("type") +"_" + object.optInt("SceneryType");
                            // Entries are joined with ';' and no trailing separator. An empty list
                            // leaves data as an empty string, which is still written.
                            if(i == 0){
                                data = value;
                            } else {
                                data = data + ";" + value;
                            }
                        }

                        Intent intent = new Intent(context, GetCityListService.class);
                        // The service is stopped only after a successful parse; a JSONException
                        // skips both the stop and the file write.
                        context.stopService(intent);

                        StringInToTxt.writeTxtToFile(data, Environment.getExternalStorageDirectory().getAbsolutePath() + "/lijintianqi", "/citys.txt");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }
    /**
     * 读取本地JSON
     */
    public static void getCityByJson(Context context){
        String cityJson = JsonFileReader.getJson(context, "city.json");
        try {
            JSONObject jsonObject=new JSONObject(cityJson).getJSONObject("Result");
            JSONArray jsonArray=jsonObject.getJSONArray("list");
            List<City> cityLst = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject object=jsonArray.getJSONObject(i);
                String  name=object.optString("name");
                String  code=object.optString("code");
                double  lat=object.optDouble("lat");
                double  lon=object.optDouble("lon");
                int     type=object.optInt("type");
                String areaCode = object.optString("areaCode");
                int sceneryType = object.optInt("SceneryType", 0);
                // SceneryType defaults to 0 when absent. For every row the constructor gets null
                // as its first argument, and "" and 0 as its last two.
                City city = new City(null, name, lat, lon, code, type, sceneryType, areaCode, "", 0);
                cityLst.add(city);
            }
            CityDBfunction cityDBfunction =new CityDBfunction();
            //先删掉以前城市库加载的城市
            cityDBfunction.deleteAllCity();
            cityDBfunction.addCity(cityLst);
            Intent intent =new Intent(context,GetCityListService.class);
            context.stopService(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
