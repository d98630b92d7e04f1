/*
 * Owns one GLTextureRenderThread built around a SurfaceTexture or a Surface. Each constructor
 * starts the thread and calls awaitReady before returning, and later calls forward sizes and
 * frames to that thread.
 */
package com.garnetro.v6stream;

import android.graphics.SurfaceTexture;
import android.view.Surface;

final class EncoderRenderWorker {
    GLTextureRenderThread thread;

    private EncoderRenderWorker(SurfaceTexture surfaceTexture) {
        this.thread = new GLTextureRenderThread(surfaceTexture);
        this.thread.start();
        this.thread.awaitReady();
    }

    EncoderRenderWorker(Surface surface) {
        this.thread = new GLTextureRenderThread(surface);
        this.thread.start();
        this.thread.awaitReady();
    }

    /**
     * Sends quit, joins the thread and nulls it, so a second call does nothing; resize and
     * renderFrame must not follow, since both dereference thread.
     */
    final void stopThread() {
        if (this.thread != null){
            this.thread.getHandler().sendQuit();
            try {
                this.thread.join();
            } catch (InterruptedException e) {
            }
            this.thread = null;
        }
    }

    final void resize(int width, int height) {
        this.thread.updateSize(width, height);
    }

    final void renderFrame(V6VideoFrame dataArr) {
        this.thread.queueFrame(dataArr);
    }
}
