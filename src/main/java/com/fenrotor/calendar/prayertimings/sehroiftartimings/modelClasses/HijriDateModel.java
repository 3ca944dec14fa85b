/*
 * Gson fills these private fields by reflection, matching each field name to a JSON key, so
 * renaming a field breaks the mapping. A key missing from the answer leaves its String or nested
 * object null.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

/**
 * Gson model of the gToH answer: status and data.hijri with day, date ("dd-MM-yyyy") and month.
 */
public class HijriDateModel {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Hijri hijri;

        public Hijri getHijri() {
            return hijri;
        }
    }

    public static class Hijri {
        private String day;
        private String date;
        private Month month;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public Month getMonth() {
            return month;
        }
    }

    public static class Month {
        /**
         * Stays 0 when the key is absent, because an int cannot be null.
         */
        private int number;
        private String en;

        public int getNumber() {
            return number;
        }

        public String getEn() {
            return en;
        }
    }
}
