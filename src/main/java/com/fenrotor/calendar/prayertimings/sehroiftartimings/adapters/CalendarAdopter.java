/*
 * Binds a list of CalendarModel rows to a RecyclerView, four text views per row. The list is held
 * by reference, so a caller that changes it must notify the adapter itself. getCurrentDatePosition
 * lets a screen find today's row by comparing each row's date string with today's date formatted
 * the same way.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.CalendarModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Ramadan calendar rows: day, date, Sehri (Fajr) and Iftar (Maghrib). Row dates are "dd-MM-yy",
 * as the calendar screens build them.
 */
public class CalendarAdopter extends RecyclerView.Adapter<CalendarAdopter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, not a copy.
     */
    private ArrayList<CalendarModel> arrayList;

    public CalendarAdopter(Context context, ArrayList<CalendarModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * The index of the row whose date is today, or -1 when no row is today.
     */
    public int getCurrentDatePosition() {
        // Formatted with the default locale and time zone. The match is plain string equality, so
        // padding and the two-digit year must agree exactly: "5-3-24" never equals "05-03-24".
        String today = new SimpleDateFormat("dd-MM-yy").format(new Date());
        for (int i = 0; i < arrayList.size(); i++) {
            // The first match wins, so if dates repeat the earliest index is returned. Calling
            // equals on today means a row with a null date does not throw.
            if (today.equals(arrayList.get(i).getDate())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.calendar_row_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarModel model = arrayList.get(position);
        holder.tv_day.setText(model.getDay());
        holder.tv_date.setText(model.getDate());
        // The Sehri column shows Fajr and the Iftar column shows Maghrib.
        holder.tv_sehri.setText(model.getFajr());
        holder.tv_iftar.setText(model.getMaghrib());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_day, tv_date, tv_sehri, tv_iftar;

        public ViewHolder(View view) {
            super(view);
            tv_day = view.findViewById(R.id.tv_day);
            tv_date = view.findViewById(R.id.tv_date);
            tv_sehri = view.findViewById(R.id.tv_sehri);
            tv_iftar = view.findViewById(R.id.tv_iftar);
        }
    }
}
