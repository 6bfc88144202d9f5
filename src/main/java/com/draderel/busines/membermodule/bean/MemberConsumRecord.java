/*
 * Holds one consumption-record query result: the record rows, plus the period's total amount and
 * number of purchases, both kept as strings.
 */
package com.draderel.busines.membermodule.bean;

import com.draderel.busines.statistic.bean.ConsumeRecord;

import java.util.List;

public class MemberConsumRecord  {
	/**
	 *返回的记录数据
	 */
	private List<ConsumeRecord> consumerecord;
	/**
	 *区间内总消费金额
	 */
	private String totalconsumemoney;
	/**
	 *区间内总消费笔数
	 */
	private String totalconsumecount;
	/**
	 * Returns the stored list itself, so changes to it are seen by every holder of this bean.
	 */
	public List<ConsumeRecord> getConsumerecord() {
		return consumerecord;
	}
	public void setConsumerecord(List<ConsumeRecord> consumerecord) {
		this.consumerecord = consumerecord;
	}
	public String getTotalconsumemoney() {
		return totalconsumemoney;
	}
	public void setTotalconsumemoney(String totalconsumemoney) {
		this.totalconsumemoney = totalconsumemoney;
	}
	public String getTotalconsumecount() {
		return totalconsumecount;
	}
	public void setTotalconsumecount(String totalconsumecount) {
		this.totalconsumecount = totalconsumecount;
	}
	
	

}
