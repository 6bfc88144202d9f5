package com.draderel.busines.marking.bean;

import java.util.List;

/**
 * Red-envelope campaigns of PromotionActivity/GetLuckDrawRuleList, split into the running
 * (enabled) and the ended (disabled) ones.
 */
public class RedEnvelopesBean {
    private GroupBean enabled;
    private GroupBean disabled;

    public GroupBean getEnabled() {
        return enabled;
    }

    public GroupBean getDisabled() {
        return disabled;
    }

    public static class GroupBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /** One campaign; sendtype 1 is a fixed envelope, any other a lucky one. */
    public static class ListBean {
        private String guid;
        private int sendtype;
        private String title;
        private String cycle;
        private String money;
        private String restmoney;
        private String sendcount;
        private String totalcount;
        private String luckymoney;

        public String getGuid() {
            return guid;
        }

        public int getSendtype() {
            return sendtype;
        }

        public String getTitle() {
            return title;
        }

        public String getCycle() {
            return cycle;
        }

        public String getMoney() {
            return money;
        }

        public String getRestmoney() {
            return restmoney;
        }

        public String getSendcount() {
            return sendcount;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public String getLuckymoney() {
            return luckymoney;
        }
    }
}
