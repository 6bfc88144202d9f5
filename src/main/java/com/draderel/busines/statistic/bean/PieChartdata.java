/*
 * One slice of a pie chart: integer checkout type and pay type codes plus a BigDecimal amount.
 * Both codes read 0 when unset, and the amount reads null.
 */
package com.draderel.busines.statistic.bean;

import java.math.BigDecimal;

public class PieChartdata {
	private int checkouttype;//	结账方式；
	private int paytype;
	private BigDecimal realpay;//	金额；

	public int getCheckouttype() {
		return checkouttype;
	}
	public void setCheckouttype(int checkouttype) {
		this.checkouttype = checkouttype;
	}
	public int getPaytype() {
		return paytype;
	}

	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}

	public BigDecimal getRealpay() {
		return realpay;
	}
	public void setRealpay(BigDecimal realpay) {
		this.realpay = realpay;
	}
	
}
