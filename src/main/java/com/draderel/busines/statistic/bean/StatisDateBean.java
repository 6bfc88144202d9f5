/*
 * Holds a statistics result: an original sum and two remarks as text, a list of bar entries, a
 * consume summary, a total and a list of per-date amounts. Nested static types give the shape of
 * each part: BardataBean for a labelled bar with a percent, ConsumeBean for originaltotal,
 * paidtotal and prefertotal with its own per-date breakdown, and GroupbydateBean for a time label
 * with one amount. Amounts here are doubles, unlike the BigDecimal and string amounts in the other
 * beans, so binary floating-point rounding applies to them.
 */
package com.draderel.busines.statistic.bean;

import java.util.List;

public class StatisDateBean {

    private String originalsum;

    private String consumestatisticsremark;
    private String financestatisticsremark;

    private List<BardataBean> bardata;

    private ConsumeBean consume;

    /**
     * A primitive double, so it reads 0.0 when never set; only its setter changes it, and it is
     * not derived from the lists.
     */
    private double totalmoney;

    /**
     * GroupbydateBean differs only in case from ConsumeBean.GroupbyDateBean; they are separate
     * types with different fields, so the qualified name must match the one intended.
     */
    private List<GroupbydateBean> groupbydate;

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public List<GroupbydateBean> getGroupbydate() {
        return groupbydate;
    }

    public void setGroupbydate(List<GroupbydateBean> groupbydate) {
        this.groupbydate = groupbydate;
    }

    public ConsumeBean getConsume() {
        return consume;
    }

    public void setConsume(ConsumeBean consume) {
        this.consume = consume;
    }

    public String getOriginalsum() {
        return originalsum;
    }

    public void setOriginalsum(String originalsum) {
        this.originalsum = originalsum;
    }

    public List<BardataBean> getBardata() {
        return bardata;
    }

    public void setBardata(List<BardataBean> bardata) {
        this.bardata = bardata;
    }

    public String getConsumestatisticsremark() {
        return consumestatisticsremark;
    }

    public void setConsumestatisticsremark(String consumestatisticsremark) {
        this.consumestatisticsremark = consumestatisticsremark;
    }

    public String getFinancestatisticsremark() {
        return financestatisticsremark;
    }

    public void setFinancestatisticsremark(String financestatisticsremark) {
        this.financestatisticsremark = financestatisticsremark;
    }

    public static class BardataBean {

        private String percent;
        private String KeyName;
        private String Value;

        /**
         * The only constructor takes all three values, so Java gives this class no no-arg
         * constructor. The fields KeyName and Value differ in case from the parameters, so they
         * can be assigned without this.
         */
        public BardataBean(String percent, String keyName, String value) {
            this.percent = percent;
            KeyName = keyName;
            Value = value;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getKeyName() {
            return KeyName;
        }

        /**
         * The parameter has the same name as the capitalised field, so this. is needed to write
         * the field.
         */
        public void setKeyName(String KeyName) {
            this.KeyName = KeyName;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }

    public static class ConsumeBean {

        /**
         * Three primitive totals that read 0.0 by default; nothing here ties paidtotal or
         * prefertotal to originaltotal.
         */
        private double originaltotal;
        private double paidtotal;
        private double prefertotal;

        private List<GroupbyDateBean> groupbyDate;

        public double getOriginaltotal() {
            return originaltotal;
        }

        public void setOriginaltotal(double originaltotal) {
            this.originaltotal = originaltotal;
        }

        public double getPaidtotal() {
            return paidtotal;
        }

        public void setPaidtotal(double paidtotal) {
            this.paidtotal = paidtotal;
        }

        public double getPrefertotal() {
            return prefertotal;
        }

        public void setPrefertotal(double prefertotal) {
            this.prefertotal = prefertotal;
        }

        public List<GroupbyDateBean> getGroupbyDate() {
            return groupbyDate;
        }

        public void setGroupbyDate(List<GroupbyDateBean> groupbyDate) {
            this.groupbyDate = groupbyDate;
        }

        /**
         * Per-date breakdown for ConsumeBean with three amounts and a date string, whose format is
         * whatever the source supplies.
         */
        public static class GroupbyDateBean {
            private double originalmoney;
            private double prefermoney;
            private double paidmoney;
            private String date;

            public double getOriginalmoney() {
                return originalmoney;
            }

            public void setOriginalmoney(double originalmoney) {
                this.originalmoney = originalmoney;
            }

            public double getPrefermoney() {
                return prefermoney;
            }

            public void setPrefermoney(double prefermoney) {
                this.prefermoney = prefermoney;
            }

            public double getPaidmoney() {
                return paidmoney;
            }

            public void setPaidmoney(double paidmoney) {
                this.paidmoney = paidmoney;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }

    /**
     * A time label with one double amount, used for the outer groupbydate list.
     */
    public static class GroupbydateBean {
        private String operatetime;
        private double realpay;

        public String getOperatetime() {
            return operatetime;
        }

        public void setOperatetime(String operatetime) {
            this.operatetime = operatetime;
        }

        public double getRealpay() {
            return realpay;
        }

        public void setRealpay(double realpay) {
            this.realpay = realpay;
        }
    }
}
