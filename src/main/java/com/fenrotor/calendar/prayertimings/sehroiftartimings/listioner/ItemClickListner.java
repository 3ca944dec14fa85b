/*
 * Row click callback in two forms: position with id, or the tapped view as well.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner;

import android.view.View;

public interface ItemClickListner
{
    void onClick(int pos, String id);
    void onClick(View view, int position,String id);
}
