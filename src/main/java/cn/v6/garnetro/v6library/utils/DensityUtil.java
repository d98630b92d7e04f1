/*
 * Converts dp to px and reports screen size, density and system bar heights. Most values come from
 * the resources of the app-wide context in ContextHolder, while the bar heights use the context or
 * activity passed in. screenWidth and screenHeight are shared static overrides: once setScreenWH
 * stores positive values, getScreenWidth and getScreenHeight return them instead of the measured
 * display metrics.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * Screen sizes and dp/px conversions. setScreenWH overrides the measured screen size with the
 * size of the room's root view.
 */
public class DensityUtil {

    /**
     * Override set by setScreenWH; zero (the initial value) or a negative value means the getters
     * fall back to the display metrics.
     */
    private static int screenWidth;
    private static int screenHeight;

    private static DisplayMetrics getMetrics() {
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * getMetrics().density + 0.5f);
    }

    public static float getScreenDensity() {
        return getMetrics().density;
    }

    public static int getResourcesDimension(int dimenId) {
        return ContextHolder.getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public static void setScreenWH(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static int getScreenWidth() {
        if (screenWidth > 0) {
            return screenWidth;
        }
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        if (screenHeight > 0) {
            return screenHeight;
        }
        return getMetrics().heightPixels;
    }

    /**
     * A tall (18:9 or longer) screen.
     */
    public static boolean isFullScreenMobile() {
        DisplayMetrics dm = getMetrics();
        // Sorting the sides makes the check independent of orientation, e.g. 1080x2340 gives
        // 2340/1080 ≈ 2.17 and counts, while 1080x1920 gives 1.78 and does not; the raw metrics
        // are used, so setScreenWH has no effect here.
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide >= 2.0f;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework defines no such dimen, which the ternary
        // turns into a height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
