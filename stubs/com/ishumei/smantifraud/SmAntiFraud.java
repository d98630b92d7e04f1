// Stand-in for the Shumei anti-fraud SDK (com.ishumei): a plain replacement; no device id is issued here.
package com.ishumei.smantifraud;

public class SmAntiFraud {
    /** Empty: the anti-fraud service never issued a device id. */
    public static String getDeviceId() {
        return "";
    }
}
