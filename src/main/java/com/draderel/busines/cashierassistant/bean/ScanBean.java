package com.draderel.busines.cashierassistant.bean;

/**
 * 扫码连接时本机的 IP 地址
 */
public class ScanBean {

    public String tcpip;

    public void setTcpip(String tcpip) {
        this.tcpip = tcpip;
    }
}
