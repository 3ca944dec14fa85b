/*
 * Fills the About screen with the app label and the version name, both read from the package
 * manager when the activity is created; it keeps no state.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

/**
 * Shows the app's name and version as the package manager reports them.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tv_app_name = findViewById(R.id.tv_app_name);
        TextView tv_version = findViewById(R.id.tv_version);
        PackageManager pm = getPackageManager();
        tv_app_name.setText(getApplicationInfo().loadLabel(pm));
        try {
            // Flags 0 asks for the basic package info only, which is enough for versionName.
            tv_version.setText("Version " + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version view keeps its layout text and only the stack trace
            // is printed.
            e.printStackTrace();
        }
    }
}
