package com.draderel.busines.countcoupon.bean;

import com.draderel.busines.main.bean.BillDetailGoodsItem;

import java.util.List;

/**
 * A bill's detail in sections: 0 is the bill detail, 1 the paid detail, 2 the goods items (only
 * when there are some); printUrl is the receipt to print.
 */
public class CouponConsumeBean {
    private String printUrl;
    private List<BillDetailBean> billDetail;
    private List<PaidDetailBean> paidDetail;
    private List<BillDetailGoodsItem> goodsItemList;

    public String getPrintUrl() {
        return printUrl;
    }

    public List<BillDetailBean> getBillDetail() {
        return billDetail;
    }

    public List<PaidDetailBean> getPaidDetail() {
        return paidDetail;
    }

    public List<BillDetailGoodsItem> getGoodsItemList() {
        return goodsItemList;
    }

    /** The goods section counts only when it has entries. */
    public int getsize() {
        if (goodsItemList != null && goodsItemList.size() != 0) {
            return 3;
        } else {
            return 2;
        }
    }

    /** The list of a section index, or an empty string for any other index. */
    public Object getItem(int i) {
        if (i == 0) {
            return billDetail;
        } else if (i == 1) {
            return paidDetail;
        } else if (i == 2) {
            return goodsItemList;
        }
        return "";
    }

    public static class BasicBean {
        private String keyName;
        private String value;

        public String getKeyName() {
            return keyName;
        }

        public String getValue() {
            return value;
        }
    }

    public static class BillDetailBean {
        private String keyName;
        private String value;

        public String getKeyName() {
            return keyName;
        }

        public String getValue() {
            return value;
        }
    }

    /** A paid line; T holds its sub-lines, shown as child rows. */
    public static class PaidDetailBean {
        private String keyName;
        private String value;
        private boolean child;
        private List<BasicBean> T;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isChild() {
            return child;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public List<BasicBean> getT() {
            return T;
        }
    }
}
