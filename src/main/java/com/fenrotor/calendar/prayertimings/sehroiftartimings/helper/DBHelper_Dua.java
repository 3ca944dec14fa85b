/*
 * Opens the prebuilt dua database through SQLiteAssetHelper, which copies it from the app's assets
 * into the databases folder the first time it is opened.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.helper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper_Dua extends SQLiteAssetHelper {

    public static final String DATABASE_NAME = "masnoonduasurduenglisharabic.db";
    private static final int DATABASE_VERSION = 2;

    public DBHelper_Dua(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
