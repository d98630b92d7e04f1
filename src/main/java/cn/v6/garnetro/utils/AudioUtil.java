/*
 * Reports whether a wired headset or wired headphones are among the current audio outputs, asking
 * the system AudioManager through the shared application context.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * Audio routing facts.
 */
public class AudioUtil {

    /** Whether wired headphones (or a headset) are plugged in. */
    public static boolean isWiredHeadsetOn() {
        AudioManager am = (AudioManager) ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            // Only these two wired types count, so a Bluetooth or USB headset leaves the result
            // false.
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }
}
