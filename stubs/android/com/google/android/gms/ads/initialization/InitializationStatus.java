// Stand-in for Google Mobile Ads' InitializationStatus: with no ad adapters it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
