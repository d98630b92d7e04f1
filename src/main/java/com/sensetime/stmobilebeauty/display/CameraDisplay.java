/*
 * Camera preview renderer that hands each drawn texture to a VideoCodec for publishing. The codec
 * is created and started in the constructor, receives every frame's texture through drawFrame, and
 * shares a static sync object with onDrawFrame, which can block the render thread after each
 * frame. On an orientation change it fits a 9:16 viewport to the surface, and destroy stops the
 * codec and drops it.
 */
package com.sensetime.stmobilebeauty.display;

import android.app.Activity;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.codec.VideoCodec;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import javax.microedition.khronos.opengles.GL10;

public class CameraDisplay extends BaseCameraDisplay{

    private final String tag  = "CameraDisplay";

    private VideoCodec videoCodec = null;
    /**
     * When true, each onDrawFrame waits on VideoCodec.syncObject after drawing; only
     * syncObjectNotify changes it.
     */
    private boolean waitForSync  =true;


    public CameraDisplay(Activity activity, GLSurfaceView savedGLSurfaceView, SparseArray<Float> sparseArray, OnCameraListener onDisplayListener) {
        super(activity, savedGLSurfaceView, sparseArray, onDisplayListener);
        if (videoCodec ==null){
            videoCodec = new VideoCodec(mContext);

        }

        // The codec runs from construction on, before any publish call.
        videoCodec.start();

    }
    public void setMirror(boolean isMirror) {
        if (videoCodec != null) {
            videoCodec.setMirror(isMirror);
        }
    }
    public void setCodecCallBack(VideoCodec.CallBackVideoCodec videoCodecInfo) {
        videoCodec.setCodecInfo(videoCodecInfo);
    }

    public VideoCodec getVideoCodec() {
        return videoCodec;
    }

    public void startPublish(RecorderConfig mRecorderConfig){
        // The base class's EGL context reaches the codec through the config, together with the
        // current camera facing.
        mRecorderConfig.context = mEGLContext;
        videoCodec.startPublish(mRecorderConfig, isFrontCamera());
    }
    public void stopPublish() {
        if (videoCodec != null){
            videoCodec.stopPublish();
        }
    }


    @Override
     void drawFrame(int mCurrentTexture,int currentWidth,int currentHeight,EGLContext currContext) {
        if (videoCodec != null) {
            videoCodec.onDrawFrame(mCurrentTexture);
        }
    }

    @Override
    public void syncObjectNotify(boolean value){
        waitForSync = value;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Runs only after an orientation change once a size is known; clearing the flag at the end
        // skips later surface changes until the flag is set again.
        if (isOrientationChange && size != null) {
            LogUtils.d(tag, "onSurfaceChanged : ");
            int x, y, rWidth, rHeight;


            // Fits a centred 9:16 rectangle that covers the whole surface, measuring height/width
            // in landscape and width/height in portrait; an offset goes negative where the
            // rectangle overhangs an edge.
            if (DisPlayUtil.isLandscape()) {
                float screen_ratio_wh = height / (float) width;
                if (screen_ratio_wh == 9f / 16) {// 1920*1080
                    x = 0;
                    y = 0;
                    rWidth = width;
                    rHeight = height;
                } else if (screen_ratio_wh < 9f / 16) {
                    rWidth = width;
                    rHeight = (int) (width * (9f / 16));
                    x = 0;
                    y = (height - rHeight) / 2;
                } else {// 1280*960
                    rWidth = (int) (height / (9f / 16));
                    rHeight = height;
                    x = (width - rWidth) / 2;
                    y = 0;
                }
            } else {
                float screen_ratio_wh = width / (float) height;
                if (screen_ratio_wh == 9f / 16) {// 1920*1080
                    x = 0;
                    y = 0;
                    rWidth = width;
                    rHeight = height;
                } else if (screen_ratio_wh < 9f / 16) {
                    // Example: a 1080x2340 portrait surface gives a ratio of about 0.46, so rWidth
                    // = 1316, rHeight = 2340, x = -118 and y = 0, cropping both sides.
                    rWidth = (int) (height * (9f / 16));
                    rHeight = height;
                    x = (width - rWidth) / 2;
                    y = 0;
                } else {// 1280*960
                    rWidth = width;
                    rHeight = (int) (width / (9f / 16));
                    x = 0;
                    y = (height - rHeight) / 2;
                }
            }
                    // The codec's output size goes to the base class together with the computed
                    // viewport rectangle.
                    super.onSurfaceChanged2(gl, videoCodec.getCodecWidth(), videoCodec.getCodecHeight(), x, y, rWidth, rHeight);
            isOrientationChange = false;
        }
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (VideoCodec.syncObject) {
            super.onDrawFrame(gl);
            try {
                if (waitForSync){

                    // wait releases the lock, so another thread can take syncObject and notify it;
                    // until then the render thread stays blocked.
                    VideoCodec.syncObject.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling the field turns the null-checked methods into no-ops after destroy.
        if (videoCodec != null) {
            videoCodec.exit();
            videoCodec = null;
        }
    }
}
