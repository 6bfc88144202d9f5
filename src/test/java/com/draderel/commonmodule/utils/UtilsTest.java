package com.draderel.commonmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

/** The permission document of the login and the number and date checks of the forms. */
public class UtilsTest {

    @Test
    public void permissionDocumentGivesMenusAndRights() throws Exception {
        String xml = "<Permission><Coupon><EditCoupon>true</EditCoupon><MakeCoupon>false</MakeCoupon></Coupon>"
                + "<Statistics/></Permission>";
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));

        assertEquals(Arrays.asList("Coupon", "Statistics"), Utils.getMenuList(doc));
        assertEquals("true", Utils.GetSubPermition(doc, "Coupon", "EditCoupon"));
        assertEquals("false", Utils.GetSubPermition(doc, "Coupon", "MakeCoupon"));
        assertEquals("false", Utils.GetSubPermition(doc, "Member", "EditMember"));
        assertEquals("false", Utils.GetSubPermition(null, "Coupon", "EditCoupon"));
    }

    @Test
    public void amountsAreCleanedAndCompared() {
        assertEquals("2", Utils.deductZeroAndPoint("2.0"));
        assertEquals("12.5", Utils.deductZeroAndPoint("12.50"));
        assertEquals("abc", Utils.deductZeroAndPoint("abc"));
        assertEquals("12", Utils.removeLastPoint("12."));
        assertEquals(1, Utils.compareNumer("10.5", "10"));
        assertEquals(0, Utils.compareNumer("10.0", "10"));
        assertFalse(Utils.isNumeric("12."));
        assertTrue(Utils.isIPv4PortAddress("127.0.0.1:8080"));
        assertFalse(Utils.isIPv4PortAddress("256.0.0.1:80"));
    }

    @Test
    public void datesCompareByDay() {
        assertTrue(Utils.compare_date("2024-05-01 10:00", "2024-05-01 10:00"));
        assertFalse(Utils.compare_date("2024-05-02", "2024-05-01"));
        assertEquals(1, Utils.compare_date_days("2016-8-31", "2016-9-1"));
        assertEquals(0, Utils.compare_date_days("2016-9-1", "2016-09-01"));
    }
}
