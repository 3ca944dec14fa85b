/*
 * Shows the five daily prayer times for a saved location and keeps them in static fields so that
 * later instances in the same process can redraw them without the network. onCreate reads the
 * saved Lat/Long preferences as a gate, while the Retrofit request itself sends Constants.lat,
 * Constants.longi and Constants.schoolType. The response fills two copies of each time: a 12-hour
 * display string and a raw "HH:mm" string. The raw strings feed the millisecond helpers, and the
 * alarm methods schedule and cancel daily MyAlarm broadcasts keyed by request code. onResume and
 * swipe-to-refresh can each start a new request; the dialog of each request decides whether its
 * answer is still applied.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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

public class RamazanActivity extends AppCompatActivity {
    /**
     * Parsed from the stored "Lat"/"Long" preferences; the default "0.0" for both means no
     * location has been saved, and they serve only as the gate in onCreate.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    GPSTracker gps;
    /**
     * These static "hh:mm a" strings outlive any single activity instance, so a recreated screen
     * can show them again once apiLoaded is set.
     */
    public static String Fajr;
    public static String Maghrib;
    public static String Dhuhr;
    public static String Asr;
    public static String Sunset;
    public static String Isha;
    public static String Imsak;
    public static String Midnight;
    public static String Sunrise;
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_fajr_time, tv_Maghrib_time,tv_Dhuhr_time,tv_Asr_time,tv_Isha_time;
    /**
     * Static, so it spans every instance in the process; the shown code only ever sets it to true,
     * after which onCreate and onResume redraw from the static strings instead of asking again.
     */
    private static boolean apiLoaded;
    /**
     * Raw "HH:mm" values from the response, which the *_milli helpers split into hour and minute;
     * each stays null until an OK response arrives.
     */
    private String fajar_time, dodhar_time, asar_time, magrib_time, esha_time;
    /**
     * The loader of the last request. While it shows, onResume asks no second time; onDestroy
     * dismisses it so its answer is dropped.
     */
    private ProgressDialog progressDialog;

    RelativeLayout click;
    LocationManager locationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramazan);
        FrameLayout frameLayout = findViewById(R.id.adView);
        View view = findViewById(R.id.seprator);
        // Constants.mbanner decides whether the banner is loaded; without it both the ad container
        // and its separator are removed from the layout.
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(RamazanActivity.this);
            adaptiveAds.showAdaptiveAds(frameLayout);
        } else {
            frameLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }



        tv_fajr_time = findViewById(R.id.tv_fajar_time);
        tv_Dhuhr_time=findViewById(R.id.tv_Dhuhr_time);
        tv_Asr_time=findViewById(R.id.tv_Asr_time);
        tv_Maghrib_time = findViewById(R.id.tv_Maghrib_time);
        tv_Isha_time = findViewById(R.id.tv_Isha_time);

        mContext=RamazanActivity.this;
        swipeRefreshLayout=findViewById(R.id.swipToRefresh);
        // Double.parseDouble throws NumberFormatException if a stored value is not numeric; a
        // missing key falls back to "0.0".
        latitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Lat", "0.0"));
        longitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Long", "0.0"));

        // Only the case where both coordinates are exactly 0.0 skips the request here; onResume
        // does not test the location.
        if (latitude != 0.0 || longitude != 0.0) {
            if (!apiLoaded) {
                callNamazTimingApi();
            } else {
                tv_fajr_time.setText(Fajr);
                tv_Dhuhr_time.setText(Dhuhr);
                tv_Asr_time.setText(Asr);
                tv_Maghrib_time.setText(Maghrib);
                tv_Isha_time.setText(Isha);
            }
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callNamazTimingApi();
                // The spinner is stopped at once because enqueue returns immediately, and the
                // progress dialog shows the wait instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    public void callNamazTimingApi() {
        // With no connection, only a toast is shown; no dialog is opened, so onResume may try
        // again on its next run.
        if (!Constant.isNetworkConnected(this)) {
            Toast.makeText(this, "No Network Available  ...!", Toast.LENGTH_SHORT).show();
        } else {
            // The callback keeps this local reference, so each response checks its own dialog even
            // after a newer request has replaced the progressDialog field.
            final ProgressDialog mProgressDialog = ProgressDialog.show(RamazanActivity.this, null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            progressDialog = mProgressDialog;

            Call<NamazTimingModel> call = APIClient.getClient().callNamazTimingApi(String.valueOf(Constants.lat),
                    String.valueOf(Constants.longi), 1, Constants.schoolType);
            call.enqueue(new Callback<NamazTimingModel>() {
                @Override
                public void onResponse(Call<NamazTimingModel> call, Response<NamazTimingModel> response) {
                    // All handling depends on this dialog still showing; once onDestroy has
                    // dismissed it, a late response is dropped without a toast.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                        if (response.isSuccessful()) {
                            try {
                                // Any exception in this block, such as a null body or missing
                                // timings, shows the failure toast, and the screen keeps its
                                // previous values.
                                if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                    // Each prayer is kept twice: the 12-hour text for display and
                                    // the raw API string for building alarm times.
                                    Fajr = timeFormate(response.body().getData().getTimings().getFajr());
                                    fajar_time = response.body().getData().getTimings().getFajr();

                                    Sunrise = timeFormate(response.body().getData().getTimings().getSunrise());

                                    Dhuhr = timeFormate(response.body().getData().getTimings().getDhuhr());
                                    // Only the 12 o'clock hour read as AM is relabelled PM; a
                                    // Dhuhr before noon, such as "11:50 AM", keeps its AM.
                                    String[] dhuhrTime = timeFormate(Dhuhr).split(" ");
                                    // Dhuhr already holds 12-hour text such as "12:10 PM";
                                    // formatting it again reads "12:10" as 24-hour time and gives
                                    // "12:10 PM", so no relabel happens. If the split yields a
                                    // single piece, the index throws and the outer catch shows the
                                    // failure toast.
                                    if (dhuhrTime[1].equals("AM") && dhuhrTime[0].startsWith("12")) {
                                        Dhuhr = dhuhrTime[0] + " PM";
                                    }
                                    dodhar_time = response.body().getData().getTimings().getDhuhr();

                                    Asr = timeFormate(response.body().getData().getTimings().getAsr());
                                    asar_time = response.body().getData().getTimings().getAsr();

                                    Sunset = timeFormate(response.body().getData().getTimings().getSunset());

                                    Maghrib = timeFormate(response.body().getData().getTimings().getMaghrib());
                                    magrib_time = response.body().getData().getTimings().getMaghrib();


                                    Isha = timeFormate(response.body().getData().getTimings().getIsha());
                                    esha_time = response.body().getData().getTimings().getIsha();


                                    Imsak = timeFormate(response.body().getData().getTimings().getImsak());
                                    Midnight = timeFormate(response.body().getData().getTimings().getMidnight());


                                    // Only five views are filled; Sunrise, Sunset, Imsak and
                                    // Midnight are stored in the statics but not shown on this
                                    // screen.
                                    tv_fajr_time.setText(Fajr);
                                    tv_Dhuhr_time.setText(Dhuhr);
                                    tv_Asr_time.setText(Asr);

                                    tv_Maghrib_time.setText(Maghrib);
                                    tv_Isha_time.setText(Isha);

                                    // The ORs make apiLoaded true as soon as any one of the five
                                    // strings is non-empty.
                                    if (!Fajr.isEmpty() || !Dhuhr.isEmpty() || !Asr.isEmpty() || !Maghrib.isEmpty() || !Isha.isEmpty()) {
                                        apiLoaded=true;
                                    }
                                    try {
                                        // The ParseException is caught here, so a bad time in
                                        // getNextNamaz never reaches the outer catch and its
                                        // failure toast.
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
                }

                @Override
                public void onFailure(Call<NamazTimingModel> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The toast appears even when the dialog was already dismissed, unlike
                    // onResponse, which stays silent in that case.
                    Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
    /**
     * Builds today's date at the hour and minute of the raw string with seconds set to zero, for
     * example "19:45" gives today at 19:45:00. The millisecond field keeps its current value, and
     * a time already past today stays in the past because no day is added. A null raw string or a
     * minute part with non-digits makes this throw.
     */
    private long esha_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(esha_time)),
                Integer.valueOf(getMinute(esha_time)), 0);
        return calendar.getTimeInMillis();
    }

    private long magrib_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(magrib_time)),
                Integer.valueOf(getMinute(magrib_time)), 0);
        return calendar.getTimeInMillis();
    }

    private long asar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(asar_time)),
                Integer.valueOf(getMinute(asar_time)), 0);
        return calendar.getTimeInMillis();
    }

    private long dodhar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(dodhar_time)),
                Integer.valueOf(getMinute(dodhar_time)), 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Uses parseInt where the siblings use Integer.valueOf; both give the same int for digit
     * strings.
     */
    private long fajar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                Integer.parseInt(getHour(fajar_time)),
                Integer.parseInt(getMinute(fajar_time)), 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Rebuilds a PendingIntent with the same target class and request code as the matching set
     * method. The application context and the different flags do not affect the match, because
     * matching uses the app, the request code and the intent. The same body is repeated in the
     * four other cancel methods.
     */
    private void cancelFajar(int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private void cancelZohar(int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private void cancelAsar(int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private void cancelMagrib(int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private void cancelEsha(int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
    /**
     * Only Fajr is checked: with Fajr "04:30 AM" and the clock at "09:00 AM", compairTime returns
     * false and "Fajr Gone" is shown.
     */
    private void getNextNamaz() throws ParseException {

        if (!compairTime(Fajr)){
            Toast.makeText(mContext, "Fajr Gone", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Converts an "HH:mm" string to 12-hour "hh:mm a", so "18:05" becomes "06:05 PM" and "12:30"
     * becomes "12:30 PM". Extra text after the minutes, such as a trailing " PM", is ignored by
     * the parse.
     */
    private String timeFormate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
        // If parsing fails, dt stays null and format throws NullPointerException; inside
        // onResponse that lands in the outer catch. The AM/PM text follows the device's default
        // locale, which the Dhuhr check compares against "AM".
        Date dt = null;
        try {
            dt = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfs.format(dt);
    }
    /**
     * Splits on ":", so "05:12" gives "05"; getMinute on the same string gives "12", and a string
     * without a colon makes getMinute throw ArrayIndexOutOfBoundsException.
     */
    private String getHour(String time) {
        String[] pieces = time.split(":");
        return pieces[0];
    }

    private String getMinute(String time) {
        String[] pieces = time.split(":");
        return pieces[1];
    }
    /**
     * Returns true when the current time of day is not later than the given time. Both values are
     * "hh:mm a" as timeFormate gives them, so only the time of day is compared.
     */
    public boolean compairTime(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a");

        // The comparison has minute resolution; when the current minute equals the given one,
        // after() is false and the result is true.
        Date date1 = simpleDateFormat.parse(time);
        Date date2 = simpleDateFormat1.parse(getcurrentTime());

        return !date2.after(date1);
    }

    private String getcurrentTime() {
        // The seconds are dropped by timeFormate, so "18:05:42" becomes "06:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String currentTime = dateFormat.format(new Date());
        return timeFormate(currentTime);
    }


    /**
     * The alarm repeats every day (AlarmManager.INTERVAL_DAY). It is inexact, so delivery may
     * drift from timeInMilliseconds. The request code id is what the matching cancel method must
     * use.
     */
    private void setFajarAlarm(long timeInMilliseconds , int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, MyAlarm.class);

        // All five set methods send the same intent to MyAlarm, so only the request code keeps the
        // alarms apart. Setting again with an id already in use replaces that earlier alarm.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMilliseconds, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(mContext, id, intent, 0));
    }

    private void setZoharAlarm(long timeInMilliseconds , int id) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, MyAlarm.class);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMilliseconds, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(mContext, id, intent, 0));
    }

    private void setAsarAlarm(long timeInMilliseconds , int id ) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, MyAlarm.class);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMilliseconds, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(mContext, id, intent, 0));

    }

    private void setMagribAlarm(long timeInMilliseconds , int id ) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, MyAlarm.class);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMilliseconds, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(mContext, id, intent, 0));
    }

    private void setEshaAlarm(long timeInMilliseconds, int id ) {

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, MyAlarm.class);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMilliseconds, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(mContext, id, intent, 0));
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this path covers the first display as well
        // as returning to the screen. It asks only when no request is pending, so onCreate's
        // request is not sent twice.
        if (!apiLoaded) {
            // The isShowing test also blocks a second request while one started by
            // swipe-to-refresh is still pending.
            if (progressDialog == null || !progressDialog.isShowing()) {
                callNamazTimingApi();
            }
        } else {
            tv_fajr_time.setText(Fajr);
            tv_Dhuhr_time.setText(Dhuhr);
            tv_Asr_time.setText(Asr);
            tv_Maghrib_time.setText(Maghrib);
            tv_Isha_time.setText(Isha);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity, and any pending callback then sees it as not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
