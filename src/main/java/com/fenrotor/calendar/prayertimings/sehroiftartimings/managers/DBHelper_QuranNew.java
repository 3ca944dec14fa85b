/*
 * Gives access to the asset-bundled database named by DATABASE_NAME via SQLiteAssetHelper; version
 * 2 is the number the helper compares with the stored copy.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.managers;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper_QuranNew extends SQLiteAssetHelper {

    public static final String DATABASE_NAME = "qurantiming_ur_en.db";
    private static final int DATABASE_VERSION = 2;

    public DBHelper_QuranNew(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
