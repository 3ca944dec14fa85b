/*
 * Callbacks that report an interstitial ad loading, closing or failing to load.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner;

public interface InterstitialAdListener {
    void adLoaded();
    void adClosed();
    void AdFailed();
}
