package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.InterstitialAdListener;

/**
 * Loads and shows one interstitial ad at a time and reports its outcome to the listener. The
 * boolean arguments are false at every call site and change nothing here.
 */
public class GoogleAds {
    private final Context context;
    private String adUnitId;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener listener;

    public GoogleAds(Context context) {
        this.context = context;
    }

    public void initializeInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests an ad; the listener hears adLoaded or AdFailed once the answer comes.
     */
    public void callInterstitialAds(boolean flag) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (listener != null) {
                    listener.adLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                if (listener != null) {
                    listener.AdFailed();
                }
            }
        });
    }

    /**
     * Shows the loaded ad and reports adClosed when it is dismissed. With no ad loaded, adClosed
     * comes at once, so the caller still goes on to its next screen.
     */
    public void showInterstitialAds(boolean flag) {
        if (mInterstitialAd == null) {
            if (listener != null) {
                listener.adClosed();
            }
            return;
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.adClosed();
                }
            }
        });
        // Each ad is shown once.
        InterstitialAd ad = mInterstitialAd;
        mInterstitialAd = null;
        ad.show((Activity) context);
    }
}
