package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompatActivity that the content screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
