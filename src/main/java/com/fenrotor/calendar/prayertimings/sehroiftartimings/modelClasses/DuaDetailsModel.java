/*
 * Carries one dua record as seven strings filled by the constructor and exposed through getters
 * and setters, with no validation or conversion, so values come back exactly as stored, including
 * null.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

public class DuaDetailsModel {

    String id;
    String title;
    String uTitle;
    String rTitle;
    String duaArabic;
    String duaUrdu;
    String duaEnglish;

    /**
     * Arguments are all Strings and are stored positionally, so callers must keep the order id,
     * title, uTitle, rTitle, Arabic, Urdu, English or fields end up swapped without any compile
     * error.
     */
    public DuaDetailsModel(String id, String title, String uTitle, String rTitle, String duaArabic, String duaUrdu, String duaEnglish) {
        this.id = id;
        this.title = title;
        this.uTitle = uTitle;
        this.rTitle = rTitle;
        this.duaArabic = duaArabic;
        this.duaUrdu = duaUrdu;
        this.duaEnglish = duaEnglish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accessor names keep the field's lower-case first letter after get and set, so callers must
     * use getuTitle and setrTitle exactly, not getUTitle or getRTitle.
     */
    public String getuTitle() {
        return uTitle;
    }

    public void setuTitle(String uTitle) {
        this.uTitle = uTitle;
    }

    public String getrTitle() {
        return rTitle;
    }

    public void setrTitle(String rTitle) {
        this.rTitle = rTitle;
    }

    public String getDuaArabic() {
        return duaArabic;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public String getDuaUrdu() {
        return duaUrdu;
    }

    public void setDuaUrdu(String duaUrdu) {
        this.duaUrdu = duaUrdu;
    }

    public String getDuaEnglish() {
        return duaEnglish;
    }

    public void setDuaEnglish(String duaEnglish) {
        this.duaEnglish = duaEnglish;
    }
}
