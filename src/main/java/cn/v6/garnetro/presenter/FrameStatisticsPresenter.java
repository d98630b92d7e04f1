package cn.v6.garnetro.presenter;

import android.os.SystemClock;

import cn.v6.garnetro.engine.FrameStatisticsEngine;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Playback stall statistics of the video player: the time between "buffer empty" and "playing
 * again" is reported (FRAME_STATISTICS_URL) with the stream parameters the player set ("d",
 * "f") and the video size.
 */
public class FrameStatisticsPresenter {

    private final Map<String, String> parameters = new HashMap<>();
    private final FrameStatisticsEngine engine = new FrameStatisticsEngine(null);
    private long emptySince;
    private String videoSize = "";

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void onBufferEmpty() {
        emptySince = SystemClock.elapsedRealtime();
    }

    public void onBufferLoad() {
        if (emptySince == 0) {
            return;
        }
        long stall = SystemClock.elapsedRealtime() - emptySince;
        emptySince = 0;
        engine.sendFrameStatistics(value("d"), String.valueOf(stall), value("f"), videoSize, UserInfoUtils.getLoginUID());
    }

    public void onVideoSizeChange(int width, int height) {
        videoSize = width + "x" + height;
    }

    public void onActivityDestrory() {
        emptySince = 0;
        parameters.clear();
    }

    private String value(String key) {
        String value = parameters.get(key);
        return value == null ? "" : value;
    }
}
