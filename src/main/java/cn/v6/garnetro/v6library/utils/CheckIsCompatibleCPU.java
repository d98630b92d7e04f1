package cn.v6.garnetro.v6library.utils;

import android.os.Build;

/**
 * Whether the device has an ARM CPU, which the voice-message codec needs.
 */
public class CheckIsCompatibleCPU {

    public static boolean hasCompatibleCPU() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi != null && abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }
}
