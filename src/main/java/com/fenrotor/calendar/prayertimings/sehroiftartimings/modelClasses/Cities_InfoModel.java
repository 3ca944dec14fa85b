/*
 * Holds one city row for the city list. All seven values are kept as text, and only city, country,
 * latitude and longitude can be read through getters.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

/**
 * One row of cities_info, every column as the String the cursor gave.
 */
public class Cities_InfoModel {

    String id;
    String city;
    String timeZone;
    String country;
    String latitude;
    String longitude;
    String timeZoneName;

    public Cities_InfoModel(String id, String city, String timeZone, String country, String latitude, String longitude, String timeZoneName) {
        this.id = id;
        this.city = city;
        this.timeZone = timeZone;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZoneName = timeZoneName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The value stays as stored text, so a caller that needs degrees parses it, for example with
     * Double.parseDouble.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
