/*
 * Mutable holder for the parameters of a coupon send: the coupon guid, either an all-members flag
 * or a member list, a send count, and optional filters on total spend, number of purchases and
 * last purchase time. Each field has a plain getter and setter with no checks, so every value is
 * kept exactly as set.
 */
package com.draderel.busines.membermodule.bean;

public class SendCouponBean {


	/**
	 * Defaults to false until setIsselectedallmember is called.
	 */
	private boolean isselectedallmember;//是否选择全部会员 (boolean)
	private String  couponguid;
	private String  memberguids;		//会员集合
	/**
	 * Stays 0 until set, and nothing here bounds it or ties it to the member list.
	 */
	private int sendcount;
	/**
	 * The spend and count ranges are kept as text and never parsed here, so a start value can be
	 * greater than its end value, and either end can be null.
	 */
	private String totalmoney_start;//消费金额 开始
	private String totalmoney_end;	//消费金额 结束
	//消费次数	(开始)
	private String totalexpensenum_start;
	//消费次数	(结束)
	private String  totalexpensenum_end;
	private String  lastexpensetime;
	/**
	 * Free-form string; no format is enforced here.
	 */
	private String memberinfo;//按会员设置的查询条件


	public boolean isIsselectedallmember() {
		return isselectedallmember;
	}

	public void setIsselectedallmember(boolean isselectedallmember) {
		this.isselectedallmember = isselectedallmember;
	}

	public String getCouponguid() {
		return couponguid;
	}

	public void setCouponguid(String couponguid) {
		this.couponguid = couponguid;
	}

	public int getSendcount() {
		return sendcount;
	}

	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}

	public String getMemberguids() {
		return memberguids;
	}

	public void setMemberguids(String memberguids) {
		this.memberguids = memberguids;
	}

	public String getTotalmoney_start() {
		return totalmoney_start;
	}

	public void setTotalmoney_start(String totalmoney_start) {
		this.totalmoney_start = totalmoney_start;
	}

	public String getTotalmoney_end() {
		return totalmoney_end;
	}

	public void setTotalmoney_end(String totalmoney_end) {
		this.totalmoney_end = totalmoney_end;
	}

	public String getTotalexpensenum_start() {
		return totalexpensenum_start;
	}

	public void setTotalexpensenum_start(String totalexpensenum_start) {
		this.totalexpensenum_start = totalexpensenum_start;
	}

	public String getTotalexpensenum_end() {
		return totalexpensenum_end;
	}

	public void setTotalexpensenum_end(String totalexpensenum_end) {
		this.totalexpensenum_end = totalexpensenum_end;
	}

	public String getLastexpensetime() {
		return lastexpensetime;
	}

	public void setLastexpensetime(String lastexpensetime) {
		this.lastexpensetime = lastexpensetime;
	}

	public String getMemberinfo() {
		return memberinfo;
	}

	public void setMemberinfo(String memberinfo) {
		this.memberinfo = memberinfo;
	}
}
