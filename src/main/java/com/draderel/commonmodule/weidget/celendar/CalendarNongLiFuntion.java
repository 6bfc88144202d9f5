package com.draderel.commonmodule.weidget.celendar;

import java.util.ArrayList;

/**
 * 农历选择器的列表：年份（1900–2100，下标 = 年 - 1900）、某年的月份（闰月排在本月之后，如"闰四"）、
 * 某月的日子（初一…），以及把 "年-第几个月-日" 写成农历文字。
 */
public class CalendarNongLiFuntion {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public ArrayList<String> getYear() {
        ArrayList<String> list = new ArrayList<String>();
        for (int y = LunarCalendar.MIN_YEAR; y <= LunarCalendar.MAX_YEAR; y++) {
            list.add(String.valueOf(y));
        }
        return list;
    }

    public ArrayList<String> getMonth(int year) {
        ArrayList<String> list = new ArrayList<String>();
        int leap = LunarCalendar.leapMonth(year);
        for (int m = 1; m <= 12; m++) {
            list.add(MONTH_NAMES[m - 1]);
            if (m == leap) {
                list.add("闰" + MONTH_NAMES[m - 1]);
            }
        }
        return list;
    }

    /** position：该年月份表里的第几个月（从 1 起，闰月占一位）；超出范围按最近的一个。 */
    public ArrayList<String> getDayByYearAndMonth(int year, int position) {
        int leap = LunarCalendar.leapMonth(year);
        int count = leap == 0 ? 12 : 13;
        position = Math.max(1, Math.min(count, position));
        int days;
        if (leap != 0 && position == leap + 1) {
            days = LunarCalendar.leapDays(year);
        } else {
            int month = leap != 0 && position > leap ? position - 1 : position;
            days = LunarCalendar.monthDays(year, month);
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int d = 1; d <= days; d++) {
            list.add(dayName(d));
        }
        return list;
    }

    static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[(day - 1) / 10] + DAY_UNITS[(day - 1) % 10];
    }

    /** "1990-5-1"（农历年-第几个月-日）写成 "1990年四月初一"；格式不对时原样返回。 */
    public String getLunarDate(String date) {
        String[] parts = date.split("-");
        if (parts.length != 3) {
            return date;
        }
        try {
            int year = Integer.parseInt(parts[0].trim());
            int position = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());
            ArrayList<String> months = getMonth(year);
            ArrayList<String> days = getDayByYearAndMonth(year, position);
            if (position < 1 || position > months.size() || day < 1 || day > days.size()) {
                return date;
            }
            return year + "年" + months.get(position - 1) + "月" + days.get(day - 1);
        } catch (NumberFormatException e) {
            return date;
        }
    }
}
