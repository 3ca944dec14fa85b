/*
 * Shows dua categories as single-text rows. A tap on a row goes to the ItemClickListner given
 * through setItemClickListner, and does nothing until one is set. The list is held by reference,
 * so its owner must notify the adapter after changing it.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaCategoryModel;

import java.util.ArrayList;

/**
 * Dua category rows. A tap reports onClick(position, category) to the listener.
 */
public class DuaCategoryAdopter extends RecyclerView.Adapter<DuaCategoryAdopter.ViewHolder> {

    private Context context;
    private ArrayList<DuaCategoryModel> arrayList;
    private ItemClickListner clickListener;

    public DuaCategoryAdopter(Context context, ArrayList<DuaCategoryModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.dua_category_row_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The name is captured at bind time, so a tap reports the same text the row is showing.
        final String category = arrayList.get(position).getCategory();
        holder.tv_category.setText(category);
        // The listener is on itemView, so the whole row is clickable. Rebinding replaces the
        // previous listener of a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(position, category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_category;

        public ViewHolder(View view) {
            super(view);
            tv_category = view.findViewById(R.id.tv_category);
        }
    }

    public void setItemClickListner(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
