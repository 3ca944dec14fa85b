/*
 * Loads today's prayer times from the remote timings service for the coordinates in Constants,
 * shows them as 12-hour text in this view and in MainActivity's sunrise and sunset views, and lets
 * the user arm a daily alarm for each prayer. callNamazTimingApi fills the static display strings
 * and the raw "HH:mm" strings, sets the static apiLoaded flag and then calls checkTooglers.
 * checkTooglers reads the saved switch flags from SharedPref and schedules or cancels the MyAlarm
 * broadcasts. Because the strings and the flag are static, a new instance can redraw from them
 * without a request. The *_milli helpers split the raw strings, so they need a successful load
 * first.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.MainActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.namazTimingModels.NamazTimingModel;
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

/**
 * Each prayer's alarm is tied to one PendingIntent request code: Fajr 100, Dhuhr 200, Asr 300,
 * Maghrib 400 and Isha 500. Its switch state is tied to one SharedPref key. The switch listener,
 * checkTooglers and the cancel method for a prayer must all use the same code, or a cancel will
 * not reach the scheduled alarm.
 */
public class FragmentNamazTiming extends Fragment {



    /**
     * Filled from the saved "Lat" and "Long" strings in onCreateView and used only to decide
     * whether that method starts a load; the request itself sends Constants.lat and
     * Constants.longi. Both at 0.0 is read as no saved location.
     */
    private double latitude = 0.0, longitude = 0.0;
    RelativeLayout click;
    GPSTracker gps;
    TextView tv_fajr_time, tv_Dhuhr_time, tv_Asr_time, tv_Magrib_time, tv_Isha_time;
    Switch toggleButtonFajar, toggleButtonZohr, toggleButtonAsar, toggleButtonMagrib, toggleButtonEsha;


    LocationManager locationManager;
    /**
     * Twelve-hour texts such as "05:45 PM" from the last successful load. They are shared by every
     * instance, so onCreateView and onResume can redraw without a request, and they stay null
     * until a load succeeds.
     */
    public static String Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, Imsak, Midnight;

    /**
     * Set to true by a successful load and never set back to false, so after that only a swipe
     * refresh sends a new request. While it is false, onCreateView and onResume each try to load.
     */
    private static boolean apiLoaded = false;

    /**
     * Captured in onCreateView and used by the toasts and alarm helpers, including those run from
     * the network callback, so none of them may run before the view is created.
     */
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * These hold the raw "HH:mm" strings from the response. The matching *_milli() methods turn
     * them into epoch millis for today. They are set only by a successful load and
     * are static, like the shown times, so a fragment redrawn from those without a load still has
     * them.
     */
    private static String fajar_time;
    private static String dodhar_time;
    private static String asar_time;
    private static String magrib_time;
    private static String esha_time;

    /** The loader of the last request. While it shows, onResume asks no second time. */
    private ProgressDialog progressDialog;


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public FragmentNamazTiming() {
    }


    /**
     * Returns a fresh instance with no arguments; the loaded data lives in the static fields, not
     * in the instance.
     */
    public static FragmentNamazTiming getInstance() {
        return new FragmentNamazTiming();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_namaz_timing, container, false);
        tv_fajr_time = view.findViewById(R.id.tv_fajar_time);
        tv_Dhuhr_time = view.findViewById(R.id.tv_Dhuhr_time);
        tv_Asr_time = view.findViewById(R.id.tv_Asr_time);
        tv_Magrib_time = view.findViewById(R.id.tv_Maghrib_time);
        tv_Isha_time = view.findViewById(R.id.tv_Isha_time);
        mContext = getContext();

        swipeRefreshLayout = view.findViewById(R.id.swipToRefresh);

        toggleButtonAsar = view.findViewById(R.id.toogglerAsr);
        toggleButtonMagrib = view.findViewById(R.id.toogglerMagrib);
        toggleButtonEsha = view.findViewById(R.id.toogglerIsha);
        toggleButtonZohr = view.findViewById(R.id.toogglerDhuhr);
        toggleButtonFajar = view.findViewById(R.id.toogglerFajr);




            // A stored value that is not a number makes parseDouble throw here.
            latitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Lat", "0.0"));
            longitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Long", "0.0"));

            // With both coordinates at zero no load starts here, but onResume, which does not look
            // at the coordinates, still requests one while apiLoaded is false.
            if (latitude != 0.0 || longitude != 0.0) {
                if (!apiLoaded) {
                    callNamazTimingApi();
                } else {

                    // Redraws from the last successful load. The sunset view is not touched here,
                    // but onResume, which runs after this, sets it.
                    tv_fajr_time.setText(Fajr);
                    tv_Dhuhr_time.setText(Dhuhr);
                    tv_Asr_time.setText(Asr);
                    tv_Magrib_time.setText(Maghrib);
                    tv_Isha_time.setText(Isha);
                    MainActivity.sunRise.setText(Sunrise+"\n SUN RISE");

                    checkTooglersReset();
                }
            }


        // Turning Fajr on saves the flag first and then schedules code 100 only if today's Fajr is
        // still ahead. For a time already past, only the flag is kept and the alarm is set by
        // checkTooglers on a later load. Turning it off clears the flag and cancels code 100.
        // fajar_milli splits fajar_time, so a load must have succeeded before this switch is used.
        toggleButtonFajar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    SharedPref.getInstance().savePref("fajar_flage",true);

                    Long fajarMillis = fajar_milli();

                    // Example: with Fajr at "05:07" and the clock at 06:00, fajarMillis is today
                    // at 05:07, which is earlier than now, so no alarm is set.
                    if (fajarMillis > System.currentTimeMillis()) {


                        setFajarAlarm(fajarMillis, 100);


                    }

                } else {


                    SharedPref.getInstance().savePref("fajar_flage",false);
                    cancelFajar(100);

                }

            }
        });


        // Same flow as Fajr with request code 200 and key "zohar_flage", except the flag is saved
        // after the alarm step.
        toggleButtonZohr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    Long dodharMillis = dodhar_milli();

                    if (dodharMillis > System.currentTimeMillis()) {


                        setZoharAlarm(dodharMillis, 200);

                    }

                    SharedPref.getInstance().savePref("zohar_flage",true);

                } else {



                    SharedPref.getInstance().savePref("zohar_flage",false);
                    cancelZohar(200);

                }
            }
        });

        // Same flow as Dhuhr with request code 300 and key "asr_flage".
        toggleButtonAsar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    Long asarMillis = asar_milli();

                    if (asarMillis > System.currentTimeMillis()) {


                        setAsarAlarm(asarMillis, 300);

                    }
                    SharedPref.getInstance().savePref("asr_flage",true);

                } else {


                    SharedPref.getInstance().savePref("asr_flage",false);
                    cancelAsar(300);

                }
            }
        });


        // Same flow as Dhuhr with request code 400 and key "magrib_flage".
        toggleButtonMagrib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {


                    Long magribMillis = magrib_milli();

                    if (magribMillis > System.currentTimeMillis()) {


                        setMagribAlarm(magribMillis, 400);

                    }
                    SharedPref.getInstance().savePref("magrib_flage",true);

                } else {


                    SharedPref.getInstance().savePref("magrib_flage",false);
                    cancelMagrib(400);

                }
            }
        });


        // Same flow as Dhuhr with request code 500 and key "esha_flage".
        toggleButtonEsha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {


                    long eshaMillis = esha_milli();

                    if (eshaMillis > System.currentTimeMillis()) {


                        setEshaAlarm(eshaMillis, 500);

                    }
                    SharedPref.getInstance().savePref("esha_flage",true);

                } else {

                    SharedPref.getInstance().savePref("esha_flage",false);
                    cancelEsha(500);

                }
            }
        });


        // Reloads whether or not apiLoaded is set, which makes it the only path that refreshes
        // after a success. The spinner is stopped at once because the request runs asynchronously
        // and its progress is shown by the loader dialog instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                callNamazTimingApi();

                // Stop the refresh animation
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        return view;


    }


    /**
     * Unlike checkTooglers, it schedules and cancels nothing. Its only caller runs it before the
     * listeners are attached, so the switches change with no alarm side effects.
     */
    private void checkTooglersReset() {

        // Restores the switches from the saved flags

        if(SharedPref.getInstance().getBooleanPref("fajar_flage",false)){

            toggleButtonFajar.setChecked(true);

        }
        else {

            toggleButtonFajar.setChecked(false);

        }


        if(SharedPref.getInstance().getBooleanPref("zohar_flage",false)){

            toggleButtonZohr.setChecked(true);

        }
        else {

            toggleButtonZohr.setChecked(false);

        }

        if(SharedPref.getInstance().getBooleanPref("asr_flage",false)){


            toggleButtonAsar.setChecked(true);

        }
        else {

            toggleButtonAsar.setChecked(false);

        }

        if(SharedPref.getInstance().getBooleanPref("magrib_flage",false)){

            toggleButtonMagrib.setChecked(true);

        }
        else {

            toggleButtonMagrib.setChecked(false);

        }

        if(SharedPref.getInstance().getBooleanPref("esha_flage",false)){

            toggleButtonEsha.setChecked(true);

        }

        else {

            toggleButtonEsha.setChecked(false);
        }


    }


    /**
     * Without a network it only shows a toast, so apiLoaded stays false and the next onResume
     * tries again. Otherwise it shows a blocking loader, stores it in progressDialog for
     * onResume's check, and sends the request with Constants.lat, Constants.longi, the fixed value
     * 1 and Constants.schoolType. Retrofit delivers the callbacks on the main thread, so they can
     * touch the views directly.
     */
    public void callNamazTimingApi() {

        if (!Constant.isNetworkConnected(getContext())) {
            android.widget.Toast.makeText(getActivity(), "No Network Available  ...!", android.widget.Toast.LENGTH_SHORT).show();
        } else {

            // ProgressDialog.show is given no title or message, and its content is replaced by the
            // loader layout on a transparent window. It cannot be cancelled, since onResponse
            // reads the body only while this dialog is still showing.
            ProgressDialog mProgressDialog = ProgressDialog.show(getContext(), null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            progressDialog = mProgressDialog;


            Call<NamazTimingModel> call;
            call = APIClient.getClient().callNamazTimingApi(String.valueOf(Constants.lat), String.valueOf(Constants.longi), 1, Constants.schoolType);
            call.enqueue(new Callback<NamazTimingModel>() {
                @Override
                public void onResponse(Call<NamazTimingModel> call, Response<NamazTimingModel> response) {

                    // The body is handled only if this request's dialog is still up; if the dialog
                    // was dismissed, the response is dropped with no toast.
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();

                            if (response.isSuccessful()) {
                                // Any failure while reading the body, including an unparseable
                                // time or a missing field, shows the failure toast. In that case
                                // apiLoaded stays false, so the next onResume retries.
                                try {


                                    // A status other than "OK" in any letter case ends here with
                                    // nothing shown and no toast, and apiLoaded stays false. A
                                    // null body throws and reaches the failure toast below.
                                    if (response.body().getStatus().equalsIgnoreCase("OK")) {


                                        // Each prayer keeps two forms: the 12-hour text for
                                        // display and the raw 24-hour text that the *_milli
                                        // methods split into hour and minute.
                                        Fajr = timeFormate(response.body().getData().getTimings().getFajr());
                                        fajar_time = response.body().getData().getTimings().getFajr();

                                        Sunrise = timeFormate(response.body().getData().getTimings().getSunrise());


                                        Dhuhr = timeFormate(response.body().getData().getTimings().getDhuhr());

                                        // Dhuhr is already formatted here. Reparsing "HH:mm" reads
                                        // only the leading digits and ignores the trailing " PM",
                                        // so the split below always yields the time and its
                                        // marker.
                                        String[] dhuhrTime = timeFormate(Dhuhr).split(" ");

                                        // Only the 12 o'clock hour read as AM is forced to PM; a
                                        // Dhuhr before noon, such as "11:50 AM", keeps its AM.
                                        if (dhuhrTime[1].equals("AM") && dhuhrTime[0].startsWith("12")) {

                                            Dhuhr = dhuhrTime[0].concat(" ").concat("PM");

                                        }

                                        // The raw value stays 24-hour, so the Dhuhr PM correction
                                        // above affects only the display.
                                        dodhar_time = response.body().getData().getTimings().getDhuhr();

                                        Asr = timeFormate(response.body().getData().getTimings().getAsr());
                                        asar_time = response.body().getData().getTimings().getAsr();


                                        Sunset = timeFormate(response.body().getData().getTimings().getSunset());


                                        Maghrib = timeFormate(response.body().getData().getTimings().getMaghrib());

                                        magrib_time = response.body().getData().getTimings().getMaghrib();

                                        Isha = timeFormate(response.body().getData().getTimings().getIsha());
                                        esha_time = response.body().getData().getTimings().getIsha();


                                        // Imsak and Midnight are stored in the statics but not
                                        // shown by this class.
                                        Imsak = timeFormate(response.body().getData().getTimings().getImsak());
                                        Midnight = timeFormate(response.body().getData().getTimings().getMidnight());


                                        tv_fajr_time.setText(Fajr);
                                        tv_Dhuhr_time.setText(Dhuhr);
                                        tv_Asr_time.setText(Asr);
                                        tv_Magrib_time.setText(Maghrib);
                                        tv_Isha_time.setText(Isha);

                                        // These are static views of MainActivity. If either is
                                        // null, the exception is caught below and the failure
                                        // toast shows, with apiLoaded still false because it is
                                        // set only after this.
                                        MainActivity.sunRise.setText(Sunrise+"\n SUN RISE");
                                        MainActivity.sunSet.setText(Sunset+"\n SUN SET");


                                        // timeFormate never returns an empty string for a parsed
                                        // time, so this holds for every load that reaches here.
                                        if (!Fajr.isEmpty() || !Dhuhr.isEmpty() || !Asr.isEmpty() || !Maghrib.isEmpty() || !Isha.isEmpty())
                                            apiLoaded = true;


                                        // Runs after the raw strings are set, since the *_milli
                                        // calls in it need them. Its setChecked calls also fire
                                        // the listeners from onCreateView, which may schedule the
                                        // same request code again. AlarmManager replaces an alarm
                                        // whose PendingIntent matches, so each prayer keeps one
                                        // alarm.
                                        checkTooglers();


                                        try {
                                            // A ParseException from the time check is only logged,
                                            // after the times are already on screen.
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
                }

                // Dismisses the loader and shows the failure toast. apiLoaded is untouched, so the
                // next onResume retries.
                @Override
                public void onFailure(Call<NamazTimingModel> call, Throwable t) {

                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                    Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                }
            });



        }
    }


    /**
     * Builds today's date at the raw Isha hour and minute, with seconds at 0; Calendar.set leaves
     * the millisecond field as read from the clock. Example: "19:45" gives today at 19:45:00 local
     * time. esha_time must be set and hold digits on both sides of the colon, or split or
     * Integer.valueOf throws.
     */
    private long esha_milli() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(esha_time)), Integer.valueOf(getMinute(esha_time)), 0);

        return calendar.getTimeInMillis();


    }

    /**
     * Same as esha_milli, for magrib_time.
     */
    private long magrib_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(magrib_time)), Integer.valueOf(getMinute(magrib_time)), 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Same as esha_milli, for asar_time.
     */
    private long asar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(asar_time)), Integer.valueOf(getMinute(asar_time)), 0);

        return calendar.getTimeInMillis();

    }

    /**
     * Same as esha_milli, for dodhar_time.
     */
    private long dodhar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(dodhar_time)), Integer.valueOf(getMinute(dodhar_time)), 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Same as esha_milli, for fajar_time.
     */
    private long fajar_milli() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                Integer.valueOf(getHour(fajar_time)), Integer.valueOf(getMinute(fajar_time)), 0);

        return calendar.getTimeInMillis();
    }


    /**
     * Rebuilds a PendingIntent for MyAlarm with the given request code and cancels it.
     * PendingIntents match on request code and intent, not on the context object. So this reaches
     * the alarm set by setFajarAlarm, even though that one was built with mContext rather than the
     * application context.
     */
    private void cancelFajar(int requestCode) {

        AlarmManager manager;
        manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);


    }

    /**
     * Same as cancelFajar; called with code 200.
     */
    private void cancelZohar(int requestCode) {

        AlarmManager manager;
        manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);

    }

    /**
     * Same as cancelFajar; called with code 300.
     */
    private void cancelAsar(int requestCode) {

        AlarmManager manager;
        manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);

    }

    /**
     * Same as cancelFajar; called with code 400.
     */
    private void cancelMagrib(int requestCode) {

        AlarmManager manager;
        manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);
    }

    /**
     * Same as cancelFajar; called with code 500.
     */
    private void cancelEsha(int requestCode) {

        AlarmManager manager;
        manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext.getApplicationContext(), com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);

    }


    /**
     * Shows "Fajr Gone" when compairTime finds the current clock time after Fajr; no other prayer
     * is checked. A ParseException goes to the caller.
     */
    private void getNextNamaz() throws ParseException {


        if (!compairTime(Fajr)) {
            Toast.makeText(mContext, "Fajr Gone", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Converts a 24-hour time to 12-hour text with an AM/PM marker, so "17:45" becomes
     * "05:45 PM", "12:15" becomes "12:15 PM" and "05:07" becomes "05:07 AM". An unparseable
     * input leaves date null, and then format throws.
     */
    private String timeFormate(String time) {


        // Neither format sets a locale, so the digits and the AM/PM marker follow the device's
        // default locale, which the Dhuhr "AM" check in the load relies on.
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        Date date = null;
        try {
            // parse(String) reads from the start and stops after the minutes, so "14:03:59" parses
            // as 14:03 and the seconds are dropped.
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);


    }

    /**
     * Returns the text before the first colon, so "05:07" gives "05"; a string without a colon is
     * returned whole.
     */
    private String getHour(String time) {


        String[] pieces = time.split(":");

        return pieces[0];
    }

    /**
     * Returns the text after the first colon, so "05:07" gives "07"; a string without a colon
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getMinute(String time) {

        String[] pieces = time.split(":");

        return pieces[1];

    }


    /**
     * Returns true when the current time is not after the given time, that is, when that time is
     * still ahead. Both dates carry only time-of-day fields, so they fall on the same epoch day
     * and only the clock times are compared. Both strings must match "hh:mm a", as timeFormate
     * gives them, or a ParseException is thrown.
     */
    public boolean compairTime(String original) throws ParseException {

        // Example: for Fajr "05:07 AM" at 06:00, 06:00 AM is after 05:07 AM, so the result is
        // false. At exactly 05:07 the times are equal, not after, so the result is true.
        boolean flage;
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");

        Date namaz_time = sdf.parse(original);
        Date current_time = sdf2.parse(getcurrentTime());

        if (current_time.after(namaz_time)) {


            flage = false;
        } else {


            flage = true;

        }

        return flage;
    }

    /**
     * Formats now as "HH:mm:ss" in the default locale and passes it through timeFormate, whose
     * "HH:mm" parse drops the seconds. Example: 14:03:59 becomes "02:03 PM", which matches the
     * pattern compairTime parses.
     */
    private String getcurrentTime() {

        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

        return timeFormate(currentTime);
    }


//    FOR NOTIFICATIONS

    private void setFajarAlarm(long time, int id) {
        // Schedules a broadcast to MyAlarm at the given wall-clock time, waking the device, and
        // repeats it daily from there. setInexactRepeating lets the system shift delivery, so it
        // may arrive late. Later days repeat today's clock time until a later load reschedules it.
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);

    }


    private void setZoharAlarm(long time, int id) {

        // Same as setFajarAlarm; called with code 200.
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    private void setAsarAlarm(long time, int id) {

        // Same as setFajarAlarm; called with code 300.
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    private void setMagribAlarm(long time, int id) {

        // Same as setFajarAlarm; called with code 400.
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    private void setEshaAlarm(long time, int id) {

        // Same as setFajarAlarm; called with code 500.
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Called after each successful load. A checked prayer whose time today has passed keeps any
     * alarm already scheduled and gets no new one. An unchecked prayer has its code cancelled even
     * if no alarm was set.
     */
    private void checkTooglers() {

        // Sets the switches from the saved flags and schedules or cancels the alarms

        if(SharedPref.getInstance().getBooleanPref("fajar_flage",false)){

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


        if(SharedPref.getInstance().getBooleanPref("zohar_flage",false)){

            toggleButtonZohr.setChecked(true);

            Long dodharMillis = dodhar_milli();
            if (dodharMillis > System.currentTimeMillis()) {

                setZoharAlarm(dodharMillis, 200);
            }

        }
        else {

            toggleButtonZohr.setChecked(false);
            cancelZohar(200);
        }

        if(SharedPref.getInstance().getBooleanPref("asr_flage",false)){


            toggleButtonAsar.setChecked(true);

            Long asarMillis = asar_milli();
            if (asarMillis > System.currentTimeMillis()) {

                setAsarAlarm(asarMillis, 300);
            }

        }
        else {

            toggleButtonAsar.setChecked(false);
            cancelAsar(300);
        }

        if(SharedPref.getInstance().getBooleanPref("magrib_flage",false)){

            toggleButtonMagrib.setChecked(true);

            Long magribMillis = magrib_milli();
            if (magribMillis > System.currentTimeMillis()) {

                setMagribAlarm(magribMillis, 400);
            }

        }
        else {

            toggleButtonMagrib.setChecked(false);
            cancelMagrib(400);
        }

        if(SharedPref.getInstance().getBooleanPref("esha_flage",false)){

            toggleButtonEsha.setChecked(true);

            Long eshaMillis = esha_milli();
            if (eshaMillis > System.currentTimeMillis()) {

                setEshaAlarm(eshaMillis, 500);
            }

        }

        else {

            toggleButtonEsha.setChecked(false);
            cancelEsha(500);
        }


    }


    @Override
    public void onResume() {
        super.onResume();


        // This does not check stored coordinates, so a load is attempted whenever apiLoaded is
        // false and no load is pending, which keeps onCreateView's load from being sent twice.
        // Otherwise the views are filled from the static strings of the last successful load.
        if (!apiLoaded) {

            // progressDialog is null until this instance sends a request, and a loader still
            // showing means an earlier request is pending.
            if (progressDialog == null || !progressDialog.isShowing()) {
                callNamazTimingApi();
            }

        } else {

            tv_fajr_time.setText(Fajr);
            tv_Dhuhr_time.setText(Dhuhr);
            tv_Asr_time.setText(Asr);
            tv_Magrib_time.setText(Maghrib);
            tv_Isha_time.setText(Isha);
            // Unlike the redraw in onCreateView, this path also sets the sunset view.
            MainActivity.sunRise.setText(Sunrise+"\n SUN RISE");
            MainActivity.sunSet.setText(Sunset+"\n SUN SET");
        }

    }

}
