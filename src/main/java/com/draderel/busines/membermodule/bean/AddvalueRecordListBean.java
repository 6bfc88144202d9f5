package com.draderel.busines.membermodule.bean;

/**
 * 储值记录: one row of Statistics/ValueRecord. type 1 is a top-up (shown with "+"), any other
 * value a payment from the stored value (shown with "-").
 */
public class AddvalueRecordListBean {
    private int type;
    private String typeName;
    private String value;
    private String submitTime;
    private String storeName;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getValue() {
        return value;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getStoreName() {
        return storeName;
    }
}
