/*
 * Holds member filter values (spend range, purchase-count range and last purchase time) as
 * strings, and turns them into query parameters. getScreenConditionStr appends each range only
 * when both of its ends are set, and the last purchase time when it is set. Every piece starts
 * with "&", so the result can be added after an existing query string.
 */
package com.draderel.busines.membermodule.bean;

public class ScreenBean {

    /**
     * All five values default to null, and null means the filter is not applied.
     */
    private String  totalmoney_start,totalmoney_end,totalexpensenum_start,totalexpensenum_end,lastexpensetime;
    public String getTotalmoney_start() {
        return totalmoney_start;
    }
    public void setTotalmoney_start(String totalmoney_start) {
        this.totalmoney_start = totalmoney_start;
    }
    public String getTotalmoney_end() {
        return totalmoney_end;
    }
    public void setTotalmoney_end(String totalmoney_end) {
        this.totalmoney_end = totalmoney_end;
    }
    public String getTotalexpensenum_start() {
        return totalexpensenum_start;
    }
    public void setTotalexpensenum_start(String totalexpensenum_start) {
        this.totalexpensenum_start = totalexpensenum_start;
    }
    public String getTotalexpensenum_end() {
        return totalexpensenum_end;
    }
    public void setTotalexpensenum_end(String totalexpensenum_end) {
        this.totalexpensenum_end = totalexpensenum_end;
    }
    public String getLastexpensetime() {
        return lastexpensetime;
    }
    public void setLastexpensetime(String lastexpensetime) {
        this.lastexpensetime = lastexpensetime;
    }

    /**
     * 拼接筛选条件的请求参数
     */
    public String getScreenConditionStr() {
        // For example, totalmoney_start "10", totalmoney_end "100" and lastexpensetime "7", with
        // the purchase-count range unset, give
        // "&totalmoney_start=10&totalmoney_end=100&lastexpensetime=7".
        StringBuilder sBuilder = new StringBuilder();
        // A range with only one end set is left out entirely.
        if (totalmoney_start != null && totalmoney_end != null ) {
            sBuilder.append("&totalmoney_start=" + totalmoney_start
                    + "&totalmoney_end=" + totalmoney_end);
        }
        if (totalexpensenum_start != null && totalexpensenum_end != null){
            sBuilder.append("&totalexpensenum_start=" + totalexpensenum_start
                    + "&totalexpensenum_end=" + totalexpensenum_end);
        }
        if (lastexpensetime != null) {
            sBuilder.append("&lastexpensetime=" + lastexpensetime);

        }
        // Returns an empty string when no filter is set, so appending it changes nothing.
        return sBuilder.toString();
    }
}
