/*
 * Bundles six values into one object so they can be passed together: an int finalI, two display
 * strings, a list of LatLng points, a list of NavSearchPoint entries called middle, and a
 * HandDrawNavigationEntity. The only constructor takes all six, and each setter replaces one field
 * in place.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class HandDrawMessage {
    int finalI;
    String tvHandDrawResidueDriveStr;
    String tvHandDrawHadDriveStr;
    /**
     * Named middle; kept exactly as passed, including null.
     */
    List<NavSearchPoint> middle;
    List<LatLng> latLngs;
    HandDrawNavigationEntity handDrawNavigationEntity;

    /**
     * Argument order differs from field declaration order: the had-drive string comes second and
     * the residue-drive string third, so swapping these two still compiles but fills the wrong
     * fields. Both lists and the entity are stored by reference, not copied.
     */
    public HandDrawMessage(int finalI, String tvHandDrawHadDriveStr, String tvHandDrawResidueDriveStr, List<LatLng> latLngs, HandDrawNavigationEntity handDrawNavigationEntity, List<NavSearchPoint> middle) {
        this.finalI = finalI;
        this.tvHandDrawHadDriveStr = tvHandDrawHadDriveStr;
        this.tvHandDrawResidueDriveStr = tvHandDrawResidueDriveStr;
        this.latLngs = latLngs;
        this.handDrawNavigationEntity = handDrawNavigationEntity;
        this.middle=middle;
    }

    public int getFinalI() {
        return finalI;
    }

    public void setFinalI(int finalI) {
        this.finalI = finalI;
    }

    public String getTvHandDrawResidueDriveStr() {
        return tvHandDrawResidueDriveStr;
    }

    public void setTvHandDrawResidueDriveStr(String tvHandDrawResidueDriveStr) {
        this.tvHandDrawResidueDriveStr = tvHandDrawResidueDriveStr;
    }

    public List<NavSearchPoint> getMiddle() {
        return middle;
    }

    public void setMiddle(List<NavSearchPoint> middle) {
        this.middle = middle;
    }

    public String getTvHandDrawHadDriveStr() {
        return tvHandDrawHadDriveStr;
    }

    public void setTvHandDrawHadDriveStr(String tvHandDrawHadDriveStr) {
        this.tvHandDrawHadDriveStr = tvHandDrawHadDriveStr;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }

    public HandDrawNavigationEntity getHandDrawNavigationEntity() {
        return handDrawNavigationEntity;
    }

    public void setHandDrawNavigationEntity(HandDrawNavigationEntity handDrawNavigationEntity) {
        this.handDrawNavigationEntity = handDrawNavigationEntity;
    }
}
