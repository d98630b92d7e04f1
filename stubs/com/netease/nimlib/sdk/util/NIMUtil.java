// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class NIMUtil {
    /** True when the calling process is the one named after the package (the main process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
