package com.draderel.commonmodule.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The cached tables that the home screen and the member list read by column position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void accountRowIsInsertedUpdatedAndReadByPosition() {
        DatabaseHelper db = DatabaseHelper.getInstanece(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("account", "shop1");
        values.put("dailymember", 3);
        values.put("dailymoney", "12.5");
        db.insert("Account", values);
        values.put("monthlymoney", "99.9");
        db.update("Account", values, "account = ?", new String[]{"shop1"});

        Cursor cursor = db.query("Select * from Account where account ='shop1' ");
        assertEquals(1, cursor.getCount());
        assertEquals(3, cursor.getInt(10));
        assertEquals(12.5f, cursor.getFloat(11), 0f);
        assertEquals(99.9f, cursor.getFloat(15), 0.001f);
    }

    @Test
    public void memberListIsReplacedAndCouponTextEdited() {
        DatabaseHelper db = DatabaseHelper.getInstanece(RuntimeEnvironment.getApplication());
        List<ContentValues> rows = new ArrayList<>();
        for (String name : new String[]{"张三", "李四"}) {
            ContentValues values = new ContentValues();
            values.put("account", "shop1");
            values.put("guid", "g-" + name);
            values.put("truename", name);
            values.put("imagepath", "");
            values.put("mobile", "13800000000");
            rows.add(values);
        }
        db.execSQL("Delete  from Memberlist");
        db.insert("Memberlist", rows);
        Cursor members = db.query("Select * from Memberlist where account ='shop1'");
        assertEquals(2, members.getCount());
        assertEquals("g-张三", members.getString(2));
        assertEquals("张三", members.getString(3));

        ContentValues coupon = new ContentValues();
        coupon.put("guid", "c1");
        coupon.put("content", "old");
        db.insert("Couponlist", coupon);
        db.execSQL("UPDATE Couponlist SET content = ?  WHERE guid = ?", new Object[]{"new", "c1"});
        Cursor coupons = db.query("Select content from Couponlist where guid = 'c1'");
        assertEquals("new", coupons.getString(0));
    }
}
