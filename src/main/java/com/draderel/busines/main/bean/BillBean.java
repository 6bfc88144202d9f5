/*
 * Models a page of bill results: a page count, total money, a total order count and that page's
 * bill rows. Every value, counts included, is a string, so callers must parse values before doing
 * arithmetic or comparisons. Each field is null until its setter is called.
 */
package com.draderel.busines.main.bean;

import java.util.List;

public class BillBean {

    /**
     * The number of pages, as text; parse it before comparing it with a page index.
     */
    private String pageCount;
    private String totalMoney;
    private String totalOrderCount;
    /**
     * Null until set, so check it before iterating.
     */
    private List<BillListBean> billList;

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    /**
     * One bill row: checkout note guid, bill number, amount paid, checkout way and its
     * description, checkout type and operation time, all stored as strings. This is a different
     * class from the top-level BillListBean in the same package, which holds integer counts.
     */
    public static class BillListBean {

        private String checkOutNoteGuid;
        private String billNumber;
        private String totalPaid;
        private String checkOutWay;
        private String checkOutWayDesc;
        private String checkOutType;
        /**
         * Kept as the text it was given; no date parsing happens here.
         */
        private String operateTime;

        public String getCheckOutNoteGuid() {
            return checkOutNoteGuid;
        }

        public void setCheckOutNoteGuid(String checkOutNoteGuid) {
            this.checkOutNoteGuid = checkOutNoteGuid;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public void setTotalPaid(String totalPaid) {
            this.totalPaid = totalPaid;
        }

        public String getCheckOutWay() {
            return checkOutWay;
        }

        public void setCheckOutWay(String checkOutWay) {
            this.checkOutWay = checkOutWay;
        }

        public String getCheckOutWayDesc() {
            return checkOutWayDesc;
        }

        public void setCheckOutWayDesc(String checkOutWayDesc) {
            this.checkOutWayDesc = checkOutWayDesc;
        }

        public String getCheckOutType() {
            return checkOutType;
        }

        public void setCheckOutType(String checkOutType) {
            this.checkOutType = checkOutType;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
