/*
 * Saves and loads lists as Gson JSON strings under a tag in one named private SharedPreferences
 * file. A single editor, created in the constructor, is shared by clear and setDataList. Writes
 * use commit, so they finish synchronously.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 SharedPreferences 以 JSON 保存列表数据
 */
public class ListDataSPUtils {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public ListDataSPUtils(Context context, String spName) {
        this.preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    public <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        // A missing tag yields an empty list; otherwise the parameterized List type lets Gson
        // build elements of cls.
        String strJson = preferences.getString(tag, null);
        if (strJson == null) {
            return dataList;
        }
        Gson gson = new Gson();
        dataList = gson.fromJson(strJson, TypeToken.getParameterized(List.class, cls).getType());
        return dataList;
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        // Null or empty lists leave the stored data untouched.
        if (null == dataList || dataList.size() <= 0) return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(dataList);
        // The whole file is cleared first, so only this tag survives each save.
        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();
    }

}
