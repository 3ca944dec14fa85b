/*
 * Lists cities from a local database, narrows the list by a database query as the user types, and
 * stores the tapped city as the current location. The full list is kept in
 * Constants.cities_infoModels and the last query result in filteredCities. onClick picks between
 * them by whether the search text is empty, which matches the list onTextChanged put on screen. A
 * selection writes Constants.lat and Constants.longi and saves the location, the coordinates and
 * an updated flag to SharedPref before closing.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.CitiesAdopter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManagerCities;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.Cities_InfoModel;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.SharedPref;

import java.util.ArrayList;

public class SelectCity extends AppCompatActivity implements ItemClickListner {

    private ImageView ivBack;
    private RecyclerView mRecyclerView;
    private CitiesAdopter citiesAdopter;
    EditText tv_inputText;
    /**
     * Last query result. onClick indexes into it whenever the search text is not empty, so the
     * tapped position must come from this list.
     */
    ArrayList<Cities_InfoModel> filteredCities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        ivBack = findViewById(R.id.ivBack);
        mRecyclerView = findViewById(R.id.main_recycler);
        tv_inputText = findViewById(R.id.tv_textinput);
        // Kept in Constants so that the empty-search case and onClick reuse the full list without
        // another query.
        Constants.cities_infoModels = DBManagerCities.getInstance(this).getAllCities();
        setAdapter(Constants.cities_infoModels);
        search();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void search() {

        tv_inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the full list; any other text runs a fresh query with the
                // whole text on each change.
                if (s.length() == 0) {
                    setAdapter(Constants.cities_infoModels);
                } else {
                    filteredCities = DBManagerCities.getInstance(SelectCity.this).getAllCities(s.toString());
                    setAdapter(filteredCities);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    setAdapter(Constants.cities_infoModels);
                }
            }
        });
    }

    /**
     * Each call builds a new adapter and registers this activity as its click listener, so taps
     * report positions in the list just bound.
     */
    public void setAdapter(ArrayList<Cities_InfoModel> cities_infoModels) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        citiesAdopter = new CitiesAdopter(this, cities_infoModels);
        mRecyclerView.setAdapter(citiesAdopter);
        citiesAdopter.setItemClickListner(this);
    }

    @Override
    public void onClick(int position, String data) {

        // The list is chosen by the current text. For example, a tap at position 2 with an empty
        // box reads the third city of the full list; with text in the box it reads the third
        // filtered city.
        if (tv_inputText.getText().toString().equals("")) {
            Constants.lat = Double.parseDouble(Constants.cities_infoModels.get(position).getLatitude());
            Constants.longi = Double.parseDouble(Constants.cities_infoModels.get(position).getLongitude());
            // The location is stored as city and country joined by a slash, and the coordinates as
            // the text of the parsed doubles; a non-numeric latitude or longitude makes
            // parseDouble throw before any preference is saved.
            SharedPref.getInstance().savePref("location", Constants.cities_infoModels.get(position).getCity() + "/" + Constants.cities_infoModels.get(position).getCountry());
            SharedPref.getInstance().savePref("lat", String.valueOf(Constants.lat));
            SharedPref.getInstance().savePref("longi", String.valueOf(Constants.longi));
            SharedPref.getInstance().savePref("isLocUpDated", true);
            onBackPressed();
            finish();
        } else {

            Constants.lat = Double.parseDouble(filteredCities.get(position).getLatitude());
            Constants.longi = Double.parseDouble(filteredCities.get(position).getLongitude());
            SharedPref.getInstance().savePref("location",filteredCities.get(position).getCity() + "/" + filteredCities.get(position).getCountry());
            SharedPref.getInstance().savePref("lat", String.valueOf(Constants.lat));
            SharedPref.getInstance().savePref("longi", String.valueOf(Constants.longi));
            SharedPref.getInstance().savePref("isLocUpDated", true);
            onBackPressed();
            finish();
        }


    }

    /**
     * Only the position form of onClick acts here; this view form has an empty body.
     */
    @Override
    public void onClick(View v, int position, String data) {

    }
}
