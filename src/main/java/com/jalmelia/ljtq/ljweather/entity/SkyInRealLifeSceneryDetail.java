/*
 * Bean for one scenery spot's detail: title and thumbnail, cover image and live stream URL, a
 * partner block with name, pitch, type and tags, free-text shooting notes, coordinates, and nested
 * lists of stream options and sample items. The three list fields start as empty ArrayLists and
 * their setters turn null into a new empty list, so their getters never return null. Getters hand
 * back the stored list itself, so adding to what getStreamOptions(), getPartnerTags() or
 * getSampleItems() returns changes this object. Every other field is stored exactly as set, with
 * no derivation between fields.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;
import java.util.List;

public class SkyInRealLifeSceneryDetail {
    private String titleName;
    private String titleThumbUrl;
    /**
     * updateDateText and updateTime are set independently; nothing here keeps the text in step
     * with the numeric time.
     */
    private String updateDateText;
    private long updateTime;
    private String coverImageUrl;
    private String liveStreamUrl;
    /**
     * hasVideo is a separate flag, not derived from liveStreamUrl or streamOptions, so it can be
     * true while both are empty.
     */
    private boolean hasVideo;
    private String partnerName;
    private String partnerPitch;
    private String partnerType;
    private String introDescription;
    /**
     * Each entry can be turned into camera info through SkyInRealLifeSceneryStream.toCameraInfo().
     */
    private List<SkyInRealLifeSceneryStream> streamOptions = new ArrayList<>();
    /**
     * shootSubjects through cost are free-text strings; even cost and bestSeasonMonth are not
     * parsed or validated here.
     */
    private String shootSubjects;
    private String direction;
    private String bestShootTime;
    private String roadCondition;
    private String bestSeasonMonth;
    private String accommodation;
    private String cost;
    /**
     * Distance is held only as display text; it is not computed from lon and lat.
     */
    private String placeDistanceText;
    /**
     * Unset coordinates read 0.0 because the fields are primitive doubles.
     */
    private double lon;
    private double lat;
    /**
     * partnerTags and sampleItems follow the same never-null rule as streamOptions.
     */
    private List<String> partnerTags = new ArrayList<>();
    private List<SkyInRealLifeSampleItem> sampleItems = new ArrayList<>();

    public String getAccommodation() {
        return accommodation;
    }

    public String getBestSeasonMonth() {
        return bestSeasonMonth;
    }

    public String getBestShootTime() {
        return bestShootTime;
    }

    public String getCost() {
        return cost;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDirection() {
        return direction;
    }

    public String getIntroDescription() {
        return introDescription;
    }

    public double getLat() {
        return lat;
    }

    public String getLiveStreamUrl() {
        return liveStreamUrl;
    }

    public double getLon() {
        return lon;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerPitch() {
        return partnerPitch;
    }

    public List<String> getPartnerTags() {
        return partnerTags;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public String getPlaceDistanceText() {
        return placeDistanceText;
    }

    public String getRoadCondition() {
        return roadCondition;
    }

    public List<SkyInRealLifeSampleItem> getSampleItems() {
        return sampleItems;
    }

    public String getShootSubjects() {
        return shootSubjects;
    }

    public List<SkyInRealLifeSceneryStream> getStreamOptions() {
        return streamOptions;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleThumbUrl() {
        return titleThumbUrl;
    }

    public String getUpdateDateText() {
        return updateDateText;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The is-prefix bean convention applied to a field already named hasVideo gives the name
     * isHasVideo.
     */
    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setBestSeasonMonth(String bestSeasonMonth) {
        this.bestSeasonMonth = bestSeasonMonth;
    }

    public void setBestShootTime(String bestShootTime) {
        this.bestShootTime = bestShootTime;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setIntroDescription(String introDescription) {
        this.introDescription = introDescription;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLiveStreamUrl(String liveStreamUrl) {
        this.liveStreamUrl = liveStreamUrl;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerPitch(String partnerPitch) {
        this.partnerPitch = partnerPitch;
    }

    public void setPartnerTags(List<String> partnerTags) {
        // Passing null resets the tags to a new empty list; a non-null list is kept by reference,
        // so later changes to it show through here.
        this.partnerTags = partnerTags != null ? partnerTags : new ArrayList<>();
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public void setPlaceDistanceText(String placeDistanceText) {
        this.placeDistanceText = placeDistanceText;
    }

    public void setRoadCondition(String roadCondition) {
        this.roadCondition = roadCondition;
    }

    public void setSampleItems(List<SkyInRealLifeSampleItem> sampleItems) {
        // Same null-to-empty rule as setPartnerTags, applied to the sample items.
        this.sampleItems = sampleItems != null ? sampleItems : new ArrayList<>();
    }

    public void setShootSubjects(String shootSubjects) {
        this.shootSubjects = shootSubjects;
    }

    public void setStreamOptions(List<SkyInRealLifeSceneryStream> streamOptions) {
        // Same null-to-empty rule for the stream options.
        this.streamOptions = streamOptions != null ? streamOptions : new ArrayList<>();
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleThumbUrl(String titleThumbUrl) {
        this.titleThumbUrl = titleThumbUrl;
    }

    public void setUpdateDateText(String updateDateText) {
        this.updateDateText = updateDateText;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
