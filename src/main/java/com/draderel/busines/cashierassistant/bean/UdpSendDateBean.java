package com.draderel.busines.cashierassistant.bean;

/**
 * 通过 UDP 广播发给电脑端的数据: udpDateType 0 连接 (sendText 为 ip/端口), 2 关闭
 */
public class UdpSendDateBean {

    private int udpDateType;
    private String sendText;

    public void setUdpDateType(int udpDateType) {
        this.udpDateType = udpDateType;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }
}
