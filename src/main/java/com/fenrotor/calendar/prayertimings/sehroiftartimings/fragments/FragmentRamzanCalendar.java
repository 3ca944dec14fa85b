/*
 * Shows a Ramadan timetable of Sehri (Fajr) and Iftar (Maghrib) times in a RecyclerView for the
 * device's stored location. onCreateView binds the views and reads the saved latitude and
 * longitude. It then computes the Hijri first of Ramadan, splits it into day, month and year
 * fields, and reverse-geocodes the location into a city and country. Those fields feed a Retrofit
 * request whose daily entries become numbered CalendarModel rows. Rows go into a static list
 * shared by every instance, so once it is filled, later loads and refreshes rebind it without
 * touching the network; callNamazTimingApiTwo rebuilds that list from both batches.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.CalendarAdopter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.api.APIClient;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarTimingModel.CalenderTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constant;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRamzanCalendar extends Fragment {
    /**
     * Set in onCreateView and used later by the Geocoder and by the toasts shown from the
     * asynchronous callbacks.
     */
    Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by a new adapter on each setAdopter call.
     */
    CalendarAdopter calendarAdopter;
    RecyclerView recyclerView;

    // Location sent to the timing api
    String countryName;
    String cityName;
    //====  Ramadan start date parts  ====
    String startDayNO, startDayName, startMonth, startYear;

    //===  Ramadan end date parts  ====
    String endDayNo, endDayName, endMonth, endYear;

    // Running day number of the calendar rows
    int day;

    TextView startingDate;
    TextView endingDate;
    // Formatted start and end dates of Ramadan
    String startDateText;
    String endDateText;

    /**
     * Starts at 0.0 and is overwritten in onCreateView from the "Lat" and "Long" preference
     * strings; Double.parseDouble throws NumberFormatException if a stored string is not numeric.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * A field rather than a local because AsyncTaskHandler shows it in onPreExecute and dismisses
     * it in onPostExecute.
     */
    ProgressDialog mProgressDialog2;
    /**
     * Holds the entry currently being turned into a row; both response loops overwrite it.
     */
    CalenderTimingModel.Datum calendarDay;
    /**
     * Rows from the first request, kept per instance; callNamazTimingApiTwo copies them into
     * calendarList ahead of its own rows.
     */
    ArrayList<CalendarModel> calendarModelArrayList = new ArrayList<>();
    /**
     * Rows from the second request, appended after the first batch.
     */
    ArrayList<CalendarModel> calendarModelArrayList2 = new ArrayList<>();
    /**
     * Static, so it outlives the fragment and is shared by every instance in the process; while it
     * is non-empty, callNamazTimingApiOne only rebinds it.
     */
    private static ArrayList<CalendarModel> calendarList = new ArrayList<>();
    /**
     * Set to true only after the second request has rebuilt calendarList.
     */
    private static boolean isApiLoaded = false;

    /**
     * Returns a new fragment on each call, with no arguments bundle.
     */
    public static FragmentRamzanCalendar getInstance() {
        return new FragmentRamzanCalendar();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ramzan_calendar, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_ramzanCalendar);
        startingDate = view.findViewById(R.id.tv_starting_date);
        endingDate = view.findViewById(R.id.tv_ending_date);
        swipeRefreshLayout = view.findViewById(R.id.swipToRefresh);
        // The layout hides the dates and turns the swipe off for the screen that fills neither.
        ((View) startingDate.getParent()).setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);
        // Views are bound before calculateRamadanDates, which writes to the two date TextViews,
        // and mContext is set before the Geocoder needs it.
        mContext = getContext();

        // Rows are numbered from this counter, which both requests post-increment, so the first
        // row gets "1" and a second batch continues where the first stopped.
        day = 1;
        latitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Lat", "0.0"));
        longitude = Double.parseDouble(SharedPref.getInstance().getStringPref("Long", "0.0"));

        // Must run before getCityNamefromLatLng, because the request it triggers reads startDayNO,
        // startMonth and startYear; in the other order they would still be null.
        calculateRamadanDates();
        getCityNamefromLatLng(latitude, longitude);


        // A refresh repeats the first load, or only rebinds the cached list when it is non-empty.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callNamazTimingApiOne();
                // The request is asynchronous, so the swipe indicator is cleared at once and the
                // progress dialog shows the loading instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    // Loads the timings from the Ramadan start day onwards, or shows the cached list

    public void callNamazTimingApiOne() {
        if (!calendarList.isEmpty()) {
            setAdopter(calendarList);
        } else {
            if (!Constant.isNetworkConnected(getContext())) {
                Toast.makeText(getActivity(), "No Network Available  ...!", Toast.LENGTH_SHORT).show();
            } else {

                // The dialog cannot be cancelled by the user and is dismissed only in onResponse
                // or onFailure.
                final ProgressDialog mProgressDialog = ProgressDialog.show(getContext(), null, null);
                mProgressDialog.setContentView(R.layout.progress_loader);
                // Transparent background for the ProgressDialog
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mProgressDialog.setCancelable(false);

                // The Hijri month and year of this year's Ramadan, from calculateRamadanDates.
                Call<CalenderTimingModel> call = APIClient.getClient()
                        .callCalenderTimingApi(cityName, countryName, "1", startMonth, startYear);
                call.enqueue(new Callback<CalenderTimingModel>() {
                    @Override
                    public void onResponse(Call<CalenderTimingModel> call, Response<CalenderTimingModel> response) {
                        // The response is handled only while this dialog is still showing, so once
                        // it has been dismissed a later callback adds no rows.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                            if (response.isSuccessful()) {

                                try {
                                    // When the status is not "OK", no rows are added, but
                                    // calendarList still receives the instance list and the
                                    // adapter is rebuilt.
                                    if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                        for (int dayNumber = 0; dayNumber < response.body().getData().size(); dayNumber++) {
                                            // Only entries from the Ramadan start day onward are
                                            // kept. The Hijri month begins on the first of
                                            // Ramadan, so with startDayNO "01" all 29 or 30 become
                                            // rows numbered from the current day value.
                                            if (dayNumber >= Integer.parseInt(startDayNO) - 1) {
                                                calendarDay = response.body().getData().get(dayNumber);
                                                String fajrTime = calendarDay.getTimings().getFajr();
                                                String maghribTime = calendarDay.getTimings().getMaghrib();
                                                String date = calendarDay.getDate().getReadable();
                                                // The short date fills both date fields of the row,
                                                // and the counter value becomes its day number.
                                                String shortDate = parseDateToddMMyyyyApi(date);
                                                calendarModelArrayList.add(new CalendarModel(String.valueOf(day++), shortDate, shortDate, fajrTime, maghribTime));
                                            }
                                        }
                                    }
                                    // Any exception inside this block, such as a null body or a
                                    // non-numeric startDayNO, ends in the catch and its failure
                                    // toast, so calendarList is left unchanged.
                                    calendarList.addAll(calendarModelArrayList);
                                    setAdopter(calendarList);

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
    }

    /**
     * Returns 0 when either date is null; otherwise it returns the sign of String.compareTo on the
     * two dates formatted with the same pattern.
     */
    private int compairDates(Date expDate, Date registeredDate) {
        int compareResult = 0;

        if (expDate != null && registeredDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd mm yyyy");
            String exDate = sdf.format(expDate);
            String regisDate = sdf.format(registeredDate);

            // Compares the formatted strings
            compareResult = exDate.compareTo(regisDate);

        }

        return compareResult;
    }

    // Loads the timings up to the Ramadan end day

    public void callNamazTimingApiTwo() {
        if (!Constant.isNetworkConnected(getContext())) {
            Toast.makeText(getActivity(), "No Network Available  ...!", Toast.LENGTH_SHORT).show();
        } else {

            // Same non-cancellable dialog setup as the first request, dismissed only in the
            // callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(getContext(), null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            // Transparent background for the ProgressDialog
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);

            Call<CalenderTimingModel> call = APIClient.getClient()
                    .callCalenderTimingApi("", "", "", "", "");
            call.enqueue(new Callback<CalenderTimingModel>() {
                @Override
                public void onResponse(Call<CalenderTimingModel> call, Response<CalenderTimingModel> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        if (response.isSuccessful()) {

                            try {


                                if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                    // At most 30 indexes are visited, and rows are kept up to
                                    // endDayNo; for example, endDayNo "29" parses to 29 and keeps
                                    // indexes 0 to 28, which gives 29 rows. An index past the
                                    // returned data makes get throw, and the catch shows the
                                    // failure toast.
                                    for (int dayNumber = 0; dayNumber < 30; dayNumber++) {
                                        // endDayNo is the day part of the Gregorian date of
                                        // Ramadan's last day, built in calculateRamadanDates.
                                        if (dayNumber <= Integer.parseInt(endDayNo) - 1) {
                                            calendarDay = response.body().getData().get(dayNumber);
                                            String fajrTime = calendarDay.getTimings().getFajr();
                                            String maghribTime = calendarDay.getTimings().getMaghrib();
                                            String date = calendarDay.getDate().getReadable();
                                            String shortDate = parseDateToddMMyyyyApi(date);
                                            // Numbering continues from the value of day after the
                                            // first batch.
                                            calendarModelArrayList2.add(new CalendarModel(String.valueOf(day++), shortDate, shortDate, fajrTime, maghribTime));
                                        }

                                    }

                                }

                                // Both day lists replace the shared static list, which already
                                // holds the first one, before the adapter is rebuilt.
                                calendarList.clear();
                                calendarList.addAll(calendarModelArrayList);
                                calendarList.addAll(calendarModelArrayList2);
                                setAdopter(calendarList);

                                isApiLoaded = true;
                                // The success toast is shown only after the list has been rebuilt
                                // without an exception.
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
     * Reads a 12-hour "hh:mm" time that has no marker, so the parsed value counts as AM; "05:30"
     * becomes "05:30" followed by the locale's AM marker.
     */
    private String timeFormate(String time) {
        SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm");
        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = inFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outFormat.format(date);
    }


    /**
     * Both branches run the same steps: the start date stays in Hijri form, and the end date is
     * converted to a Gregorian date.
     */
    private void calculateRamadanDates() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // First day of Ramadan (Hijri month 9) in the current Hijri year
            HijrahDate ramadanStartDate = HijrahDate.now().with(ChronoField.DAY_OF_MONTH, 1).with(ChronoField.MONTH_OF_YEAR, 9);

            // The Hijri dd-MM-yyyy, split by trimDateStart on "-" into day, month and year, since
            // the calendar api takes a Hijri month and year.
            startDateText = ramadanStartDate.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            // FragmentNamazTiming.Fajr is a static value of another class, read once when the view
            // is built; this class does not update the text afterwards.
            startingDate.setText("Today Sehar \n" + FragmentNamazTiming.Fajr);
            trimDateStart(startDateText);

            // The last day of the Hijri month is turned into a LocalDate, whose toString is ISO
            // yyyy-MM-dd, and parseDateToddMMyyyy reorders it to dd-MM-yyyy. The end parts are
            // therefore Gregorian, while the start parts are Hijri.
            endDateText = parseDateToddMMyyyy(LocalDate.from(ramadanStartDate.with(TemporalAdjusters.lastDayOfMonth())).toString());
            endingDate.setText("Today Iftar    \n" + FragmentNamazTiming.Maghrib);
            trimDateEnd(endDateText);


        } else {

            // Same Hijri first-of-Ramadan calculation as the other branch.
            HijrahDate ramadanStartDate = HijrahDate.now().with(ChronoField.DAY_OF_MONTH, 1).with(ChronoField.MONTH_OF_YEAR, 9);

            startDateText = ramadanStartDate.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            startingDate.setText("Today Sehar \n" + FragmentNamazTiming.Fajr);
            trimDateStart(startDateText);


            endDateText = parseDateToddMMyyyy(LocalDate.from(ramadanStartDate.with(TemporalAdjusters.lastDayOfMonth())).toString());
            endingDate.setText("Today Iftar    \n" + FragmentNamazTiming.Maghrib);
            trimDateEnd(endDateText);


        }
    }

    // Start date formatted
    private void trimDateStart(String startDate) {
        // Expects exactly three dash-separated parts, as calculateRamadanDates gives them.
        String[] broken_Date = startDate.split("-");
        startDayNO = broken_Date[0];
        startMonth = broken_Date[1];
        startYear = broken_Date[2];
    }

    // End date formatted
    private void trimDateEnd(String endDate) {
        // Splits on "-" into day, month and year; it expects three parts, as parseDateToddMMyyyy
        // produces them.
        String[] broken_Date = endDate.split("-");
        endDayNo = broken_Date[0];
        endMonth = broken_Date[1];
        endYear = broken_Date[2];
    }

    /**
     * Reorders an ISO yyyy-MM-dd string into dd-MM-yyyy by parsing and reformatting; a
     * ParseException is logged and null is returned.
     */
    public String parseDateToddMMyyyy(String dateText) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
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

    /**
     * Reads the api's readable date with English month names and returns a two-digit year, for
     * example "05 March …" becomes "05-03-" plus the last two digits of the year. Returns null
     * when parsing fails.
     */
    public String parseDateToddMMyyyyApi(String dateText) {
        String inputPattern = "dd MMMM yyyy";
        String outputPattern = "dd-MM-yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        // The output holds only numbers, so the default locale needs no override here, unlike the
        // input with its month names.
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

    /**
     * The Z is quoted as a literal, so it is matched but not read as a zone, and the time is taken
     * in the default time zone. Returns null when parsing fails.
     */
    private Date stringToDate(String date) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date2 = null;

        try {
            date2 = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2;
    }

    /**
     * Each call creates a new layout manager and a new adapter for the given list instead of
     * notifying an existing adapter.
     */
    public void setAdopter(ArrayList<CalendarModel> arrayList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        calendarAdopter = new CalendarAdopter(getContext(), arrayList);
        recyclerView.setAdapter(calendarAdopter);
    }


    /**
     * doInBackground does no work, so the task only shows the dialog, then rebinds calendarList on
     * the UI thread in onPostExecute and dismisses the dialog.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog2 = ProgressDialog.show(getContext(), null, null);
            mProgressDialog2.setContentView(R.layout.progress_loader);
            // Transparent background for the ProgressDialog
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
            setAdopter(calendarList);
            if (mProgressDialog2 != null && mProgressDialog2.isShowing())
                mProgressDialog2.dismiss();

        }
    }


    public void callAsync() {
        // A new task is created on every call, because an AsyncTask instance can be executed only
        // once.
        new AsyncTaskHandler().execute();
    }

    /**
     * Asks the Geocoder for at most one address and uses its country and locality as the request's
     * location.
     */
    public void getCityNamefromLatLng(Double latitude, Double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addresses = null;

            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If geocoding throws IOException, addresses stays null. If it returns no match,
            // get(0) throws. Either way the outer catch shows the failure toast and skips
            // callNamazTimingApiOne, so the api is only called after an address is found.
            countryName = addresses.get(0).getCountryName();
            cityName = addresses.get(0).getLocality();

            // Reached only when the address was read without an exception, so
            // callNamazTimingApiOne always has values assigned for cityName and countryName.
            callNamazTimingApiOne();

        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * It has a void return type, so it is an ordinary method with an empty body and not a
     * constructor.
     */
    public void FragmentRamzanCalendar() {
    }

}
