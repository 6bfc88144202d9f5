/*
 * Holds one page of stream records as day groups, each with nested per-statement entries.
 * StreamRecordAdapter shows one row per ListBean from tradDate, tradeWeek and totalAmountMoney. It
 * passes dailyStatementDtos on to StreamRecordItemAdapter. That adapter shows each entry's
 * channel, merchant id, amount and cleanStatus, and hands the entry's guid to the click callback.
 * All fields are plain stored values with no checks or conversion.
 */
package com.draderel.busines.extarctcash.bean;

import java.util.List;

public class StreamRecordsBean {

    /**
     * Defaults to 0. Nothing here relates it to the size of list.
     */
    private int totalPage;
    /**
     * Null until set. A null list handed on to StreamRecordAdapter would fail as soon as getCount
     * runs.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String tradDate;
        private String tradeWeek;
        /**
         * A String that is shown after a yuan sign exactly as stored, so any formatting must
         * already be in the value.
         */
        private String totalAmountMoney;
        /**
         * Becomes the data of the nested item adapter. A null list here fails once that adapter's
         * getCount runs.
         */
        private List<DailyStatementDtosBean> dailyStatementDtos;

        public String getTradDate() {
            return tradDate;
        }

        public void setTradDate(String tradDate) {
            this.tradDate = tradDate;
        }

        public String getTradeWeek() {
            return tradeWeek;
        }

        public void setTradeWeek(String tradeWeek) {
            this.tradeWeek = tradeWeek;
        }

        public String getTotalAmountMoney() {
            return totalAmountMoney;
        }

        public void setTotalAmountMoney(String totalAmountMoney) {
            this.totalAmountMoney = totalAmountMoney;
        }

        public List<DailyStatementDtosBean> getDailyStatementDtos() {
            return dailyStatementDtos;
        }

        public void setDailyStatementDtos(List<DailyStatementDtosBean> dailyStatementDtos) {
            this.dailyStatementDtos = dailyStatementDtos;
        }

        /**
         * StreamRecordItemAdapter reads guid, channelName, merchantId, amountMoney and cleanStatus
         * from each entry.
         */
        public static class DailyStatementDtosBean {
            /**
             * Reads 0 when unset, and that value is what a tap on the row reports to the click
             * callback.
             */
            private int guid;
            private String channelName;
            private String merchantId;
            private String amountMoney;
            /**
             * Must be non-null when bound, because the item adapter switches on it. The texts it
             * matches pick the status color.
             */
            private String cleanStatus;
            private String tradDate;
            private String tradeWeek;
            private String channelId;
            private String innerMerchantId;

            public int getGuid() {
                return guid;
            }

            public void setGuid(int guid) {
                this.guid = guid;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public String getAmountMoney() {
                return amountMoney;
            }

            public void setAmountMoney(String amountMoney) {
                this.amountMoney = amountMoney;
            }

            public String getCleanStatus() {
                return cleanStatus;
            }

            public void setCleanStatus(String cleanStatus) {
                this.cleanStatus = cleanStatus;
            }

            public String getTradDate() {
                return tradDate;
            }

            public void setTradDate(String tradDate) {
                this.tradDate = tradDate;
            }

            public String getTradeWeek() {
                return tradeWeek;
            }

            public void setTradeWeek(String tradeWeek) {
                this.tradeWeek = tradeWeek;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getInnerMerchantId() {
                return innerMerchantId;
            }

            public void setInnerMerchantId(String innerMerchantId) {
                this.innerMerchantId = innerMerchantId;
            }
        }
    }
}
