package cn.v6.garnetro.v6streamer.codec;

/**
 * Music playback, mic and music volume, mute and reverb controls. The volume range is left to
 * implementations.
 */
public interface AudioCodecable {
    void initSoundParameters();

    void playMusic(String path);

    void stopMusic();

    void pauseMusic();

    void pauseRecoverPlay();

    int queryMusicStatus();

    void adjustMicVolume(int volume);

    void adjustMusicVolume(int volume);

    void setMuteSound(boolean isMute);

    boolean querySoundStatus();

    void openSound();

    void closeSound();

    void openReverberation();

    void closeReverberation();

    boolean queryReverberationStatus();

    /** Ear monitoring while a headset is plugged in; the native audio process offers none. */
    default void openVoiceHook() {
    }

    default void closeVoiceHook() {
    }
}
