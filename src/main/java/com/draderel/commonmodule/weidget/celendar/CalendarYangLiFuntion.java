package com.draderel.commonmodule.weidget.celendar;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 公历选择器的列表：年份、月份 1–12、某年某月的日子。
 */
public class CalendarYangLiFuntion {

    /**
     * type 0（生日）：1900 到今年，下标 = 年 - 1900；其他（活动日期）：今年起十年，下标 = 年 - 今年。
     */
    public ArrayList<String> getYear(int type) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int first = type == 0 ? 1900 : thisYear;
        int last = type == 0 ? thisYear : thisYear + 9;
        ArrayList<String> list = new ArrayList<String>();
        for (int y = first; y <= last; y++) {
            list.add(String.valueOf(y));
        }
        return list;
    }

    public ArrayList<String> getMonth() {
        ArrayList<String> list = new ArrayList<String>();
        for (int m = 1; m <= 12; m++) {
            list.add(String.valueOf(m));
        }
        return list;
    }

    /** 该月的日子 "1".."N"；月份不在 1–12 时为空表。 */
    public ArrayList<String> getDaysByYearAndMonth(int year, int month) {
        ArrayList<String> list = new ArrayList<String>();
        if (month < 1 || month > 12) {
            return list;
        }
        int days;
        if (month == 2) {
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            days = leap ? 29 : 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else {
            days = 31;
        }
        for (int d = 1; d <= days; d++) {
            list.add(String.valueOf(d));
        }
        return list;
    }
}
