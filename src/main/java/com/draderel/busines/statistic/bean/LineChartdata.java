/*
 * One point of a line chart, holding its horizontal label and vertical value as strings with no
 * parsing or checks.
 */
package com.draderel.busines.statistic.bean;

public class LineChartdata {
	private String operatetime;//	横坐标；
	private String realpay;//	纵坐标；
	
	public String getOperatetime() {
		return operatetime;
	}
	public void setOperatetime(String operatetime) {
		this.operatetime = operatetime;
	}
	public String getRealpay() {
		return realpay;
	}
	public void setRealpay(String realpay) {
		this.realpay = realpay;
	}
	
	
}
