/*
 * Carries one warning between Android components as a Parcelable, so single warnings or arrays of
 * them can be put into an Intent or Bundle and rebuilt on the other side.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weather warning: title, description, level as colour label ("黄色预警") and type ("暴雨").
 */
public class Prediction implements Parcelable {

    private String titile;
    private String des;
    private String level;
    private String type;

    public Prediction(String titile, String des, String level, String type) {
        this.titile = titile;
        this.des = des;
        this.level = level;
        this.type = type;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other silently swaps fields.
     */
    protected Prediction(Parcel in) {
        titile = in.readString();
        des = in.readString();
        level = in.readString();
        type = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<Prediction> CREATOR = new Creator<Prediction>() {
        @Override
        public Prediction createFromParcel(Parcel in) {
            return new Prediction(in);
        }

        @Override
        public Prediction[] newArray(int size) {
            return new Prediction[size];
        }
    };

    public String getTitile() {
        return titile;
    }

    public String getDes() {
        return des;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titile);
        dest.writeString(des);
        dest.writeString(level);
        dest.writeString(type);
    }
}
