/*
 * Holds one process-wide Context, which getContext returns as null until initial runs.
 */
package cn.v6.garnetro.v6library;

import android.content.Context;

public class ContextHolder {
    private static Context appContext;

    public static void initial(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }
}
