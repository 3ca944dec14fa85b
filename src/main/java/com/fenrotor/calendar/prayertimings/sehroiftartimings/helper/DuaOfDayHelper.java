/*
 * Keeps a dua-of-the-day number from 1 to 40, and the date it was picked, in SharedPref under
 * "dua_day_no" and "dua_day_date". setWordOfDay draws a new random number when none is saved or
 * when Constants.checkIsAfterDate reports that the saved date has passed. It runs as a singleton
 * built from the first caller's context.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.helper;

import android.content.Context;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.util.Random;

public class DuaOfDayHelper {
    private static DuaOfDayHelper INSTANCE = null;
    private Context mContext;

    public static DuaOfDayHelper getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new DuaOfDayHelper(context);
        }
        return INSTANCE;
    }


    private DuaOfDayHelper(Context ctx){
        // The application context is kept so the singleton does not hold on to the caller's
        // activity or receiver.
        mContext = ctx.getApplicationContext();
    }


    public int getWordNo(){
        // -1 means no number has been chosen yet.
        return SharedPref.getInstance().getIntPref("dua_day_no", -1);
    }
    public String getDate(){
        return SharedPref.getInstance().getStringPref("dua_day_date", "");
    }

    public void setWordOfDay(){

        int wordno = getWordNo();
        if (wordno < 0){
            getNewWordOfDay();
        }
        else{
            Boolean isAfter = Constants.checkIsAfterDate(getDate());
            if (isAfter){
                getNewWordOfDay();
            }
        }

    }
    public void getNewWordOfDay(){
        Random rand = new Random();
        // nextInt(40) yields 0 to 39, so this gives 1 to 40; it can repeat the previous day's
        // number.
        int wordNo = rand.nextInt(40) + 1;

        SharedPref.getInstance().savePref("dua_day_no", wordNo);
        // The date is saved together with the number so the next setWordOfDay can tell whether the
        // day has changed.
        SharedPref.getInstance().savePref("dua_day_date", Constants.getDateNow());

    }


}
