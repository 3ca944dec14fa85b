/*
 * Shows the list of dua categories read from a local database, with a banner when ads are enabled.
 * On Android 13 and later it asks for the notification permission if that is not yet granted.
 * Tapping a category opens DuasActivity with that category's dua ids and name. The tapped position
 * is kept in pos so that adClosed can open the same category again, and Countclick counts taps
 * until adLoaded resets it to 0.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.DuaCategoryAdopter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.InterstitialAdListener;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaCategoryModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.AdaptiveAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GoogleAds;

import java.util.ArrayList;

public class SelectDuaActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {
    ArrayList<DuaCategoryModel> duaCategoryModelArrayList = new ArrayList<>();

    Context mContext;
    RecyclerView main_Recycler;
    DuaCategoryAdopter duaCategoryAdopter;
    GoogleAds googleAds;
    /**
     * Number of category taps since the last adLoaded call; incremented in onClick and reset in
     * adLoaded.
     */
    int Countclick = 0;
    /**
     * Position of the last tapped category, read by adClosed; it stays 0 until the first tap.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_duas);

        mContext = this;
        FrameLayout adContainerView = findViewById(R.id.adView);
        View view = findViewById(R.id.seprator);
        if (Constants.mbanner) {
            AdaptiveAds a = new AdaptiveAds(this);
            a.showAdaptiveAds(adContainerView);


        } else {
            adContainerView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        // POST_NOTIFICATIONS exists only from API 33, so the check is skipped below that level;
        // the request uses code 2.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }

        }

        main_Recycler = findViewById(R.id.rc_duaCatagories);
        // The field is replaced by the database list, and onClick and adClosed index into this
        // same object, so their positions line up with the rows the adapter shows.
        duaCategoryModelArrayList = DBManager.getInstance(mContext).getAllDuaCategory();
        setAdapter(duaCategoryModelArrayList);

    }

    public void setAdapter(ArrayList<DuaCategoryModel> duaCategoryModelArrayList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        main_Recycler.setLayoutManager(mLayoutManager);
        duaCategoryAdopter = new DuaCategoryAdopter(mContext, duaCategoryModelArrayList);
        main_Recycler.setAdapter(duaCategoryAdopter);
        duaCategoryAdopter.setItemClickListner(this);
    }

    @Override
    public void onClick(int pos, String data) {
        Countclick++;
        Intent intent = new Intent(SelectDuaActivity.this, DuasActivity.class);
        // C_IDS carries the category's dua ids and C_NAME its name; these are the two extras
        // DuasActivity receives.
        intent.putExtra("C_IDS", duaCategoryModelArrayList.get(pos).getDuaIds());
        intent.putExtra("C_NAME", duaCategoryModelArrayList.get(pos).getCategory());
        startActivity(intent);
        // Stored after the screen is started, so a later adClosed reopens this category.
        this.pos = pos;
    }

    @Override
    public void onClick(View v, int position, String data) {

    }

    @Override
    public void adLoaded() {
        this.Countclick = 0;
    }

    @Override
    public void AdFailed() {
    }

    @Override
    public void adClosed() {
        // Builds the same intent as onClick from the stored pos, so the category tapped last opens
        // after the ad is closed.
        Intent intent = new Intent(SelectDuaActivity.this, DuasActivity.class);
        intent.putExtra("C_IDS", duaCategoryModelArrayList.get(pos).getDuaIds());
        intent.putExtra("C_NAME", duaCategoryModelArrayList.get(pos).getCategory());
        startActivity(intent);
    }

}
