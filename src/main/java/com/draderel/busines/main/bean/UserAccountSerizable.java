package com.draderel.busines.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable snapshot of the user-account list of the home statistics, written to a file so
 * that other screens can offer the accounts without asking the server again.
 */
public class UserAccountSerizable implements Serializable {

    private List<UseraccountlistBean> list = new ArrayList<>();

    public UserAccountSerizable(List<MainBean.UseraccountlistBean> list) {
        if (list == null) return;
        for (MainBean.UseraccountlistBean bean : list) {
            if (bean != null) {
                UseraccountlistBean item = new UseraccountlistBean();
                item.setName(bean.getKeyName());
                item.setValue(bean.getValue());
                this.list.add(item);
            }
        }
    }

    public List<UseraccountlistBean> getList() {
        return list;
    }

    public static class UseraccountlistBean implements Serializable {
        private String name;
        private String value;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
