package com.draderel.mvp.ui._31_textmessage.bean;

import java.util.List;

/**
 * One page of sent (or waiting) messages and the total count.
 */
public class SendRecordBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message record.
     */
    public static class ListBean {
        private String guid;
        private int status;
        private String mobile;
        private String userAccount;
        private String smsCount;
        private String sendTime;
        private String content;

        public String getGuid() {
            return guid;
        }

        public int getStatus() {
            return status;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getSmsCount() {
            return smsCount;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getContent() {
            return content;
        }
    }
}
