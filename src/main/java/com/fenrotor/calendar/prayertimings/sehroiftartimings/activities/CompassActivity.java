/*
 * Turns the device orientation into a Qibla display. onCreate works out the Qibla bearing once,
 * from Constants.lat and Constants.longi, and draws a north-up start. onResume registers for the
 * rotation-vector sensor, or for the accelerometer and the magnetometer together when the device
 * has none, and onPause unregisters. Each sensor event becomes a heading in degrees, which
 * rotate() applies to both the dial and the needle.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Qibla;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityCompassBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

import java.util.Locale;

/**
 * Shows the Qibla bearing for the saved location. The dial turns against the device heading so
 * north stays north, and the needle points at the Qibla.
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {

    private ActivityCompassBinding layoutBinding;
    private SensorManager sensorManager;
    /**
     * Bearing in degrees from north to the Qibla. It is set only in onCreate, so a location saved
     * later shows only after the activity is created again.
     */
    private double qiblaBearing;
    /**
     * The latest accelerometer and magnetometer readings. Each event overwrites only its own
     * array, and a rotation matrix needs both.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_compass);
        Constants.BACK_FROM_ACTIVITY = true;

        qiblaBearing = new Qibla(new Coordinates(Constants.lat, Constants.longi)).direction;
        layoutBinding.tvQiblaDegree.setText(String.format(Locale.US, "Qibla: %.1f°", qiblaBearing));
        // Until the first sensor event arrives, the screen is drawn as if the device faced north,
        // so the needle sits at the raw bearing.
        rotate(0);

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
        } else {
            // Without a rotation-vector sensor both raw sensors are registered, and their events
            // arrive separately into the same callback.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A single call removes this listener from every sensor it was registered with, so nothing
        // is delivered while the screen is paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] matrix = new float[9];
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(matrix, event.values);
        } else {
            System.arraycopy(event.values, 0, event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic, 0, 3);
            // getRotationMatrix returns false when the two vectors can't give a matrix, for
            // example while one array still holds its initial zeros. That event is then skipped.
            if (!SensorManager.getRotationMatrix(matrix, null, gravity, geomagnetic)) return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(matrix, orientation);
        // orientation[0] is the azimuth in radians, from -π to π. Adding 360 and taking the
        // remainder turns -90° into 270°, a heading measured clockwise from north.
        rotate((float) ((Math.toDegrees(orientation[0]) + 360) % 360));
    }

    private void rotate(float heading) {
        // Facing east (heading 90), the dial turns -90 so that its north mark points to real
        // north.
        layoutBinding.ivDial.setRotation(-heading);
        // With a bearing of 270 and a heading of 90, the needle turns 180 and points behind the
        // user. Negative results are fine for setRotation.
        layoutBinding.ivNeedle.setRotation((float) (qiblaBearing - heading));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
