/*
 * Shows hadith chapters in a horizontal list and the hadiths of the selected chapter in a vertical
 * list below it, with bookmark, copy and share actions on each hadith. On every resume a
 * background task reads all chapters from the hadith database; back on the main thread it sizes
 * the selection flags, builds the chapter list and loads the hadiths of the chapter at mPos.
 * Tapping a chapter moves the selection flag, scrolls the chapter strip and reloads the hadith
 * list. Each database access is wrapped in open and close calls on the shared DBManager_Hadith
 * instance.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.HadithChaptersAdapter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.HadithDetailsAdapter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityHadithBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.HadithItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager_Hadith;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HadithChaptersModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.HadithModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

import java.util.ArrayList;

/**
 * Acts as the click listener for both adapters it creates: chapter taps arrive in onClick and
 * hadith actions in onHadithClick.
 */
public class HadithActivity extends BaseActivity implements ItemClickListner, HadithItemClickListner {
    private ActivityHadithBinding layoutBinding;
    private Context mContext;
    private HadithChaptersAdapter hadithChaptersAdapter;
    private HadithDetailsAdapter hadithDetailsAdapter;
    /**
     * Chapters loaded by the background task; the whole list is replaced on each resume.
     */
    private ArrayList<HadithChaptersModel> arrayList = new ArrayList<>();
    /**
     * Hadiths of the selected chapter; the position passed to onHadithClick indexes into this
     * list.
     */
    private ArrayList<HadithModel> arrayListDetailsID = new ArrayList<>();
    private String chapterName;
    /**
     * One flag per chapter, true only at mPos; it is handed to the chapter adapter and then
     * flipped in place by onClick.
     */
    private boolean[] mChecked;
    /**
     * Index of the selected chapter; it is kept across resumes, so reloading selects the same
     * chapter again.
     */
    private int mPos = 0;
    private boolean mIsFavorite = false;
    private Intent intent;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_hadith);
        mContext = this;

        Constants.BACK_FROM_ACTIVITY = true;

        FrameLayout layFooter =  findViewById(R.id.adView);
        View vSeprator =  findViewById(R.id.seprator);

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loader
        mProgressDialog = ProgressDialog.show(this, null, null);
        // Replaces the dialog's own content with the custom loader layout, and the transparent
        // window background below leaves only that layout visible.
        mProgressDialog.setContentView(R.layout.progress_loader);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cannot dismiss the loader; only onPostExecute dismisses it.
        mProgressDialog.setCancelable(false);
    }



    /**
     * Must run after mChecked has been sized to the chapter list, because the adapter receives
     * that array.
     */
    public void setAdapter(ArrayList<HadithChaptersModel> categoriesArrayList) {
        // RecyclerView Providers
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        layoutBinding.rvRecycler.setLayoutManager(recyclerViewLayoutManager);
        hadithChaptersAdapter = new HadithChaptersAdapter(mContext, categoriesArrayList, mChecked);
        layoutBinding.rvRecycler.setAdapter(hadithChaptersAdapter);
        hadithChaptersAdapter.setClickListener(this);
    }

    /**
     * Builds a new details adapter on every call instead of updating the old one, so the list
     * always shows the list passed in.
     */
    public void setHadithDetailsAdapter(ArrayList<HadithModel> arrayList) {
        // RecyclerView Providers
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvDetailsRecycler.setLayoutManager(recyclerViewLayoutManager);
        hadithDetailsAdapter = new HadithDetailsAdapter(mContext, arrayList);
        layoutBinding.rvDetailsRecycler.setAdapter(hadithDetailsAdapter);
        hadithDetailsAdapter.setClickListener(this);
    }

    /**
     * Reads arrayList at mPos, so it needs a non-empty chapter list; onPostExecute calls it only
     * after checking this.
     */
    public void setDefaultHadith() {

        chapterName = arrayList.get(mPos).getHadith_chapter();
        DBManager_Hadith.getInstance(mContext).open();
        arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getHadithsByChapter(chapterName);
        DBManager_Hadith.getInstance(mContext).close();
        setHadithDetailsAdapter(arrayListDetailsID);
    }

    @Override
    public void onClick(View view, int position, String itemSelected) {

        // The old flag is cleared before mPos moves, so exactly one chapter stays marked.
        mChecked[mPos] = false;
        // Scrolls one chapter beyond the target so a neighbour stays visible. For example, from 3
        // to 1 it scrolls to 0, from 3 to 5 it scrolls to 6, and tapping the current chapter also
        // takes the else branch.
        if (mPos > position) {
            if (position == 0) {
                layoutBinding.rvRecycler.smoothScrollToPosition(0);
            } else {
                layoutBinding.rvRecycler.smoothScrollToPosition(position-1);
            }
        } else {
            layoutBinding.rvRecycler.smoothScrollToPosition(position+1);
        }
        mPos = position;
        mChecked[mPos] = true;

        arrayListDetailsID.clear();
        chapterName = arrayList.get(position).getHadith_chapter();
        DBManager_Hadith.getInstance(mContext).open();
        arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getHadithsByChapter(chapterName);
        DBManager_Hadith.getInstance(mContext).close();
        // Redraws the chapter strip so the moved selection flag shows.
        hadithChaptersAdapter.updateAdapter();
        setHadithDetailsAdapter(arrayListDetailsID);
    }

    /**
     * The two-argument callback from ItemClickListner has no work in this screen.
     */
    @Override
    public void onClick(int position, String itemSelected) {

    }

    @Override
    public void onHadithClick(View view, int position, String itemSelected) {
        // Matches the action label sent by the details adapter; any other label does nothing.
        switch (itemSelected) {
            case "Bookmark":
                changeFavorite(position);
                break;

            case "Copy":
                // Copies only the Arabic text, under the clip label "Hadith".
                Constants.copyText(this, "Hadith", arrayListDetailsID.get(position).getHadith_arabic());
                break;

            case "Share":
                // The shared text is the Arabic, a blank line, the English, and then the app link.
                String shareBody = arrayListDetailsID.get(position).getHadith_arabic() +
                        "\n\n " + arrayListDetailsID.get(position).getHadith_english() + "\n\nApp Link:\n"
                        + Constants.marketLink;
                Constants.share(this, "", shareBody);
                break;
        }
    }

    /**
     * Flips the Bookmarks column of the sahih_hadith row whose Id matches, writing "0" when the
     * hadith is bookmarked and "1" when it is not. The database stays open from the check through
     * the re-query until the final close. The Id string is parsed to an int for the check, so a
     * non-numeric Id throws NumberFormatException.
     */
    private void changeFavorite(int position) {
        DBManager_Hadith.getInstance(mContext).open();
        mIsFavorite = DBManager_Hadith.getInstance(HadithActivity.this).
                checkIsFavorite(Integer.parseInt(arrayListDetailsID.get(position).getId()));

        ContentValues cv = new ContentValues();
        if (mIsFavorite) {
            cv.put("Bookmarks", "0");
            int updateFav = DBManager_Hadith.getInstance(HadithActivity.this).
                    updateOrInsert("sahih_hadith", null, cv, "Id = ?",
                            new String[]{String.valueOf(arrayListDetailsID.get(position).getId())});
            // The list is reloaded only when at least one row changed; the new adapter then gets
            // updateAdapter(position) so that row shows its new bookmark state.
            if (updateFav > 0) {
                mIsFavorite = true;
                arrayListDetailsID.clear();
                arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getHadithsByChapter(chapterName);
                setHadithDetailsAdapter(arrayListDetailsID);
                hadithDetailsAdapter.updateAdapter(position);
            }
            Constants.showBottomToast(mContext, "Bookmark Deleted :(");
        } else {
            cv.put("Bookmarks", "1");
            int updateFav = DBManager_Hadith.getInstance(HadithActivity.this).
                    updateOrInsert("sahih_hadith", null, cv, "Id = ?",
                            new String[]{String.valueOf(arrayListDetailsID.get(position).getId())});
            if (updateFav > 0) {
                mIsFavorite = true;
                arrayListDetailsID.clear();
                arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getHadithsByChapter(chapterName);
                setHadithDetailsAdapter(arrayListDetailsID);
                hadithDetailsAdapter.updateAdapter(position);
            }
            Constants.showBottomToast(mContext, "Hadith Bookmark Successfully :)");
        }
        DBManager_Hadith.getInstance(mContext).close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chapter list is read again every time the screen returns to the foreground.
        startAsyncTask();
    }

    public void startAsyncTask() {
        // The single empty-string argument is ignored by doInBackground.
        new HadithActivity.AsyncTaskHandler().execute(new String[]{""});
    }

    /**
     * Reads the chapter list off the main thread, then builds both lists on the main thread in
     * onPostExecute.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            DBManager_Hadith.getInstance(mContext).open();
            // Assigned on the worker thread; onPostExecute reads it only after this method has
            // returned.
            arrayList = DBManager_Hadith.getInstance(mContext).getAllCategories();
            DBManager_Hadith.getInstance(mContext).close();
            return "";
        }

        @Override
        protected void onPostExecute(String message) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

             // A fresh array of false flags is built on every load, and only mPos is set. With no
             // chapters, neither list is rebuilt.
             mChecked = new boolean[arrayList.size()];
            if (mChecked.length>0) {
                mChecked[mPos] = true;
                setAdapter(arrayList);
                setDefaultHadith();
            }
        }

    }
}
