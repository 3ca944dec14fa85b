// Stand-in for Google Maps' GoogleMap: no tiles; it keeps the camera's target and zoom and writes them into a TextView.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public final class GoogleMap {
    private final TextView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 0;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    /**
     * There is no location layer to draw.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        show();
    }

    /**
     * There is no marker layer to draw.
     */
    public void addMarker(MarkerOptions options) {
    }

    /**
     * Moves at once: there is nothing to animate.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void show() {
        view.setText(String.format(Locale.US, "Map centre: %.5f, %.5f\nZoom: %.1f",
                target.latitude, target.longitude, zoom));
    }
}
