package com.draderel.commonmodule.weidget.picktime.bean;

/**
 * 一个滚轮选中的值（年份、从 1 起的月份/日，或 0 起的时/分）。
 */
public class DateBean {
    private final DateType type;
    private final int value;

    public DateBean(DateType type, int value) {
        this.type = type;
        this.value = value;
    }

    public DateType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
