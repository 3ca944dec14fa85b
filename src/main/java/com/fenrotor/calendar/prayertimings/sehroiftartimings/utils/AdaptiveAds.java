/*
 * Builds a banner ad whose width matches the full display, places it in a caller-supplied
 * container and starts loading it. getAdSize turns the display width from pixels into
 * density-independent units for the anchored adaptive size, and showAdaptiveAds uses that size,
 * then makes the container and its parent visible.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public class AdaptiveAds {
    Context context;

    public AdaptiveAds(Context context){
        this.context = context;
    }

    /**
     * Uses the whole display width, not the container's. For example 1080 pixels at density 2.625
     * gives (int) 411.43 = 411 dp, which is passed as the ad width.
     */
    public AdSize getAdSize() {
        WindowManager windowManager =  (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public void showAdaptiveAds(FrameLayout adContainerView) {
        AdView adView = new AdView(context);
        // The ad unit id comes from the admob_banner_id string resource.
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner_id));

        // The view is added before its size is set; the size must still be set before loadAd,
        // which is why the next steps run in this order.
        adContainerView.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();


        // Set the adaptive ad's width AdSize.
        adView.setAdSize(getAdSize());

        // Start loading the ad in app background.
        adView.loadAd(adRequest);
        // The container and its parent are shown right away, before the ad finishes loading; the
        // cast requires the container to already have a parent view, or getParent returns null and
        // this throws.
        adContainerView.setVisibility(View.VISIBLE);
        ((View) adContainerView.getParent()).setVisibility(View.VISIBLE);


    }
}
