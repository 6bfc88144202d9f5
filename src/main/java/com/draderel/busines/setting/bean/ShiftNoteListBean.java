package com.draderel.busines.setting.bean;

import java.util.List;

/**
 * One page of shift history (ShiftLogin/GetShiftHistory).
 */
public class ShiftNoteListBean {

    private int pageCount;
    private List<ShiftHistoryBean> shiftHistory;

    public int getPageCount() {
        return pageCount;
    }

    public List<ShiftHistoryBean> getShiftHistory() {
        return shiftHistory;
    }

    /**
     * A finished shift: who worked it, when, and what was paid in it.
     */
    public static class ShiftHistoryBean {

        private String guid;
        private String userAccount;
        private String startTime;
        private String endTime;
        private String totalPaid;

        public String getGuid() {
            return guid;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTotalPaid() {
            return totalPaid;
        }
    }
}
