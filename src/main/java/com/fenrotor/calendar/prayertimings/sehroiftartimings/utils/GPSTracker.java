/*
 * Gives screens a latitude and longitude read at construction. The constructor runs getLocation,
 * which registers this object for updates on the main looper and seeds the fields from the last
 * known fix. onLocationChanged keeps the fields current after that. The getters only read the
 * fields, so a caller sees whatever the last callback stored.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * The device's location from LocationManager: GPS when it is on, else the network provider. The
 * last known fix is read at once and later updates replace it. Latitude and longitude stay 0.0
 * with no fix or no location permission.
 */
public class GPSTracker implements LocationListener {
    /**
     * Updates are throttled to at most one a minute, and only for moves of at least 10 metres.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private final Context mContext;
    private Location location;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        mContext = context;
        getLocation();
    }

    public Location getLocation() {
        boolean fine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || (!fine && !coarse)) {
            return location;
        }
        String provider = null;
        // GPS needs the fine permission, while the network provider works with either permission.
        // With coarse permission alone, GPS is skipped even when it is on.
        if (fine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            return location;
        }
        // Registering on the main looper delivers onLocationChanged on the UI thread. Calling
        // getLocation again with the same listener replaces the earlier request.
        manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            // Seeds the fields at once from the cached fix, which may be old. A null here leaves
            // the previous values, which are 0.0 on a new tracker.
            onLocationChanged(last);
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(@NonNull Location newLocation) {
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }
}
