package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

/**
 * One row of the Ramadan calendar: day number, two dates, Sehri (Fajr) and Iftar (Maghrib).
 */
public class CalendarModel {

    String day;
    String date;
    String date2;
    String fajr;
    String maghrib;

    public CalendarModel(String day, String date, String date2, String fajr, String maghrib) {
        this.day = day;
        this.date = date;
        this.date2 = date2;
        this.fajr = fajr;
        this.maghrib = maghrib;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getFajr() {
        return fajr;
    }

    public String getMaghrib() {
        return maghrib;
    }
}
