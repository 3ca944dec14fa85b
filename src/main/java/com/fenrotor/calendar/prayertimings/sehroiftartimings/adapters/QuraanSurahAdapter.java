/*
 * Lists surahs or juz in a RecyclerView, chosen by mFlag. Flag 0 shows an Arabic name, an English
 * name, a "location - N verses" line and a number. Any other flag hides the location line and
 * labels the row "Juzz " plus its number. A marker frame appears on the row whose position equals
 * the "mClickPos" value in SharedPref, read on every bind. Taps report the position and the Arabic
 * name string.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

public class QuraanSurahAdapter extends RecyclerView.Adapter<QuraanSurahAdapter.ViewHolder>{

    /**
     * Parallel arrays indexed by row position. arrayList sets the count. numbers is read in both
     * modes, while the English, verse-count and location arrays are read only when mFlag is 0, so
     * those must be at least as long in that mode.
     */
    private String[] arrayList,arrayListEng,arrayListnoOfVerses,arrayListLoc,numbers;
    private Context context;
    /**
     * 0 selects the surah layout; any other value selects the juz layout.
     */
    private int mFlag;
    private int mSelectedPos=-1;
    private int mSurahNo=0;
    private ItemClickListner clickListener;

    public QuraanSurahAdapter(Context context, String[] arrayList, String[] arrayListEng, String[] arrayListnoOfVerses, String[] arrayListLoc, int mFlag, String[] numbers) {
        this.context=context;
        this.arrayList = arrayList;
        this.arrayListEng = arrayListEng;
        this.arrayListnoOfVerses = arrayListnoOfVerses;
        this.arrayListLoc = arrayListLoc;
        this.mFlag = mFlag;
        this.numbers = numbers;
    }

    /**
     * Stores the position and rebinds all rows. The marker shown in onBindViewHolder comes from
     * the "mClickPos" preference.
     */
    public void update(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public QuraanSurahAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.surah_names_recycler_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Goes up by one on every bind, including rebinds of recycled rows.
        mSurahNo = mSurahNo+1;

        if (mFlag == 0){

            Typeface muhammadi_typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Muhammadi Quranic Font.ttf");
            holder.tv_surah_name_arabic.setTypeface(muhammadi_typeface);

            holder.tv_surah_name_arabic.setText(arrayList[position]);
            holder.tv_surah_name_eng.setText(arrayListEng[position]);
            holder.tv_loc_verses.setVisibility(View.VISIBLE);
            // Example: location "A" and count "7" produce "A - 7 verses".
            holder.tv_loc_verses.setText(arrayListLoc[position]+" - "+arrayListnoOfVerses[position]+" verses");
            holder.tv_surah_no.setText(numbers[position]);

        }else {
            Typeface muhammadi_typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Muhammadi Quranic Font.ttf");
            holder.tv_surah_name_arabic.setTypeface(muhammadi_typeface);

            holder.tv_surah_name_arabic.setText(arrayList[position]);
            // Hidden here because holders are reused; a row last bound in surah mode would
            // otherwise keep its location line.
            holder.tv_loc_verses.setVisibility(View.GONE);
            holder.tv_surah_no.setText(numbers[position]);
            // Example: numbers entry "3" produces "Juzz 3".
            holder.tv_surah_name_eng.setText("Juzz "+numbers[position]);
        }

        // With no stored value the default is 0, so the first row is marked. Both branches set
        // visibility so recycled rows do not keep a stale marker.
        if (SharedPref.getInstance().getIntPref("mClickPos", 0) == position) {
            holder.frame_clicked_pos.setVisibility(View.VISIBLE);
        }else {
            holder.frame_clicked_pos.setVisibility(View.GONE);
        }

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Sends the position captured at bind time and that row's Arabic name.
                    clickListener.onClick(view, position,arrayList[position]);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_surah_no,tv_surah_name_arabic,tv_surah_name_eng,tv_loc_verses;
        RelativeLayout main_layout;
        FrameLayout frame_clicked_pos;

        public ViewHolder(View view) {
            super(view);


            tv_surah_no=view.findViewById(R.id.tv_surah_no);
            tv_surah_name_arabic=view.findViewById(R.id.tv_surah_name_arabic);
            tv_surah_name_eng=view.findViewById(R.id.tv_surah_name_eng);
            tv_loc_verses=view.findViewById(R.id.tv_loc_verses);
            main_layout=view.findViewById(R.id.main_layout);
            frame_clicked_pos=view.findViewById(R.id.frame_clicked_pos);


        }

    }

    /**
     * Replaces any earlier listener. Until one is set, taps are ignored.
     */
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
