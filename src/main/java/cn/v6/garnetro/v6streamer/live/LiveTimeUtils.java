/*
 * Process-wide clock giving microsecond timestamps measured from the first getPts call; init
 * resets it so the next call returns 0 again.
 */
package cn.v6.garnetro.v6streamer.live;

public class LiveTimeUtils {
    private static long mBaseTime = 0;
    public synchronized static long getPts() {
        if (mBaseTime == 0) {
            mBaseTime = System.currentTimeMillis();
            return 0;
        } else {
            // Milliseconds are scaled to microseconds, e.g. 40 ms after the base gives 40000.
            return (System.currentTimeMillis() - mBaseTime) * 1000;
        }
    }

    public synchronized static void init() {
        mBaseTime = 0;
    }
}
