package com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses;

/**
 * One verse in one language. ayta_no is the verse's number across the whole Quran, which also
 * names its audio file.
 */
public class QuranModel_all {

    int ayta_no;
    String arabic_text;
    String audiourl;

    public QuranModel_all(int ayta_no, String arabic_text, String audiourl) {
        this.ayta_no = ayta_no;
        this.arabic_text = arabic_text;
        this.audiourl = audiourl;
    }

    public int getAyta_no() {
        return ayta_no;
    }

    public String getArabic_text() {
        return arabic_text;
    }

    public String getAudiourl() {
        return audiourl;
    }
}
