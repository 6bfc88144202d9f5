/*
 * Plain data holder with getters and setters for an item's type, image sources, background and
 * button sizes, URL and distance; it has no logic of its own.
 */
package com.draderel.busines.mainact.bean;

public class ActDateBean {
    private int type;

    private String activityImageSrc;
    private String btnImageSrc;
    /**
     * Unlike the other fields, this name starts with a capital letter, and its setter assigns it
     * without this; any mapping by field name must use AndroidController exactly.
     */
    private String AndroidController;
    /**
     * Sizes are plain ints with no unit set here, and they read 0 when never set.
     */
    private int bgWidth;
    private int bgHeight;
    private int btnWidth;
    private int btnHeight;
    private String url;
    /**
     * Also reads 0 when unset, so a missing value cannot be told apart from an explicit zero.
     */
    private int distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAndroidController() {
        return AndroidController;
    }

    public void setAndroidController(String androidController) {
        AndroidController = androidController;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public void setBgWidth(int bgWidth) {
        this.bgWidth = bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public void setBgHeight(int bgHeight) {
        this.bgHeight = bgHeight;
    }

    public int getBtnHeight() {
        return btnHeight;
    }

    public void setBtnHeight(int btnHeight) {
        this.btnHeight = btnHeight;
    }

    public int getBtnWidth() {
        return btnWidth;
    }

    public void setBtnWidth(int btnWidth) {
        this.btnWidth = btnWidth;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBtnImageSrc() {
        return btnImageSrc;
    }

    public void setBtnImageSrc(String btnImageSrc) {
        this.btnImageSrc = btnImageSrc;
    }

    public String getActivityImageSrc() {
        return activityImageSrc;
    }

    public void setActivityImageSrc(String activityImageSrc) {
        this.activityImageSrc = activityImageSrc;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
