/*
 * Declares three GET requests that Retrofit turns into calls against APIClient's base URL. Each
 * returns a Call that the caller must enqueue or execute. Gson maps each response body to the
 * named model.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.api;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarTimingModel.CalenderTimingModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HijriDateModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.namazTimingModels.NamazTimingModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The prayer-times API paths the app calls, relative to APIClient's base URL.
 */
public interface APIInterface {

    /**
     * Latitude and longitude go out as strings, exactly as given. school is the 0 or 1 kept in
     * Constants.schoolType. Retrofit leaves out any query parameter whose value is null.
     */
    @GET("timings")
    Call<NamazTimingModel> callNamazTimingApi(@Query("latitude") String lat, @Query("longitude") String lng,
                                              @Query("method") int method, @Query("school") int school);

    /**
     * date is a Gregorian date as dd-MM-yyyy.
     */
    @GET("gToH")
    Call<HijriDateModel> callHijriDateApi(@Query("date") String date);

    /**
     * All five parameters are strings sent as given, and any that is null is left out of the URL.
     */
    @GET("hijriCalendarByCity")
    Call<CalenderTimingModel> callCalenderTimingApi(@Query("city") String city, @Query("country") String country,
                                                    @Query("method") String method, @Query("month") String month,
                                                    @Query("year") String year);
}
