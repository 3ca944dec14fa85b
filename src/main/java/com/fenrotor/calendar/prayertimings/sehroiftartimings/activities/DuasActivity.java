/*
 * Builds one category's dua list from the intent extras. The category name goes into the header.
 * Each id in "C_IDS" is looked up through DBManager and inflated as a row into a plain
 * LinearLayout. No adapter is used, so every row is created at once in onCreate.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.DuaDetailsModel;

/**
 * Shows the category named by the "C_NAME" extra and, for each id of the comma-separated "C_IDS"
 * extra, that dua's title, Arabic, Urdu and English.
 */
public class DuasActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duas);

        TextView tv_category_name = findViewById(R.id.tv_category_name);
        LinearLayout ll_duas = findViewById(R.id.ll_duas);
        tv_category_name.setText(getIntent().getStringExtra("C_NAME"));

        String ids = getIntent().getStringExtra("C_IDS");
        // Without ids only the header shows, and the list stays empty.
        if (ids == null) {
            return;
        }
        // split drops trailing empty parts, so "3, 5," gives "3" and "5" after trim. "3,,5" still
        // passes an empty id to the lookup.
        for (String id : ids.split(",")) {
            DuaDetailsModel dua = DBManager.getInstance(this).getAllDuaDetails(id.trim());
            // Ids with no matching dua are skipped, so the list can be shorter than C_IDS. Rows
            // keep the order of the ids.
            if (dua == null) {
                continue;
            }
            // Passing the parent with attach=false gives the row LinearLayout layout params, and
            // addView then attaches it exactly once.
            View item = getLayoutInflater().inflate(R.layout.dua_item_layout, ll_duas, false);
            ((TextView) item.findViewById(R.id.tv_dua_title)).setText(dua.getTitle());
            ((TextView) item.findViewById(R.id.tv_dua_arabic)).setText(dua.getDuaArabic());
            ((TextView) item.findViewById(R.id.tv_dua_urdu)).setText(dua.getDuaUrdu());
            ((TextView) item.findViewById(R.id.tv_dua_english)).setText(dua.getDuaEnglish());
            ll_duas.addView(item);
        }
    }
}
