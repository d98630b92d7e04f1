/*
 * Lays out the camera image at 9:16 inside the surface and caps the processed image at 432 x 768.
 * Each processed frame gets a watermark composited through a codec draw pass and is pushed to the
 * RTC engine as a 2D texture. Mirror changes set from any thread are applied on the GL thread at
 * the next frame, which also redraws the watermark texture.
 */
package com.sensetime.stmobilebeauty.display;

import android.app.Activity;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.R;
import cn.v6.garnetro.v6streamer.agora.manager.AgoraManager;
import cn.v6.garnetro.v6streamer.opengl.GL_Codec_Draw;
import cn.v6.garnetro.v6streamer.opengl.GL_Mark_Draw;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;

import javax.microedition.khronos.opengles.GL10;

public class CameraCallDisplay extends BaseCameraDisplay {


    private static final String TAG = "********" + CameraCallDisplay.class.getSimpleName();

    private int codecWidth, codecHeight;

    private GL_Codec_Draw codecDraw;
    private GL_Mark_Draw markDraw;
    private int markTexture;

    /**
     * When the laid-out width exceeds 432, the image is set to 432 x 768 regardless of the
     * laid-out height, keeping 9:16.
     */
    private final int maxWidth = 432;
    private final int maxHeight = 768;

    public CameraCallDisplay(Activity context, GLSurfaceView glSurfaceView, SparseArray<Float> filterLevel, OnCameraListener listener) {
        super(context, glSurfaceView, filterLevel, listener);
        // Field initializers run after super returns and before this line, so the null initializer
        // below does not overwrite the engine.
        rtcEngine = AgoraManager.getInstance().getWorkerThread().getRtcEngine();
    }

    private RtcEngine rtcEngine = null;

    public void setCodePixel(int width, int height) {
        this.codecWidth = width;
        this.codecHeight = height;
    }

    /**
     * Layout runs only when isOrientationChange is set and a preview size exists. It is cleared
     * afterwards, so later size callbacks are ignored until onConfigurationChanged sets it again.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (isOrientationChange && size != null) {
            LogUtils.d(TAG, "onSurfaceChanged : " + width + " : " + height);
            int w = width;
            int h = height;
            int x = 0;
            int y = 0;
            float r = 0.5625f;// 9:16
            float v = (float) width / (float) height;
            // Example: a 1080 x 2340 surface gives v of about 0.46, below 0.5625, so w = 1316 and
            // x = (1080 - 1316) / 2 = -118, centering an image wider than the surface; 1080 x 1920
            // matches exactly and fills the surface.
            if (v == r) {

            } else if (v < r) {
                w = (int) (height * r);
                x = (width - w) / 2;
            } else {
                h = (int) (width / r);
                y = (height - h) / 2;
            }
            int imageW = w;
            int imageH = h;
            // Example: w = 1316 exceeds 432, so the image is processed at 432 x 768 and drawn into
            // the 1316 x 2340 viewport.
            if (w > maxWidth) {
                imageW = maxWidth;
                imageH = maxHeight;
            }
            LogUtils.d(TAG, "onSurfaceChanged : surface " + w + " : " + h);
            LogUtils.d(TAG, "onSurfaceChanged : image " + imageW + " : " + imageH);

            super.onSurfaceChanged2(gl, imageW, imageH, x, y, w, h);
            isOrientationChange = false;
        }
    }


    /**
     * Creates the codec and watermark draws on the first frame, using the camera facing at that
     * moment. It then composites the watermark into a new texture and pushes that texture with the
     * shared EGL context.
     */
    @Override
    void drawFrame(int textureId, int width, int height, EGLContext context) {
        if (codecDraw == null) {
            codecDraw = new GL_Codec_Draw(isFrontCamera(), false);
        }
        if (markDraw == null) {
            markDraw = new GL_Mark_Draw(mContext, R.drawable.water_mark, isFrontCamera(), false);
            drawMarkTexture();
        }
        // Applies a mirror change made through setMirror and redraws the watermark texture.
        if (mirrorChanged) {
            mirrorChanged = false;
            if (codecDraw != null && markDraw != null) {
                codecDraw.setMirror(mirror);
                markDraw.setMirror(mirror);
            }
            drawMarkTexture();
        }
        int targetTextureId = codecDraw.drawWithFBO(width, height, textureId, markTexture);

        float[] identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);

        float[] temp1 = new float[16];
        float[] temp2 = new float[16];
        float[] temp3 = new float[16];

        float[] temp4 = new float[16];
        float[] temp5 = new float[16];
        float[] temp6 = new float[16];

        // 创建一个单位矩阵
        Matrix.setIdentityM(temp1, 0);
// 平移 (-0.5, -0.5)
        Matrix.translateM(temp1, 0, -0.5f, -0.5f, 0.0f);

// 创建另一个单位矩阵
        Matrix.setIdentityM(temp2, 0);
// 平移回 (0.5, 0.5)
        Matrix.translateM(temp2, 0, 0.5f, 0.5f, 0.0f);

// 创建一个绕 X 轴旋转 180 度的旋转矩阵
        Matrix.setIdentityM(temp3, 0);
        Matrix.setRotateM(temp3, 0, 180.0f, 1.0f, 0.0f, 0.0f);

// 将所有变换组合到一个矩阵中
        Matrix.multiplyMM(temp4, 0, temp2, 0, temp3, 0);
        Matrix.multiplyMM(temp5, 0, temp4, 0, temp1, 0);
        Matrix.multiplyMM(temp6, 0, temp5, 0, identityMatrix, 0);


        AgoraVideoFrame frame = new AgoraVideoFrame();
        frame.format = AgoraVideoFrame.FORMAT_TEXTURE_2D;
        frame.timeStamp = System.currentTimeMillis();
        // stride is set to the width in pixels, and the timestamp is wall-clock milliseconds.
        frame.stride = width;
        frame.height = height;
        frame.textureID = targetTextureId;
        frame.eglContext14 = context;
        rtcEngine.pushExternalVideoFrame(frame);
    }

    // 绘制水印纹理
    private void drawMarkTexture() {
        markTexture = markDraw.draw(DisPlayUtil.getWeightWidth(mContext, 1f), DisPlayUtil.getWeightHeight(mContext, 1f));
    }


    /**
     * Runs from the cleanup that destroy queues, on the GL thread.
     */
    @Override
    protected void onDestoryOnGLThread() {
        super.onDestoryOnGLThread();
        if (markDraw != null) {
            markDraw.release();
        }
        if (codecDraw != null) {
            codecDraw.release();
        }
    }

    /**
     * volatile because setMirror may run off the GL thread while drawFrame reads these on it;
     * mirror is written before the flag is raised, so a reader that sees the flag also sees the
     * new value.
     */
    private volatile boolean mirror = true;

    private volatile boolean mirrorChanged = false;

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        mirrorChanged = true;
    }
}
