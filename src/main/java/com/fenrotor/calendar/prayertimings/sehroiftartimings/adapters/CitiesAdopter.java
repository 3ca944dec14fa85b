/*
 * Shows a RecyclerView of cities, each row filled from Cities_InfoModel with the city and its
 * country. A tap on a row's main_layout goes to the ItemClickListner given through
 * setItemClickListner. Until one is set, or after null is set, taps do nothing. The list is held
 * by reference, so changes to it need a notify call from its owner.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.Cities_InfoModel;

import java.util.ArrayList;

/**
 * One row per city with its country. A tap reports the row position and the city name.
 */
public class CitiesAdopter extends RecyclerView.Adapter<CitiesAdopter.ViewHolder> {

    private ArrayList<Cities_InfoModel> arrayList;
    /**
     * Only stored. Inflation uses the parent's context instead.
     */
    private Context context;
    private ItemClickListner clickListener;

    public CitiesAdopter(Context context, ArrayList<Cities_InfoModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public CitiesAdopter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cities_recycler_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_city.setText(arrayList.get(position).getCity());
        holder.tv_country.setText(arrayList.get(position).getCountry());
        // Each bind sets a fresh listener, so a recycled holder reports the row it now shows
        // rather than the row it showed before.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is the one captured at bind time. The city name is read from
                    // the list at the moment of the tap.
                    clickListener.onClick(position, arrayList.get(position).getCity());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_city, tv_country;
        LinearLayout main_layout;

        public ViewHolder(View view) {
            super(view);
            tv_city = view.findViewById(R.id.tv_city);
            tv_country = view.findViewById(R.id.tv_country);
            // Only this layout takes the click, so a tap must land inside it to be reported.
            main_layout = view.findViewById(R.id.main_layout);
        }
    }

    public void setItemClickListner(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
