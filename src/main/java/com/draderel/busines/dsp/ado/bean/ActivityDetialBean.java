/*
 * Carries the full details of one activity as plain fields with getters and setters, with no logic
 * of its own. The two counts are ints and start at 0. The times, ids, image path and scope flag
 * are Strings, and the two lists are Lists of String. All of these stay null until they are set,
 * so callers must check them before use.
 */
package com.draderel.busines.dsp.ado.bean;

import java.util.List;

//活动
public class ActivityDetialBean {
    /**
     * An int code that this class never maps to a meaning. It reads as 0 until it is set.
     */
    private int status; //状态

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    private String userGuid;
    private String couponTitle; //卡券标题
    private String starttime;  //开始时间
    private String endtime;   //结束时间
    /**
     * Both counts are ints here, while AddActBean keeps the planned count as a String.
     */
    private int preputtimes;   //预计发放张数
    private int puttedtimes;   //已经发放张数
    private String couponGuid;
    private String bannarimgpath; //图片路径
    private String description;   //描述
    private String refusalReason;
    /**
     * Held as text rather than a boolean, so a caller has to compare the string instead of testing
     * a flag.
     */
    private String advertingScope;//链锁全店 false 不是 true 是
    /**
     * The getters return the stored lists themselves, so changes made through them change this
     * bean. Either list is null if it was never set.
     */
    private List<String> advertisingIndustry;//广告类型
    private List<String> advertingChainStore;//连锁全店

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getPreputtimes() {
        return preputtimes;
    }

    public void setPreputtimes(int preputtimes) {
        this.preputtimes = preputtimes;
    }

    public int getPuttedtimes() {
        return puttedtimes;
    }

    public void setPuttedtimes(int puttedtimes) {
        this.puttedtimes = puttedtimes;
    }

    public String getBannarimgpath() {
        return bannarimgpath;
    }

    public void setBannarimgpath(String bannarimgpath) {
        this.bannarimgpath = bannarimgpath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCouponGuid() {
        return couponGuid;
    }

    public void setCouponGuid(String couponGuid) {
        this.couponGuid = couponGuid;
    }

    public String getAdvertingScope() {
        return advertingScope;
    }

    public void setAdvertingScope(String advertingScope) {
        this.advertingScope = advertingScope;
    }

    public List<String> getAdvertisingIndustry() {
        return advertisingIndustry;
    }

    public void setAdvertisingIndustry(List<String> advertisingIndustry) {
        this.advertisingIndustry = advertisingIndustry;
    }

    public List<String> getAdvertingChainStore() {
        return advertingChainStore;
    }

    public void setAdvertingChainStore(List<String> advertingChainStore) {
        this.advertingChainStore = advertingChainStore;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }
}
