/*
 * Gives each pay way a fixed int code, read back through getCode: SCAN 0, BANKCARD 4, FACE 5,
 * LICENSE_PLATE 7, CASH 10, OTHER 11.
 */
package com.draderel.busines.licenseplatepayment.bean;

public enum PayWayEnum {


    SCAN(0),

    /**
     * 银行卡刷卡
     */
    BANKCARD(2 * 2),

    /**
     * 人脸支付
     */
    FACE(2 * 2 + 1),

    /**
     * 车牌支付
     */
    LICENSE_PLATE(2 * 3 + 1),

    /**
     * 现金支付
     */
    CASH(2 * 5),

    /**
     * 其它
     */
    OTHER(2 * 5 + 1),
    ;

    private final int code;

    PayWayEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
