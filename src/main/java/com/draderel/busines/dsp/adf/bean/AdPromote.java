package com.draderel.busines.dsp.adf.bean;

import java.util.List;

//推广排行 一页
public class AdPromote {
    private int totalPage;
    private int totalCount;
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String advertiserGuid;
        private String businessLogo;
        private String businessName;
        private String industryId;
        private String totalCommission;
        private String totalSendCoupon;
        private String totalUsedCoupon;

        public String getAdvertiserGuid() {
            return advertiserGuid;
        }

        public void setAdvertiserGuid(String advertiserGuid) {
            this.advertiserGuid = advertiserGuid;
        }

        public String getBusinessLogo() {
            return businessLogo;
        }

        public void setBusinessLogo(String businessLogo) {
            this.businessLogo = businessLogo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getTotalSendCoupon() {
            return totalSendCoupon;
        }

        public void setTotalSendCoupon(String totalSendCoupon) {
            this.totalSendCoupon = totalSendCoupon;
        }

        public String getTotalUsedCoupon() {
            return totalUsedCoupon;
        }

        public void setTotalUsedCoupon(String totalUsedCoupon) {
            this.totalUsedCoupon = totalUsedCoupon;
        }

    }
}
