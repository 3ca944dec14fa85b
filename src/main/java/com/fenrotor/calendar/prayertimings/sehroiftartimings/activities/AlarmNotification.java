/*
 * Shows one dua on a screen of its own. It takes a day number from DuaOfDayHelper and uses it as
 * the dua id. It reads that dua from the dua database between open and close, then fills four text
 * views with the title and the Arabic, Urdu and English text.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DBManager_Dua;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DuaOfDayHelper;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.model.DuaCategoryDetailsModel;

/**
 * Opened from the dua-of-the-day notification: shows the dua of the current day number, looked up
 * the same way as helper.AlarmReceiver does.
 */
public class AlarmNotification extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_notification);
        int wordno = DuaOfDayHelper.getInstance(this).getWordNo();
        DBManager_Dua dbManager = DBManager_Dua.getInstance(getApplicationContext());
        // The database is opened only for this single lookup and closed before any view is filled,
        // so it is not held open while the screen is showing.
        dbManager.open();
        DuaCategoryDetailsModel dua = dbManager.getDuaBYID(wordno);
        dbManager.close();
        // When no dua has that id, the four views keep their layout text and the screen still
        // opens.
        if (dua != null) {
            ((TextView) findViewById(R.id.tv_dua_title)).setText(dua.getTitle());
            ((TextView) findViewById(R.id.tv_dua_arabic)).setText(dua.getDuaArabic());
            ((TextView) findViewById(R.id.tv_dua_urdu)).setText(dua.getDuaUrdu());
            ((TextView) findViewById(R.id.tv_dua_english)).setText(dua.getDuaEnglish());
        }
    }
}
