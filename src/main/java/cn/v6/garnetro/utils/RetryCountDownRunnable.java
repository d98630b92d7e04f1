/*
 * Re-queries the star state one second after a failed countdown request, posted by
 * TimeEngineCallBack.error.
 */
package cn.v6.garnetro.utils;

class RetryCountDownRunnable implements Runnable {
    final TimeEngineCallBack owner;

    RetryCountDownRunnable(TimeEngineCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.getMobileStarState();
    }
}
