/*
 * Holds filter values for a statistics query and builds them into a key=value string joined by
 * ampersands through getConditionStr.
 */
package com.draderel.busines.statistic.bean;

public class FliterCondition {
	private String dateperiod;  //	时间方式
	private String startdate ;    //	开始时间
	private String enddate;       //	结束时间
	private String isundo;        //	撤销状态
	private String paytype;       //	结账方式
	private String ismember ;     //	是否会员
	private String tags ;         //	客户标签
	
	/**
	 * A non-empty dateperiod takes priority, and then the start and end dates are left out. Start
	 * and end dates only need to be non-null, so empty strings still emit startdate=&enddate=.
	 * Each other field is added only when it is non-null and non-empty, and paytype is sent under
	 * the key checkouttype. If no date part is written, the string begins with an ampersand; for
	 * example, paytype 1 alone gives &checkouttype=1.
	 */
	public String getConditionStr() {
		StringBuilder sb = new StringBuilder();
		if(dateperiod != null && !dateperiod.equals("")) {
			sb.append("dateperiod=").append(getDateperiod());
		} else if(startdate != null && enddate != null) {
			sb.append("startdate=").append(getStartdate()).append("&enddate=").append(getEnddate());
		}
		if(paytype != null && !paytype.equals("")) {
			sb.append("&checkouttype=").append(getPaytype());
		}
		if(isundo != null && !isundo.equals("")) {
			sb.append("&isundo=").append(getIsundo());
		}
		if(ismember != null && !ismember.equals("")) {
			sb.append("&ismember=").append(getIsmember());
		}
		if(tags != null && !tags.equals("")) {
			sb.append("&tags=").append(getTags());
		}
		return sb.toString();
	}
	
	public String getDateperiod() {
		return dateperiod;
	}
	public void setDateperiod(String dateperiod) {
		this.dateperiod = dateperiod;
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
	public String getIsundo() {
		return isundo;
	}
	public void setIsundo(String isundo) {
		this.isundo = isundo;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getIsmember() {
		return ismember;
	}
	public void setIsmember(String ismember) {
		this.ismember = ismember;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
}
