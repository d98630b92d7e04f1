package cn.v6.garnetro.v6streamer.agora.radio;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;

/**
 * Publishes a still picture as the video of a call: each frame drawn uploads the picture into a
 * texture and pushes that texture to the RTC engine as an external video frame.
 */
public class FBORender implements GLSurfaceView.Renderer {

    private volatile RtcEngine rtcEngine;
    private volatile Bitmap bitmap;
    private boolean bitmapChanged;
    private int textureId;

    public void setRtcEngine(RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapChanged = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        synchronized (this) {
            bitmapChanged = true;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Bitmap current;
        RtcEngine engine;
        synchronized (this) {
            current = bitmap;
            engine = rtcEngine;
            if (current != null && bitmapChanged && !current.isRecycled()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, current, 0);
                bitmapChanged = false;
            }
        }
        if (current == null || engine == null) {
            return;
        }
        AgoraVideoFrame frame = new AgoraVideoFrame();
        frame.format = AgoraVideoFrame.FORMAT_TEXTURE_2D;
        frame.textureID = textureId;
        frame.stride = current.getWidth();
        frame.height = current.getHeight();
        frame.eglContext14 = EGL14.eglGetCurrentContext();
        frame.timeStamp = System.currentTimeMillis();
        engine.pushExternalVideoFrame(frame);
    }

    /**
     * Drops the picture; the texture goes with the GL context.
     */
    public synchronized void onDestory() {
        bitmap = null;
        rtcEngine = null;
    }
}
