/*
 * Tap counter: each tap on the counter area raises a count toward a target of 99 or 33, shown as a
 * number and on a progress bar, and vibrates when the target is reached. mCheck picks the target
 * and count holds the next number to show; tapping tvSelect switches the target, swaps which
 * progress bar is visible and resets both. A banner ad shows only when Constants.mbanner is true.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityTasbeehCounterBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.AdaptiveAds;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

public class TasbeehCounterActivity extends BaseActivity {

    private ActivityTasbeehCounterBinding layoutBinding;
    private Context mContext;

    /**
     * The next value to display, not the taps so far; 1 means the display reads 0.
     */
    private int count = 1;
    /**
     * false counts to 99, true counts to 33.
     */
    private boolean mCheck = false;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_tasbeeh_counter);
        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;
        FrameLayout mAdView = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);
        // When Constants.mbanner is false, the ad slot and its separator are both hidden.
        if (Constants.mbanner) {
            new AdaptiveAds(this).showAdaptiveAds(mAdView);
        } else {
            mAdView.setVisibility(View.GONE);
            seprator.setVisibility(View.GONE);
        }

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        layoutBinding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows the target being switched to, and both branches restart the
                // display at 0 with count 1.
                if (mCheck) {
                    mCheck = false;
                    layoutBinding.tvSelect.setText("99");
                    layoutBinding.progressBar99.setVisibility(View.VISIBLE);
                    layoutBinding.progressBar33.setVisibility(View.GONE);
                    layoutBinding.tvCount.setText("0");
                    layoutBinding.progressBar99.setProgress(0);
                    count = 1;
                } else {
                    mCheck = true;
                    layoutBinding.tvSelect.setText("33");
                    layoutBinding.progressBar99.setVisibility(View.GONE);
                    layoutBinding.progressBar33.setVisibility(View.VISIBLE);
                    layoutBinding.tvCount.setText("0");
                    layoutBinding.progressBar33.setProgress(0);
                    count = 1;
                }
            }
        });

        layoutBinding.relTasbeeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCheck) {
                    // Example in 33 mode: taps 1 to 33 show 1 to 33 and the 33rd vibrates for 400
                    // ms; the 34th tap finds count at 34, so it shows 0 and sets count back to 1.
                    if (count <= 33) {
                        layoutBinding.progressBar33.setProgress(count);
                        layoutBinding.tvCount.setText(String.valueOf(count));
                        if (count == 33) {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(400);
                        }
                        ++count;
                    } else {
                        count = 1;
                        layoutBinding.progressBar33.setProgress(0);
                        layoutBinding.tvCount.setText("0");
                    }
                } else {
                    // Same cycle with a target of 99: the 99th tap vibrates and the 100th resets
                    // the display to 0.
                    if (count <= 99) {
                        layoutBinding.progressBar99.setProgress(count);
                        layoutBinding.tvCount.setText(String.valueOf(count));
                        if (count == 99) {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(400);
                        }
                        ++count;
                    } else {
                        count = 1;
                        layoutBinding.progressBar99.setProgress(0);
                        layoutBinding.tvCount.setText("0");
                    }
                }
            }
        });

    }

}
