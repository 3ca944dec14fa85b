/*
 * Reads and writes the sahih_hadith table through one shared SQLiteDatabase handle taken from
 * DBHelper_Hadith, and getInstance keeps one manager per application context. getAllCategories
 * builds the chapter list, getHadithsByChapter loads one chapter's rows in Id order,
 * checkIsFavorite reads one row's bookmark flag, and updateOrInsert writes to any table. The three
 * read methods catch every exception and return what they have, so a failed query shows up as an
 * empty list or false.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HadithChaptersModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HadithModel;

import java.util.ArrayList;

/**
 * Singleton around DBHelper_Hadith. Callers open() before querying and close() afterwards.
 */
public class DBManager_Hadith {

    public static final String TBL_HADITH = "sahih_hadith";

    public static final String FLD_ID = "Id";
    public static final String FLD_CHAPTER = "Chapter";
    public static final String FLD_ARABIC = "Arabic";
    public static final String FLD_ENGLISH = "English";
    public static final String FLD_URDU = "Urdu";
    public static final String FLD_NUMBER = "HadithNumber";
    public static final String FLD_BOOKMARKS = "Bookmarks";

    private final Context context;
    private final DBHelper_Hadith mDBHelper;
    private SQLiteDatabase database;
    private static DBManager_Hadith instance;

    private DBManager_Hadith(Context context) {
        this.context = context;
        mDBHelper = new DBHelper_Hadith(context);
    }

    public static DBManager_Hadith getInstance(Context context) {
        // Compares against the application context, so calls from different activities share one
        // manager. A new manager, with a new helper, is made only when none exists or the
        // application context differs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBManager_Hadith(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        // Each call replaces the field with the helper's writable handle. If this has not run, the
        // query methods hit a null database and their catch blocks return empty results.
        database = mDBHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * One entry per chapter in the order of its first hadith, with that hadith's Id and number.
     */
    public ArrayList<HadithChaptersModel> getAllCategories() {
        ArrayList<HadithChaptersModel> list = new ArrayList<>();
        try {
            // In SQLite, a bare column beside MIN() takes its value from the row holding the
            // minimum. For example, rows with Id 4 and 7 in chapter B yield (4, B, the
            // HadithNumber of row 4).
            Cursor c = database.rawQuery("SELECT MIN(" + FLD_ID + "), " + FLD_CHAPTER + ", " + FLD_NUMBER
                    + " FROM " + TBL_HADITH + " GROUP BY " + FLD_CHAPTER + " ORDER BY MIN(" + FLD_ID + ")", null);
            while (c.moveToNext()) {
                list.add(new HadithChaptersModel(c.getString(0), c.getString(1), c.getString(2)));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList<HadithModel> getHadithsByChapter(String chapter) {
        ArrayList<HadithModel> list = new ArrayList<>();
        try {
            Cursor c = database.query(TBL_HADITH, new String[]{FLD_ID, FLD_CHAPTER, FLD_ARABIC, FLD_ENGLISH,
                            FLD_URDU, FLD_NUMBER, FLD_BOOKMARKS}, FLD_CHAPTER + " = ?", new String[]{chapter},
                    null, null, FLD_ID);
            while (c.moveToNext()) {
                list.add(new HadithModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean checkIsFavorite(int id) {
        boolean favorite = false;
        try {
            Cursor c = database.query(TBL_HADITH, new String[]{FLD_BOOKMARKS}, FLD_ID + " = ?",
                    new String[]{String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                // Only the exact string 1 counts as bookmarked. Null, 0, any other text, or an Id
                // with no row all give false.
                favorite = "1".equals(c.getString(0));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favorite;
    }

    /**
     * Updates the matching rows and inserts the values as a new row when none matched. Returns the
     * number of rows updated.
     */
    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String where, String[] args) {
        int updated = database.update(table, values, where, args);
        // The insert runs only when no row matched, and its result is not returned, so a return of
        // 0 means an insert was attempted, not that nothing was written.
        if (updated == 0) {
            database.insert(table, nullColumnHack, values);
        }
        return updated;
    }
}
