package com.draderel.busines.cashier.bean;

import java.util.List;

/**
 * One page of the staff list (UserManage/GetUserList): the page count and the staff on the page.
 */
public class CashierListBean {

    private int pagecount;
    private List<CashierBean> list;

    public int getPagecount() {
        return pagecount;
    }

    public List<CashierBean> getList() {
        return list;
    }

    /**
     * One staff account: its staff number (useraccount), name, phone, store and role; iscurrent
     * marks the signed-in account, islocked a locked one.
     */
    public static class CashierBean {

        private String guid;
        private String useraccount;
        private String name;
        private String mobile;
        private String storename;
        private String groupname;
        private boolean iscurrent;
        private boolean islocked;

        public String getGuid() {
            return guid;
        }

        public String getUseraccount() {
            return useraccount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStorename() {
            return storename;
        }

        public String getGroupname() {
            return groupname;
        }

        public boolean iscurrent() {
            return iscurrent;
        }

        public boolean islocked() {
            return islocked;
        }
    }
}
