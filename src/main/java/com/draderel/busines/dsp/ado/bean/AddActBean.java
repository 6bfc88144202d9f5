/*
 * Gathers the fields for a new activity as Strings, numbers and amounts included, with plain
 * getters and setters and no checks. Every field starts as null, so anything that is not set stays
 * null when the bean is read.
 */
package com.draderel.busines.dsp.ado.bean;

//新增活动
public class AddActBean {
    private String title; //活动标题
    /**
     * Spelled couponguid in lower case, unlike couponGuid in ActivityDetialBean, and its accessors
     * follow this spelling.
     */
    private String couponguid;//优惠券guid
    private String couponTitle; //卡券标题
    private String starttime;  //开始时间
    private String endtime;   //结束时间
    /**
     * Kept as a String here, although ActivityDetialBean holds the same count as an int, so any
     * parsing or digit check happens outside this class.
     */
    private String preputtimes;   //预计发放张数
    private String bannarimgpath; //图片路径
    /**
     * The three commission amounts are also Strings, so the bean enforces no number format, sign
     * or range on them.
     */
    private String sendoutCommission;//佣金入账
    private String usedCommission;//顾客使用奖励
    private String usedMinimumCommission;//顾客使用最低奖励
    /**
     * Scope and industry are single Strings here, while ActivityDetialBean keeps the advertising
     * industry and chain stores as Lists of String.
     */
    private String advertingScope;//投放区域
    private String industry;//投放行业

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdvertingScope() {
        return advertingScope;
    }

    public void setAdvertingScope(String advertingScope) {
        this.advertingScope = advertingScope;
    }

    public String getCouponguid() {
        return couponguid;
    }

    public void setCouponguid(String couponguid) {
        this.couponguid = couponguid;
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

    public String getPreputtimes() {
        return preputtimes;
    }

    public void setPreputtimes(String preputtimes) {
        this.preputtimes = preputtimes;
    }

    public String getBannarimgpath() {
        return bannarimgpath;
    }

    public void setBannarimgpath(String bannarimgpath) {
        this.bannarimgpath = bannarimgpath;
    }

    public String getSendoutCommission() {
        return sendoutCommission;
    }

    public void setSendoutCommission(String sendoutCommission) {
        this.sendoutCommission = sendoutCommission;
    }

    public String getUsedCommission() {
        return usedCommission;
    }

    public void setUsedCommission(String usedCommission) {
        this.usedCommission = usedCommission;
    }

    public String getUsedMinimumCommission() {
        return usedMinimumCommission;
    }

    public void setUsedMinimumCommission(String usedMinimumCommission) {
        this.usedMinimumCommission = usedMinimumCommission;
    }
}
