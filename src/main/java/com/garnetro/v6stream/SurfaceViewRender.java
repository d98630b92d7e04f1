/*
 * Ties a SurfaceView's lifecycle to a RenderThread. If the view's surface is already valid, the
 * thread starts at once and gets the view size by a direct call. Otherwise this object registers
 * as a SurfaceHolder callback and starts the thread in surfaceCreated. Size changes reach the
 * thread as messages, and surfaceDestroyed or release stops it with MSG_QUIT followed by join.
 */
package com.garnetro.v6stream;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class SurfaceViewRender implements SurfaceHolder.Callback {

    private static final String TAG = "SurfaceViewRender";

    private SurfaceView surfaceView;
    private RenderThread renderThread = null;

    public static int MODE_TEXTURE_2D = 1, MODE_EXTERNAL_TEXTURE = 0;
    private int renderMode;

    SurfaceViewRender(SurfaceView view, int renderMode) {
        this.surfaceView = view;
        this.renderMode = renderMode;
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface().isValid()) {
            Logger.info(TAG, "in surfaceViewRender surface ready");
            initRenderThread(this.renderMode);
            // This is a direct call rather than a message. No callback is added on this path, so
            // surfaceChanged never reaches this object.
            renderThread.onSurfaceChanged(surfaceView.getWidth(), surfaceView.getHeight());
        } else {
            Logger.info(TAG, "in surfaceViewRender surface not ready");
            holder.addCallback(this);
        }
    }

    private void initRenderThread(int renderMode) {
        Logger.info(TAG, "on initRenderThread " + Thread.currentThread() + " " + this);
        if (renderThread == null) {
            renderThread = new RenderThread(this.surfaceView.getHolder(), renderMode);
            renderThread.setName(TAG);
            renderThread.start();
            // Blocks until run has built the handler, so getHandler below returns it.
            renderThread.waitUntilReady();

            RenderHandler h = renderThread.getHandler();
            if (h != null) {
                h.sendPrepare();
            }
            Logger.info(TAG, "on initRenderThread done");
        } else {
            Logger.info(TAG, "init render called when already init");
        }
    }

    /**
     * Copies the pixels into the render thread under its lock, then queues a timestamp;
     * renderFrame drops the frame if it handles it more than 15 ms later.
     */
    private void sendFrame (byte[] buffer, int width, int height) {
        if (buffer == null || width <= 0 || height <= 0) {
            return;
        }

        if(renderThread == null) return;

        renderThread.updateFrame(buffer, width, height);

        RenderHandler h = renderThread.getHandler();
        if (h != null) {
            h.sendTimestamp(System.nanoTime());
        }
    }

    /**
     * Null until MSG_PREPARE has been handled in MODE_EXTERNAL_TEXTURE, and always null in
     * MODE_TEXTURE_2D.
     */
    private Surface getSurface() {
        return renderThread.surface;
    }

    final void release() {
        if (renderThread != null) {
            RenderHandler h = renderThread.getHandler();
            if (h != null) {
                h.sendQuit();
                try {
                    // join waits for releaseGl to finish on the render thread before the reference
                    // is dropped.
                    renderThread.join();
                } catch (InterruptedException e) {
                    throw new RuntimeException("join was interrupted", e);
                }
            }

            renderThread = null;
        }

        surfaceView.getHolder().removeCallback(this);
    }

    /**
     * Passes the sizes on as the output size, on the calling thread rather than through the
     * handler.
     */
    final void setViewSize(int width, int height) {
        if (renderThread != null) {
            renderThread.onOutputFormatChanged(width, height);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Expects surfaceCreated to have started the render thread already, which the
        // SurfaceHolder callback order provides.
        RenderHandler h = renderThread.getHandler();
        if (h != null) {
            h.sendSurfaceChanged(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info(TAG, "on surfaceCreated in surfaceViewRender " + Thread.currentThread());
        initRenderThread(renderMode);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.release();
    }
}
