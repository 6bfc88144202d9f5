package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：优惠互斥说明（优惠名称和不能同时使用的原因）
 */
public class PayMutexDesc {
    private String keyName;
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
