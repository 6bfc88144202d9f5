package com.draderel.commonmodule.weidget.picktime.bean;

/**
 * 日期选择器里一个滚轮选的是哪一段。
 */
public enum DateType {
    YEAR, MONTH, DAY, HOUR, MINUTE
}
