/*
 * Shows the dua categories from DBManager in a RecyclerView and opens DuasActivity for the chosen
 * one, sometimes showing a GoogleAds interstitial first. The fragment listens to both the
 * adapter's clicks and the ad's callbacks, and the two paths share the click counter and the last
 * clicked position. A click either opens the category at once or shows an ad, and adClosed then
 * opens the category saved in pos.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.DuasActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.DuaCategoryAdopter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.InterstitialAdListener;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaCategoryModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.GoogleAds;

import java.util.ArrayList;

public class FragmentDuas extends Fragment implements ItemClickListner, InterstitialAdListener {
    /**
     * Filled in onCreateView and given to the adapter, so the positions that onClick and adClosed
     * receive index this same list.
     */
    ArrayList<DuaCategoryModel> duaCategoryModelArrayList = new ArrayList<>();
    RecyclerView main_Recycler;
    Context mContext;
    DuaCategoryAdopter duaCategoryAdopter;
    GoogleAds googleAds;
    /**
     * Counts direct opens since the last ad or ad load: clicks one and two raise it to 1 and 2 and
     * open the screen, and click three sees 2, resets it to 0 and shows the ad.
     */
    int Countclick = 0;
    /**
     * The last clicked position, which adClosed reads to know which category to open.
     */
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static FragmentDuas getInstance() {
        return new FragmentDuas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duas, container, false);
        mContext = getContext();
        main_Recycler = view.findViewById(R.id.rc_duaCatagories);

        duaCategoryModelArrayList = DBManager.getInstance(mContext).getAllDuaCategory();

        googleAds = new GoogleAds(mContext);
        googleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        // Set before callInterstitialAds so that any callback that call leads to reaches this
        // fragment.
        googleAds.setInterstitialAdListener(this);
        googleAds.callInterstitialAds(false);

        setAdapter(duaCategoryModelArrayList);
        return view;
    }

    /**
     * The parameter shadows the field, so callers should pass the list that onClick indexes, as
     * onCreateView does.
     */
    public void setAdapter(ArrayList<DuaCategoryModel> duaCategoryModelArrayList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        main_Recycler.setLayoutManager(layoutManager);
        duaCategoryAdopter = new DuaCategoryAdopter(mContext, duaCategoryModelArrayList);

        main_Recycler.setAdapter(duaCategoryAdopter);

        duaCategoryAdopter.setItemClickListner(this);

    }

    @Override
    public void onClick(int position, String name) {

        // Every third click shows an interstitial; the dua screen opens once it is closed
        if (Countclick >= 2) {

            Countclick = 0;
            googleAds.showInterstitialAds(false);

        } else {

            Countclick++;

            Intent intent = new Intent(getActivity(), DuasActivity.class);
            intent.putExtra("C_IDS", duaCategoryModelArrayList.get(position).getDuaIds());
            intent.putExtra("C_NAME", duaCategoryModelArrayList.get(position).getCategory());
            startActivity(intent);
        }
        // Saved on both branches, so the category picked on an ad click is still known when
        // adClosed runs.
        this.pos = position;

    }

    @Override
    public void onClick(View view, int position, String name) {

    }

    @Override
    public void adLoaded() {

        // After a new ad loads, the next two clicks again open the screen directly before an ad is
        // shown.
        Countclick = 0;
    }

    @Override
    public void AdFailed() {

    }

    @Override
    public void adClosed() {
        // Uses the same C_IDS and C_NAME extras as the direct path in onClick, built from the
        // saved pos.
        Intent intent = new Intent(getActivity(), DuasActivity.class);
        intent.putExtra("C_IDS", duaCategoryModelArrayList.get(pos).getDuaIds());
        intent.putExtra("C_NAME", duaCategoryModelArrayList.get(pos).getCategory());
        startActivity(intent);
    }
}
