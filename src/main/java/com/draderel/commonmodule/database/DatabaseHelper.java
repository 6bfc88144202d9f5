package com.draderel.commonmodule.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The app's local cache: the merchant's account row with its statistics (Account), the member
 * list (Memberlist) and the coupons (Couponlist). Screens read the Account and Memberlist rows by
 * column position, so the column order below is fixed.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "easystore.db";
    private static final int DB_VERSION = 1;
    private static DatabaseHelper instance;
    private final Context appContext;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        appContext = context;
    }

    /** One helper for the application (a new one when the application was created anew). */
    public static synchronized DatabaseHelper getInstanece(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Account (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT,"
                + " businessname TEXT, businesslogo TEXT, businesscontact TEXT, businessindustryid TEXT,"
                + " businessaddress TEXT, businessprovinceid TEXT, businesscityid TEXT, businesscountyid TEXT,"
                + " dailymember INTEGER, dailymoney REAL, weeklymember INTEGER, weeklymoney REAL,"
                + " monthlymember INTEGER, monthlymoney REAL)");
        db.execSQL("CREATE TABLE Memberlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT,"
                + " guid TEXT, truename TEXT, imagepath TEXT, mobile TEXT)");
        db.execSQL("CREATE TABLE Couponlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT,"
                + " guid TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Account");
        db.execSQL("DROP TABLE IF EXISTS Memberlist");
        db.execSQL("DROP TABLE IF EXISTS Couponlist");
        onCreate(db);
    }

    public void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        getWritableDatabase().execSQL(sql, args);
    }

    /** The rows of sql, the cursor already on the first row. */
    public Cursor query(String sql) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor;
    }

    public void insert(String table, ContentValues values) {
        getWritableDatabase().insert(table, null, values);
    }

    /** Inserts all rows in one transaction. */
    public void insert(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues values : rows) {
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        getWritableDatabase().update(table, values, whereClause, whereArgs);
    }
}
