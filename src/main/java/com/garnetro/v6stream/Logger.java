/*
 * Sends messages to Android's log and, when set, to a LogCallback, filtered by a numeric level.
 * Verbose, debug, info, warn and error have thresholds 0 to 4, and a message passes when level is
 * no greater than its threshold. For example, at level 2 info, warn and error pass while debug and
 * verbose are dropped. The default of 0xFF drops all five.
 */
package com.garnetro.v6stream;

import android.util.Log;

import java.util.Locale;

public final class Logger {

    /**
     * Used by infoOnce: the first call that logs sets it to false, so later calls log nothing.
     */
    public static boolean enabled = true;

    private static int level = 0xFF;

    private static LogCallback callback = null;

    private static int lastLogSecond = 0;

    static void setLevel(int logLevel)
    {
        level = logLevel;
        // The same level is also passed to the native layer.
        NativeManager.getInstance().setLogLevelNative(logLevel);
    }

    private static void setCallback(LogCallback logCallback)
    {
        callback = logCallback;
    }

    /**
     * Forwards to the callback with no level check and does not write to Android's log.
     */
    public static void dispatchCallback(String msg)
    {
        if (callback != null)
        {
            callback.OnLogCallback(msg);
        }
    }

    public static void verbose(String tag, String msg)
    {
        if (level <= 0)
        {
            Log.v(tag, msg);
            if (callback != null)
            {
                callback.OnLogCallback(msg);
            }
        }
    }

    /**
     * Formats with Locale.US so digits do not depend on the device locale, and logs under the
     * fixed tag "msg".
     */
    public static void infoFormatted(String msg, Object... args) {
        if (2 >= level) {
            String msgFormatted = String.format(Locale.US, msg, args);
            Log.i("msg", msgFormatted);
            if (callback != null) {
                callback.OnLogCallback(msgFormatted);
            }
        }
    }

    public static void debug(String tag, String msg)
    {
        if (1 >= level)
        {

            Log.d(tag, msg);
            if (callback != null)
            {
                callback.OnLogCallback(msg);
            }
        }
    }

    public static void info(String tag, String msg)
    {
        if (2 >= level)
        {
            Log.i(tag, msg);
            if (callback != null)
            {
                callback.OnLogCallback(msg);
            }
        }
    }

    public static void warn(String tag, String msg)
    {
        if (3 >= level)
        {
            Log.w(tag, msg);
            if (callback != null)
            {
                callback.OnLogCallback(msg);
            }
        }
    }

    public static void error(String tag, String msg)
    {
        if (4 >= level)
        {
            Log.e(tag, msg);
            if (callback != null)
            {
                callback.OnLogCallback(msg);
            }
        }
    }

    /**
     * Unlike the leveled methods, it checks only for the 0xFF default; any other level allows the
     * single message.
     */
    private static void infoOnce(String tag, String msg) {
        if (level == 0xFF) {
            return;
        }
        if (enabled) {
            Log.i(tag, msg);
            enabled = false;
        }
    }

    /**
     * Logs at most once for each distinct second value, skips all logging at the 0xFF default, and
     * otherwise ignores the level.
     */
    private static void infoPerSecond(String tag, String msg) {
        if (level == 0xFF) {
            return;
        }
        int epochInSec = (int) System.currentTimeMillis() / 1000;
        if (lastLogSecond != epochInSec) {
            lastLogSecond = epochInSec;
            Log.i(tag, msg);
            if (callback != null) {
                callback.OnLogCallback(msg);
            }
        }
    }
}
