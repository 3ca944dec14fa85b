/*
 * Copies a city lookup database from the app's assets into its databases folder when it does not
 * open there yet, and keeps a single shared writable connection to it. createDataBase has to run
 * before getInstance; after that the two getAllCities methods read the cities table, either every
 * row or the rows whose name starts with some text, and turn each row into a Cities_InfoModel with
 * every column read as a string. Query failures are printed and an empty or partly filled list
 * comes back; close releases the shared helper, which makes getInstance reconnect on its next
 * call.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.managers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.Cities_InfoModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DBManagerCities
{

    public static final String CITY_ID = "_id";
    public static final String CITY_NAME = "city";
    public static final String CITY_TIME_ZONE = "time_zone";
    public static final String CITY_COUNTRY= "country";
    public static final String CITY_LATITUDE = "latitude";
    public static final String CITY__LONGITUDE = "longitude";
    public static final String CITY_TIMEZONE_NAME = "timezone_name";



    private final Context context;
    public static final String TBL_CITIES_INFO = "cities_info";

    /**
     * Both the asset name and the file name under the databases folder; the copy and the helper
     * must agree on it.
     */
    private static final String DATABASE_NAME = "muslim_up.sqlite";
    private static final int DATABASE_VERSION = 1;

    /**
     * Static, and overwritten by each constructor call, so close always reaches the most recently
     * built helper.
     */
    private static DatabaseHelper DBHelper;
    /**
     * Returned by getInstance until its connection is closed or missing.
     */
    private static DBManagerCities manager;
    /**
     * Only getInstance fills this; a manager made with the public constructor has no connection
     * and its queries fall into the catch blocks.
     */
    private SQLiteDatabase db;

    /**
     * The manager is rebuilt when it, its connection or the shared helper is missing, or its
     * connection has been closed.
     */
    public static DBManagerCities getInstance(Context context) {
        // Opening before createDataBase has copied the asset leaves an empty file created by the
        // helper, which checkDataBase later treats as present, so the cities table never arrives.
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            manager = new DBManagerCities(context);
            // The helper read here is the one the constructor has just stored.
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }
    public DBManagerCities(Context ctx)
    {
        context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
    public void close() {

        try {
            // The helper's close also closes the connection held in db, so the open check in
            // getInstance fails next time and a new manager is made.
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

        // Copies only if opening fails; an existing file, even an older or different one, is left
        // as it is.
        if (!checkDataBase()) {
            // Opening through the helper first creates the databases directory, so the copy below
            // has somewhere to write. It is closed before the empty file it leaves is overwritten.
            DBHelper.getReadableDatabase();
            DBHelper.close();
            try {
                //Copy the database from assests
                copyDataBase();
            } catch (IOException mIOException) {
                // Turns a copy failure into an unchecked Error, so the IOException in the
                // signature is never raised from here.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Probes the database path with a read-only open; any SQLiteException means the file is
     * treated as absent, and a successful probe connection is closed at once.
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
     * Overwrites the file at the database path with the asset of the same name.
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
        // The loop stops when read returns -1; a 3000-byte asset goes out as 1024, 1024 and 952
        // bytes.
        while ((length = myInput.read(buffer))>0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }



    /**
     * Matches names starting with prefix: "Kar" becomes "Kar%". An empty prefix gives "%",
     * matching every non-null name; a null prefix is joined into the text "null%"; a percent or
     * underscore inside prefix acts as a LIKE wildcard.
     */
    public ArrayList<Cities_InfoModel> getAllCities(String prefix) throws SQLException
    {
        ArrayList<Cities_InfoModel> cities = new ArrayList<>();
        try {
            // SQLite's LIKE ignores case for ASCII letters by default, so "kar" and "KAR" return
            // the same rows.
            Cursor cursor = db.query(TBL_CITIES_INFO, new String[]{
                    CITY_ID,
                    CITY_NAME,
                    CITY_TIME_ZONE,
                    CITY_COUNTRY,
                    CITY_LATITUDE,
                    CITY__LONGITUDE,
                    CITY_TIMEZONE_NAME

            }, CITY_NAME+ " LIKE ?", new String[] {"" + prefix + "%" }, null, null, null, null);


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String cityId = cursor.getString(cursor.getColumnIndex(CITY_ID));
                        String city = cursor.getString(cursor.getColumnIndex(CITY_NAME));
                        String timeZone = cursor.getString(cursor.getColumnIndex(CITY_TIME_ZONE));
                        String country = cursor.getString(cursor.getColumnIndex(CITY_COUNTRY));
                        // Latitude and longitude arrive as strings, so any number parsing happens
                        // wherever the model is used.
                        String latitude = cursor.getString(cursor.getColumnIndex(CITY_LATITUDE));
                        String longitude = cursor.getString(cursor.getColumnIndex(CITY__LONGITUDE));
                        String timeZoneName = cursor.getString(cursor.getColumnIndex(CITY_TIMEZONE_NAME));
                        Cities_InfoModel cityInfo = new Cities_InfoModel(cityId, city,timeZone,country, latitude,longitude,timeZoneName);
                        cities.add(cityInfo);
                    } while (cursor.moveToNext());
                }
                // Reached only when no exception is thrown; a failure mid-read returns the cities
                // gathered up to that point.
                cursor.close();
            }
        } catch (SQLiteException sq) {
            sq.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cities;
    }


    /**
     * Returns every row of the cities table in SQLite's order, read the same way as the prefix
     * version; an empty table gives an empty list.
     */
    public ArrayList<Cities_InfoModel> getAllCities() throws SQLException
    {
        ArrayList<Cities_InfoModel> cities = new ArrayList<>();
        try {
            Cursor cursor = db.query(TBL_CITIES_INFO, new String[]{
                    CITY_ID,
                    CITY_NAME,
                    CITY_TIME_ZONE,
                    CITY_COUNTRY,
                    CITY_LATITUDE,
                    CITY__LONGITUDE,
                    CITY_TIMEZONE_NAME

            }, null,null,null,null,null);


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String cityId = cursor.getString(cursor.getColumnIndex(CITY_ID));
                        String city = cursor.getString(cursor.getColumnIndex(CITY_NAME));
                        String timeZone = cursor.getString(cursor.getColumnIndex(CITY_TIME_ZONE));
                        String country = cursor.getString(cursor.getColumnIndex(CITY_COUNTRY));
                        String latitude = cursor.getString(cursor.getColumnIndex(CITY_LATITUDE));
                        String longitude = cursor.getString(cursor.getColumnIndex(CITY__LONGITUDE));
                        String timeZoneName = cursor.getString(cursor.getColumnIndex(CITY_TIMEZONE_NAME));
                        Cities_InfoModel cityInfo = new Cities_InfoModel(cityId, city,timeZone,country, latitude,longitude,timeZoneName);
                        cities.add(cityInfo);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException sq) {
            sq.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cities;
    }


    /**
     * Both hooks are empty, so the helper never builds or changes tables; everything in the schema
     * comes from the copied asset.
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
     * Does no work and returns this; a connection exists only through getInstance.
     */
    public DBManagerCities open() throws SQLException {

        return this;
    }
}
