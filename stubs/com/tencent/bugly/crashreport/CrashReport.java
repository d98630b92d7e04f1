// Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport): plain; reports go to the log only.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e("CrashReport", "caught exception", throwable);
    }
}
