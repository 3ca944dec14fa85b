/*
 * Launch screen that prepares the databases, resets the ad switches and then opens MainActivity
 * after a fixed delay. onCreate records whether the launch came from a notification, calls
 * DuaOfDayHelper's setWordOfDay, starts a background task that runs createDataBase on both DB
 * managers, and marks banner, native and app-open ads enabled in both Constants and SharedPref. A
 * main-thread Handler runs sendUpdatesToUI, which is removed in onPause and posted again in
 * onResume, and the splash finishes when the count reaches 6000 ms. FetchConfigValue copies
 * Firebase Remote Config ad values into SharedPref and Constants.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.helper.DuaOfDayHelper;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.InterstitialAdListener;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManagerCities;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GoogleAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity implements InterstitialAdListener {

    GoogleAds googleAds;
    /**
     * Interstitial count from Remote Config; 0 is replaced by 2 before it is saved as madcount.
     */
    long mAdValue = 0;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Handler handler;
    private int mAdFailCount = 0;
    private Runnable runnable;
    private boolean mShowAd = true;
    private boolean mAdInitialize = false;
    private boolean activityClosed = false;
    private boolean mDbOptComplete = false;
    private Context mContext;
    /**
     * Starting at 2000 makes the first tick come 2 s after onResume; the ticks at 2, 3, 4 and 5 s
     * each add 1000, and the one at 6 s opens MainActivity.
     */
    private long mTimePassed = 2000;
    private boolean mFromNotification = false;
    // Ticks every second until six seconds have passed, then opens the main screen.
    private Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
            if (mTimePassed >= 6000) {
                startMainActivity();
            } else {
                mTimePassed += 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Comes from the launching intent; false when the extra is absent.
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
        DuaOfDayHelper.getInstance(this).setWordOfDay();
        callAsync();
        // The ad switches start enabled, both in memory and in prefs, until Remote Config values
        // overwrite them.
        Constants.mbanner = true;
        Constants.mnative = true;
        Constants.mappopen = true;
        SharedPref.getInstance().savePref("mban", true);
        SharedPref.getInstance().savePref("mnat", true);
        SharedPref.getInstance().savePref("appopen", true);

        // Created on the main thread, so its looper is the UI thread's and the ticks run there;
        // onResume is its first use.
        handler = new Handler();
    }

    public void callAsync() {
        new AsyncTaskHandler().execute();
    }

    private void startMainActivity() {

        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void onResume() {
        // Removing first ensures a resume never leaves two ticks queued.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the countdown while hidden, so MainActivity is not started from the background.
        handler.removeCallbacks(sendUpdatesToUI);
        super.onPause();
    }

    @Override
    public void adLoaded() {
        mAdInitialize = true;
    }

    @Override
    public void adClosed() {
        // Opens MainActivity only if activityClosed was set, then clears it so a later close does
        // nothing.
        if (activityClosed) {
            startMainActivity();
            activityClosed = false;
        }
    }

    @Override
    public void AdFailed() {
    }

    /**
     * Fetches and activates Remote Config, then copies the ad values into SharedPref and reads
     * them back into Constants whether or not the fetch succeeded; after a failure the getters
     * return the last activated values or the library defaults (0 and false).
     */
    private void FetchConfigValue() {

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }
                        mAdValue = mFirebaseRemoteConfig.getLong("intspanishnew");

                        boolean mban = mFirebaseRemoteConfig.getBoolean("bannerspanishnew");
                        boolean mnat = mFirebaseRemoteConfig.getBoolean("nativespanishnew");
                        boolean amad = mFirebaseRemoteConfig.getBoolean("appopenspanishnew");
                        boolean splash = mFirebaseRemoteConfig.getBoolean("splashspanishnew");

                        // 0 is getLong's default for an unset key, so the count falls back to 2.
                        if (mAdValue == 0) {
                            mAdValue = 2;
                        }
                        SharedPref.getInstance().savePref("madcount", mAdValue);
                        SharedPref.getInstance().savePref("mban", mban);
                        SharedPref.getInstance().savePref("mnat", mnat);
                        SharedPref.getInstance().savePref("appopen", amad);
                        SharedPref.getInstance().savePref("splash", splash);
                        // Read back from prefs so Constants and SharedPref hold the same values.
                        Constants.mbanner = SharedPref.getInstance().getBooleanPref("mban",false);
                        Constants.mnative = SharedPref.getInstance().getBooleanPref("mnat",false);
                        Constants.mappopen = SharedPref.getInstance().getBooleanPref("appopen",false);
                        Constants.msplash = SharedPref.getInstance().getBooleanPref("splash",false);
                    }

                });

    }

    /**
     * Runs database setup on a background thread so the splash screen is not blocked; its result
     * is unused.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            DBManager mDbManager = new DBManager(SplashActivity.this);
            DBManagerCities mDbManagerCities = new DBManagerCities(SplashActivity.this);

            try {

                // The managers are closed only if neither createDataBase throws; an IOException is
                // printed and the task ends.
                mDbManager.createDataBase();
                mDbManagerCities.createDataBase();
                mDbManager.close();
                mDbManagerCities.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
