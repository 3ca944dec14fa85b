/*
 * Reads saved coordinates, works out the start and end of Ramadan in the current Hijri year,
 * reverse-geocodes the coordinates to a city and country, and fetches that month's prayer timings
 * unless a cached list exists. onCreate keeps the order: calculateRamadanDates fills startDayNO,
 * startMonth and startYear before getCityNamefromLatLng calls callNamazTimingApiOne, whose request
 * and row filter read them. Each timing entry becomes a CalendarModel numbered by the day counter
 * and lands in Constants.ramadanCalendar, so a later visit binds the cache without a request.
 * callNamazTimingApiTwo fetches the end month, continues the numbering and rebuilds the cache from
 * both lists.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.CalendarAdopter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarTimingModel.CalenderTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.AdaptiveAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constant;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the Ramadan day list with Fajr and Maghrib times, taken from the shared cache in
 * Constants.ramadanCalendar or from the timing API, and scrolls to today's row.
 */
public class RamazanCalenderActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate before getCityNamefromLatLng runs, because the Geocoder and
     * every toast in the callbacks use it.
     */
    Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView startingDate, endingDate;
    RecyclerView recyclerView;
    ArrayList<CalendarModel> calendarModelArrayList = new ArrayList<>();
    /**
     * calendarModelArrayList holds rows from the first request and calendarModelArrayList2 those
     * from callNamazTimingApiTwo; that method appends both to Constants.ramadanCalendar.
     */
    ArrayList<CalendarModel> calendarModelArrayList2 = new ArrayList<>();
    /**
     * Running row number: reset to 1 in onCreate and incremented for each row either callback
     * adds, so rows from callNamazTimingApiTwo continue after those of the first request; for
     * example, 30 rows from the first request leave it at 31.
     */
    int day;
    CalendarAdopter calendarAdopter;
    String countryName, cityName;
    /**
     * Loaded in onCreate from the strings saved under "Lat" and "Long"; a missing value falls back
     * to "0.0", which parses to 0.0.
     */
    private double latitude = 0.0, longitude = 0.0;


    ProgressDialog mProgressDialog2;

    /**
     * Split parts of the Ramadan boundary dates, filled by trimDateStart and trimDateEnd; the
     * start parts are Hijri, the end parts Gregorian, all kept as zero-padded strings such as
     * "09".
     */
    String startDayNO, startDayName, startYear, endYear, startMonth, endMonth, endDayNo, endDayName, endDateText, startDateText;
    /**
     * Holds the entry being converted in either callback; each loop pass overwrites it.
     */
    CalenderTimingModel.Datum calendarDay;
    /**
     * Static, so it keeps its value across instances of this activity; set true only after
     * callNamazTimingApiTwo has rebuilt the cache and bound it.
     */
    private static boolean isApiLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ramzan_calendar);

        FrameLayout adContainerView = findViewById(R.id.adView);
        View view = findViewById(R.id.seprator);
        // The banner is loaded only when Constants.mbanner is set; otherwise the container and its
        // separator are set to GONE so they take no space.
        if (Constants.mbanner) {
            AdaptiveAds adaptiveAds = new AdaptiveAds(this);
            adaptiveAds.showAdaptiveAds(adContainerView);

        } else {
            adContainerView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.recycler_view_ramzanCalendar);

        mContext = this;
        day = 1;
        latitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Lat", "0.0"));
        longitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Long", "0.0"));
        // HijrahDate needs API 26. Below that the start and end fields stay null, and the request
        // without a month and year ends in the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            calculateRamadanDates();
        }
        // Runs after calculateRamadanDates so the Hijri month, year and start day are already set
        // when the request is built.
        getCityNamefromLatLng(latitude, longitude);

    }

    // loads the Ramadan timings for the current city, or shows the cached list
    public void callNamazTimingApiOne() {
        // As long as Constants.ramadanCalendar holds rows, this method binds them and makes no
        // request and no network check.
        if (!Constants.ramadanCalendar.isEmpty()) {
            setAdopter(Constants.ramadanCalendar);
        } else {
            // With no connection the method only shows a toast and ends.
            if (!Constant.isNetworkConnected(this)) {
                Toast.makeText(RamazanCalenderActivity.this, "No Network Available  ...!", Toast.LENGTH_SHORT).show();
            } else {
                // The loader is local to this call and not cancelable, so it stays up until one of
                // the callbacks dismisses it.
                ProgressDialog mProgressDialog = ProgressDialog.show(this, null, null);
                mProgressDialog.setContentView(R.layout.progress_loader);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);
                // Passes the resolved city and country with the Hijri month and year of Ramadan.
                APIClient.getClient().callCalenderTimingApi(cityName, countryName, "1", startMonth, startYear).enqueue(new Callback<CalenderTimingModel>() {

                    @Override
                    public void onResponse(Call<CalenderTimingModel> call, Response<CalenderTimingModel> response) {

                        // A response is handled only while this call's loader is still showing; if
                        // the loader has already gone, the response is dropped without touching
                        // either list.
                        if (null != mProgressDialog && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                            // Both lists are emptied before rows are rebuilt, so a repeated
                            // response does not append the same rows again.
                            calendarModelArrayList.clear();
                            Constants.ramadanCalendar.clear();
                            if (response.isSuccessful()) {
                                try {
                                    if (response.body().getStatus().equalsIgnoreCase("OK")) {


                                        // Example: with startDayNO "05" the threshold is 4, so
                                        // entries 0 to 3 are skipped and the fifth entry becomes
                                        // row 1.
                                        for (int i = 0; i < response.body().getData().size(); i++) {

                                            // Entries before the start day are skipped. The
                                            // Hijri month begins on the first of Ramadan, so with
                                            // startDayNO "01" none is dropped.
                                            if (i >= Integer.parseInt(startDayNO) - 1) {
                                                calendarDay = response.body().getData().get(i);

                                                String fajer = calendarDay.getTimings().getFajr();
                                                String maghrab = calendarDay.getTimings().getMaghrib();
                                                String date = calendarDay.getDate().getReadable();
                                                // Converts the API's readable date (day, English
                                                // month name and year separated by spaces) into
                                                // dd-MM-yy; text that does not match gives null,
                                                // which is stored as is.
                                                date = parseDateToddMMyyyyApi(date);

                                                // The day counter is read and then incremented, and
                                                // the same converted date fills both date arguments
                                                // of CalendarModel.
                                                calendarModelArrayList.add(new CalendarModel("" + (day++), date, date, fajer, maghrab));


                                            }

                                        }
                                        // Constants.ramadanCalendar is filled only when the status
                                        // is "OK"; any other status leaves it empty after the clear
                                        // above.
                                        Constants.ramadanCalendar.addAll(calendarModelArrayList);
                                        // The shared list is bound, not the local one, so the
                                        // adapter shows the same object that later visits reuse.
                                        setAdopter(Constants.ramadanCalendar);


                                    }


                                } catch (Exception e) {
                                    // Any exception, such as a null body or a startDayNO that does
                                    // not parse, lands here; if it comes mid-loop the cache stays
                                    // empty because addAll runs only after the loop, while
                                    // calendarModelArrayList keeps the rows added so far.
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                // HTTP responses outside 200–299 end here, with both lists already
                                // cleared.
                                Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CalenderTimingModel> call, Throwable t) {
                        // On a network or conversion failure the loader is dismissed if it is
                        // still up, and the toast shows either way.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }


    }

    /**
     * Formats both dates with the same pattern and compares the resulting strings
     * lexicographically; returns 0 when either date is null, the same value as for equal strings.
     */
    private int compairDates(Date d1, Date d2) {
        int i = 0;
        if (d1 != null && d2 != null) {
            DateFormat df = new SimpleDateFormat("dd mm yyyy");
            String d1Formated = df.format(d1);
            String d2Formated = df.format(d2);

            i = d1Formated.compareTo(d2Formated);
        }
        return i;
    }

    //Api call for whole month
    public void callNamazTimingApiTwo() {
        // Requests the month given by endMonth and endYear, keeps its first endDayNo entries in
        // calendarModelArrayList2, and numbers them by continuing the day counter after the first
        // request's rows.
        if (!Constant.isNetworkConnected(this)) {
            Toast.makeText(RamazanCalenderActivity.this, "No Network Available  ...!", Toast.LENGTH_SHORT).show();
        } else {
            // Same non-cancelable local loader as in callNamazTimingApiOne; only the callbacks
            // below dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(this, null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            APIClient.getClient().callCalenderTimingApi(String.valueOf(Constants.lat), String.valueOf(Constants.longi), "1", endMonth, endYear).enqueue(new Callback<CalenderTimingModel>() {
                @Override
                public void onResponse(Call<CalenderTimingModel> call, Response<CalenderTimingModel> response) {
                    // As in the first request, a response that arrives after the loader has gone
                    // is ignored.
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        if (response.isSuccessful()) {
                            try {
                                if (response.body().getStatus().equalsIgnoreCase("OK")) {


                                    // At most 30 entries are read. With endDayNo "29" the check
                                    // below keeps indexes 0 to 28, which is 29 rows, and a value
                                    // above 30 still stops at 30.
                                    for (int i = 0; i < 30; i++) {

                                        if (i <= Integer.parseInt(endDayNo) - 1) {

                                            // If the response has fewer entries than the loop asks
                                            // for, get throws and the catch shows the failure
                                            // toast before the cache is rebuilt.
                                            calendarDay = response.body().getData().get(i);

                                            String fajer = calendarDay.getTimings().getFajr();
                                            String maghrab = calendarDay.getTimings().getMaghrib();
                                            String date = calendarDay.getDate().getReadable();
                                            date = parseDateToddMMyyyyApi(date);
                                            calendarModelArrayList2.add(new CalendarModel("" + (day++), date, date, fajer, maghrab));

                                        }


                                    }

                                }


                                // These appends run whether or not the status was "OK".
                                // Constants.ramadanCalendar is cleared first, so the first
                                // request's rows are not added twice.
                                Constants.ramadanCalendar.clear();
                                // The first request's rows go before the end-month rows, so row
                                // numbers and dates run in sequence down the list.
                                Constants.ramadanCalendar.addAll(calendarModelArrayList);
                                Constants.ramadanCalendar.addAll(calendarModelArrayList2);

                                setAdopter(Constants.ramadanCalendar);
                                // Reached only when the rebuild and bind finished without an
                                // exception.
                                isApiLoaded = true;
                                Toast.makeText(mContext, "Ramadan Calender Upto Date", Toast.LENGTH_SHORT).show();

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
                public void onFailure(Call<CalenderTimingModel> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fills the start and end day, month and year strings for Ramadan of the current Hijrah year:
     * the start in the Hijri calendar (day "01", month "09"), the end in the Gregorian one.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void calculateRamadanDates() {
        // Get the current date in the Hijrah calendar system
        HijrahDate now = HijrahDate.now();
        // Set the Hijrah date to the first of Ramadan for the current year
        HijrahDate firstDayOfRamadan = now.with(ChronoField.DAY_OF_MONTH, 1)
                .with(ChronoField.MONTH_OF_YEAR, 9);
        // The last day comes from the Hijrah chronology, so it is the 29th or 30th as that
        // calendar gives it. The year comes from today, so once Ramadan has passed this still
        // yields that year's Ramadan.
        HijrahDate last = firstDayOfRamadan.with(TemporalAdjusters.lastDayOfMonth());
        // The start is split from its Hijri dd-MM-yyyy, since the calendar API takes a Hijri month
        // and year. For the end, LocalDate.toString yields yyyy-MM-dd, which parseDateToddMMyyyy
        // turns into dd-MM-yyyy before the split.
        startDateText = firstDayOfRamadan.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        // Example: a start text of the form 01-09-yyyy yields startDayNO "01", startMonth "09" and
        // startYear as the four-digit Hijri year.
        trimDateStart(startDateText);
        // LocalDate.from converts the Hijri last day into the same day in the ISO calendar, so the
        // end fields hold Gregorian values.
        endDateText = parseDateToddMMyyyy(LocalDate.from(last).toString());
        trimDateEnd(endDateText);


    }

    /**
     * Expects a dd-MM-yyyy text. The three dash-separated parts are stored in order as day, month
     * and year, as strings, with no conversion to numbers.
     */
    private void trimDateStart(String startDate) {
        String[] startDateParts = startDate.split("-");
        startDayNO = startDateParts[0];
        startMonth = startDateParts[1];
        startYear = startDateParts[2];

    }

    /**
     * Same split as trimDateStart, applied to the Gregorian end text.
     */
    private void trimDateEnd(String endDate) {
        String[] endDateParts = endDate.split("-");
        endDayNo = endDateParts[0];
        endMonth = endDateParts[1];
        endYear = endDateParts[2];

    }

    // parse date to dd-MM-yyyy
    public String parseDateToddMMyyyy(String dateText) {
        // Only reorders the fields, year-month-day into day-month-year with a four-digit year;
        // returns null, after printing the stack trace, when the input cannot be parsed.
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(dateText);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    // parse date to dd-MM-yy
    public String parseDateToddMMyyyyApi(String dateText) {
        // Month names are parsed in English whatever the device locale, and the output keeps only
        // the last two digits of the year; text that cannot be parsed returns null.
        String outputPattern = "dd-MM-yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(dateText);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    // hh:mm -> hh:mm a
    private String timeFormate(String time) {
        // Parses hour and minute with the 12-hour pattern and formats them back with an AM/PM
        // marker appended.
        String outputPattern = "hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;

        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date);
    }

    /**
     * Parses a timestamp with a literal T between date and time and a literal Z at the end,
     * matched as characters; a failed parse returns null.
     */
    @SuppressLint("SimpleDateFormat")
    private Date stringToDate(String timeStamp) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date strToDate = null;
        try {
            strToDate = dateFormat.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strToDate;
    }

    // focus on current Date
    public void setAdopter(ArrayList<CalendarModel> calendarModelArrayList) {
        // Each call builds a fresh layout manager and adapter for the given list, so calling it
        // again replaces whatever was shown.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        calendarAdopter = new CalendarAdopter(this, calendarModelArrayList);
        recyclerView.setAdapter(calendarAdopter);
        // A -1 from the adapter leaves the list at its first row; any other position is scrolled
        // into view.
        int currentDatePosition = calendarAdopter.getCurrentDatePosition();
        if (currentDatePosition != -1) {
            recyclerView.scrollToPosition(currentDatePosition);
        }
    }


    /**
     * Shows the loader before running, does no work in the background, and afterwards binds the
     * cached Constants.ramadanCalendar and dismisses the loader. mProgressDialog2 is a field so
     * that both callbacks reach the same dialog.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog2 = ProgressDialog.show(RamazanCalenderActivity.this, null, null);
            mProgressDialog2.setContentView(R.layout.progress_loader);
            mProgressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog2.setCancelable(false);
            mProgressDialog2.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Views may only be touched on the UI thread, so the list is bound here.
            setAdopter(Constants.ramadanCalendar);
            if (null != mProgressDialog2 && mProgressDialog2.isShowing()) {
                mProgressDialog2.dismiss();
            }
        }
    }

    /**
     * A new task is created on each call, since an AsyncTask instance can be executed only once.
     */
    public void callAsync() {
        new RamazanCalenderActivity.AsyncTaskHandler().execute();
    }

    /**
     * Resolves at most one address. Any failure, including no result, ends in the outer catch,
     * which shows the failure toast, and then callNamazTimingApiOne is never called.
     */
    public void getCityNamefromLatLng(Double latitude, Double longitude) {

        // Built with the device's default locale, so the city and country names come back in that
        // language.
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

        try {

            List<Address> addresses = null;
            try {
                // Asks for at most one address; an IOException is only printed, leaving addresses
                // null for the lines below.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);

            } catch (IOException e) {
                e.printStackTrace();
            }
            countryName = addresses.get(0).getCountryName();

            // getLocality can return null, and the request is then made with a null city.
            cityName = addresses.get(0).getLocality();
            // The fetch starts only after both names have been assigned.
            callNamazTimingApiOne();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
        }
    }

}
