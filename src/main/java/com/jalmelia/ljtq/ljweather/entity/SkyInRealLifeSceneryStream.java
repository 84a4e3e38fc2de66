/*
 * Describes one live stream of a scenery spot: a name and stream URL, a direction, a shooting
 * subject and a cover. It can also project itself into a SkyInRealLifeOfficialCameraInfo.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SkyInRealLifeSceneryStream {
    private String name;
    private String direction;
    private String shootSubject;
    private String coverUrl;
    private String streamUrl;

    public SkyInRealLifeSceneryStream() {
    }

    /**
     * Leaves direction, shootSubject and coverUrl null; calling toCameraInfo on such an instance
     * passes those nulls on.
     */
    public SkyInRealLifeSceneryStream(String name, String streamUrl) {
        this.name = name;
        this.streamUrl = streamUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDirection() {
        return direction;
    }

    public String getName() {
        return name;
    }

    public String getShootSubject() {
        return shootSubject;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShootSubject(String shootSubject) {
        this.shootSubject = shootSubject;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Builds a new info object and passes it only direction and shootSubject; name, coverUrl and
     * streamUrl are not carried over, and each call returns a distinct instance.
     */
    public SkyInRealLifeOfficialCameraInfo toCameraInfo() {
        SkyInRealLifeOfficialCameraInfo info = new SkyInRealLifeOfficialCameraInfo();
        info.setDirection(direction);
        info.setShootSubject(shootSubject);
        return info;
    }
}
