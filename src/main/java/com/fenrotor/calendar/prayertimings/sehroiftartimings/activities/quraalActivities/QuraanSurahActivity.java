/*
 * Lists the Quran either by surah or by juz and opens the reader for the row the user taps. The
 * resource arrays are loaded once into fields. Each tab switch builds a fresh adapter from those
 * fields and recolours the two header tabs. mPos records which tab is showing, and the item click
 * reads it to decide which extras go to QuranReadingActivity.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.quraalActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.BaseActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.QuraanSurahAdapter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuraanSurahBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

public class QuraanSurahActivity extends BaseActivity implements ItemClickListner {
    private Context mContext;
    private Intent intent;
    private ActivityQuraanSurahBinding layoutBinding;
    private QuraanSurahAdapter quraanSurahAdapter;
    /**
     * 0 while the surah tab is showing and 1 for the juz tab. It is written only by onHeaderClick
     * and read by the item click.
     */
    private int mPos = 0;
    private String[] arrayListArabicSurah, arrayListEngSurah, arrayListNoOfVerses, arrayListLoc, arrayListUrduJuzz,
            arraySurahNums, arrayJuzzNums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_quraan_surah);
        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;

        FrameLayout adContainerView = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);

        // Must run after the binding is set, because setAdapter writes to
        // layoutBinding.rvRecycler.
        getSurahNames();

        // The surah tab starts highlighted to match the type-0 adapter that getSurahNames has just
        // installed.
        layoutBinding.tvSurah.setBackground(mContext.getResources().getDrawable(R.drawable.book_bg));
        layoutBinding.tvSurah.setTextColor(mContext.getResources().getColor(R.color.white));

        layoutBinding.tvSurah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeaderClick(0);
            }
        });

        layoutBinding.tvJuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeaderClick(1);
            }
        });

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Keeps every array in a field so that later tab switches can rebuild the list without reading
     * resources again. It ends by showing the surah list.
     */
    public void getSurahNames() {
        arrayListArabicSurah = mContext.getResources().getStringArray(R.array.surahNamesArabic);
        arrayListEngSurah = mContext.getResources().getStringArray(R.array.surah_namesEng);
        arrayListNoOfVerses = mContext.getResources().getStringArray(R.array.noOfVerses);
        arrayListLoc = mContext.getResources().getStringArray(R.array.revealedPlaces);
        arrayListUrduJuzz = mContext.getResources().getStringArray(R.array.urdu_juz);
        arraySurahNums = mContext.getResources().getStringArray(R.array.SurahNums);
        arrayJuzzNums = mContext.getResources().getStringArray(R.array.JuzNums);
        setAdapter(arrayListArabicSurah, arrayListEngSurah, arrayListNoOfVerses, arrayListLoc, 0, arraySurahNums);
    }

    /**
     * Each call replaces the layout manager and the adapter. The click listener is registered on
     * every new adapter, so item clicks keep reaching this activity after a switch.
     */
    public void setAdapter(String[] arrayListArabicSurah, String[] arrayListEngSurah, String[] arrayListNoOfVerses, String[] arrayListLoc, int type, String[] arraySurahNums) {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mContext);
        layoutBinding.rvRecycler.setLayoutManager(layoutManager);
        quraanSurahAdapter = new QuraanSurahAdapter(mContext, arrayListArabicSurah, arrayListEngSurah, arrayListNoOfVerses, arrayListLoc, type, arraySurahNums);
        layoutBinding.rvRecycler.setAdapter(quraanSurahAdapter);
        quraanSurahAdapter.setClickListener(QuraanSurahActivity.this);
    }

    /**
     * A pos other than 0 or 1 only changes mPos and leaves the list and the tabs as they were.
     */
    public void onHeaderClick(int pos) {
        mPos = pos;
        if (pos == 0) {
            setAdapter(arrayListArabicSurah, arrayListEngSurah, arrayListNoOfVerses, arrayListLoc, 0, arraySurahNums);
            layoutBinding.tvSurah.setBackground(mContext.getResources().getDrawable(R.drawable.book_bg));
            layoutBinding.tvSurah.setTextColor(mContext.getResources().getColor(R.color.white));

            layoutBinding.tvJuzz.setBackground(mContext.getResources().getDrawable(R.drawable.kalmas_bg));
            layoutBinding.tvJuzz.setTextColor(mContext.getResources().getColor(R.color.black));

        } else if (pos == 1) {
            // For juz, the Urdu juz names take the first slot and the juz numbers replace the
            // surah numbers. The English, verse-count and place arrays are still passed.
            setAdapter(arrayListUrduJuzz, arrayListEngSurah, arrayListNoOfVerses, arrayListLoc, 1, arrayJuzzNums);
            layoutBinding.tvJuzz.setBackground(mContext.getResources().getDrawable(R.drawable.book_bg));
            layoutBinding.tvSurah.setBackground(mContext.getResources().getDrawable(R.drawable.kalmas_bg));
            layoutBinding.tvJuzz.setTextColor(mContext.getResources().getColor(R.color.white));
            layoutBinding.tvSurah.setTextColor(mContext.getResources().getColor(R.color.black));

        }
    }

    @Override
    public void onClick(int pos, String title) {

    }

    /**
     * pos is the zero-based row, so typeofid is one higher. For example, the third row (pos 2)
     * sends id 3, which means surah 3 or juz 3 depending on mPos. The surah tab takes its title
     * from the Arabic array, and the juz tab takes the title the adapter passes in.
     */
    @Override
    public void onClick(View view, int pos, String title) {
        if (mPos == 0) {
            intent = new Intent(this, QuranReadingActivity.class);
            intent.putExtra("typeofid", pos + 1);
            intent.putExtra("typeofView", 0);
            intent.putExtra("surahNameArabic", arrayListArabicSurah[pos]);
            startActivity(intent);
        } else if (mPos == 1) {
            intent = new Intent(this, QuranReadingActivity.class);
            intent.putExtra("typeofid", pos + 1);
            intent.putExtra("typeofView", 1);
            intent.putExtra("surahNameArabic", title);
            startActivity(intent);
        }
    }
}
