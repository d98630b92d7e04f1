/*
 * Extends the module lifecycle with a voice call connection check and a settable live connection
 * status flag.
 */
package cn.v6.garnetro.v6library.routers;

public interface VoiceModuleable extends Moduleable {

    /**
     * 是否连接语音中
     * @return
     */
    boolean isVoiceCallsConnect();
    
    /**
     * 设置是否连接中
     */
    void setLiveConnectionStatus(boolean status);
    
    /**
     * 获取是否可以连接
     * @return
     */
    boolean getLiveConnectionStatus();
}
