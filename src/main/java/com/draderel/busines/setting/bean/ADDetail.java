/*
 * Holds one advertisement entry for a list: its guid, title, image path, an integer status and
 * tag, and a boolean selection flag that can change on its own without touching the status.
 */
package com.draderel.busines.setting.bean;

public class ADDetail {
    /**
     * 广告guid
     */
    private String advertiseGuid;
    /**
     * 标题
     */
    private String title;
    /**
     * 图片路径
     */
    private String imagePath;
    /**
     * 图片状态
     */
    private int checkStatus;
    /**
     * 当前项是否被选中
     */
    private boolean hasCheck;
    /**
     * 图片标签
     */
    private int tag;

    /**
     * Sets only the tag; the strings stay null, checkStatus stays 0 and hasCheck stays false until
     * their setters run.
     */
    public ADDetail(int tag) {
        this.tag = tag;
    }

    public ADDetail() {
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }

    public void setAdvertiseGuid(String advertiseGuid) {
        this.advertiseGuid = advertiseGuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    /**
     * Only a flag stored on this object; nothing here links it to checkStatus, so callers must
     * keep the two in step.
     */
    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
