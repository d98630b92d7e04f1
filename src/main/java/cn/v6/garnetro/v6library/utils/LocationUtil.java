/*
 * Reads the last location that the system has cached, trying the network provider first and GPS
 * second. It never starts a new fix, so the result can be old or missing.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * The device's last known location (network, then GPS); null without one or without the
 * location permission.
 */
public class LocationUtil {

    public static Location getLocation() {
        LocationManager lm = (LocationManager) ContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        try {
            // The GPS provider is asked only when the network provider has no cached fix.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
