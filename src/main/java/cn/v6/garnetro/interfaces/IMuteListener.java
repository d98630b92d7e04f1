package cn.v6.garnetro.interfaces;

/**
 * The microphone was muted or unmuted.
 */
public interface IMuteListener {
    void onUnMuteEvent(boolean isMute);
}
