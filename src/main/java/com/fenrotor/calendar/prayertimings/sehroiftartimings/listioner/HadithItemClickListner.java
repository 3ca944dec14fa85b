/*
 * Callback for a tap on a hadith row, passing the view, position and book.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner;

import android.view.View;

public interface HadithItemClickListner {
    void onHadithClick(View view, int position, String book);
}
