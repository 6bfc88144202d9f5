package com.draderel.busines.dsp.ado.bean;

//匹配到的流量主数量
public class CountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
