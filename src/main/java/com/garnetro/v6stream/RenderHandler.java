/*
 * Message channel into a RenderThread. The send methods post messages from any thread, and
 * handleMessage runs them on the Looper this handler was built on, which is the render thread
 * because RenderThread.run creates it. Only a weak reference to the thread is held, so messages
 * that arrive after the thread has been collected are logged and dropped.
 */
package com.garnetro.v6stream;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class RenderHandler extends Handler {
    private static final int MSG_PREPARE = 0;
    private static final int MSG_SURFACE_CHANGED = 1;
    private static final int MSG_TIMESTAMP = 2;
    private static final int MSG_QUIT = 5;
    private static final int MSG_TEXTURE_FRAME = 6;

    private static final String TAG = "renderHandler";

    private WeakReference<RenderThread> threadRef;

    RenderHandler(RenderThread renderThread) {
        threadRef = new WeakReference<>(renderThread);
    }

    final void sendPrepare() {
        sendMessage(obtainMessage(MSG_PREPARE));
    }

    public final void sendSurfaceChanged(int p1, int p2) {
        sendMessage(obtainMessage(MSG_SURFACE_CHANGED, p1, p2));
    }

    final void sendTimestamp(long ntp) {
        // The 64-bit timestamp is split across the two int arguments, with the high word in arg1
        // and the low word in arg2.
        sendMessage(obtainMessage(MSG_TIMESTAMP, (int)(ntp >> 32), (int)ntp));
    }

    final void sendTexture(SurfaceTexture surfaceTexture) {
        sendMessage(obtainMessage(MSG_TEXTURE_FRAME, surfaceTexture));
    }

    final void sendQuit() {
        sendMessage(obtainMessage(MSG_QUIT));
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        RenderThread thread = threadRef.get();
        if (thread == null) {
            Logger.warn(TAG, "RenderHandler.handleMessage: weak ref is null");
            return;
        }
        switch (what) {
            case MSG_PREPARE:
                thread.initGlFromHolder();
                return;
            case MSG_SURFACE_CHANGED:
                thread.onSurfaceChanged(msg.arg1, msg.arg2);
                return;
            case MSG_TIMESTAMP:
                // Masking the low word keeps its sign from spreading upward: a low word of
                // 0x80000000 is a negative int and would otherwise set all of the upper 32 bits.
                thread.renderFrame(((long) msg.arg1 << 32) | ((long) msg.arg2 & 0xffffffffL));
                return;
            case MSG_QUIT:
                // Quits the looper of the handling thread, so RenderThread.run leaves Looper.loop
                // and releases GL.
                RenderThread.quitLooper();
                return;
            case MSG_TEXTURE_FRAME:
                thread.renderExternalFrame((SurfaceTexture)msg.obj);
                return;
            default:
                throw new RuntimeException("unknown message " + what);
        }
    }
}
