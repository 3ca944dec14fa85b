/*
 * Holds one dua entry as seven strings, all set together by the constructor and each readable or
 * replaceable through its own getter and setter, with no checks, so any field may hold null or
 * empty text exactly as passed in.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.model;

public class DuaCategoryDetailsModel {

    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without going through the setters.
     */
    String ID;
    String Title;
    String UTitle;
    String RTitle;
    String DuaArabic;
    String DuaUrdu;
    String DuaEnglish;

    /**
     * Every parameter is a String, so passing the titles or the three dua texts in the wrong order
     * still compiles and silently stores them in the wrong fields.
     */
    public DuaCategoryDetailsModel(String ID, String title, String UTitle, String RTitle, String duaArabic, String duaUrdu, String duaEnglish) {
        this.ID = ID;
        Title = title;
        this.UTitle = UTitle;
        this.RTitle = RTitle;
        DuaArabic = duaArabic;
        DuaUrdu = duaUrdu;
        DuaEnglish = duaEnglish;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUTitle() {
        return UTitle;
    }

    public void setUTitle(String UTitle) {
        this.UTitle = UTitle;
    }

    public String getRTitle() {
        return RTitle;
    }

    public void setRTitle(String RTitle) {
        this.RTitle = RTitle;
    }

    public String getDuaArabic() {
        return DuaArabic;
    }

    public void setDuaArabic(String duaArabic) {
        DuaArabic = duaArabic;
    }

    public String getDuaUrdu() {
        return DuaUrdu;
    }

    public void setDuaUrdu(String duaUrdu) {
        DuaUrdu = duaUrdu;
    }

    public String getDuaEnglish() {
        return DuaEnglish;
    }

    public void setDuaEnglish(String duaEnglish) {
        DuaEnglish = duaEnglish;
    }
}
