/*
 * Hosts a map fragment. Once the map is ready and a location permission is held, it listens to the
 * network and GPS providers at the same time. The first fix that arrives is marked and centred,
 * and then both subscriptions are dropped. The map and the LocationManager are fields shared by
 * the map, location and destroy callbacks.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityMosqueMapBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

/**
 * Shows a map, moves the camera to the device's first location fix and marks it.
 */
public class MosqueMapActivity extends BaseActivity implements OnMapReadyCallback, LocationListener {

    private ActivityMosqueMapBinding layoutBinding;
    private Context mContext;

    private GoogleMap mMap;
    /**
     * Fetched in onCreate and used by onMapReady, onLocationChanged and onDestroy.
     */
    protected LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_mosque_map);
        mContext = this;

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view);
        // onMapReady runs later, when the map is available; location updates are only requested
        // from there.
        mapFragment.getMapAsync(this);

        Constants.BACK_FROM_ACTIVITY = true;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Either fine or coarse permission is enough. With neither, the method returns without
        // subscribing or turning on the my-location layer, and no permission is requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A minimum time of 0 ms and a minimum distance of 0 m on both providers means whichever
        // provider reports first supplies the fix.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

        mMap.setMyLocationEnabled(true);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs only after onMapReady has subscribed, so mMap is already set.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title("Current Position");
        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
        mMap.addMarker(options);
        // Centres on the fix at once, then animates to zoom level 17.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        // The same listener was registered with both providers, so this single call removes both
        // subscriptions.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a fix the updates above were never removed, so they end with the screen.
        locationManager.removeUpdates(this);
    }
}
