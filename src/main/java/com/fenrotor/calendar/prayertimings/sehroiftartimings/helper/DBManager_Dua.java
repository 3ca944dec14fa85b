/*
 * Wraps the bundled dua database in a process-wide singleton: callers run open(), then one of the
 * query methods, then close(). The query methods read the database field set by open(), and they
 * report any failure only by printing it, returning an empty list or null. getAllCategories and
 * getAllCategoryDetails map every row to a model. The two lookup methods return the last matching
 * row, or null if none matches. createDataBase and copyDataBase can copy the asset file straight
 * to the database path when the file there cannot be opened.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.model.DuaCategoryDetailsModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaCategoryModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager_Dua {

    /**
     * Asset path relative to the assets root; the file on the device is named
     * DBHelper_Dua.DATABASE_NAME, without the folder prefix.
     */
    public static final String DATABASE_NAME = "databases/masnoonduasurduenglisharabic.db";


    public static final String TBL_DUA_CATEGORIES = "dua_category";
    public static final String TBL_DUA_DETAILS = "dua_details";

    // category table fields

    public static final String FLD_CATEGORY_ID = "CategoryID";
    public static final String FLD_CATEGORY = "Category";
    /**
     * Holds the category's dua ids as one string per row; DuaCategoryModel receives it unsplit.
     */
    public static final String FLD_DUA_IDS = "DuaIds";


    // dua details table fields

    public static final String FLD_DUA_DETAILS_ID = "ID";
    public static final String FLD_DUA_DETAILS_TITLE = "Title";
    public static final String FLD_DUA_DETAILS_UTITLE = "UTitle";
    public static final String FLD_DUA_DETAILS_RTITLE = "RTitle";
    public static final String FLD_DUA_DETAILS_DUA_ARABIC = "DuaArabic";
    public static final String FLD_DUA_DETAILS_DUA_URDU = "DuaUrdu";
    public static final String FLD_DUA_DETAILS_DUA_ENGLISH = "DuaEnglish";




    /**
     * Holds the same context as mContext; both are set once in the constructor.
     */
    private final Context context;
    /**
     * Static, but it is assigned only in the constructor, which getInstance runs once.
     */
    private static DBHelper_Dua mDBHelper;
    /**
     * Set by open() and used by every query; close() does not clear it, so a closed handle stays
     * here until the next open().
     */
    private SQLiteDatabase database;
    private static DBManager_Dua instance;
    Context mContext;

    private DBManager_Dua(Context context) {
        this.context = context;
        mContext = context;
        mDBHelper = new DBHelper_Dua(context);
    }


    /**
     * Use this method to access all public methods in this class
     *
     * @param context : context reference
     * @return instance of DBManager_Dua
     */
    public static DBManager_Dua getInstance(Context context) {
        // After the first call, later calls ignore their context argument and return the first
        // instance.
        if (instance == null) {
            instance = new DBManager_Dua(context);
        }

        return instance;
    }


    /**
     * Opens the database for writing
     **/
    public void open() {
        // SQLiteAssetHelper copies the asset database on the first open if the file is not on the
        // device yet.
        database = mDBHelper.getWritableDatabase();
    }

    /**
     * You must close every open database
     **/
    public void close() {

        // Guards against close() being called before any open().
        if (database != null) {
            this.database.close();
        }
    }


    public void createDataBase() throws IOException {

        // Acts only when the file at the database path cannot be opened.
        if (!checkDataBase()) {
            // Opening and closing through the helper makes sure the databases folder exists and
            // releases the helper's handle before copyDataBase overwrites the file.
            this.mDBHelper.getReadableDatabase();
            this.mDBHelper.close();

            try {

                copyDataBase();

            } catch (IOException mIOException) {
                // Error is not an Exception, so callers' catch (Exception) blocks will not catch
                // this.
                throw new Error("Error copying database");
            }


        }
    }

    /**
     * Tries a read-only open of the on-device file; a missing or unreadable file throws
     * SQLiteException, which is swallowed and leaves checkDB null.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {

            String myPath = mContext.getDatabasePath(DBHelper_Dua.DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);


        } catch (SQLiteException e) {

        }

        if (checkDB != null) {

            checkDB.close();

        }
        return checkDB != null ? true : false;
    }


    /**
     * Overwrites the database path with the asset in 1024-byte chunks; for example, a 2500-byte
     * file is written as 1024, 1024 and 452 bytes, and then read returns -1, which ends the loop.
     */
    public void copyDataBase() throws IOException {

        String outFileName = mContext.getDatabasePath(DBHelper_Dua.DATABASE_NAME).getPath();

        InputStream mInput = mContext.getAssets().open(DATABASE_NAME);
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    // get categories

    public ArrayList<DuaCategoryModel> getAllCategories() {
        // Stays empty when the table has no rows or the query fails.
        ArrayList<DuaCategoryModel> list = new ArrayList<>();

        try {
            // There is no selection or ordering, so rows come back in the order SQLite returns
            // them.
            Cursor c = database.query(TBL_DUA_CATEGORIES, new String[]{FLD_CATEGORY_ID, FLD_CATEGORY, FLD_DUA_IDS},
                    null, null, null,
                    null, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        // getColumnIndex returns -1 for a missing column, and getString(-1) then
                        // throws, which the catches below turn into a printed trace.
                        String categoryID = c.getString(c.getColumnIndex(FLD_CATEGORY_ID));
                        String category = c.getString(c.getColumnIndex(FLD_CATEGORY));
                        String duaIDs = c.getString(c.getColumnIndex(FLD_DUA_IDS));
                        DuaCategoryModel obj = new DuaCategoryModel(categoryID, category, duaIDs);
                        list.add(obj);
                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (SQLiteException e) {
            // If a row fails partway through, the list still holds the rows added before the
            // failure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }


    // get all Category details

    public ArrayList<DuaCategoryDetailsModel> getAllCategoryDetails() {
        // Same mapping as getAllCategories, here over every dua row with all seven text columns.
        ArrayList<DuaCategoryDetailsModel> list = new ArrayList<>();

        try {
            Cursor c = database.query(TBL_DUA_DETAILS, new String[]{FLD_DUA_DETAILS_ID,
                            FLD_DUA_DETAILS_TITLE, FLD_DUA_DETAILS_UTITLE, FLD_DUA_DETAILS_RTITLE, FLD_DUA_DETAILS_DUA_ARABIC,
                            FLD_DUA_DETAILS_DUA_URDU,FLD_DUA_DETAILS_DUA_ENGLISH},
                    null, null, null,
                    null, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_ID));
                        String title = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_TITLE));
                        String utitle = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_UTITLE));
                        String rTitle = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_RTITLE));
                        String duaArabic = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_ARABIC));
                        String duaUrdu = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_URDU));
                        String duaEnglish = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_ENGLISH));
                        DuaCategoryDetailsModel obj = new DuaCategoryDetailsModel(id, title,utitle,rTitle, duaArabic,duaUrdu,duaEnglish);
                        list.add(obj);
                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    // get dua details BY ID

    public DuaCategoryDetailsModel getAllCategoryDetailsBYID(String dId) {
        // Stays null unless a row matches dId or the query throws before a row is read.
        DuaCategoryDetailsModel obj = null;

        try {
            // The id is bound as a parameter rather than put into the SQL text.
            String selection = FLD_DUA_DETAILS_ID + "=?";
            Cursor c = database.query(TBL_DUA_DETAILS, new String[]{FLD_DUA_DETAILS_ID,
                            FLD_DUA_DETAILS_TITLE, FLD_DUA_DETAILS_UTITLE, FLD_DUA_DETAILS_RTITLE, FLD_DUA_DETAILS_DUA_ARABIC,
                            FLD_DUA_DETAILS_DUA_URDU,FLD_DUA_DETAILS_DUA_ENGLISH},
                    selection, new String[]{String.valueOf(dId)}, null,
                    null, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    // Each matching row overwrites obj, so if several rows share the id the last
                    // one returned wins.
                    do {
                        String id = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_ID));
                        String title = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_TITLE));
                        String utitle = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_UTITLE));
                        String rTitle = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_RTITLE));
                        String duaArabic = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_ARABIC));
                        String duaUrdu = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_URDU));
                        String duaEnglish = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_ENGLISH));
                        obj = new DuaCategoryDetailsModel(id, title,utitle,rTitle, duaArabic,duaUrdu,duaEnglish);
                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;

    }

    public DuaCategoryDetailsModel getDuaBYID(int dId) {
        DuaCategoryDetailsModel obj = null;

        try {
            // Matches dua_details rows by their CategoryID column, with the number put into the
            // SQL as quoted text; for example, dId 7 gives CategoryID='7'.
            String selection = FLD_CATEGORY_ID + "='" + dId + "'";
            Cursor c = database.query(TBL_DUA_DETAILS, new String[]{FLD_CATEGORY_ID,
                            FLD_DUA_DETAILS_TITLE, FLD_DUA_DETAILS_UTITLE, FLD_DUA_DETAILS_RTITLE, FLD_DUA_DETAILS_DUA_ARABIC,
                            FLD_DUA_DETAILS_DUA_URDU,FLD_DUA_DETAILS_DUA_ENGLISH},
                    selection, null, null,
                    null, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        // In this method the model's id is filled from CategoryID, not from the ID
                        // column.
                        String id = c.getString(c.getColumnIndex(FLD_CATEGORY_ID));
                        String title = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_TITLE));
                        String utitle = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_UTITLE));
                        String rTitle = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_RTITLE));
                        String duaArabic = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_ARABIC));
                        String duaUrdu = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_URDU));
                        String duaEnglish = c.getString(c.getColumnIndex(FLD_DUA_DETAILS_DUA_ENGLISH));
                        // If a category has several dua rows, each one overwrites obj, so the last
                        // row SQLite returns is the one used.
                        obj = new DuaCategoryDetailsModel(id, title,utitle,rTitle, duaArabic,duaUrdu,duaEnglish);
                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;

    }

}
