package com.draderel.busines.cashierassistant.bean;

/**
 * 收银助手 (电脑端 TCP/蓝牙) 发来的消息，也作为 EventBus 事件在页面间传递。
 * dateType: 0 连接, 1 断开, 3 心跳, 4 连接中断, 100 刷新, 101 消息已读, 102 补光灯, 112 通知权限;
 * connectType: 0 数据线/网络, 2 蓝牙。
 */
public class ConnectEventBean {

    private int dateType;
    private int connectType;
    private String port;
    private double payMoney;
    private boolean is;

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public String getPort() {
        return port;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public boolean is() {
        return is;
    }
}
