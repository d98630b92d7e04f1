package com.garnetro.v6stream;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * Camera preview of the stream SDK: a GL view drawn by CameraRenderer. When the renderer has made
 * the camera's SurfaceTexture, the PreviewListener gets it, and the camera capture is pointed at it.
 */
public class PreviewSurface extends GLSurfaceView {

    final PreviewRenderer renderer;
    final CameraCapture camera;
    int width;
    int height;

    public PreviewSurface(Context context) {
        this(context, null);
    }

    public PreviewSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        camera = new CameraCapture(context);
        CameraRenderer cameraRenderer = new CameraRenderer(new PreviewListener(this));
        renderer = new PreviewRenderer(cameraRenderer);
        setEGLContextClientVersion(2);
        setRenderer(cameraRenderer);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        width = w;
        height = h;
        queueEvent(new ResizeTask(this));
    }

    @Override
    public void onPause() {
        camera.close();
        queueEvent(new ReleaseTask(this));
        super.onPause();
    }

    /**
     * The renderer's part the preview tasks need.
     */
    static final class PreviewRenderer {
        private final CameraRenderer cameraRenderer;

        PreviewRenderer(CameraRenderer cameraRenderer) {
            this.cameraRenderer = cameraRenderer;
        }

        void release() {
            cameraRenderer.releaseResources();
        }

        void resize(int width, int height) {
            cameraRenderer.setPreviewSize(width, height);
        }
    }

    /**
     * Receives the camera SurfaceTexture (message 0) on the main thread.
     */
    public static class PreviewListener extends Handler {
        private final PreviewSurface surface;

        PreviewListener(PreviewSurface surface) {
            super(Looper.getMainLooper());
            this.surface = surface;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj instanceof SurfaceTexture) {
                surface.camera.open((SurfaceTexture) msg.obj);
            }
        }
    }
}
