/*
 * Stops video through the static NativeManager instance, passing on the code given at
 * construction.
 */
package com.garnetro.v6stream;

final class StopVideoTask implements Runnable {
    StopVideoTask(int errorCode) {
        code = errorCode;
    }

    final int code;

    @Override
    public final void run() {
        Logger.info(NativeManager.TAG, "post onStopVideoFramNative");
        // mInstance is read when the task runs, not when it is built.
        NativeManager.mInstance.stopVideoNativeWithCode(code);
    }
}
