/*
 * Places an adaptive banner in a given container for an activity. The constructor starts the
 * Mobile Ads SDK, then posts loadBanner to the container so it runs later on the UI thread, giving
 * layout a chance to assign the container a width. loadBanner creates the AdView, replaces the
 * container's children with it, sizes it through getAdSize and requests an ad; getAdSize prefers
 * the container's width and falls back to the screen width.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdaptiveBanner {

    FrameLayout adContainerView;
    Activity mContext;
    private AdView adView;

    public AdaptiveBanner(Activity mContext, FrameLayout adContainerView, String adUnit){
        this.mContext=mContext;
        this.adContainerView=adContainerView;
        // The completion listener does nothing, so banner loading does not wait for initialization
        // to finish.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Posting instead of loading directly means getAdSize usually sees the container's
        // measured width rather than 0; the zero fallback there still covers the case where layout
        // has not happened yet.
        this.adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(adUnit);
            }
        });
    }
    /**
     * Load the banner ads.
     */
    private void loadBanner(String adUnit) {
        adView = new AdView(mContext);
        adView.setAdUnitId(adUnit);

        // Clearing first makes the new AdView the container's only child, so a repeated load does
        // not stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.setAdSize(getAdSize());

        // Start loading the ad in the background.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Gets an adaptive ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        // Screen metrics supply the density in every case and the width only when the container
        // reports none.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A container that has not been laid out reports width 0, so the full screen width is used
        // instead; for example a 0 width on a 1440-pixel-wide screen gives 1440 pixels.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the SDK; for example 720 pixels at density 2.0 gives 360, and
        // fractions are truncated.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }
}
