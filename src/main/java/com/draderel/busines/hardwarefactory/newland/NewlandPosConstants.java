package com.draderel.busines.hardwarefactory.newland;

/**
 * 新大陆 POS 常量
 */
public class NewlandPosConstants {
    /** 银行卡收银台的请求码 (与 NewlandPosFactory.NEWLAND_BANKPAY 相同) */
    public static final int NEWLAND_BANKPAY = 0x70;
}
