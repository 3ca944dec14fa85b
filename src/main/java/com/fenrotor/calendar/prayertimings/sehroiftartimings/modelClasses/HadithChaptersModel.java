/*
 * Holds one hadith chapter entry as three strings, an id, the chapter and its hadith number, set
 * by the constructor and exposed through getters and setters.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

public class HadithChaptersModel {

    String id;
    String hadith_chapter;
    /**
     * Stored as text, so comparing or sorting these values orders them as strings, for example
     * "10" before "9", unless the caller parses them first.
     */
    String hadith_number;

    public HadithChaptersModel(String id, String hadith_chapter, String hadith_number) {
        this.id = id;
        this.hadith_chapter = hadith_chapter;
        this.hadith_number = hadith_number;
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

    public String getHadith_number() {
        return hadith_number;
    }

    public void setHadith_number(String hadith_number) {
        this.hadith_number = hadith_number;
    }
}
