/*
 * Reads Quran verses from the helper's verses table into QuranModel_all lists, selected by surah
 * or juz and by language. One shared instance holds the open database. open() must run before any
 * query, because getVerses reads the database field directly, and close() ends it. All four public
 * getters go through getVerses, and the two without a language argument pass "arabic".
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.managers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.QuranModel_all;

import java.util.ArrayList;

/**
 * Singleton around DBHelper_QuranNew. Callers open() before querying and close() afterwards.
 */
public class DBManager_QuranNew {

    public static final String TBL_VERSES = "verses";

    private final Context context;
    private final DBHelper_QuranNew mDBHelper;
    private SQLiteDatabase database;
    /**
     * Rebuilt by getInstance only when a different application context arrives, so every caller in
     * one process shares it.
     */
    private static DBManager_QuranNew instance;

    private DBManager_QuranNew(Context context) {
        this.context = context;
        mDBHelper = new DBHelper_QuranNew(context);
    }

    public static DBManager_QuranNew getInstance(Context context) {
        // The comparison uses the application context rather than the one passed in, so an
        // activity and a service of the same app get the same instance. The stored context is
        // itself the application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBManager_QuranNew(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        // The getters read this field, so open() has to come before any of them.
        database = mDBHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public ArrayList<QuranModel_all> getQuranBysurah(int surah) {
        return getVerses("arabic", "surah", surah);
    }

    public ArrayList<QuranModel_all> getQuranByJuz(int juz) {
        return getVerses("arabic", "juz", juz);
    }

    public ArrayList<QuranModel_all> getQurantransBySurah(String lang, int surah) {
        return getVerses(lang, "surah", surah);
    }

    public ArrayList<QuranModel_all> getQurantransByJuz(String lang, int juz) {
        return getVerses(lang, "juz", juz);
    }

    /**
     * The verses of one surah or juz in one language, in reading order. The audio URL is the
     * base-URL setting plus the verse's global number.
     */
    private ArrayList<QuranModel_all> getVerses(String lang, String column, int value) {
        ArrayList<QuranModel_all> list = new ArrayList<>();
        // The property is read on every call, so changing quran.audio.base.url takes effect on the
        // next query. The default is used only while the property is unset.
        String audioBase = System.getProperty("quran.audio.base.url",
                "https://cdn.islamic.network/quran/audio/128/ar.alafasy/");
        try {
            // The column is one of the fixed names the public getters pass, while lang and value
            // go in as bound arguments. Ordering by verse_id gives reading order, because verse
            // ids run across the whole Quran.
            Cursor c = database.query(TBL_VERSES, new String[]{"verse_id", "text"},
                    "lang = ? AND " + column + " = ?", new String[]{lang, String.valueOf(value)},
                    null, null, "verse_id");
            while (c.moveToNext()) {
                int verseId = c.getInt(0);
                // A base of B/ and verse 5 give B/5.mp3, so the base must end with a slash for the
                // name to join.
                list.add(new QuranModel_all(verseId, c.getString(1), audioBase + verseId + ".mp3"));
            }
            c.close();
        } catch (Exception e) {
            // Any query failure is swallowed, and the list gathered so far is returned, which may
            // be empty.
            e.printStackTrace();
        }
        return list;
    }
}
