/*
 * Holds ad settings (VIP flag, notification flag, type code and URL) and implements Android's
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must handle the fields in one fixed order: three ints, then one string.
 */
package com.jalmelia.ljtq.ljweather.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告信息
 */

public class LjAd implements Parcelable {
    /**
     * The three int flags are stored as given; no value range is enforced.
     */
    private int isVipAD;                 //是否有VIP广告
    private int alertLocalAD;            //是否通知栏广告
    private int modelType;                //广告类型
    private String modelUrl;            //广告地址

    /**
     * CREATOR is the static factory the platform looks up to rebuild LjAd objects and arrays from
     * a Parcel.
     */
    public static final Creator<LjAd> CREATOR = new Creator<LjAd>() {
        @Override
        public LjAd createFromParcel(Parcel source) {
            return new LjAd(source);
        }

        @Override
        public LjAd[] newArray(int size) {
            return new LjAd[size];
        }
    };

    public LjAd(int isVipAD, int alertLocalAD, int modelType, String modelUrl) {
        this.isVipAD = isVipAD;
        this.alertLocalAD = alertLocalAD;
        this.modelType = modelType;
        this.modelUrl = modelUrl;
    }

    /**
     * Reads in the order writeToParcel writes; reordering either side would put values into the
     * wrong fields.
     */
    public LjAd(Parcel in) {
        this.isVipAD = in.readInt();
        this.alertLocalAD = in.readInt();
        this.modelType = in.readInt();
        this.modelUrl = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlertLocalAD() {
        return alertLocalAD;
    }

    public int getIsVipAD() {
        return isVipAD;
    }

    public int getModelType() {
        return modelType;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public void setAlertLocalAD(int alertLocalAD) {
        this.alertLocalAD = alertLocalAD;
    }

    public void setIsVipAD(int isVipAD) {
        this.isVipAD = isVipAD;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setModelUrl(String modelUrl) {
        this.modelUrl = modelUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isVipAD);
        dest.writeInt(this.alertLocalAD);
        dest.writeInt(this.modelType);
        dest.writeString(this.modelUrl);
    }
}
