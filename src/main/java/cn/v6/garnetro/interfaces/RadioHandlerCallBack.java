package cn.v6.garnetro.interfaces;

/**
 * Events of the voice room's RTC handler: volume, the need for a channel key, errors.
 */
public interface RadioHandlerCallBack {

    void onVolumeChange(int volume);

    /** Asks for a new channel key; true when the request was sent. */
    boolean getChannelKey();

    void onRadioAgoraError(int errorCode);
}
