/*
 * Describes a coupon as plain fields with getters and setters and no validation. Text fields hold
 * titles, images, dates and links, int codes hold type, status and availability, and BigDecimal
 * fields hold face value, minimum consumption and maximum deduction. It implements Serializable
 * and declares no transient fields, so an instance can be written whole with Java serialization,
 * for example as an Intent extra. CouponEffectionStatistic refers to it.
 */
package com.draderel.busines.coupon.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponEntity implements Serializable {

	private String image;
	private String price;

	private String title;
	private String guid;
	private String content;

	private String durationdesc;
	private int coupontype;
	/**
	 * durationdays is text, not a number, like durationdesc and durationtime, which are also
	 * stored as given.
	 */
	private String durationdays;
	private int minconsumetype;
	/**
	 * Money values are BigDecimal, so decimal amounts keep exact digits; each stays null until
	 * set.
	 */
	private BigDecimal maxdeductvalue;
	private BigDecimal couponvalue;
	private BigDecimal minconsumevalue;

	private String startdate;
	private String enddate;
	private int couponstatus;
	private int couponisavailable;
	/**
	 * checkStates has an is-prefixed getter and defaults to false, as the int fields default to 0.
	 */
	private boolean checkStates;
	private String couponsendnoteguid;
	private int fissioncount;
	/**
	 * couponcount is held as a String, unlike the int fissioncount, so callers must parse it
	 * before doing arithmetic.
	 */
	private String couponcount;
	private String coupontitle;
	private String couponimage;
	private String coupondescription;
	private String shareurl;
	/**
	 * onlineGetWay and onlinegetway are two separate fields whose names differ only in case. Each
	 * has its own accessor pair, and setting one leaves the other unchanged.
	 */
	private int onlineGetWay;
	private int onlinegetway;
	private String uploadpath;
	private String durationtime;
	/**
	 * minConsumeType is likewise distinct from minconsumetype above, so getMinConsumeType and
	 * getMinconsumetype read different values.
	 */
	private int minConsumeType;

	public String getDurationtime() {
		return durationtime;
	}

	public void setDurationtime(String durationtime) {
		this.durationtime = durationtime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDurationdesc() {
		return durationdesc;
	}

	public void setDurationdesc(String durationdesc) {
		this.durationdesc = durationdesc;
	}

	public int getCoupontype() {
		return coupontype;
	}

	public void setCoupontype(int coupontype) {
		this.coupontype = coupontype;
	}

	public String getDurationdays() {
		return durationdays;
	}

	public void setDurationdays(String durationdays) {
		this.durationdays = durationdays;
	}

	public int getMinconsumetype() {
		return minconsumetype;
	}

	public void setMinconsumetype(int minconsumetype) {
		this.minconsumetype = minconsumetype;
	}

	public BigDecimal getMaxdeductvalue() {
		return maxdeductvalue;
	}

	public void setMaxdeductvalue(BigDecimal maxdeductvalue) {
		this.maxdeductvalue = maxdeductvalue;
	}

	public BigDecimal getCouponvalue() {
		return couponvalue;
	}

	public void setCouponvalue(BigDecimal couponvalue) {
		this.couponvalue = couponvalue;
	}

	public BigDecimal getMinconsumevalue() {
		return minconsumevalue;
	}

	public void setMinconsumevalue(BigDecimal minconsumevalue) {
		this.minconsumevalue = minconsumevalue;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public int getCouponstatus() {
		return couponstatus;
	}

	public void setCouponstatus(int couponstatus) {
		this.couponstatus = couponstatus;
	}

	public int getCouponisavailable() {
		return couponisavailable;
	}

	public void setCouponisavailable(int couponisavailable) {
		this.couponisavailable = couponisavailable;
	}

	public boolean isCheckStates() {
		return checkStates;
	}

	public void setCheckStates(boolean checkStates) {
		this.checkStates = checkStates;
	}

	public String getCouponsendnoteguid() {
		return couponsendnoteguid;
	}

	public void setCouponsendnoteguid(String couponsendnoteguid) {
		this.couponsendnoteguid = couponsendnoteguid;
	}

	public int getFissioncount() {
		return fissioncount;
	}

	public void setFissioncount(int fissioncount) {
		this.fissioncount = fissioncount;
	}

	public String getCouponcount() {
		return couponcount;
	}

	public void setCouponcount(String couponcount) {
		this.couponcount = couponcount;
	}

	public String getCoupontitle() {
		return coupontitle;
	}

	public void setCoupontitle(String coupontitle) {
		this.coupontitle = coupontitle;
	}

	public String getCouponimage() {
		return couponimage;
	}

	public void setCouponimage(String couponimage) {
		this.couponimage = couponimage;
	}

	public String getCoupondescription() {
		return coupondescription;
	}

	public void setCoupondescription(String coupondescription) {
		this.coupondescription = coupondescription;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public int getOnlineGetWay() {
		return onlineGetWay;
	}

	public void setOnlineGetWay(int onlineGetWay) {
		this.onlineGetWay = onlineGetWay;
	}

	public int getOnlinegetway() {
		return onlinegetway;
	}

	public void setOnlinegetway(int onlinegetway) {
		this.onlinegetway = onlinegetway;
	}

	public String getUploadpath() {
		return uploadpath;
	}

	public void setUploadpath(String uploadpath) {
		this.uploadpath = uploadpath;
	}

	public int getMinConsumeType() {
		return minConsumeType;
	}

	public void setMinConsumeType(int minConsumeType) {
		this.minConsumeType = minConsumeType;
	}

}
