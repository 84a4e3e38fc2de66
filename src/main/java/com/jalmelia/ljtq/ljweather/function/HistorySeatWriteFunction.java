/*
 * Keeps the recent-seat history Global.historySeats newest first and stores it as a Gson JSON
 * array under the seat preference key; each writer changes the list, then saves the whole list.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.entity.HistorySeat;

import java.util.ArrayList;

public class HistorySeatWriteFunction {

    private static Gson gson = new Gson();

    /**
     * Move-to-front by title: only the first entry with the same title is dropped.
     */
    public static void SortHistoryData(Context context, HistorySeat seat) {
        int index = -1;
        for (int i = 0; i < Global.historySeats.size(); i++) {
            if (Global.historySeats.get(i).getSeatTitle().equals(seat.getSeatTitle())) {
                index = i;
                break;
            }
        }
        if (index != -1)
            Global.historySeats.remove(Global.historySeats.get(index));

        Global.historySeats.add(0, seat);
        SPutilsReadGet.setHistorySeat(context, gson.toJson(Global.historySeats));
    }

    /**
     * Saves an empty array; Global.historySeats is not cleared.
     */
    public static void deleteHistorySeat(Context context) {
        SPutilsReadGet.setHistorySeat(context,gson.toJson(new ArrayList<HistorySeat>()));
    }

    public static ArrayList<HistorySeat> getHistory(Context context) {

        // Also caches the raw JSON in Global.historyHistorySeat.
        String historySeats = Global.historyHistorySeat = SPutilsReadGet.getHistorySeat(context);
        return gson.fromJson(historySeats, new TypeToken<ArrayList<HistorySeat>>() {}.getType());
    }


    public static void writeHistory(Context context,HistorySeat mSeat){
        if(Global.historySeats.size() > 0){
            // Walks backwards so removing index i never skips an element; every entry with the
            // same seat id is dropped, unlike in SortHistoryData.
            for (int i=Global.historySeats.size()-1; i>=0; i--){
                if(mSeat.getSeatId().equals(Global.historySeats.get(i).getSeatId())){
                    Global.historySeats.remove(i);
                }
            }
        }
        Global.historySeats.add(0,mSeat);
        SPutilsReadGet.setHistorySeat(context,gson.toJson(Global.historySeats));
    }
}
