/*
 * Reads display metrics and configuration either from a supplied context or, for getWidth and the
 * no-argument isLandscape, from ContextHolder's app-wide context. Sizes here are always the raw
 * screen metrics, unlike DensityUtil's, which setScreenWH can override.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * Display helpers: dp to px, screen width/height shares and orientation.
 */
public class DisPlayUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getPix(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /** weight of the screen width, in px. */
    public static int getWeightWidth(Context context, float weight) {
        // The cast truncates toward zero, e.g. weight 0.5 on a 1081 px wide screen gives 540.5 and
        // then 540.
        return (int) (metrics(context).widthPixels * weight);
    }

    /** weight of the screen height, in px. */
    public static int getWeightHeight(Context context, float weight) {
        return (int) (metrics(context).heightPixels * weight);
    }

    public static int getWidth() {
        return metrics(ContextHolder.getContext()).widthPixels;
    }

    public static boolean isLandscape() {
        return ContextHolder.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
