/*
 * Settings screen that shows and edits three stored preferences: the Sehar alarm switch, the
 * school setting (SHAFI or HANFI) and the selected city. Stored values are read through SharedPref
 * when the screen is built, and each control writes back to it: the switch saves on every change,
 * the school dialog saves only on OK, and the city is chosen in SelectCity and reloaded in
 * onResume when the isLocUpDated pref is set. Static fields in Constants (cityLocation, lat,
 * longi, schoolType) hold in-memory copies alongside the prefs. A banner and an interstitial ad
 * are also set up here.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.InterstitialAdListener;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.AdaptiveBanner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GoogleAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

public class SettingActivity extends AppCompatActivity implements InterstitialAdListener {
    ImageView ivBack;
    Switch toggleButton;
    TextView tv_school_type_selected;
    TextView tv_city_selected;
    TextView tv_sehar_Alarm_time;
    RelativeLayout clickPrivacy;
    ImageView schoolClick, cityClick;
    Context mContext;
    Boolean seharAlarmFlage;
    String seharAlarmTime;
    /**
     * School value picked in the dialog, 0 for SHAFI and 1 for HANFI, written to the School pref
     * when OK is pressed.
     */
    int selectAble;
    GoogleAds googleAds;
    FrameLayout mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ivBack = findViewById(R.id.ivBack);
        toggleButton = findViewById(R.id.toogglerSeharAlarm);
        schoolClick = findViewById(R.id.schoolClick);
        cityClick = findViewById(R.id.cityClick);
        tv_school_type_selected = findViewById(R.id.tv_school_type_selected);
        tv_city_selected = findViewById(R.id.tv_city_selected);
        tv_sehar_Alarm_time = findViewById(R.id.tv_sehar_Alarm_time);
        clickPrivacy = findViewById(R.id.clickPrivacy);
        // Called before the switch's change listener is attached below, so restoring the stored
        // state neither saves it again nor rewrites the ON/OFF label.
        getAlarmDataFromSharedPref();
        mContext = this;
        tv_city_selected.setText(Constants.cityLocation);
        mAdView = findViewById(R.id.adView);

        // A missing School pref reads as -1 here and so shows the Default label.
        if (SharedPref.getInstance().getIntPref("School", -1) == 0) {
            tv_school_type_selected.setText("SHAFI");
        } else if (SharedPref.getInstance().getIntPref("School", -1) == 1) {
            tv_school_type_selected.setText("HANFI");
        } else {
            tv_school_type_selected.setText("Default");
        }
        selectAble = SharedPref.getInstance().getIntPref("School", 0);
        clickPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy in whatever app handles web links.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
                startActivity(i);
            }
        });

        cityClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On return, onResume reloads the city if the isLocUpDated pref is set.
                Intent intent = new Intent(SettingActivity.this, SelectCity.class);
                startActivity(intent);
            }
        });
        schoolClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, so its radio buttons are not pre-checked from
                // selectAble.
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.custom_dialog_box);
                final RadioButton radioButtonShafi = dialog.findViewById(R.id.shafi);
                final RadioButton radioButtonHanfi = dialog.findViewById(R.id.hanfii);
                Button buttonCancel = dialog.findViewById(R.id.dialog_cancel);
                Button buttonOk = dialog.findViewById(R.id.dialog_ok);
                radioButtonHanfi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label and Constants.schoolType change as soon as a button is tapped;
                        // Cancel only dismisses, leaving them as tapped but with nothing written
                        // to prefs.
                        tv_school_type_selected.setText("HANFI");
                        // Both buttons are set explicitly so only one shows as checked.
                        radioButtonShafi.setChecked(false);
                        radioButtonHanfi.setChecked(true);

                        selectAble = 1;
                        Constants.schoolType = 1;
                    }

                });
                radioButtonShafi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_school_type_selected.setText("SHAFI");
                        selectAble = 0;
                        Constants.schoolType = 0;
                        radioButtonShafi.setChecked(true);
                        radioButtonHanfi.setChecked(false);

                    }
                });
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectAble is a field, so it keeps the last tap across dialogs. With no
                        // tap yet in this activity it is the stored school, or 0 (SHAFI, the
                        // app's default) when none is stored.
                        SharedPref.getInstance().savePref("School", selectAble);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Interstitial ad with this activity as its listener; the callbacks below do nothing.
        googleAds = new GoogleAds(this);
        googleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        googleAds.setInterstitialAdListener(this);
        googleAds.callInterstitialAds(false);
        new AdaptiveBanner(this, mAdView, getString(R.string.admob_banner_id));
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state; the ON/OFF label mirrors the value just saved.
                if (b) {
                    SharedPref.getInstance().savePref("Sehar_Flage", true);
                    tv_sehar_Alarm_time.setText("ON");
                } else {
                    SharedPref.getInstance().savePref("Sehar_Flage", false);
                    tv_sehar_Alarm_time.setText("OFF");
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Loads the stored Sehar alarm time and on/off flag, where a missing flag counts as off, and
     * sets the switch to match the flag.
     */
    private void getAlarmDataFromSharedPref() {
        seharAlarmTime = SharedPref.getInstance().getStringPref("Sehar_Time", null);
        seharAlarmFlage = SharedPref.getInstance().getBooleanPref("Sehar_Flage", false);
        if (seharAlarmFlage) {
            toggleButton.setChecked(true);
        } else {
            toggleButton.setChecked(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from SelectCity; when isLocUpDated is set, the stored location name
        // and the lat and longi strings, parsed with Double.valueOf, go into Constants and the
        // label is refreshed. The flag is not cleared here, so this repeats on every resume.
        if (SharedPref.getInstance().getBooleanPref("isLocUpDated", false)) {
            Constants.cityLocation = SharedPref.getInstance().getStringPref("location", null);
            Constants.lat = Double.valueOf(SharedPref.getInstance().getStringPref("lat", null));
            Constants.longi = Double.valueOf(SharedPref.getInstance().getStringPref("longi", null));
            tv_city_selected.setText(Constants.cityLocation);
        }
    }

    /**
     * The ad callbacks are no-ops; nothing on this screen waits on the interstitial.
     */
    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {

    }

    @Override
    public void AdFailed() {

    }
}
