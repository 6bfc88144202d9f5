/*
 * Flat data holder that combines business profile fields with daily, weekly and monthly member
 * counts and money totals. It repeats fields found in Businessinfo and StatisticInfo but is a
 * separate type, and unlike Businessinfo it is not Serializable.
 */
package com.draderel.busines.mainact.bean;

import java.math.BigDecimal;

public class MainActBean {

    /**
     * Profile fields are Strings and stay null until set.
     */
    private String businessname;
    private String account;
    private String businesslogo;
    private String businesscontact;
    private String businessindustryid;
    private String businessaddress;
    private String businessprovinceid;
    private String businesscityid;
    private String businesscountyid;

    /**
     * Counts are ints that start at 0; dailymember has no initializer but gets the same 0 default
     * as the explicit ones below.
     */
    private int dailymember;
    /**
     * Money totals start as BigDecimal.ZERO, so getters return zero rather than null; sums stay
     * exact with BigDecimal arithmetic, e.g. getDailymoney().add(x), where double would round.
     */
    private BigDecimal dailymoney=BigDecimal.ZERO;
    private int weeklymember=0;
    private BigDecimal weeklymoney=BigDecimal.ZERO;
    private int monthlymember=0;
    private BigDecimal monthlymoney=BigDecimal.ZERO;

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBusinesslogo() {
        return businesslogo;
    }

    public void setBusinesslogo(String businesslogo) {
        this.businesslogo = businesslogo;
    }

    public String getBusinesscontact() {
        return businesscontact;
    }

    public void setBusinesscontact(String businesscontact) {
        this.businesscontact = businesscontact;
    }

    public String getBusinessindustryid() {
        return businessindustryid;
    }

    public void setBusinessindustryid(String businessindustryid) {
        this.businessindustryid = businessindustryid;
    }

    public String getBusinessaddress() {
        return businessaddress;
    }

    public void setBusinessaddress(String businessaddress) {
        this.businessaddress = businessaddress;
    }

    public String getBusinessprovinceid() {
        return businessprovinceid;
    }

    public void setBusinessprovinceid(String businessprovinceid) {
        this.businessprovinceid = businessprovinceid;
    }

    public String getBusinesscityid() {
        return businesscityid;
    }

    public void setBusinesscityid(String businesscityid) {
        this.businesscityid = businesscityid;
    }

    public String getBusinesscountyid() {
        return businesscountyid;
    }

    public void setBusinesscountyid(String businesscountyid) {
        this.businesscountyid = businesscountyid;
    }

    public int getDailymember() {
        return dailymember;
    }

    public void setDailymember(int dailymember) {
        this.dailymember = dailymember;
    }

    public BigDecimal getDailymoney() {
        return dailymoney;
    }

    /**
     * The setter stores whatever it is given, including null, which replaces the ZERO default so
     * later arithmetic on the getter's result would throw.
     */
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
