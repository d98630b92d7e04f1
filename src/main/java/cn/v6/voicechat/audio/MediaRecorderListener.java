/*
 * Receives a status code and audio URL when recording finishes.
 */
package cn.v6.voicechat.audio;

public interface MediaRecorderListener {
    /**
     * 录制结束回调
     */
    public void onRecorderFinish(int status, String audioUrll);
}
