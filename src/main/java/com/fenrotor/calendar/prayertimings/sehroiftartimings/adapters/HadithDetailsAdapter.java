/*
 * Shows each hadith of a list with its number, its Arabic, English and Urdu text, and a star for
 * its bookmark state. Three controls per row are wired through report(), which sends
 * onHadithClick(view, position, label) to the HadithItemClickListner. The listener decides what
 * Bookmark, Copy and Share do. After changing one hadith, the caller calls updateAdapter(position)
 * so that only that row is rebound.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.HadithItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HadithModel;

import java.util.ArrayList;

/**
 * The hadith of one chapter. The Bookmark, Copy and Share controls report their label to the
 * listener.
 */
public class HadithDetailsAdapter extends RecyclerView.Adapter<HadithDetailsAdapter.ViewHolder> {

    private ArrayList<HadithModel> arrayList;
    private Context context;
    private HadithItemClickListner clickListener;

    public HadithDetailsAdapter(Context context, ArrayList<HadithModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * The caller must update the model at this position first, because the star is read from the
     * model during bind.
     */
    public void updateAdapter(int position) {
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hadith_details_recycler_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HadithModel hadith = arrayList.get(position);
        holder.tv_hadith_number.setText("Hadith " + hadith.getHadith_number());
        holder.tv_arabic.setText(hadith.getHadith_arabic());
        holder.tv_english.setText(hadith.getHadith_english());
        holder.tv_urdu.setText(hadith.getHadith_urdu());
        // The bookmark state is stored as a string, and only "1" shows the filled star. null, "0"
        // or any other value shows the empty star, and calling equals on the literal avoids a null
        // error.
        holder.iv_bookmark.setImageResource("1".equals(hadith.getHadith_bookmarks())
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);

        // The listeners are set again on every bind so that recycled holders drop the old ones.
        // The labels are the exact strings the listener has to compare against.
        report(holder, holder.iv_bookmark, "Bookmark");
        report(holder, holder.tv_copy, "Copy");
        report(holder, holder.tv_share, "Share");
    }

    private void report(final ViewHolder holder, View control, final String label) {
        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not taken from the bind, and a row without a
                // position (NO_POSITION) sends nothing.
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onHadithClick(view, pos, label);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_hadith_number, tv_arabic, tv_english, tv_urdu, tv_copy, tv_share;
        ImageView iv_bookmark;

        public ViewHolder(View view) {
            super(view);
            tv_hadith_number = view.findViewById(R.id.tv_hadith_number);
            tv_arabic = view.findViewById(R.id.tv_arabic);
            tv_english = view.findViewById(R.id.tv_english);
            tv_urdu = view.findViewById(R.id.tv_urdu);
            tv_copy = view.findViewById(R.id.tv_copy);
            tv_share = view.findViewById(R.id.tv_share);
            iv_bookmark = view.findViewById(R.id.iv_bookmark);
        }
    }

    public void setClickListener(HadithItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
