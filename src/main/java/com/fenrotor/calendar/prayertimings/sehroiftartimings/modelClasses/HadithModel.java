/*
 * Carries one hadith as seven strings: id, chapter, its Arabic, English and Urdu texts, its number
 * and a bookmark value. The constructor fills all seven at once and each field has a plain getter
 * and setter, with no parsing or checks, so a field keeps whatever text or null it was given until
 * set again.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

public class HadithModel {

    String id;
    String hadith_chapter;
    String hadith_arabic;
    String hadith_english;
    String hadith_urdu;
    /**
     * Kept as a String, so any numeric comparison or sort needs parsing by the caller; as text
     * "12" orders before "2".
     */
    String hadith_number;
    /**
     * Bookmark state is an uninterpreted String; whatever marker the creator or a later
     * setHadith_bookmarks call supplies is returned unchanged by the getter.
     */
    String hadith_bookmarks;


    /**
     * Parameter order is id, chapter, Arabic, English, Urdu, number, bookmarks; since all are
     * Strings, swapping the English and Urdu arguments compiles and stores them in the wrong
     * fields.
     */
    public  HadithModel(String id,String hadith_chapter, String hadith_arabic, String hadith_english, String hadith_urdu, String hadith_number,String hadith_bookmarks){

        this.id = id;
        this.hadith_chapter = hadith_chapter;
        this.hadith_arabic = hadith_arabic;
        this.hadith_english = hadith_english;
        this.hadith_urdu = hadith_urdu;
        this.hadith_number = hadith_number;
        this.hadith_bookmarks = hadith_bookmarks;


    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHadith_chapter() {
        return hadith_chapter;
    }

    public void setHadith_chapter(String hadith_chapter) {
        this.hadith_chapter = hadith_chapter;
    }

    public String getHadith_arabic() {
        return hadith_arabic;
    }

    public void setHadith_arabic(String hadith_arabic) {
        this.hadith_arabic = hadith_arabic;
    }

    public String getHadith_english() {
        return hadith_english;
    }

    public void setHadith_english(String hadith_english) {
        this.hadith_english = hadith_english;
    }

    public String getHadith_urdu() {
        return hadith_urdu;
    }

    public void setHadith_urdu(String hadith_urdu) {
        this.hadith_urdu = hadith_urdu;
    }

    public String getHadith_number() {
        return hadith_number;
    }

    public void setHadith_number(String hadith_number) {
        this.hadith_number = hadith_number;
    }

    public String getHadith_bookmarks() {
        return hadith_bookmarks;
    }

    public void setHadith_bookmarks(String hadith_bookmarks) {
        this.hadith_bookmarks = hadith_bookmarks;
    }
}
