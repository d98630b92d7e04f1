package com.sensetime.stmobilebeauty.utils;

import android.content.Context;

/**
 * Licence check of the beauty SDK. The licence is checked by the SDK's native code against a
 * licence file shipped with the SDK; neither is part of this build, so the check fails and the
 * beauty features stay off.
 */
public class STLicenseUtils {

    private STLicenseUtils() {
    }

    public static boolean checkLicense(Context context) {
        return false;
    }
}
