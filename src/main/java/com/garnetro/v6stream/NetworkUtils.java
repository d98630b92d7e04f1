/*
 * Reads the active network from ConnectivityManager. getSignalStrength turns the Wi-Fi RSSI into a
 * level, and getNetworkType names the connection class. Both fall back to a fixed value when a
 * service or its info is missing.
 */
package com.garnetro.v6stream;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * The network figures the stream SDK reports with its statistics.
 */
final class NetworkUtils {

    /**
     * calculateSignalLevel with 5 levels gives 0 to 4.
     */
    private static final int SIGNAL_LEVELS = 5;

    private NetworkUtils() {
    }

    /**
     * Wi-Fi signal level 0 to 4; 0 when not on Wi-Fi.
     */
    static int getSignalStrength(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Unlike getNetworkType, this does not check isConnected.
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return 0;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return 0;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A strong RSSI maps to the top level 4 and a very weak one to 0.
        return wifiInfo == null ? 0 : WifiManager.calculateSignalLevel(wifiInfo.getRssi(), SIGNAL_LEVELS);
    }

    /**
     * "wifi", "2g", "3g", "4g", "none" or "unknown".
     */
    static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Non-Wi-Fi, non-mobile types such as Ethernet give "unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            // Any other mobile subtype counts as 3g, e.g. UMTS or HSPA, but also
            // NETWORK_TYPE_UNKNOWN and types newer than LTE.
            default:
                return "3g";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives null, which callers treat as no network or
        // level 0.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
