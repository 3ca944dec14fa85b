/*
 * Shows the activity_qibla layout and nothing else: onCreate only sets it as the content view,
 * with no state, requests or listeners.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public class QiblaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla);
    }
}
