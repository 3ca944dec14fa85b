/*
 * Loads today's prayer times from a timing API, shows five of them, and lets the user switch a
 * daily reminder on or off for each. Results go into static fields, so another instance of the
 * screen in the same process can redraw them without a request; apiLoaded records that they were
 * filled. Each switch saves a flag in SharedPref and, when on, schedules a daily repeating
 * broadcast to MyAlarm under its own request code, which the matching cancel method rebuilds to
 * remove. Alarm times are parsed from the raw response strings, so scheduling needs a successful
 * response first.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.namazTimingModels.NamazTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.AdaptiveAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constant;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GPSTracker;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrayerActivity extends AppCompatActivity {
    RelativeLayout click;
    GPSTracker gps;
    /**
     * Display forms of the times, as timeFormate gives them, for example "01:20 PM". Only a
     * successful response in callNamazTimingApi writes them. Being static, they stay set for the
     * life of the process, which lets onCreate and onResume redraw them once apiLoaded is true.
     */
    public static String Fajr, Dhuhr,Asr,Isha,Sunrise,Sunset,Maghrib,Imsak,Midnight;

    LocationManager locationManager;
    /**
     * Read from SharedPref in onCreate only to decide whether a location is stored; the request
     * itself sends Constants.lat and Constants.longi, not these fields.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Raw timing strings exactly as the API returns them, used to work out alarm times. They are
     * set only by a successful response in callNamazTimingApi and are static, like the shown
     * times, so a screen redrawn from those without a request still has them.
     */
    private static String magrib_time,esha_time,fajar_time,dodhar_time,asar_time;
    private Context mContext;
    TextView tv_fajr_time,tv_Dhuhr_time,tv_Asr_time,tv_Magrib_time,tv_Isha_time;
    Switch toggleButtonFajar,toggleButtonZohr,toggleButtonAsar,toggleButtonMagrib,toggleButtonEsha;
    private  SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so every instance in the process shares it. It becomes true after the first
     * successful response and nothing here sets it back to false. From then on onCreate and
     * onResume redraw from the static times instead of asking again, and only pull-to-refresh
     * sends a request.
     */
    private static  boolean apiLoaded=false;
    /**
     * The loader of the last request. While it shows, onResume asks no second time; onDestroy
     * dismisses it so its answer is dropped.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_namaz_timing);

        tv_fajr_time=findViewById(R.id.tv_fajar_time);
        tv_Dhuhr_time=findViewById(R.id.tv_Dhuhr_time);
        tv_Asr_time=findViewById(R.id.tv_Asr_time);
        tv_Magrib_time=findViewById(R.id.tv_Maghrib_time);
        tv_Isha_time=findViewById(R.id.tv_Isha_time);

        mContext = this;

        FrameLayout banner = findViewById(R.id.adView);
        View seprator= findViewById(R.id.seprator);
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(this);
            adaptiveAds.showAdaptiveAds(banner);
        } else {
            banner.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);


        }


        swipeRefreshLayout=findViewById(R.id.swipToRefresh);
        toggleButtonAsar=findViewById(R.id.toogglerAsr);
        toggleButtonMagrib=findViewById(R.id.toogglerMagrib);
        toggleButtonEsha=findViewById(R.id.toogglerIsha);
        toggleButtonZohr=findViewById(R.id.toogglerDhuhr);
        toggleButtonFajar=findViewById(R.id.toogglerFajr);


        // Both values are stored as strings with "0.0" as the default, so a missing entry gives
        // 0.0. A stored text that is not a number makes parseDouble throw, and onCreate fails.
        latitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Lat", "0.0"));
        longitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Long", "0.0"));

        // A stored location counts when either coordinate is non-zero, so (0.0, 0.0) means none.
        // With no location, onCreate neither asks nor draws times, but onResume, which runs next,
        // still asks while apiLoaded is false.
        if (latitude != 0.0 || longitude != 0.0) {
            if (apiLoaded==false){
                callNamazTimingApi();
            }
         else {
            tv_fajr_time.setText(Fajr);
            tv_Dhuhr_time.setText(Dhuhr);
            tv_Asr_time.setText(Asr);
            tv_Magrib_time.setText(Maghrib);
            tv_Isha_time.setText(Isha);
            // Runs before any listener is attached below, so setChecked here only moves the
            // switches to their stored state and neither saves a flag nor touches an alarm.
            checkTooglersReset();

        }



        }

        // Turning a switch on schedules only when today's time is still ahead. With Fajr at
        // "05:07" and the switch turned on at 09:00, the flag is saved but no alarm is set until a
        // later response runs checkTooglers before 05:07. Turning it off clears the flag and
        // cancels request code 100. Unlike the other four switches, this one saves the flag before
        // working out the time.
        toggleButtonFajar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPref.getInstance().savePref("fajar_flage",true);
                    Long fajarMillis = fajar_milli();
                            if (fajarMillis > System.currentTimeMillis()) {
                                // The intent to MyAlarm carries nothing but its class, so the
                                // request code is what keeps the five alarms apart: 100 Fajr, 200
                                // Dhuhr, 300 Asr, 400 Maghrib, 500 Isha. Each is matched by its
                                // cancel call.
                                setFajarAlarm(fajarMillis, 100);
                            }
                }

                else {
                    SharedPref.getInstance().savePref("fajar_flage",false);
                    cancelFajar(100);
                }

            }
        });

        toggleButtonZohr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Long zoharMillis = dodhar_milli();
                    if (zoharMillis > System.currentTimeMillis()) {
                        setZoharAlarm(zoharMillis, 200);
                    }
                    SharedPref.getInstance().savePref("zohar_flage",true);
                }

                else {
                    SharedPref.getInstance().savePref("zohar_flage",false);
                    cancelZohar(200);
                }

            }
        });

        toggleButtonAsar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    Long asarMillis = asar_milli();
                    if (asarMillis > System.currentTimeMillis()) {
                        // asar_milli is called a second time for the alarm; both calls read the
                        // same string, so the two values can differ only in milliseconds.
                        setAsarAlarm(asar_milli(), 300);
                    }
                    SharedPref.getInstance().savePref("asr_flage",true);

                }

                else {
                    SharedPref.getInstance().savePref("asr_flage",false);
                    cancelAsar(300);
                }

            }
        });


        toggleButtonMagrib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    Long magribMillis = magrib_milli();
                    if (magribMillis > System.currentTimeMillis()) {
                        setMagribAlarm(magrib_milli(), 400);
                    }
                    SharedPref.getInstance().savePref("magrib_flage",true);

                }

                else {
                    SharedPref.getInstance().savePref("magrib_flage",false);
                    cancelMagrib(400);
                }

            }
        });
        toggleButtonEsha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Long eshaMillis = esha_milli();
                    if (eshaMillis > System.currentTimeMillis()) {
                        setEshaAlarm(eshaMillis, 500);
                    }
                    SharedPref.getInstance().savePref("esha_flage",true);

                }

                else {
                    SharedPref.getInstance().savePref("esha_flage",false);
                    cancelEsha(500);
                }

            }
        });

        // Sends a request whatever apiLoaded is. The swipe spinner is stopped at once because the
        // loader dialog shows the wait; with no network only a toast appears.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callNamazTimingApi();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Copies the five stored flags onto the switches and nothing else; checkTooglers does the same
     * but also schedules or cancels each alarm.
     */
    private void checkTooglersReset() {
        if (SharedPref.getInstance().getBooleanPref("fajar_flage", false)) {
            toggleButtonFajar.setChecked(true);
        }
        else {
            toggleButtonFajar.setChecked(false);
        }

        if (SharedPref.getInstance().getBooleanPref("zohar_flage", false)) {
            toggleButtonZohr.setChecked(true);

        }
        else {
            toggleButtonZohr.setChecked(false);
        }

        if (SharedPref.getInstance().getBooleanPref("asr_flage", false)){
            toggleButtonAsar.setChecked(true);
        }
        else {
            toggleButtonAsar.setChecked(false);

        }
        if (SharedPref.getInstance().getBooleanPref("magrib_flage", false)){
            toggleButtonMagrib.setChecked(true);
        }
        else {
            toggleButtonMagrib.setChecked(false);

        }
        if (SharedPref.getInstance().getBooleanPref("esha_flage", false)) {
            toggleButtonEsha.setChecked(true);
        }
        else {
            toggleButtonEsha.setChecked(false);

        }
    }


    /**
     * Without a network it only shows a toast, so no loader is stored and onResume may ask again
     * on the next resume. Otherwise a non-cancelable transparent loader covers the screen until
     * onResponse or onFailure dismisses it. The call is queued by Retrofit, which on Android
     * delivers these callbacks on the main thread.
     */
    public void callNamazTimingApi() {

        if (!Constant.isNetworkConnected(this)) {
            Toast.makeText(this, "No Network Available  ...!", Toast.LENGTH_SHORT).show();

        } else {
            final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            // Kept in the field so onResume can see that a request is pending and onDestroy can
            // dismiss it; each new request replaces the previous reference.
            progressDialog = mProgressDialog;

            Call<NamazTimingModel> call = APIClient.getClient().callNamazTimingApi(String.valueOf(Constants.lat), String.valueOf(Constants.longi), 1, Constants.schoolType);
            call.enqueue(new Callback<NamazTimingModel>() {
                @Override
                public void onResponse(Call<NamazTimingModel> call, Response<NamazTimingModel> response) {
                    // Returning here, before any field is written, is how a late answer is
                    // dropped; onFailure has no such return and shows its toast even then.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    } else {
                        return;
                    }

                    if (response.isSuccessful()) {


                        // Any exception here, including a null body, missing timings or a failed
                        // format, shows the failure toast. The screen then keeps its old values and
                        // apiLoaded stays false.
                        try {
                            // The status is compared ignoring case. Any value other than "OK"
                            // leaves every field as it was, shows nothing and keeps apiLoaded
                            // false.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                Fajr=timeFormate(response.body().getData().getTimings().getFajr());
                                // The raw string is kept beside the display form because the
                                // *_milli methods split it at ":" into hour and minute, so "05:07"
                                // becomes 5 and 7.
                                fajar_time=response.body().getData().getTimings().getFajr();

                                Sunrise=timeFormate(response.body().getData().getTimings().getSunrise());

                                Dhuhr=timeFormate(response.body().getData().getTimings().getDhuhr());
                                // timeFormate reads only the "HH:mm" prefix without AM/PM, so this
                                // second pass gives "01:05 AM" for "01:05 PM" but keeps "12:15 PM"
                                // and "11:50 AM".
                                String[] dhuhrTime = timeFormate(Dhuhr).split(" ");

                                // Only the 12 o'clock hour read as AM is shown as PM; a Dhuhr before
                                // noon keeps its AM
                                if (dhuhrTime[1].equals("AM") && dhuhrTime[0].startsWith("12")){
                                    Dhuhr=dhuhrTime[0]+" PM";

                                }
                                dodhar_time=response.body().getData().getTimings().getDhuhr();

                                Asr=timeFormate(response.body().getData().getTimings().getAsr());
                                asar_time=response.body().getData().getTimings().getAsr();

                                Sunset=timeFormate(response.body().getData().getTimings().getSunset());
                                Maghrib=timeFormate(response.body().getData().getTimings().getMaghrib());
                                magrib_time=response.body().getData().getTimings().getMaghrib();
                                Isha=timeFormate(response.body().getData().getTimings().getIsha());
                                esha_time=response.body().getData().getTimings().getIsha();
                                Imsak=timeFormate(response.body().getData().getTimings().getImsak());
                                Midnight=timeFormate(response.body().getData().getTimings().getMidnight());

                                tv_fajr_time.setText(Fajr);
                                tv_Dhuhr_time.setText(Dhuhr);
                                tv_Asr_time.setText(Asr);
                                tv_Magrib_time.setText(Maghrib);
                                tv_Isha_time.setText(Isha);

                                // Fajr comes from timeFormate, which returns a formatted time or
                                // throws. So whenever this line is reached the test holds and
                                // apiLoaded becomes true.
                                if (!Fajr.isEmpty() || !Dhuhr.isEmpty() || !Asr.isEmpty() || !Maghrib.isEmpty() || !Isha.isEmpty()){
                                    apiLoaded=true;
                                }
                                // Must follow the assignments above, since it schedules from the
                                // raw strings just stored. Because the listeners exist by now,
                                // checking switches here also fires each listener whose state
                                // changes.
                                checkTooglers();

                                try {
                                    // Only Fajr is compared. A ParseException there is printed and
                                    // does not reach the failure toast of the outer catch.
                                    getNextNamaz();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<NamazTimingModel> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Takes today's date in the default time zone and sets hour and minute from the raw Isha
     * string, with seconds at 0, so "19:45" gives today at 19:45:00. The millisecond field keeps
     * its current value. A time already past still yields today's instant, which callers test
     * against the current time. A null string, or one without ":", makes this throw.
     */
    private long esha_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), Integer.valueOf(getHour(esha_time)), Integer.valueOf(getMinute(esha_time)), 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Same construction for Maghrib; "18:02" gives today at 18:02:00.
     */
    private long magrib_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), Integer.valueOf(getHour(magrib_time)), Integer.valueOf(getMinute(magrib_time)), 0);
        return calendar.getTimeInMillis();
    }

    private long asar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), Integer.valueOf(getHour(asar_time)), Integer.valueOf(getMinute(asar_time)), 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Uses the raw Dhuhr string rather than the display form rewritten in onResponse, so hour and
     * minute are 24-hour values; "12:15" gives 12:15 today.
     */
    private long dodhar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), Integer.valueOf(getHour(dodhar_time)), Integer.valueOf(getMinute(dodhar_time)), 0);
        return calendar.getTimeInMillis();
    }

    /**
     * parseInt here and valueOf in the other four give the same int for a string such as "05".
     */
    private long fajar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(getHour(fajar_time)), Integer.parseInt(getMinute(fajar_time)), 0);
        return calendar.getTimeInMillis();
    }

    /**
     * cancel finds the alarm by PendingIntent equality, which compares the request code and the
     * intent's target class and ignores the flags. So this removes the alarm setFajarAlarm made
     * with code 100, and cancelling when none is set does nothing.
     */
    private void cancelFajar(int id) {

        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }
    /**
     * Same as cancelFajar; the caller passes 200 to reach the Dhuhr alarm.
     */
    private void cancelZohar(int id) {

        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }
    private void cancelAsar(int id) {

        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }
    private void cancelMagrib(int id) {

        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }
    private void cancelEsha(int id) {

        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pendingIntent);
    }

    /**
     * Shows "Fajr Gone" when the current time of day is later than Fajr, for example at 09:00 with
     * Fajr "05:07 AM"; at any other time nothing happens.
     */
    private void getNextNamaz() throws ParseException {
        if (!compairTime(Fajr)) {
            Toast.makeText(mContext, "Fajr Gone", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Turns "HH:mm" into "hh:mm a" in the default locale, so "13:20" gives "01:20 PM", "12:15"
     * gives "12:15 PM" and "05:07" gives "05:07 AM". An unparseable input leaves dt null, and
     * format then throws.
     */
    private String timeFormate(String namaz_time) {

        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        final SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
        Date dt = null;
        try {
            dt = sdf.parse(namaz_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfs.format(dt);
    }

    /**
     * "05:07" gives "05". A string without ":" comes back whole, and null throws
     * NullPointerException.
     */
    private String getHour(String value) {
        String[] parts = value.split(":");
        String hour = parts[0];
        return hour;
    }

    /**
     * "05:07" gives "07". Without ":" there is no second part, and the index throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getMinute(String value) {

        String[] parts = value.split(":");
        String minutes = parts[1];
        return minutes;
    }

    /**
     * Returns false when the current time is after the given time, otherwise true. Both sides are
     * parsed as a time of day only, so the date plays no part. The input must match "hh:mm a", as
     * timeFormate gives it, or a ParseException is thrown.
     */
    public boolean compairTime(String time) throws ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        final SimpleDateFormat sdff = new SimpleDateFormat("hh:mm a");
        Date date1 = sdf.parse(time);
        // The current time goes through getcurrentTime into the same "hh:mm a" form, so both parse
        // onto the same epoch date and only hour and minute decide. A current time in the same
        // minute is not after it, so the result is true.
        if (sdff.parse(getcurrentTime()).after(date1)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Seconds are dropped: timeFormate parses with "HH:mm" and parse reads only the start of the
     * text, so "14:32:10" gives "02:32 PM". Formatting here and parsing in compairTime both use
     * the default locale, so the AM/PM marker reads back.
     */
    private String getcurrentTime() {

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String formattedDate = df.format(new Date());
        formattedDate = timeFormate(formattedDate);

        return formattedDate;
    }

    /**
     * RTC_WAKEUP counts wall-clock time and wakes the device. The inexact repeat lets the system
     * shift delivery and then repeats about every 24 hours from the first time. Setting again with
     * an equal PendingIntent replaces the earlier alarm instead of adding one, so calls from both
     * a listener and checkTooglers leave one alarm.
     */
    private void setFajarAlarm(long timeInMillis, int requestCode) {
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext, MyAlarm.class);
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY
                , PendingIntent.getBroadcast(mContext, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
    }
    /**
     * Same as setFajarAlarm; callers pass 200 for Dhuhr.
     */
    private void setZoharAlarm(long timeInMillis, int requestCode) {
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext, MyAlarm.class);
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY
                , PendingIntent.getBroadcast(mContext, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
    }
    private void setAsarAlarm(long timeInMillis, int requestCode) {
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext, MyAlarm.class);
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY
                , PendingIntent.getBroadcast(mContext, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
    }
    private void setMagribAlarm(long timeInMillis, int requestCode) {
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext, MyAlarm.class);
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY
                , PendingIntent.getBroadcast(mContext, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
    }
    private void setEshaAlarm(long timeInMillis, int requestCode) {
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext, MyAlarm.class);
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY
                , PendingIntent.getBroadcast(mContext, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Reapplies every stored flag after a response. A true flag checks the switch and schedules
     * today's time if it is still ahead; a false flag unchecks it and cancels its code. setChecked
     * fires the listener only when the state changes. So a switch that was off with a true flag is
     * scheduled by its listener and again here, leaving one alarm.
     */
    private void checkTooglers() {
        if (SharedPref.getInstance().getBooleanPref("fajar_flage", false)) {
            toggleButtonFajar.setChecked(true);
            Long fajarMillis = fajar_milli();
            if (fajarMillis > System.currentTimeMillis()) {
                setFajarAlarm(fajarMillis, 100);
            }
        }
        else {
            toggleButtonFajar.setChecked(false);
            cancelFajar(100);
        }

        if (SharedPref.getInstance().getBooleanPref("zohar_flage", false)) {
            toggleButtonZohr.setChecked(true);
            Long zoharMillis = dodhar_milli();
            if (zoharMillis > System.currentTimeMillis()) {
                setZoharAlarm(zoharMillis, 200);

            }
        }
        else {
            toggleButtonZohr.setChecked(false);
            cancelZohar(200);
        }

        if (SharedPref.getInstance().getBooleanPref("asr_flage", false)){
            toggleButtonAsar.setChecked(true);
            Long asarMillis = asar_milli();
            if (asarMillis > System.currentTimeMillis()) {
                setAsarAlarm(asar_milli(), 300);
            }
        }
        else {
            toggleButtonAsar.setChecked(false);
            cancelAsar(300);
        }
        if (SharedPref.getInstance().getBooleanPref("magrib_flage", false)){
            toggleButtonMagrib.setChecked(true);
            Long magribMillis = magrib_milli();
            if (magribMillis > System.currentTimeMillis()) {
                setMagribAlarm(magrib_milli(), 400);
            }
        }
        else {
            toggleButtonMagrib.setChecked(false);
            cancelMagrib(400);
        }
        if (SharedPref.getInstance().getBooleanPref("esha_flage", false)) {
            toggleButtonEsha.setChecked(true);
            Long eshaMillis = esha_milli();
            if (eshaMillis > System.currentTimeMillis()) {
                setEshaAlarm(esha_milli(), 500);
            }
        }
        else {
            toggleButtonEsha.setChecked(false);
            cancelEsha(500);
        }

    }


    /**
     * The redraw below sets only the text from the static times; the switches keep whatever state
     * they have.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate. While apiLoaded is false it asks only when no request
        // is pending, so onCreate's request is not sent twice.
        if (apiLoaded==false){
            if (progressDialog == null || !progressDialog.isShowing()) {
                callNamazTimingApi();
            }
        }
        else {
            tv_fajr_time.setText(Fajr);
            tv_Dhuhr_time.setText(Dhuhr);
            tv_Asr_time.setText(Asr);
            tv_Magrib_time.setText(Maghrib);
            tv_Isha_time.setText(Isha);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity goes away also keeps the dialog's window from outliving
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
