/*
 * Abstract base for stream handlers that forwards preview, camera, flash, sticker and beauty
 * operations to a camera display supplied by a subclass. It also relays camera listener events to
 * an optional video callback. A subclass supplies the display, the beauty helper and the callback
 * through three package-private accessors, any of which may be null when no video pipeline exists.
 * StreamVideoParm bundles the inputs a subclass needs to build that pipeline.
 */
package cn.v6.garnetro.v6streamer;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;

import com.sensetime.stmobilebeauty.display.BaseCameraDisplay;
import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import java.util.HashMap;

/**
 * 录播抽象类
 */
public abstract class BaseStreamRecorderHandler implements OnCameraListener {

    BaseStreamRecorderHandler() {
    }

    /**
     * A null return means there is no video pipeline; the guarded methods below then do nothing or
     * return false.
     */
    abstract BaseCameraDisplay getCameraDisplay();

    abstract STBeautifyParamHelp getBeautyParamHelp();

    abstract StreamVideoCallBack getVideoCallBack();

    public void resumePreview() {
        if (getCameraDisplay() != null) {
            getCameraDisplay().onResume();
        }
    }

    public void pausePreview() {
        if (getCameraDisplay() != null) {
            getCameraDisplay().onPause();
        }
    }

    public void changeCamera() {
        if (getCameraDisplay() != null) {
            getCameraDisplay().onChangeCamera();
        }
    }

    /**
     * Returns false rather than failing when no display exists.
     */
    public boolean isFrontCamera() {
        if (getCameraDisplay() != null) {
            return getCameraDisplay().mCameraProxy.isFrontCamera();
        }
        return false;
    }


    public void onConfigurationChanged() {
        if (getCameraDisplay() != null) {
            getCameraDisplay().onConfigurationChanged(true);
        }
    }


    /**
     * This method and the three after it have no null check, so they require a camera display.
     */
    public boolean isFlashModeOn() {
        return getCameraDisplay().mCameraProxy.isFlashModeOn();
    }

    public void changSticker(int type, String path, String name) {
        getCameraDisplay().changeSticker(type, path, name);
    }

    public void changeFlashMode() {
        getCameraDisplay().mCameraProxy.changeFlashMode();
    }

    /**
     * The helper's values are updated before the display is told to reapply them, so the display
     * sees the new numbers.
     */
    public void setBeautifyParam(HashMap<String, Integer> hashMap) {
        getBeautyParamHelp().setEffectParamsOnAbsolute(hashMap);
        getCameraDisplay().setBeautifyParam();
    }

    public SparseArray<Float> getBeautifyParam() {
        return getBeautyParamHelp().getStBeautifyParam();
    }

    /**
     * Receives the camera listener events forwarded below, plus video codec errors that the
     * subclass reports.
     */
    public interface StreamVideoCallBack {
        /*
         * 相机错误回调
         */
        void onCameraError();

        /*
         * 相机size高宽改变
         */
        void onCameraSizeChange();

        /*
         * sensetime初始化错误
         */
        void onInitBeautyError(int error);

        /*
         * 重启预览
         */
        void onRestartPreview();

        /*
         * videoCodec错误回调
         */
        void onVideoCodecError();
    }

    /**
     * Inputs for building a handler; video is set up only when activity, surface view and map are
     * all non-null.
     */
    public static class StreamVideoParm {
        public Activity activity;
        public GLSurfaceView glSurfaceView;
        public HashMap<String, Integer> hashMap;
        public boolean isSmallVideo = false; // 是否是视频录制
    }

    /**
     * With no callback set, camera events are silently dropped.
     */
    @Override
    public void onCameraError() {
        if (getVideoCallBack() != null) {
            getVideoCallBack().onCameraError();
        }
    }

    @Override
    public void onCameraSizeChange() {
        if (getVideoCallBack() != null) {
            getVideoCallBack().onCameraSizeChange();
        }
    }

    @Override
    public void onInitBeautyError(int error) {
        if (getVideoCallBack() != null) {
            getVideoCallBack().onInitBeautyError(error);
        }
    }

    @Override
    public void onRestartPreview() {
        if (getVideoCallBack() != null) {
            getVideoCallBack().onRestartPreview();
        }
    }

}
