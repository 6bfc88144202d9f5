package com.draderel.commonmodule.weidget.celendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

/** 会员生日的公历/农历换算和选择器里的年月日列表。 */
public class LunarCalendarTest {

    @Test
    public void solarAndLunarDatesConvertBothWays() {
        // 2024 年春节是 2 月 10 日；2023 年闰二月初一是 3 月 22 日。
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendar.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendar.solarToLunar(2023, 3, 22));
        assertArrayEquals(new int[]{2023, 3, 22}, LunarCalendar.lunarToSolar(2023, 2, 1, true));
        assertArrayEquals(new int[]{2023, 2, 20}, LunarCalendar.lunarToSolar(2023, 2, 1, false));

        Calendar c = Calendar.getInstance();
        c.set(2020, Calendar.MAY, 23);
        CalendarLundarToSolar lunar = new CalendarLundarToSolar(c);
        assertEquals(2020, lunar.getYear());
        assertEquals(4, lunar.getMonth());
        assertEquals(1, lunar.getDayOfMonth());
        assertTrue(lunar.isLeapForTheMonth());
        assertEquals(4, lunar.leapMonth(2020));
    }

    @Test
    public void pickerListsFollowTheMonthLengths() {
        CalendarYangLiFuntion solar = new CalendarYangLiFuntion();
        assertEquals(29, solar.getDaysByYearAndMonth(2024, 2).size());
        assertEquals(28, solar.getDaysByYearAndMonth(1900, 2).size());
        assertEquals(31, solar.getDaysByYearAndMonth(2023, 12).size());
        assertTrue(solar.getDaysByYearAndMonth(2023, 13).isEmpty());
        assertEquals("1900", solar.getYear(0).get(0));
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(thisYear, solar.getYear(0).get(solar.getYear(0).size() - 1));
        assertEquals(thisYear, solar.getYear(1).get(0));

        CalendarNongLiFuntion lunar = new CalendarNongLiFuntion();
        ArrayList<String> months2023 = lunar.getMonth(2023);
        assertEquals(13, months2023.size());
        assertEquals("闰二", months2023.get(2));
        // 2023 闰二月有 29 天，正月 29 天，二月 30 天
        assertEquals(29, lunar.getDayByYearAndMonth(2023, 3).size());
        assertEquals("初一", lunar.getDayByYearAndMonth(2023, 1).get(0));
        assertEquals("2023年闰二月初十", lunar.getLunarDate("2023-3-10"));
        assertEquals("1990-05", lunar.getLunarDate("1990-05"));
    }
}
