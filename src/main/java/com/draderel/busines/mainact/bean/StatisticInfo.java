/*
 * Holds member counts and money totals for daily, weekly and monthly periods, with the same field
 * names and defaults as the statistic part of MainActBean.
 */
package com.draderel.busines.mainact.bean;

import java.math.BigDecimal;

public class StatisticInfo {

    /**
     * Counts start at 0 whether or not an initializer is written.
     */
    private int dailymember;
    /**
     * Money fields start at BigDecimal.ZERO, so an unset total reads as zero, but a setter given
     * null stores null.
     */
    private BigDecimal dailymoney=BigDecimal.ZERO;
    private int weeklymember=0;
    private BigDecimal weeklymoney=BigDecimal.ZERO;
    private int monthlymember=0;
    private BigDecimal monthlymoney=BigDecimal.ZERO;

    public int getDailymember() {
        return dailymember;
    }

    public void setDailymember(int dailymember) {
        this.dailymember = dailymember;
    }

    public BigDecimal getDailymoney() {
        return dailymoney;
    }

    public void setDailymoney(BigDecimal dailymoney) {
        this.dailymoney = dailymoney;
    }

    public int getWeeklymember() {
        return weeklymember;
    }

    public void setWeeklymember(int weeklymember) {
        this.weeklymember = weeklymember;
    }

    public BigDecimal getWeeklymoney() {
        return weeklymoney;
    }

    public void setWeeklymoney(BigDecimal weeklymoney) {
        this.weeklymoney = weeklymoney;
    }

    public int getMonthlymember() {
        return monthlymember;
    }

    public void setMonthlymember(int monthlymember) {
        this.monthlymember = monthlymember;
    }

    public BigDecimal getMonthlymoney() {
        return monthlymoney;
    }

    public void setMonthlymoney(BigDecimal monthlymoney) {
        this.monthlymoney = monthlymoney;
    }
}
