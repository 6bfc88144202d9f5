package com.draderel.busines.dsp.ado.bean;

/**
 * One ad campaign in the lists of ActivityListBean. status: 3 running, 4 not started, 5 ended;
 * isAudit: 1 not passed, 2 pending.
 */
public class ActivityBean {
    private String guid;
    private String title;
    private String starttime;
    private String endtime;
    private int preputtimes;
    private int puttedtimes;
    private int status;
    private int isAudit;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getPreputtimes() {
        return preputtimes;
    }

    public void setPreputtimes(int preputtimes) {
        this.preputtimes = preputtimes;
    }

    public int getPuttedtimes() {
        return puttedtimes;
    }

    public void setPuttedtimes(int puttedtimes) {
        this.puttedtimes = puttedtimes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

}
