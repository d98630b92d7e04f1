/*
 * Gates video features by Android API level and holds a shared sticker path in a static field.
 * init reports success only on API 21 and above when the license check passes.
 */
package cn.v6.garnetro.v6streamer;

import android.os.Build;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6streamer.agora.manager.AgoraManager;

import com.sensetime.stmobilebeauty.utils.STLicenseUtils;

public class StreamerConfiguration {

    /**
     * Below API 21 it returns false without initialising anything. The worker thread is started
     * before the license check, so it runs even when the check fails.
     */
    public static boolean init() {
        if (isVideoPublish()) {
            AgoraManager.getInstance().initWorkerThread(ContextHolder.getContext());
            if (!STLicenseUtils.checkLicense(ContextHolder.getContext())) {
                ToastUtils.showToast("You should be authorized first!");
                return false;
            }
            return true;
        }
        return false;

    }

    private static String stickPath;

    public static void setStickPath(String stickPath) {
        StreamerConfiguration.stickPath = stickPath;
    }

    public static String getStickPath() {
        return stickPath;
    }

    /**
     * API 18 is the level that StreamRecorderHandler checks before creating a MediaMuxer.
     */
    public static boolean isVideoRecorder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Because 21 is greater than 18, the second condition alone already implies the first.
     */
    public static boolean isVideoPublish() {
        return isVideoRecorder() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
