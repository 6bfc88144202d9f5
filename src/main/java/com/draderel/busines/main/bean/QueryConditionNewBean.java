package com.draderel.busines.main.bean;

import java.util.List;

/**
 * Filter definitions of BillManage/GetUnifyQueryCondition: the periods, the checkout types, the
 * stores with their accounts and each account's shift records.
 */
public class QueryConditionNewBean {
    private List<PeriodListBean> periodList;
    private List<PeriodListBean> shiftLoginPeriodList;
    private List<CheckOutTypeListBean> checkOutTypeList;
    private List<UserQueryListBean> userQueryList;
    private List<ShiftDateRecodeBean> shiftDateRecode;

    public List<PeriodListBean> getPeriodList() {
        return periodList;
    }

    public List<PeriodListBean> getShiftLoginPeriodList() {
        return shiftLoginPeriodList;
    }

    public List<CheckOutTypeListBean> getCheckOutTypeList() {
        return checkOutTypeList;
    }

    public List<UserQueryListBean> getUserQueryList() {
        return userQueryList;
    }

    public List<ShiftDateRecodeBean> getShiftDateRecode() {
        return shiftDateRecode;
    }

    public static class PeriodListBean {
        private String keyName;
        private String keyValue;

        public String getKeyName() {
            return keyName;
        }

        public String getKeyValue() {
            return keyValue;
        }
    }

    public static class CheckOutTypeListBean {
        private String keyName;
        private String keyValue;

        public String getKeyName() {
            return keyName;
        }

        public String getKeyValue() {
            return keyValue;
        }
    }

    public static class UserQueryListBean {
        private String chainStoreGuid;
        private String chainStoreName;
        private List<UserAccountListBean> userAccountList;
        private boolean child;//true：门店下的工号行
        private boolean select;

        public String getChainStoreGuid() {
            return chainStoreGuid;
        }

        public void setChainStoreGuid(String chainStoreGuid) {
            this.chainStoreGuid = chainStoreGuid;
        }

        public String getChainStoreName() {
            return chainStoreName;
        }

        public void setChainStoreName(String chainStoreName) {
            this.chainStoreName = chainStoreName;
        }

        public List<UserAccountListBean> getUserAccountList() {
            return userAccountList;
        }

        public boolean isChild() {
            return child;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class UserAccountListBean {
            private String userAccount;
            private String userName;

            public String getUserAccount() {
                return userAccount;
            }

            public String getUserName() {
                return userName;
            }
        }
    }

    public static class ShiftDateRecodeBean {
        private String userAccount;
        private List<ShiftDateBean> shiftDate;

        public String getUserAccount() {
            return userAccount;
        }

        public List<ShiftDateBean> getShiftDate() {
            return shiftDate;
        }

        public static class ShiftDateBean {
            private String startTime;
            private String endTime;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
