/*
 * Gson maps the JSON answer onto these classes by field name, from status through data to timings.
 * A nested object is null when its key is missing, so a caller walking getData().getTimings()
 * meets null if the answer lacks either level.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.namazTimingModels;

/**
 * Gson model of the timings answer: status and data.timings, each time as "HH:mm".
 */
public class NamazTimingModel {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Timings timings;

        public Timings getTimings() {
            return timings;
        }
    }

    public static class Timings {
        /**
         * The fields are capitalised to match the answer's keys exactly. Gson matching is
         * case-sensitive, so a key that is absent or spelled differently leaves its getter
         * returning null.
         */
        private String Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, Imsak, Midnight;

        public String getFajr() {
            return Fajr;
        }

        public String getSunrise() {
            return Sunrise;
        }

        public String getDhuhr() {
            return Dhuhr;
        }

        public String getAsr() {
            return Asr;
        }

        public String getSunset() {
            return Sunset;
        }

        public String getMaghrib() {
            return Maghrib;
        }

        public String getIsha() {
            return Isha;
        }

        public String getImsak() {
            return Imsak;
        }

        public String getMidnight() {
            return Midnight;
        }
    }
}
