/*
 * Groups one gun's machine code, gun and oil identifiers with its list of orders as a plain bean,
 * with no parceling or serialization. Its OilOrdersBean has the same six fields as
 * OilGunBean.OilGunNoPayOrdersBean but is a separate type. No code here converts between the two,
 * so moving data across means copying each field.
 */
package com.draderel.busines.licenseplatepayment.bean;

import java.util.List;

public class OilGunNoPayBean {
    private String oilMachinecode;
    private String oilGun;
    private String oilGunGuid;
    private String oilName;
    private String oilGuid;
    /**
     * OilGunBean also has a dcFpCode, but nothing here keeps the two values in step.
     */
    private String dcFpCode;
    /**
     * Held and returned by reference; it is null until setOilOrders is called, and the getter does
     * not substitute an empty list.
     */
    private List<OilOrdersBean> oilOrders;

    public String getOilMachinecode() {
        return oilMachinecode;
    }

    public void setOilMachinecode(String oilMachinecode) {
        this.oilMachinecode = oilMachinecode;
    }

    public String getOilGun() {
        return oilGun;
    }

    public void setOilGun(String oilGun) {
        this.oilGun = oilGun;
    }

    public String getOilGunGuid() {
        return oilGunGuid;
    }

    public void setOilGunGuid(String oilGunGuid) {
        this.oilGunGuid = oilGunGuid;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getOilGuid() {
        return oilGuid;
    }

    public void setOilGuid(String oilGuid) {
        this.oilGuid = oilGuid;
    }

    public List<OilOrdersBean> getOilOrders() {
        return oilOrders;
    }

    public void setOilOrders(List<OilOrdersBean> oilOrders) {
        this.oilOrders = oilOrders;
    }

    public String getDcFpCode() {
        return dcFpCode;
    }

    public void setDcFpCode(String dcFpCode) {
        this.dcFpCode = dcFpCode;
    }

    /**
     * Each order keeps money, time, number and price as unparsed Strings exactly as set.
     */
    public static class OilOrdersBean {
        private String oilOrderGuid;
        private String money;
        private String time;
        private String number;
        private String staffGuid;
        private String price;

        public String getOilOrderGuid() {
            return oilOrderGuid;
        }

        public void setOilOrderGuid(String oilOrderGuid) {
            this.oilOrderGuid = oilOrderGuid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStaffGuid() {
            return staffGuid;
        }

        public void setStaffGuid(String staffGuid) {
            this.staffGuid = staffGuid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
