package com.draderel.busines.dsp.ado.bean;

//图表 发放张数 (one day)
public class AdoSendNumBean {
    private String date;
    private String number;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
