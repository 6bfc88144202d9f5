/*
 * Holds a chainStore string together with a list of user account entries, each pairing a
 * formartName with a userAccount string; every member is a plain getter or setter with no checks.
 */
package com.draderel.busines.statistic.bean;

import java.util.List;

public class UserSearchBean {


    private String chainStore;
    private List<UserAccountsBean> userAccounts;

    public String getChainStore() {
        return chainStore;
    }

    public void setChainStore(String chainStore) {
        this.chainStore = chainStore;
    }

    public List<UserAccountsBean> getUserAccounts() {
        return userAccounts;
    }

    /**
     * Stores the given list reference without copying it, so a null or empty list is kept as is.
     */
    public void setUserAccounts(List<UserAccountsBean> userAccounts) {
        this.userAccounts = userAccounts;
    }

    public static class UserAccountsBean {
        private String formartName;
        private String userAccount;

        public String getFormartName() {
            return formartName;
        }

        public void setFormartName(String formartName) {
            this.formartName = formartName;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
