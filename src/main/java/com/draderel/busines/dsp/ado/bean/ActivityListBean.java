/*
 * Groups activities into three lists by phase. Each getter puts a new empty list in place the
 * first time it finds none, so callers never get null.
 */
package com.draderel.busines.dsp.ado.bean;

import java.util.ArrayList;
import java.util.List;

//活动  活动
public class ActivityListBean {
        private List<ActivityBean> notstart;//未开始
        private List<ActivityBean> stopped;//已经停止
        private List<ActivityBean> starting;//正在进行

    public List<ActivityBean> getNotstart() {
        if(notstart==null){
            notstart=new ArrayList<>();
        }
        return notstart;
    }

    /**
     * Null is accepted here, and the next getNotstart call replaces it with a new empty list.
     */
    public void setNotstart(List<ActivityBean> notstart) {
        this.notstart = notstart;
    }

    public List<ActivityBean> getStopped() {
        if(stopped==null){
            stopped=new ArrayList<>();
        }
        return stopped;
    }

    public void setStopped(List<ActivityBean> stopped) {
        this.stopped = stopped;
    }

    public List<ActivityBean> getStarting() {
        if(starting==null){
            starting=new ArrayList<>();
        }
        return starting;
    }

    public void setStarting(List<ActivityBean> starting) {
        this.starting = starting;
    }
}
