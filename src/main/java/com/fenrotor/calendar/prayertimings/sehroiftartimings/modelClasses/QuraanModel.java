/*
 * Represents a Quran row with ids for ayat, surat and para plus names, ayat number and Arabic
 * text, all held as strings. Four constructors fill different subsets of these fields, and any
 * field a constructor does not set stays null until its setter is called, so callers must know
 * which constructor built an instance before reading its getters.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

public class QuraanModel {

    String id;
    String ayat_id;
    String surat_id;
    String para_id;
    String para_name;
    String ayat_number;
    String surat_name_urdu;
    String arabic;

    public QuraanModel(String id, String ayat_id, String surat_id, String para_id, String para_name, String ayat_number, String surat_name_urdu, String arabic) {
        this.id = id;
        this.ayat_id = ayat_id;
        this.surat_id = surat_id;
        this.para_id = para_id;
        this.para_name = para_name;
        this.ayat_number = ayat_number;
        this.surat_name_urdu = surat_name_urdu;
        this.arabic = arabic;
    }

    /**
     * Sets only surat_id, ayat_number, para_name and para_id; id, ayat_id, surat_name_urdu and
     * arabic stay null.
     */
    public QuraanModel(String surat_id, String ayat_number, String para_name, String para_id) {
        this.surat_id = surat_id;
        this.ayat_number = ayat_number;
        this.para_name = para_name;
        this.para_id = para_id;
    }

    /**
     * Sets only surat_id and para_name; every other field, including para_id and ayat_number,
     * stays null.
     */
    public QuraanModel(String surat_id, String para_name) {

        this.surat_id = surat_id;
        this.para_name = para_name;
    }

    /**
     * Note the order differs from the four-argument constructor: here para_id comes before
     * ayat_number, so swapping them compiles but stores each value in the other field; para_name
     * and the rest stay null.
     */
    public QuraanModel(String surat_id, String para_id, String ayat_number) {
        this.surat_id = surat_id;
        this.para_id = para_id;
        this.ayat_number = ayat_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAyat_id() {
        return ayat_id;
    }

    public void setAyat_id(String ayat_id) {
        this.ayat_id = ayat_id;
    }

    public String getSurat_id() {
        return surat_id;
    }

    public void setSurat_id(String surat_id) {
        this.surat_id = surat_id;
    }

    public String getPara_id() {
        return para_id;
    }

    public void setPara_id(String para_id) {
        this.para_id = para_id;
    }

    public String getPara_name() {
        return para_name;
    }

    public void setPara_name(String para_name) {
        this.para_name = para_name;
    }

    public String getAyat_number() {
        return ayat_number;
    }

    public void setAyat_number(String ayat_number) {
        this.ayat_number = ayat_number;
    }

    public String getSurat_name_urdu() {
        return surat_name_urdu;
    }

    public void setSurat_name_urdu(String surat_name_urdu) {
        this.surat_name_urdu = surat_name_urdu;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }
}
