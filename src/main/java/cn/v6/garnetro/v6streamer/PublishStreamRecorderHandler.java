package cn.v6.garnetro.v6streamer;

import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.live.StreamCallback;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;

import com.sensetime.stmobilebeauty.display.BaseCameraDisplay;
import com.sensetime.stmobilebeauty.display.PublishCameraDisplay;

/**
 * Publishing handler that builds the camera display from the stream parameters and exposes it,
 * with its beauty helper and video callback, to the base handler.
 */
public class PublishStreamRecorderHandler extends BaseStreamRecorderHandler {
    private final static String TAG = PublishStreamRecorderHandler.class.getSimpleName();
	private PublishCameraDisplay cameraDisplay;
    private STBeautifyParamHelp beautifyHelp;
    private StreamVideoCallBack videoCallBack;

    public PublishStreamRecorderHandler(StreamVideoCallBack videoCallBack, StreamCallback streamCallback, StreamVideoParm mStreamVideoParm) {
        // If any required part of the parameters is null, the constructor returns early and every
        // field stays null; start, stop, release, setMirror, setMute and catchPhoto then do nothing.
        if (mStreamVideoParm == null || mStreamVideoParm.glSurfaceView == null || mStreamVideoParm.activity == null || mStreamVideoParm.hashMap == null)
            return;
        beautifyHelp = new STBeautifyParamHelp();
        this.videoCallBack = videoCallBack;
		// The map values are applied to the helper before getStBeautifyParam is read for the
		// display.
		beautifyHelp.setEffectParamsOnAbsolute(mStreamVideoParm.hashMap);
		try {
			cameraDisplay = new PublishCameraDisplay(mStreamVideoParm,beautifyHelp.getStBeautifyParam(), streamCallback, this);
		} catch (LinkageError e) {
			// The native stream library is not here (no native code runs in this build): no camera
			// display, so start, stop, release, setMirror, setMute and catchPhoto do nothing, as
			// without parameters.
			cameraDisplay = null;
		}
    }

	public void start(RecorderConfig recorderConfig, String url, String streamId) {
		if (cameraDisplay != null){
			cameraDisplay.startPublish(recorderConfig, url,streamId);
		}
	}

	public void stop() {
		if (cameraDisplay != null) {
			cameraDisplay.stopPublish();
		}
	}

    @Override
    BaseCameraDisplay getCameraDisplay() {
        return cameraDisplay;
    }

    @Override
    STBeautifyParamHelp getBeautyParamHelp() {
        return beautifyHelp;
    }

    @Override
    StreamVideoCallBack getVideoCallBack() {
        return videoCallBack;
    }


    /**
     * 释放
     */
	public void release(){
		if (cameraDisplay!=null)
			cameraDisplay.destroy();
    }

    /**
     * 镜像
     */
    public void setMirror(boolean flag) {
        if (cameraDisplay != null)
            cameraDisplay.setMirror(flag);
    }

    /**
     * 截屏
     */
    public void catchPhoto(CallbackCatchPhoto  catchPhoto){
        if (cameraDisplay != null)
            cameraDisplay.catchPhoto(catchPhoto);
    }

    /**
     * 是否静音
     */
    public void setMute(boolean flag) {
        if (cameraDisplay != null)
            cameraDisplay.setMute(flag);
    }

	/**
	 * This handler exposes no audio codec; the result is always null.
	 */
	public AudioCodecable getAudioCodecable() {
		return null;
	}

}
