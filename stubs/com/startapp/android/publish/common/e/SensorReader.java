package com.startapp.android.publish.common.e;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.startapp.android.publish.common.d.BaseTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a StartApp SDK piece (not served here): listens to every sensor that the device
 * lists and keeps the last reading of each.
 */
public class SensorReader implements SensorEventListener {
    private final SensorManager sensorManager;
    private final JSONObject readings = new JSONObject();

    public SensorReader(Context context, BaseTask task) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    /** The last reading of each sensor by its type, or null when none came. */
    public JSONObject getResult() {
        return readings.length() == 0 ? null : readings;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            JSONArray values = new JSONArray();
            for (float value : event.values) values.put((double) value);
            readings.put(String.valueOf(event.sensor.getType()), values);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
