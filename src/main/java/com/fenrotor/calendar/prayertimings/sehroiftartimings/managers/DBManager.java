/*
 * Keeps one shared connection to a dua database that ships as an app asset and is copied byte for
 * byte into the app's databases folder. createDataBase copies the file when it does not open yet;
 * getInstance then opens it through a static SQLiteOpenHelper, and the read methods turn category
 * and detail rows into model objects. Errors in the query and insert methods are printed and
 * swallowed, so callers get an empty list, null or -1 instead of an exception.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaCategoryModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaDetailsModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DBManager
{

    public static final String ID = "ID";
    public static final String TITLE = "Title";
    public static final String RTITLE = "RTitle";
    public static final String UTITLE = "UTitle";
    public static final String DUA_ARABIC = "DuaArabic";
    public static final String DUA_URDU= "DuaUrdu";
    public static final String DUA_ENGLISH = "DuaEnglish";
    public static final String CATEGORY_ID = "CategoryID";
    public static final String CATEGORY = "Category";
    public static final String DUA_IDS = "DuaIds";

    private final Context context;
    public static final String TBL_DUA_CATEGORY = "dua_category";
    public static final String TBL_DUA_DETAILS = "dua_details";
    /**
     * Serves as both the asset name and the file name in the databases folder, so the copy lands
     * where the helper opens.
     */
    private static final String DATABASE_NAME = "MasnoonDuasUrduEnglishArabic.sqlite";
    private static final int DATABASE_VERSION = 1;

    /**
     * Static and replaced on each constructor call, so every manager shares the helper built last,
     * and close acts on that one.
     */
    private static DatabaseHelper DBHelper;
    private static DBManager manager;
    /**
     * Assigned only in getInstance; a manager built through the constructor alone keeps it null.
     */
    private SQLiteDatabase db;

    /**
     * The manager is rebuilt when it, its connection or the shared helper is missing, or its
     * connection has been closed.
     */
    public static DBManager getInstance(Context context) {
        // createDataBase must run before the first call: opening a missing file makes the helper
        // create an empty one, which checkDataBase then finds, so the asset is never copied.
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            manager = new DBManager(context);
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }
    public DBManager(Context ctx)
    {
        context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
    public void close() {
        try {


            // Closing the helper closes the connection it handed out, so the next getInstance
            // finds it closed and builds a new manager.
            if (DBHelper != null) {
                DBHelper.close();
            }

        } catch (SQLiteException sq) {
            sq.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void createDataBase() throws IOException {

        // Copies only when the file fails to open; a file that opens is kept even if it differs
        // from the asset.
        if (!checkDataBase()) {
            // Opening through the helper first creates the databases directory, so the copy below
            // has somewhere to write. It is closed before the empty file it leaves is overwritten.
            DBHelper.getReadableDatabase();
            DBHelper.close();
            try {
                //Copy the database from assests
                copyDataBase();
            } catch (IOException mIOException) {
                // A failed copy reaches the caller as an unchecked Error rather than the declared
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * True when a readable SQLite file sits at the database path; any open failure counts as
     * absent, and the probe is closed before returning.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;
        try {
            String myPath = this.context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }

        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Streams the asset of the same name onto the database path, replacing any file already there.
     */
    public void copyDataBase() throws IOException {
        //Open your local db as the input stream
        String outFileName = this.context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = this.context.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read gives -1 at end of stream, ending the loop; a 2500-byte asset is written as 1024,
        // 1024 and 452 bytes.
        while ((length = myInput.read(buffer))>0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Inserts into whichever table the caller names and returns the new row id; a failed insert
     * and a caught exception, such as the null db of a manager never opened through getInstance,
     * both give -1.
     */
    public long insertMarks(String tblName, String nullColumnHack, ContentValues values) {
        long row = -1;
        try {
            row = db.insert(tblName, nullColumnHack, values);

        } catch (SQLiteException sq) {
            sq.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;

    }


    /**
     * Returns every category row in SQLite's order; an empty table gives an empty list, and a
     * failure mid-read keeps the rows read so far.
     */
    public ArrayList<DuaCategoryModel> getAllDuaCategory() throws SQLException {
        ArrayList<DuaCategoryModel> categories = new ArrayList<>();
        try {
            Cursor cursor = db.query(TBL_DUA_CATEGORY, new String[]{
                    CATEGORY_ID,
                    CATEGORY,
                    DUA_IDS

            }, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String catId = cursor.getString(cursor.getColumnIndex(CATEGORY_ID));
                        String category = cursor.getString(cursor.getColumnIndex(CATEGORY));
                        String duaIds = cursor.getString(cursor.getColumnIndex(DUA_IDS));

                        DuaCategoryModel duaCategory = new DuaCategoryModel(catId, category,duaIds);
                        categories.add(duaCategory);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        } catch (SQLiteException sq) {
            sq.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return categories;
    }



    /**
     * Returns the detail row whose ID equals the bound id, or null on no match or on failure,
     * including a null id rejected at bind time.
     */
    public DuaDetailsModel getAllDuaDetails(String id) throws SQLException {
       DuaDetailsModel dua = null;
        try {
            Cursor cursor = db.query(TBL_DUA_DETAILS, new String[]{
                    ID,
                    TITLE,
                    UTITLE,
                    RTITLE,
                    DUA_ARABIC,
                    DUA_URDU,
                    DUA_ENGLISH

            }, ID+"= ?", new String[]{id}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {


                        String duaId = cursor.getString(cursor.getColumnIndex(ID));
                        String title = cursor.getString(cursor.getColumnIndex(TITLE));
                        String utitle = cursor.getString(cursor.getColumnIndex(UTITLE));
                        String rtitle = cursor.getString(cursor.getColumnIndex(RTITLE));
                        String duaArabic = cursor.getString(cursor.getColumnIndex(DUA_ARABIC));
                        String duaUrdu = cursor.getString(cursor.getColumnIndex(DUA_URDU));
                        String duaEnglish = cursor.getString(cursor.getColumnIndex(DUA_ENGLISH));


                      // Each pass replaces dua, so when several rows share the id only the last
                      // one read is returned.
                      dua = new DuaDetailsModel(duaId, title, utitle,rtitle,duaArabic,duaUrdu,duaEnglish);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        } catch (SQLiteException sq) {
            sq.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dua;
    }



    /**
     * Both hooks are empty, so this helper never creates or alters tables; the schema comes wholly
     * from the copied asset.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate method is called for the 1st time
            // when database doesn't exists.

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // onUpgrade method is called when database version changes.
        }
    }

    /**
     * Opens nothing and returns this unchanged; the connection is set only by getInstance.
     */
    public DBManager open() throws SQLException {

        return this;
    }
}
