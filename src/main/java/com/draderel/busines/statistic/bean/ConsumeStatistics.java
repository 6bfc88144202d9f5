/*
 * Holds consumption statistics: the total amount and count, a line-chart series and two pie-chart
 * lists, all set and read through plain accessors.
 */
package com.draderel.busines.statistic.bean;

import java.math.BigDecimal;
import java.util.List;

public class ConsumeStatistics {
	private BigDecimal totalconsumemoney;//总消费金额
	/**
	 * The count is a BigDecimal like the amount, not an integer type, so nothing here stops a
	 * fractional value.
	 */
	private BigDecimal totalconsumecount;//总消费笔数
	private List<LineChartdata> linedata;//总消费曲线图数据源
	/**
	 * piedata and newpiedata are separate lists, and setting one leaves the other unchanged.
	 */
	private List<PieChartdata> piedata;
	private List<PieChartdata> newpiedata;//总账目分析饼状图数据

	public List<PieChartdata> getNewpiedata() {
		return newpiedata;
	}

	public void setNewpiedata(List<PieChartdata> newpiedata) {
		this.newpiedata = newpiedata;
	}

	public BigDecimal getTotalconsumemoney() {
		return totalconsumemoney;
	}
	public void setTotalconsumemoney(BigDecimal totalconsumemoney) {
		this.totalconsumemoney = totalconsumemoney;
	}
	public BigDecimal getTotalconsumecount() {
		return totalconsumecount;
	}
	public void setTotalconsumecount(BigDecimal totalconsumecount) {
		this.totalconsumecount = totalconsumecount;
	}
	public List<LineChartdata> getLinedata() {
		return linedata;
	}
	public void setLinedata(List<LineChartdata> linedata) {
		this.linedata = linedata;
	}
	public List<PieChartdata> getPiedata() {
		return piedata;
	}
	public void setPiedata(List<PieChartdata> piedata) {
		this.piedata = piedata;
	}

	
}
