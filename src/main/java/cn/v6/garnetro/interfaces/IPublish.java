/*
 * Declares what a live-stream publisher offers: starting, pausing, resuming and stopping a push to
 * an RTMP URL, and camera switching, mirroring and muting. It also covers resolution, stickers,
 * beauty settings, photo capture, the audio codec, and registration of camera and publish
 * callbacks.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import java.util.HashMap;

public interface IPublish {

    /**
     * 开始推流
     */
    public void startPublish(String rtmpUrl);

    /**
     * 停止推流
     */
    public void stopPublish();

    /**
     * 暂停推流
     */
    public void pasuePublish();

    /**
     * 恢复推流
     */
    public void resumePublish();

    /**
     * 切换摄像头
     */
    public void changeCamera();

    /**
     * 返回当前是否为前置摄像头
     */
    public boolean isFrontCamera();

    public void setMirror(boolean isEnable);

    public void setMute(boolean isMute);

    public boolean isPublish();

    public int getdefinitionLevel();

    public AudioCodecable getAudioCodec();

    public void catchPhoto(CallbackCatchPhoto callback);

    public void setResolution(int level);

    public void changSticker(String sticker, String stickerName);
    public void changStickerGift(String sticker, String stickerName);

    public void stopPublishByServer();

    /**
     * Registers the beauty library's camera listener for camera events.
     */
    public void setOnOnCameraCallBack(OnCameraListener onCamera);

    public void addPublishCallBack(PublishCallBack mPublishCallBack);

    /**
     * Beauty settings are passed as pairs of a parameter name and an integer value.
     */
    public void setBeauty(HashMap<String, Integer> map);
    public void onStopTrackingBeauty();

    
}
