package com.draderel.busines.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable snapshot of the user groups (roles) of the home statistics, written to a file and
 * read back by the staff screens' role pickers.
 */
public class UserGroupSerizable implements Serializable {

    private List<UserGroup> list = new ArrayList<>();

    public UserGroupSerizable(List<MainBean.UserGroup> list) {
        if (list == null) return;
        for (MainBean.UserGroup bean : list) {
            if (bean != null) {
                this.list.add(new UserGroup(bean.getRoletype(), bean.getRoleguid(), bean.getRolename()));
            }
        }
    }

    public List<UserGroup> getList() {
        return list;
    }

    public static class UserGroup implements Serializable {
        private int roletype;
        private String roleguid;
        private String rolename;

        public UserGroup(int roletype, String roleguid, String rolename) {
            this.roletype = roletype;
            this.roleguid = roleguid;
            this.rolename = rolename;
        }

        public int getRoletype() {
            return roletype;
        }

        public String getRoleguid() {
            return roleguid;
        }

        public String getRolename() {
            return rolename;
        }
    }
}
