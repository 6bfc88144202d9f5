package com.draderel.busines.gethering.bean;

import java.io.Serializable;

/**
 * 消费结果: status -1 失败, 0 等待支付, 1 支付成功; 单号、时间与本次积分
 */
public class CompleteConsumeEntity implements Serializable {

    private int status;
    private String billnumber;
    private String operatetime;
    private String point;

    public int getStatus() {
        return status;
    }

    public String getBillnumber() {
        return billnumber;
    }

    public String getOperatetime() {
        return operatetime;
    }

    public String getPoint() {
        return point;
    }
}
