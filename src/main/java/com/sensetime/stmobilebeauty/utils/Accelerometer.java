/*
 * Registers an accelerometer listener that keeps a static orientation code up to date from gravity
 * along the screen's x and y axes; any thread reads it through getDirection. start registers at
 * most once and sets started only when the sensor exists and registration succeeds; stop
 * unregisters only in that case.
 */
package com.sensetime.stmobilebeauty.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tracks which way the phone is held, from the accelerometer: 0 up side up (portrait), 1 turned
 * left, 2 upside down, 3 turned right. Face detection uses it to know how the picture lies.
 */
public class Accelerometer {

    /**
     * volatile so readers on other threads see the latest value written by the listener; it is
     * shared by every instance and stays 1 until a strong enough reading arrives.
     */
    private static volatile int direction = 1;
    private final SensorManager sensorManager;
    private boolean started;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            // Readings where neither axis exceeds 3 m/s² are ignored, so a phone lying nearly flat
            // keeps the last direction. Example: x=9.5, y=1 gives 0; x=-1, y=-9.5 gives 3.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    direction = x > 0 ? 0 : 2;
                } else {
                    direction = y > 0 ? 1 : 3;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // started takes registerListener's result, so a failed registration lets a later start
            // try again.
            started = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(listener);
            started = false;
        }
    }

    public static int getDirection() {
        return direction;
    }
}
