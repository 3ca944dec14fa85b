/*
 * Lists hadith chapter names and highlights those marked in a boolean array shared with the
 * caller. The caller flips entries in that array and calls updateAdapter, which rebinds every row
 * so the backgrounds and text colours follow the array. Taps go to the three-argument onClick of
 * ItemClickListner, with the view, the current position and the chapter name.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HadithChaptersModel;

import java.util.ArrayList;

/**
 * The chapter row. The checked array is the caller's, so updateAdapter shows its current marks.
 */
public class HadithChaptersAdapter extends RecyclerView.Adapter<HadithChaptersAdapter.ViewHolder> {

    private ArrayList<HadithChaptersModel> arrayList;
    /**
     * Indexed by row position with no bounds check, so the array must be at least as long as the
     * list or binding throws.
     */
    private boolean[] mChecked;
    private Context context;
    private ItemClickListner clickListener;

    public HadithChaptersAdapter(Context context, ArrayList<HadithChaptersModel> arrayList, boolean[] mChecked) {
        this.context = context;
        this.arrayList = arrayList;
        this.mChecked = mChecked;
    }

    public void updateAdapter() {
        // Every row is rebound, because any number of marks may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hadith_chapters_recycler_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_chapter.setText(arrayList.get(position).getHadith_chapter());
        // Both branches set both the background and the text colour. A recycled row therefore
        // never keeps the highlight of the row it showed before.
        if (mChecked[position]) {
            holder.tv_chapter.setBackground(ContextCompat.getDrawable(context, R.drawable.book_colored_bg));
            holder.tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv_chapter.setBackground(ContextCompat.getDrawable(context, R.drawable.book_white_bg));
            holder.tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the report stays right after rows move.
                // NO_POSITION means the row is being removed or is not laid out, and that tap is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onClick(view, pos, arrayList.get(pos).getHadith_chapter());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_chapter;

        public ViewHolder(View view) {
            super(view);
            tv_chapter = view.findViewById(R.id.tv_chapter);
        }
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
