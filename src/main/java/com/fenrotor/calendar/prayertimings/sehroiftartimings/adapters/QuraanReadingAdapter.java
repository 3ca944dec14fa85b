/*
 * Shows verses as rows. Each row has Arabic text from the first list, optional English and Urdu
 * text from the parallel lists at the same index, and a 1-based "( n )" number. Font choice, font
 * size and the translation toggles are read from SharedPref on every bind, so a change appears
 * once rows rebind, for example after resetPosition. One row is highlighted with a coloured
 * background. Taps give the nested ItemClickListener the row's Arabic model and the value "play".
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.QuranModel_all;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.util.ArrayList;

public class QuraanReadingAdapter extends RecyclerView.Adapter<QuraanReadingAdapter.ViewHolder>{

    /**
     * The Arabic list sets the item count. When their translation is shown, the English and Urdu
     * lists must hold at least as many items, because they are read at the same index.
     */
    private ArrayList<QuranModel_all> arrayListArabic = new ArrayList<>();
    private ArrayList<QuranModel_all> arrayListEng = new ArrayList<>();
    private ArrayList<QuranModel_all> arrayListnUrdu;
    private Context context;
    /**
     * The highlighted row; -1 matches no position, so no row starts highlighted.
     */
    private int mSelectedPos = -1;
    private ItemClickListener clickListener;

    public QuraanReadingAdapter(Context context, ArrayList<QuranModel_all> arrayListArabic, ArrayList<QuranModel_all> arrayListEng, ArrayList<QuranModel_all> arrayListUrdu) {
        this.context=context;
        this.arrayListArabic = arrayListArabic;
        this.arrayListEng = arrayListEng;
        this.arrayListnUrdu = arrayListUrdu;
    }

    /**
     * Rebinds every row, not only the new one, so the row that was highlighted before gets its
     * white background back.
     */
    public void resetPosition(int pos){
        mSelectedPos=pos;
        notifyDataSetChanged();
    }

    @Override
    public QuraanReadingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quraan_view_recycler_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // This default face is replaced by the switch for font values 0, 1 and 2. It stays in use
        // only for other stored values.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/uthmanic_hafs_ver12.otf");

        int fontNo = SharedPref.getInstance().getIntPref("fonts", 0);
        // Index into Constants.fontSize_A_small, so the stored value must lie within that array.
        // With no stored value, 0 selects its first size.
        int fontSizeNo = SharedPref.getInstance().getIntPref("fontsize", 0);

        holder.tv_arabic.setTextSize(Constants.fontSize_A_small[fontSizeNo]);

        switch (fontNo) {
            case 0:
                typeface = Typeface.createFromAsset(context.getAssets(),"fonts/kitab.ttf");

                break;
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(),"fonts/uthmanic_hafs_ver12.otf");

                break;
            case 2:
                typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Muhammadi Quranic Font.ttf");

                break;
        }

        holder.tv_arabic.setTypeface(typeface);


        holder.tv_arabic.setText(arrayListArabic.get(position).getArabic_text());
        holder.tv_numbers.setText("( "+String.valueOf(position+1)+" )");

        // The default is true, so the English line shows until the preference is saved as false.
        // The Urdu block below works the same way.
        if (SharedPref.getInstance().getBooleanPref("QuraanEngTranslation", true)) {
            holder.tv_english.setText(arrayListEng.get(position).getArabic_text());
            holder.tv_english.setVisibility(View.VISIBLE);
        }else {
            holder.tv_english.setVisibility(View.GONE);
        }

        if (SharedPref.getInstance().getBooleanPref("QuraanUrduTranslation", true)) {
            holder.tv_urdu.setText(arrayListnUrdu.get(position).getArabic_text());
            holder.tv_urdu.setVisibility(View.VISIBLE);
        }else {
            holder.tv_urdu.setVisibility(View.GONE);
        }

        // The separator shows when at least one translation is on. It hides only when both
        // preferences are stored as false.
        if (SharedPref.getInstance().getBooleanPref("QuraanUrduTranslation", true) || SharedPref.getInstance().getBooleanPref("QuraanEngTranslation", true) ){
            holder.line_seperator.setVisibility(View.VISIBLE);
        }else {
            holder.line_seperator.setVisibility(View.GONE);
        }


        // The reported position is the holder's current adapter position, read at tap time. The
        // model comes from the position captured when the row was bound.
        holder.main_layout.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view,holder.getAdapterPosition(),arrayListArabic.get(position),"play");
            }
        });

        // Both branches set a background because holders are recycled. Without the else branch, a
        // reused row could keep the coloured card from another position.
        if (mSelectedPos == position) {
            holder.relCardBg.setBackground(ContextCompat.getDrawable(context, R.drawable.book_colored_bg));
        } else {
            holder.relCardBg.setBackground(ContextCompat.getDrawable(context, R.drawable.book_white_bg));
        }
    }

    @Override
    public int getItemCount() {
        return arrayListArabic.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_numbers,tv_arabic,tv_english,tv_urdu;
        RelativeLayout main_layout,relCardBg;
        View line_seperator;

        public ViewHolder(View view) {
            super(view);

            tv_arabic=view.findViewById(R.id.tv_arabic);
            tv_english=view.findViewById(R.id.tv_english);
            tv_urdu=view.findViewById(R.id.tv_urdu);
            tv_numbers=view.findViewById(R.id.tv_numbers);
            main_layout=view.findViewById(R.id.main_layout);
            relCardBg=view.findViewById(R.id.rel_card_bg);
            line_seperator=view.findViewById(R.id.line_seperator);


        }


    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Callback for row taps. It carries the tapped view, a position, that row's Arabic model and
     * an action string.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, QuranModel_all quranModel, String value);

    }

}
