package com.draderel.commonmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The settings and login data kept between runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeBackWithTheirDefaults() {
        assertEquals("", CacheUtils.getStringpreferenceValue(context, "account"));
        assertEquals(-1, CacheUtils.getIntpreferenceValue(context, "x_printCount"));
        assertTrue(CacheUtils.getBoolean(context, "x_print", true));

        Map<String, String> login = new HashMap<>();
        login.put("account", "shop1");
        login.put("useraccount", "cashier");
        CacheUtils.setPreferenceValue(context, login);
        CacheUtils.setIntpreferenceValue(context, "x_printCount", 2);
        CacheUtils.setBoolean(context, "x_print", false);

        assertEquals("shop1", CacheUtils.getString(context, "account"));
        assertEquals("shop1_cashier_print", Utils.getBussinessStr(context, "_print"));
        assertEquals(2, CacheUtils.getIntpreferenceValue(context, "x_printCount"));
        assertFalse(CacheUtils.getBoolean(context, "x_print", true));
    }

    @Test
    public void beansRoundTripAndRemoveAllKeepsTheKeptValues() {
        ArrayList<String> bean = new ArrayList<>();
        bean.add("ticket");
        CacheUtils.setBean(context, bean, "systemtype");
        assertEquals(bean, CacheUtils.getBean(context, "systemtype"));

        KeepCacheUtils.setPreferenceValue(context, "MYSPREAD", "true");
        CacheUtils.removeAll(context);
        assertNull(CacheUtils.getBean(context, "systemtype"));
        assertEquals("true", KeepCacheUtils.getStringpreferenceValue(context, "MYSPREAD"));
    }

    @Test
    public void printBusinessSettingDecidesWhichJobsPrint() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // canPrint reads through it
        assertTrue(Utils.canPrint("http://host/print?keyName=Print_Consume"));
        CacheUtils.setString(context, "print_business", "Print_Consume,Print_Shift");
        assertFalse(Utils.canPrint("http://host/print?keyName=Print_Consume&billNumber=1"));
        assertTrue(Utils.canPrint("http://host/print?keyName=Print_ChargeValue"));
        CacheUtils.setString(context, "print_business", "-1");
        assertFalse(Utils.canPrint("http://host/print?keyName=Print_ChargeValue"));
    }
}
