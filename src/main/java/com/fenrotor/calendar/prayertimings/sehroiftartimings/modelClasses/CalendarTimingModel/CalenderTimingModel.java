package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarTimingModel;

import java.util.List;

/**
 * Gson model of the hijriCalendarByCity answer: status and one Datum per day of the month.
 */
public class CalenderTimingModel {

    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private Timings timings;
        private DateInfo date;

        public Timings getTimings() {
            return timings;
        }

        public DateInfo getDate() {
            return date;
        }
    }

    public static class Timings {
        private String Fajr, Maghrib;

        public String getFajr() {
            return Fajr;
        }

        public String getMaghrib() {
            return Maghrib;
        }
    }

    /**
     * readable is the Gregorian day as "dd MMM yyyy", e.g. "01 Mar 2025".
     */
    public static class DateInfo {
        private String readable;

        public String getReadable() {
            return readable;
        }
    }
}
