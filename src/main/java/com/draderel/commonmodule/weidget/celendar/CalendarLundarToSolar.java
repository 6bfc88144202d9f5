package com.draderel.commonmodule.weidget.celendar;

import java.util.Calendar;

/**
 * 把一个公历日期换成农历：年、月（1–12）、日，以及是否闰月。
 */
public class CalendarLundarToSolar {
    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;

    public CalendarLundarToSolar(Calendar calendar) {
        int[] lunar = LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        year = lunar[0];
        month = lunar[1];
        day = lunar[2];
        leap = lunar[3] == 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    public boolean isLeapForTheMonth() {
        return leap;
    }

    public int leapMonth(int year) {
        return LunarCalendar.leapMonth(year);
    }
}
