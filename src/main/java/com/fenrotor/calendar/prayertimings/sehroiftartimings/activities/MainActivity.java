/*
 * Runs the app's home screen. onCreate binds the tiles, toolbar and drawer, starts a
 * self-rescheduling clock, asks a web API for today's Hijri date, and then finds a location so it
 * can fetch the day's prayer times. The location comes from saved preferences when the
 * "isLocUpDated" flag is set, and otherwise from GPSTracker. The permission result and the
 * location-settings result each rerun the same sequence: read the location, fetch the timings,
 * look up the city. Coordinates reach the timing call only through the static Constants.lat and
 * Constants.longi, so those must be set before callNamazTimingApi runs. A daily Sehar alarm is
 * scheduled with AlarmManager as a broadcast to MyAlarm, and its on/off state lives in SharedPref
 * so that a cleared flag cancels it on the next launch.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.Notification.MyAlarm;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.quraalActivities.QuraanSurahActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments.FragmentDuas;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments.FragmentNamazTiming;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments.FragmentRamzanCalendar;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.InterstitialAdListener;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManagerCities;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HijriDateModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.namazTimingModels.NamazTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constant;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GPSTracker;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GoogleAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.time.chrono.HijrahDate;

import java.io.IOException;
import java.sql.Time;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InterstitialAdListener. Of its three callbacks, only adClosed does any work: it opens
 * the screen chosen by actNumber when mOpenActivity is set.
 */
public class MainActivity extends AppCompatActivity implements InterstitialAdListener {
    private long addcounter = 1;
    /**
     * Holds the tile tapped last. The listeners below set it to 1 through 6 or 10, and
     * openMyActivity maps the same numbers to the same screens.
     */
    int actNumber = 0;
    private Boolean flagRate = false;
    RelativeLayout sup_layout, mfinderlayout, pillarlayout, campuslayout;
    RelativeLayout layout, iv_cities, prayerlayout, booklayout, ramazanlayout, tasbeehlayout, campasslayout;
    private NavigationView navigationView;
    private TextView currentDate, currentTime, hijridate, daysleft;
    /**
     * Filled from the "Sehar_Alarm" and "Sehar_Flage" preferences by getAlarmDataFromSharedPref.
     * The flag decides whether a pending Sehar alarm is cancelled at launch.
     */
    String seharAlarmTime;
    Boolean seharAlarmFlage;
    private DrawerLayout drawer;

    /**
     * Last coordinates read from GPSTracker. A value of 0.0 means no fix. getCurrentCityName
     * geocodes these fields, not Constants.lat and Constants.longi, so both pairs are set together
     * before it runs.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Request code handed to startResolutionForResult in enableLoc. onActivityResult matches it to
     * recognise the settings dialog's answer.
     */
    private static final int REQUEST_LOCATION = 100;
    protected LocationManager locationManager;
    /**
     * Built lazily by enableLoc the first time it runs. While it is non-null, later calls to
     * enableLoc do nothing at all, including the settings check.
     */
    private GoogleApiClient googleApiClient;
    private AppBarConfiguration mAppBarConfiguration;
    protected Context context;
    public static TextView sunRise, sunSet;
    AlarmManager alarmManager;
    public static String Fajr, Sunset, Dhuhr, Isha, Maghrib;

    GPSTracker gps;
    /**
     * Each fragment comes from its own getInstance. loadFragment swaps them into fragmentsHolder,
     * and the bottom navigation compares their tags so it does not reload the one already shown.
     */
    private FragmentNamazTiming fragmentNamazTiming = FragmentNamazTiming.getInstance();
    private FragmentRamzanCalendar fragmentRamzanCalendar = FragmentRamzanCalendar.getInstance();
    private FragmentDuas fragmentDuas = FragmentDuas.getInstance();
    private TemplateView template, template1;
    int schoolType;
    TextView tv_fajr_time, tv_Magrib_time;
    ImageView setAlarm;
    TextView current_city;
    int selectAble = 0;
    /**
     * adClosed checks this and clears it before opening the screen for actNumber, so one closed ad
     * opens at most one screen.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private BottomNavigationView bottomNavigation;
    private FragmentTransaction transaction;
    private FrameLayout myFrame;
    /**
     * The fragment last passed to loadFragment. The bottom navigation listener reads its tag, so
     * setDefaultFragment or another loadFragment call must run before that listener can fire.
     */
    private Fragment loadedFragment;
    private int mMenuId;
    GoogleAds googleAds;
    Context mContext;
    long myvalue;
    FrameLayout mAdView;
    private boolean mIsDailyAlarm;
    /**
     * The *_time fields hold the raw time strings from the API.
     */
    private String fajar_time, magrib_time, esha_time, dodhar_time, asar_time, Hijriday, Hijrimonth;
    /**
     * The API's Hijri date string split on dashes. Element 2 is shown as the year, so the string
     * needs at least three parts.
     */
    private String[] HijriyearSplit;
    TextView tv_Dhuhr_time, tv_Asr_time, tv_Isha_time;
    /**
     * Number of days in the current month of the device's own HijrahDate calendar. The month-8
     * countdown in callgetHijriDateApi uses it.
     */
    int lenth;

    /**
     * Views are bound first because clock() and callgetHijriDateApi write to currentTime,
     * hijridate and daysleft. mContext must be assigned before callgetHijriDateApi, which passes
     * it to the network check. The location manager must be created before the location branch
     * calls isProviderEnabled on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tv_fajr_time = findViewById(R.id.tv_fajar_time);
        current_city = findViewById(R.id.city);
        tv_Magrib_time = findViewById(R.id.tv_Maghrib_time);
        myvalue = SharedPref.getInstance().getLongPref("madcount", 2);

        Constants.setNotification(MainActivity.this);
        FrameLayout layout = findViewById(R.id.adView);
        findViewById(R.id.seprator);
        drawer = findViewById(R.id.drawer_layout);
        Constants.cities_infoModels = DBManagerCities.getInstance(MainActivity.this).getAllCities();

        toolbar.setTitle(getString(R.string.app_name));
        booklayout = findViewById(R.id.book_layout);
        prayerlayout = findViewById(R.id.prayer_layout);
        ramazanlayout = findViewById(R.id.ramazan_layout);
        campasslayout = findViewById(R.id.campass_layout);
        this.layout = findViewById(R.id.h_layout);
        daysleft = findViewById(R.id.days);
        sup_layout = findViewById(R.id.sup_layout);
        pillarlayout = findViewById(R.id.pillar_layout);
        campuslayout = findViewById(R.id.campus_layout);
        mfinderlayout = findViewById(R.id.mfinder_layout);
        tasbeehlayout = findViewById(R.id.tasbeeh_layout);
        navigationView = findViewById(R.id.nav_view);
        currentDate = findViewById(R.id.tv_todaydate);
        currentTime = findViewById(R.id.tv_time);
        hijridate = findViewById(R.id.tv_hijri_day);
        setAlarm = findViewById(R.id.iv_set_alarm);
        // The alarm icon opens a time picker. setAlarmSahre stores the chosen time and schedules
        // it as a daily alarm.
        setAlarm.setOnClickListener(v -> setAlarmSahre());
        mContext = this;
        Constants.setAlarmEveryDay(this);

        // Read before the Hijri request is sent, because that request's response callback uses it
        // to count the days left.
        lenth = HijrahDate.now().lengthOfMonth();
        // The date label first shows the Gregorian date. The Hijri request fills the separate
        // hijridate and daysleft labels later, when its response arrives.
        currentDate.setText(getCurrentDate());
        callgetHijriDateApi();

        // Each tile stores its number in actNumber and then starts its screen directly.
        // openMyActivity uses the same numbering when it reopens a screen after an ad closes.
        prayerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actNumber = 1;
                Intent mIntent = new Intent(MainActivity.this, NamesActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });


        booklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actNumber = 2;
                Intent mIntent = new Intent(MainActivity.this, QuraanSurahActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });

        ramazanlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actNumber = 3;
                Intent mIntent = new Intent(MainActivity.this, PrayerActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });

        campasslayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actNumber = 4;
                Intent mIntent = new Intent(MainActivity.this, RamazanActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });

        campuslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actNumber = 5;
                Intent mIntent = new Intent(MainActivity.this, CompassActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });


        mfinderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actNumber = 6;
                Intent mIntent = new Intent(MainActivity.this, MosqueMapActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });

        sup_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MainActivity.this, SelectDuaActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });
        this.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MainActivity.this, HadithActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });
        tasbeehlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MainActivity.this, TasbeehCounterActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });


        pillarlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actNumber = 10;
                Intent mIntent = new Intent(MainActivity.this, RamazanCalenderActivity.class);
                startActivity(mIntent);
                addcounter++;
            }
        });
        // One call is enough to keep the time running. A second call would start a second chain of
        // ticks alongside the first.
        clock();
        // Must be assigned before the location branch below, which calls isProviderEnabled on it.
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Cancels any stored Sehar alarm whose preference flag is false, before the location work
        // starts.
        getAlarmDataFromSharedPref();

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // When both location permissions are already held, only the GPS-on check runs here.
        // Otherwise the system prompt is shown, and onRequestPermissionsResult continues the
        // location flow under request code 101.
        if (checkIfAlreadyhavePermission(mContext)) {
            gps();
        } else {
            requestForSpecificPermission();
        }

        // This flag picks where the location comes from. False means a live fix from GPSTracker.
        // True means the "location", "lat" and "longi" preference strings are loaded and GPS is
        // skipped.
        Boolean isLatLoc=  SharedPref.getInstance().getBooleanPref("isLocUpDated",false);
        if (isLatLoc==false) {

            // When the GPS provider is off, gps() asks the user to turn it on and getLocation is
            // not called here. The fix then comes through onActivityResult once the user agrees.
            gps = new GPSTracker(MainActivity.this);


            // check if GPS enabled
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gps();
            } else {
                gps.getLocation();
            }
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            // The timing request reads the shared Constants values, not these fields, so they are
            // copied across before callNamazTimingApi is called.
            Constants.lat = latitude;
            Constants.longi = longitude;

            // The && means a fix with either coordinate exactly 0.0 counts as no fix, and then no
            // timings are fetched and nothing is saved.
            if (latitude != 0.0 && longitude != 0.0) {
                callNamazTimingApi();

                // Saves the coordinates as strings under "Lat" and "Long" and writes isLocUpDated
                // as false, so the next launch again takes the live-fix branch.
                SharedPref.getInstance().savePref("Lat", String.valueOf(latitude));
                SharedPref.getInstance().savePref("Long", String.valueOf(longitude));
                SharedPref.getInstance().savePref("isLocUpDated",false);

                // Looks up the locality for latitude and longitude and puts it on the city label.
                // Any IOException that reaches this point is wrapped unchecked.
                try {
                    getCurrentCityName();

                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(mContext, Locale.getDefault());

                if (Constants.cityLocation == "") {


                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);

                        String subLocality = addresses.get(0).getSubLocality();
                        String locality = addresses.get(0).getLocality();
                        String administrativeArea = addresses.get(0).getAdminArea();

                    } catch (IOException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else{

            // Expects "lat" and "longi" to hold numeric strings whenever isLocUpDated is true. A
            // null or non-numeric value makes Double.valueOf throw, which ends onCreate.
            Constants.cityLocation=SharedPref.getInstance().getStringPref("location",null);

            Constants.lat=Double.valueOf(SharedPref.getInstance().getStringPref("lat",null));
            Constants.longi=Double.valueOf(SharedPref.getInstance().getStringPref("longi",null));
            callNamazTimingApi();

        }


        // nav_home is the only top-level destination. There the toolbar shows the drawer toggle,
        // and on any other destination it shows an Up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // This replaces the item listener that setupWithNavController put on the NavigationView.
        // Drawer taps are therefore handled only by this switch and do not navigate the
        // NavController.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        // close drawer when item is tapped
                        if (drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START);
                        }
                        break;

                    case R.id.id_moreApps:
                        Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                        startActivity(moreApps);
                        break;
                    case R.id.id_privacy:
                        Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy.html"));
                        startActivity(privacy);
                        break;

                    // The market: scheme needs an installed app that handles it. Without one,
                    // startActivity throws ActivityNotFoundException, and a toast is shown instead
                    // of a crash.
                    case R.id.id_rateUs:
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                        break;


                    case R.id.nav_gallery:
                        Intent aboutIntent = new Intent(MainActivity.this, AboutActivity.class);
                        startActivity(aboutIntent);
                        break;


                    // Shares a store link built from this app's package name as plain text through
                    // ACTION_SEND, leaving the choice of target app to the system.
                    case R.id.nav_slideshow:
                        String appPackageName = getPackageName();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;


                }
                // Returning false tells the NavigationView not to mark the tapped item as
                // selected.
                return false;
            }
        });

    }

    /**
     * Opens SelectCity when iv_cities is tapped. iv_cities must be bound before this runs, or
     * setOnClickListener throws.
     */
    private void cities() {
        iv_cities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MainActivity.this, SelectCity.class);
                startActivity(mIntent);

            }
        });
    }

    /**
     * Opens the picker at the current hour and minute in 12-hour mode. On confirmation, the chosen
     * time replaces the date label's text and is saved with an "on" flag. The same time on today's
     * date goes to setSeharAlarm as epoch milliseconds.
     */
    private void setAlarmSahre() {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                currentDate.setText("  " + getTime(selectedHour, selectedMinute));
                // Keeps today's date and sets seconds to zero. A time already past today gives a
                // trigger in the past, which AlarmManager fires at once before repeating daily.
                mcurrentTime.set(mcurrentTime.get(Calendar.YEAR), mcurrentTime.get(Calendar.MONTH), mcurrentTime.get(Calendar.DAY_OF_MONTH), selectedHour, selectedMinute, 0);
                // The saved text is read back from currentDate, so it keeps the two leading
                // spaces, e.g. "  5:30 AM" followed by a newline and " SEHAR ALARM".
                SharedPref.getInstance().savePref("Sehar_Alarm", currentDate.getText().toString() + "\n SEHAR ALARM");
                SharedPref.getInstance().savePref("Sehar_Flage", true);

                setSeharAlarm(mcurrentTime.getTimeInMillis());
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time For Sehar Alarm");
        mTimePicker.show();

    }

    /**
     * Schedules a repeating RTC_WAKEUP broadcast to MyAlarm, carrying a "Name" extra, once every
     * INTERVAL_DAY starting at the given wall-clock time. The receiver and request code 0 match
     * the PendingIntent in getAlarmDataFromSharedPref, so each new call replaces the previous
     * alarm and that cancel reaches it. From API 31 a PendingIntent must state its mutability,
     * which is why FLAG_IMMUTABLE is added there.
     */
    private void setSeharAlarm(long select_time_in_milliseconds) {
        AlarmManager Sehar_Alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent i = new Intent(this, MyAlarm.class);
        i.putExtra("Name", "Saher Time");
        Sehar_Alarm.setRepeating(AlarmManager.RTC_WAKEUP, select_time_in_milliseconds, AlarmManager.INTERVAL_DAY, Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT));

    }


    /**
     * Binds the fragment holder and bottom navigation that loadFragment and buttomNavigation rely
     * on, and refreshes the Gregorian date label.
     */
    public void initViews() {
        myFrame = findViewById(R.id.fragmentsHolder);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        currentDate.setText(getCurrentDate());
    }

    /**
     * Loads the saved alarm text and flag. When the flag is false, including on a first run where
     * the default applies, it builds a PendingIntent equal to the one setSeharAlarm uses (same
     * receiver class, request code 0) and passes it to cancel. Cancelling when nothing is
     * scheduled has no effect.
     */
    private void getAlarmDataFromSharedPref() {
        seharAlarmTime = SharedPref.getInstance().getStringPref("Sehar_Alarm", null);
        seharAlarmFlage = SharedPref.getInstance().getBooleanPref("Sehar_Flage", false);

        if (!seharAlarmFlage) {

            AlarmManager Sehar_Alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent i = new Intent(getApplicationContext(), MyAlarm.class);

            Sehar_Alarm.cancel(Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT));

        }
    }

    /**
     * On a device with no GPS provider, it only shows a toast. On a device that has one but has it
     * switched off, enableLoc asks to turn it on. Nothing happens when GPS is already on.
     */
    public void gps() {

        if (!hasGPSDevice(MainActivity.this)) {
            Toast.makeText(MainActivity.this, "Gps not Supported", Toast.LENGTH_SHORT).show();
        }

        if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(MainActivity.this)) {
            enableLoc();
        }
    }


    /**
     * Returns true only when the location service exists and lists the GPS provider among all
     * providers, whether or not that provider is enabled.
     */
    public boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }


    /**
     * Builds and connects a Play services client, then checks the location settings for a
     * high-accuracy request with a 30 s interval and a 5 s fastest interval. On
     * RESOLUTION_REQUIRED, the system dialog opens and its answer comes back to onActivityResult
     * as REQUEST_LOCATION. Every other status code is ignored.
     */
    public void enableLoc() {

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {


                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects after a suspension so the settings check keeps a
                            // connected client.
                            googleApiClient.connect();
                        }

                        @Override
                        public void onConnected(@Nullable Bundle bundle) {

                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);


            // Marks location as required for the app to continue, which changes how the settings
            // dialog is worded.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {


                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the result
                                status.startResolutionForResult(MainActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                                //failed to show
                            }

                            break;
                    }
                }
            });

        }
    }


    /**
     * Shows the prayer timing fragment under the "namazFragment" tag. Through loadFragment this
     * also sets loadedFragment, which the bottom navigation checks rely on.
     */
    private void setDefaultFragment() {
        loadFragment(fragmentNamazTiming, "namazFragment");
    }

    /**
     * Each tap checks the chosen item and unchecks every other one. It then loads the matching
     * fragment unless loadedFragment already carries that fragment's tag. A null tag on
     * loadedFragment skips loading entirely, and the tags used here are the same strings passed to
     * loadFragment.
     */
    public void buttomNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                mMenuId = menuItem.getItemId();
                for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
                    MenuItem item = bottomNavigation.getMenu().getItem(i);
                    item.setChecked(item.getItemId() == menuItem.getItemId());
                }

                switch (menuItem.getItemId()) {
                    case R.id.action_namazTiming:

                        if (loadedFragment.getTag() != null && (!loadedFragment.getTag().equalsIgnoreCase("namazFragment"))) {
                            loadFragment(fragmentNamazTiming, "namazFragment");
                        }

                        break;
                    case R.id.action_ramdanCalendar:
                        if (loadedFragment.getTag() != null && !(loadedFragment.getTag().equalsIgnoreCase("calendarFragment"))) {
                            loadFragment(fragmentRamzanCalendar, "calendarFragment");
                        }
                        break;
                    case R.id.action_settings:
                        if (loadedFragment.getTag() != null && (!loadedFragment.getTag().equalsIgnoreCase("duaFragment"))) {
                            loadFragment(fragmentDuas, "duaFragment");
                        }
                        break;

                }
                // Returning true lets the bottom bar show the tapped item as selected.
                return true;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The settings item starts SettingActivity. Every item, settings included, is still passed to
     * the superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (item.getItemId() == R.id.action_settings) {

            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Lets the NavController handle Up with the drawer-aware configuration. When it does not
     * navigate, the default behaviour runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();



        }


    /**
     * Uses the default locale, so the weekday name follows the device language. It is followed by
     * the day, month and year as digits, joined by dashes.
     */
    private String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd-MM-yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Formats the time as 24-hour "HH:mm:ss". timeFormate then reads back only the hour and minute
     * and outputs 12-hour text, e.g. 14:05:09 gives "02:05 PM".
     */
    private String getcurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String dateTime = dateFormat.format(date);
        return timeFormate(dateTime);
    }

    private String getcurrentTimeForNamaz() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm a", Locale.getDefault());
        Date date = new Date();
        String dateTime = dateFormat.format(date);
        return timeFormateForNamaz(dateTime);
    }


    /**
     * The parse stops after the minutes and ignores any trailing text. Lenient parsing accepts
     * hours above 12, e.g. "18:40" gives "06:40 PM" and "05:12" gives "05:12 AM". On a
     * ParseException the stack trace is printed and date stays null, so format then throws
     * NullPointerException. Input must therefore start with digits in hour:minute form.
     */
    private String timeFormate(String crrentTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        SimpleDateFormat fullformat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = sdf.parse(crrentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fullformat.format(date);

    }


    private String timeFormateForNamaz(String crrentTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
        SimpleDateFormat fullformat = new SimpleDateFormat("hh:mm:ss a");
        Date date = null;
        try {
            date = sdf.parse(crrentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fullformat.format(date);

    }

    // Refreshes the shown time about every 100 ms by rescheduling itself, until the activity is
    // destroyed.
    private void clock() {

        // The Handler binds to the looper of the thread that creates it, which is the main thread
        // for every call here. That lets the posted runnable update views.
        final Handler hander = new Handler();

        // A new background thread does the 100 ms sleep for each tick, so the main thread never
        // waits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                hander.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the chain once the activity is destroyed, so nothing keeps writing
                        // to its views.
                        if (isDestroyed()) {
                            return;
                        }
                        currentTime.setText(getcurrentTime());
                        clock();

                    }
                });


            }
        }).start();

    }


    /**
     * Both coarse and fine location must be granted. Holding only approximate location counts as
     * not granted and leads to a permission request.
     */
    public static boolean checkIfAlreadyhavePermission(Context context) {
        int result_coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int result_Fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result_coarse == PackageManager.PERMISSION_GRANTED && result_Fine == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestForSpecificPermission() {
        // Asks when either permission is missing, for coarse and fine location together. Code 101
        // must match the case in onRequestPermissionsResult.
        if ((ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:


                // Coarse is requested first, so the first result tells whether any location was
                // granted. An empty array from an interrupted request counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Repeats onCreate's live-fix path once permission is granted. It differs in
                    // that it does not write isLocUpDated and it always geocodes, without the
                    // cityLocation check.
                    gps = new GPSTracker(MainActivity.this);


                    // check if GPS enabled
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                       gps();
                    } else {
                        gps.getLocation();
                    }

                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    Constants.lat = latitude;
                    Constants.longi = longitude;

                    if (latitude != 0.0 && longitude != 0.0) {
                        callNamazTimingApi();

                        SharedPref.getInstance().savePref("Lat", String.valueOf(latitude));
                        SharedPref.getInstance().savePref("Long", String.valueOf(longitude));

                        try {
                            getCurrentCityName();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(mContext, Locale.getDefault());

                        try {
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);

                            String subLocality = addresses.get(0).getSubLocality();
                            String locality = addresses.get(0).getLocality();
                            String administrativeArea = addresses.get(0).getAdminArea();

                        } catch (IOException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }

                else {
                    // Denial only shows a toast. Timings are not fetched and the city label keeps
                    // its layout text.
                    Toast.makeText(mContext, "Location Denied :(", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                // Other request codes go to the superclass, which passes them on to fragments.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Replaces whatever is in fragmentsHolder, tagging the new fragment so later tag checks can
     * find it, and adds the transaction to the back stack without a name. commit() runs
     * asynchronously, but loadedFragment is updated at once, so the next tag check already sees
     * the new fragment. A null fragment changes nothing and returns false.
     */
    public boolean loadFragment(Fragment fragment, String tag) {

        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragmentsHolder, fragment, tag);
            transaction.addToBackStack(null).commit();
            loadedFragment = fragment;
            return true;
        }
        return false;
    }

    /**
     * Builds a time on the epoch date from the hour and minute and formats it as "h:mm a". For
     * example, 5 and 30 give "5:30 AM", and 17 and 5 give "5:05 PM". The deprecated constructor
     * and the formatter both use the default time zone, so the hour survives the round trip.
     */
    private String getTime(int hr, int min) {
        Time tme = new Time(hr, min, 0);//seconds set to zero
        Format formatter;
        formatter = new SimpleDateFormat("h:mm a");
        return formatter.format(tme);
    }


    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            openMyActivity();
        }

    }


    /**
     * Never calls super. Back either closes an open drawer or shows the exit dialog, and the
     * activity ends only through that dialog's No button.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(navigationView)) {
            drawer.closeDrawer(navigationView);
        } else {
            showExitDialog();


        }

    }



    /**
     * Opens this app's store page through the market: scheme, built from the package name.
     */
    void rateApp() {
        String url = "market://details?id=" + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The window's background and feature are set before setContentView, because requestFeature
     * must come before content is added. A native ad is requested only when Constants.mnative is
     * true, and template1 is made visible only once an ad arrives. No dismisses the dialog and
     * finishes the activity. Rate dismisses it, opens the store page and sets flagRate.
     */
    public void showExitDialog() {
        final Dialog dialogCustomExit = new Dialog(this);
        dialogCustomExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogCustomExit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCustomExit.setContentView(R.layout.custom_backpress_dialog);
        dialogCustomExit.setCancelable(true);
        dialogCustomExit.show();
        final TextView btnNo = dialogCustomExit.findViewById(R.id.btn_no);
        final TextView btnRate = dialogCustomExit.findViewById(R.id.btn_rate);
        template1 = dialogCustomExit.findViewById(R.id.my_template1);

        if (Constants.mnative) {


            // The ad unit id comes from the admob_native string resource.
            AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, getResources().getString(R.string.admob_native));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                    template1.setVisibility(View.VISIBLE);
                    template1.setStyles(styles);
                    template1.setNativeAd(unifiedNativeAd);


                }
            }).build().loadAd(new AdRequest.Builder().build());
        }


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCustomExit.dismiss();
                finish();
            }


        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCustomExit.dismiss();
                rateApp();
                flagRate = true;
            }
        });
    }


    /**
     * Handles only REQUEST_LOCATION, the settings dialog started by enableLoc. RESULT_OK repeats
     * the live-fix sequence. RESULT_CANCELED finishes the activity. Any other result code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Check for the integer request code originally supplied to startResolutionForResult().
            case REQUEST_LOCATION:
                switch (resultCode) {
                    case RESULT_OK:
                        // Location is now switched on, so this reruns onCreate's fix sequence,
                        // including its cityLocation check before geocoding.
                        gps = new GPSTracker(MainActivity.this);


                        // check if GPS enabled
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            gps();
                        } else {
                            gps.getLocation();
                        }

                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        Constants.lat = latitude;
                        Constants.longi = longitude;

                        if (latitude != 0.0 && longitude != 0.0) {
                            callNamazTimingApi();

                            SharedPref.getInstance().savePref("Lat", String.valueOf(latitude));
                            SharedPref.getInstance().savePref("Long", String.valueOf(longitude));

                            try {
                                getCurrentCityName();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                            Geocoder geocoder;
                            List<Address> addresses;
                            geocoder = new Geocoder(mContext, Locale.getDefault());
                            if (Constants.cityLocation == "") {

                                try {
                                    addresses = geocoder.getFromLocation(latitude, longitude, 1);

                                    String subLocality = addresses.get(0).getSubLocality();
                                    String locality = addresses.get(0).getLocality();
                                    String administrativeArea = addresses.get(0).getAdminArea();

                                } catch (IOException | IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        break;
                    case RESULT_CANCELED:
                        //The user was asked to change settings, but chose not to
                        this.finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Does nothing when offline, and ignores a failed request, so hijridate and daysleft keep
     * their layout text. Otherwise it sends today's date as dd-MM-yyyy. On an OK status it fills
     * both labels from the Hijri part of the reply, on the main thread, where Retrofit delivers
     * callbacks on Android.
     */
    public void callgetHijriDateApi() {
        if (Constant.isNetworkConnected(mContext)) {
            APIClient.getClient().callHijriDateApi(getCurrentForHijriDate()).enqueue(new Callback<HijriDateModel>() {
                @Override
                public void onResponse(Call<HijriDateModel> call, Response<HijriDateModel> response) {
                    if (response.isSuccessful()) {
                        try {

                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                try {
                                    Hijriday = response.body().getData().getHijri().getDay();
                                    Hijrimonth = response.body().getData().getHijri().getMonth().getEn();

                                    String yearString = response.body().getData().getHijri().getDate();
                                    // Expects a dash-separated day-month-year string. Element 2
                                    // becomes the shown year, and a string with fewer parts throws
                                    // into the catch below.
                                    HijriyearSplit = yearString.split("-");

                                    // An empty day returns before either label changes.
                                    if (Hijriday.isEmpty()) {
                                        return;
                                    }

                                    // The shown day is the API's day. A non-numeric day throws and
                                    // is caught below.
                                    int nextDay = Integer.parseInt(Hijriday);
                                    int monthNumber = response.body().getData().getHijri().getMonth().getNumber();

                                    // The month number comes from the API reply, not from the
                                    // local calendar. Only months 8 and 9 change daysleft, and in
                                    // every other month it keeps its layout text.
                                    if (monthNumber == 8) {
                                        // In month 8 the label counts down toward month 9, which
                                        // the next branch labels Ramazan. Days left to its first
                                        // day = local Hijri month length minus nextDay plus one,
                                        // e.g. 29 − 15 + 1 = 15, and the count is prepended to the
                                        // label's existing text.
                                        int counter = lenth - nextDay + 1;
                                        daysleft.setText(counter + " " + daysleft.getText().toString());

                                    } else if (monthNumber == 9) {
                                    // In month 9 the label is replaced, not prepended, with the
                                    // API's day followed by "Ramazan".
                                    daysleft.setText(Hijriday + " " + "Ramazan");
                                    }

                                    // Each branch writes the day, the English month name and the
                                    // year, separated by single spaces.
                                    if (nextDay > 30) {
                                        hijridate.setText(new StringBuilder().append(nextDay).append(" ").append(Hijrimonth).append(" ").append(HijriyearSplit[2]).toString());
                                }else if (nextDay > 9) {
                                    hijridate.setText(new StringBuilder().append(nextDay).append(" ").append(Hijrimonth).append(" ").append(HijriyearSplit[2]).toString());
                                } else {
                                    hijridate.setText(new StringBuilder().append(nextDay).append(" ").append(Hijrimonth).append(" ").append(HijriyearSplit[2]).toString());
                                }

                                } catch (Exception ec) {
                                    // Any error while reading the reply is logged under the
                                    // "eccccc" tag. Labels already set before the error keep their
                                    // new text.
                                    Log.e("eccccc", ec.getMessage());
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HijriDateModel> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Two-digit day and month followed by a four-digit year, joined by dashes. This is the form
     * the Hijri request sends.
     */
    public String getCurrentForHijriDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }



    /**
     * Maps actNumber values 1 through 10 to screens, in the order the tiles use. Any other value,
     * including the initial 0, starts nothing.
     */
    private void openMyActivity() {

        if (actNumber == 1) {
            Intent mIntent = new Intent(MainActivity.this, NamesActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 2) {
            Intent mIntent = new Intent(MainActivity.this, QuraanSurahActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 3) {
            Intent mIntent = new Intent(MainActivity.this, PrayerActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 4) {
            Intent mIntent = new Intent(MainActivity.this, RamazanActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 5) {
            Intent mIntent = new Intent(MainActivity.this, CompassActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 6) {
            Intent mIntent = new Intent(MainActivity.this, MosqueMapActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 7) {
            Intent mIntent = new Intent(MainActivity.this, SelectDuaActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 8) {
            Intent mIntent = new Intent(MainActivity.this, HadithActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 9) {
            Intent mIntent = new Intent(MainActivity.this, TasbeehCounterActivity.class);
            startActivity(mIntent);
        } else if (actNumber == 10) {
            Intent mIntent = new Intent(MainActivity.this, RamazanCalenderActivity.class);
            startActivity(mIntent);
        }
    }


    /**
     * Needs Constants.lat and Constants.longi set first. They are sent as strings, together with
     * the literal 1 and Constants.schoolType. A non-cancelable progress dialog covers the screen
     * until a response or failure dismisses it. On an OK reply, Fajr and Maghrib are reformatted
     * with timeFormate and shown. An exception while reading the reply is swallowed and leaves the
     * labels unchanged.
     */
    public void callNamazTimingApi() {
        if (!Constant.isNetworkConnected(MainActivity.this)) {
            Toast.makeText(MainActivity.this, "No Network Available  ...!", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog mProgressDialog = ProgressDialog.show(MainActivity.this, null, null);
        mProgressDialog.setContentView(R.layout.progress_loader);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);


        APIClient.getClient().callNamazTimingApi(String.valueOf(Constants.lat), String.valueOf(Constants.longi), 1, Constants.schoolType).enqueue(new Callback<NamazTimingModel>() {
            @Override
            public void onResponse(Call<NamazTimingModel> call, Response<NamazTimingModel> response) {

                // The reply is handled only while the dialog is still showing. A response that
                // arrives after the dialog was dismissed in some other way is dropped.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            // The status check ignores case. A null body or status throws here and
                            // is caught below.
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                // Fajr and Maghrib are static so other classes can read them after
                                // this call. They hold the reformatted text, while fajar_time and
                                // magrib_time keep the raw API strings.
                                Fajr = timeFormate(response.body().getData().getTimings().getFajr());
                                fajar_time = response.body().getData().getTimings().getFajr();
                               Maghrib = timeFormate(response.body().getData().getTimings().getMaghrib());
                                magrib_time = response.body().getData().getTimings().getMaghrib();

                                tv_fajr_time.setText(Fajr);
                                tv_Magrib_time.setText(Maghrib);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NamazTimingModel> call, Throwable t) {
                // Failure dismisses the dialog first, so the screen is not left blocked, and then
                // shows a toast.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Empty. A loaded ad changes nothing on this screen.
     */
    @Override
    public void adLoaded() {

    }

    /**
     * Empty. A failed ad load changes nothing on this screen.
     */
    @Override
    public void AdFailed() {

    }


    /**
     * Geocodes the latitude and longitude fields, so callers must set them first. Geocoder runs
     * synchronously on the calling thread. An IOException is printed and leaves the city label as
     * it was, and so does an empty result, a null address or a null locality. Only the first
     * match's locality is shown.
     */
    public void getCurrentCityName() throws IOException {

        final Geocoder geo = new Geocoder(MainActivity.this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geo.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            if (address != null) {
                String cityName = address.getLocality();
                if (cityName != null) {
                    current_city.setText(cityName);
                }
            }
        }
    }
}
