/*
 * Holds bill filter conditions that can be passed between Android components as a Parcelable and
 * turned into query strings. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The two show dates are not written to the parcel, so a copy rebuilt from a
 * parcel has them empty while the other fields survive. getBillConditionStr includes the search
 * and paging fields; getStatisticConditionStr leaves them out.
 */
package com.draderel.busines.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账单中筛选条件类
 */

public class BillSearchNewBean implements Parcelable {

    private String datePeriod = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Display dates kept apart from startDate and endDate; they are not parcelled.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String checkoutWay = "";
    private String searchType = "";
    private String searchValue = "";
    /**
     * Paging starts at 1, and this value is carried in the parcel.
     */
    private int pageIndex = 1;
    private String userAccount = "";
    private String chainStoreGuid = "";

    public BillSearchNewBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The show dates are not
     * read, so they keep their initial empty string, because field initializers run before this
     * body.
     */
    protected BillSearchNewBean(Parcel in) {
        datePeriod = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        checkoutWay = in.readString();
        searchType = in.readString();
        searchValue = in.readString();
        pageIndex = in.readInt();
        userAccount = in.readString();
        chainStoreGuid = in.readString();
    }

    /**
     * Parcelable requires this so the platform can rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<BillSearchNewBean> CREATOR = new Creator<BillSearchNewBean>() {
        @Override
        public BillSearchNewBean createFromParcel(Parcel in) {
            return new BillSearchNewBean(in);
        }

        @Override
        public BillSearchNewBean[] newArray(int size) {
            return new BillSearchNewBean[size];
        }
    };

    /**
     * Joins the fields as name=value pairs separated by &, in a fixed order, appending each value
     * unchanged. With the defaults, the result is
     * startDate=&endDate=&datePeriod=&checkoutWay=&searchType=&searchValue=&pageIndex=1&userAccount=&chainStoreGuid=.
     */
    public String getBillConditionStr() {
        String Str = "startDate=" + startDate + "&endDate=" + endDate;
        Str += "&datePeriod=" + datePeriod;
        Str += "&checkoutWay=" + checkoutWay;
        Str += "&searchType=" + searchType;
        Str += "&searchValue=" + searchValue;
        Str += "&pageIndex=" + pageIndex;
        Str += "&userAccount=" + userAccount;
        Str += "&chainStoreGuid=" + chainStoreGuid;
        return Str;
    }

    /**
     * Uses the same date, account, checkout way and store fields as getBillConditionStr but drops
     * searchType, searchValue and pageIndex, and puts userAccount before checkoutWay. With the
     * defaults, the result is
     * startDate=&endDate=&datePeriod=&userAccount=&checkoutWay=&chainStoreGuid=.
     */
    public String getStatisticConditionStr() {
        String Str = "startDate=" + startDate + "&endDate=" + endDate;
        Str += "&datePeriod=" + datePeriod;
        Str += "&userAccount=" + userAccount;
        Str += "&checkoutWay=" + checkoutWay;
        Str += "&chainStoreGuid=" + chainStoreGuid;
        return Str;
    }

    public String getDatePeriod() {
        return datePeriod;
    }

    public void setDatePeriod(String datePeriod) {
        this.datePeriod = datePeriod;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getShowStartDate() {
        return showStartDate;
    }

    public void setShowStartDate(String showStartDate) {
        this.showStartDate = showStartDate;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public String getCheckoutWay() {
        return checkoutWay;
    }

    public void setCheckoutWay(String checkoutWay) {
        this.checkoutWay = checkoutWay;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getChainStoreGuid() {
        return chainStoreGuid;
    }

    public void setChainStoreGuid(String chainStoreGuid) {
        this.chainStoreGuid = chainStoreGuid;
    }

    /**
     * Zero means this object puts no file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(datePeriod);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(checkoutWay);
        parcel.writeString(searchType);
        parcel.writeString(searchValue);
        parcel.writeInt(pageIndex);
        parcel.writeString(userAccount);
        parcel.writeString(chainStoreGuid);
    }
}
