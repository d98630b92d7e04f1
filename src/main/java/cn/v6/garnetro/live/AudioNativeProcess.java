package cn.v6.garnetro.live;

/**
 * @ClassName: AudioNativeProcess
 * @Description: 处理外部音频数据：传入音频数据，返回加工后的音频数据
 */

public class AudioNativeProcess {

    /**
     * State codes 0 to 8, in pairs of on and off (music has play, pause and stop). MUSIC_STATUS,
     * SOUND_STATUS and REVERBERATION_STATUS below hold one of these.
     */
    public static final int MUSIC_PLAY = 0;
    public static final int MUSIC_PAUSE = 1;
    public static final int MUSIC_OVER_STOP = 2;
    public static final int SOUND_ON = 3;
    public static final int SOUND_OFF = 4;
    public static final int REVERBERATION_ON = 5;
    public static final int REVERBERATION_OFF = 6;
    public static final int MUTESOUND_ON = 7;
    public static final int MUTESOUND_OFF = 8;
    /**
     * Volume presets. They are plain constants; nothing in this class applies them by itself.
     */
    public static final int SOUND_VOLUME_DEFAULT = 97;
    public static final int MIC_VOLUME_DEFAULT = 100;
    public static final int MIC_VOLUME_ORIGINAL = 79;
    public static final int MUSIC_VOLUME_ORIGINAL = 84;
    public static final int MUSIC_VOLUME_DEFAULT = 42;
    /**
     * Static and not final, so one shared value per process that any caller can change. They start
     * as stopped, sound off and reverberation off.
     */
    public static int MUSIC_STATUS = MUSIC_OVER_STOP;
    public static int SOUND_STATUS = SOUND_OFF;
    public static int REVERBERATION_STATUS = REVERBERATION_OFF;

    /**
     * 音频处理句柄，调用音效处理函数时需要传入
     */
    public static int mAudioHandle;

    /**
     * Returns an int. Every audio-effect call below takes an int audioHandle as its first
     * argument.
     */
    public native static int init(AudioParameter[] audioParames, int channleCount, boolean isParameterized);

    public native static byte[] processAudio(int audioHandle);

    /**
     * 释放内存
     *
     * @param audioHandle
     */
    public native static void release(int audioHandle);

    /**
     * 音乐是否播放结束
     *
     * @param audioHandle
     */
    public native static boolean getMusicIsOver(int audioHandle);


    /**
     * 判断是否已经初始化
     */
    public native static boolean isInitialized(int audioHandle);

    public native static byte[] getMusicData(int audioHandle);

    /**
     * 初始化音乐解封装
     *
     * @param audioHandle
     * @param musicPath   音乐数据的路径
     */
    public native static int initMusicDemuxer(int audioHandle, String musicPath);

    /**
     * 释放音乐解封装
     *
     * @param audioHandle
     */
    public native static void releaseMusicDemuxer(int audioHandle);

    /**
     * 判断是否初始化音乐解封装
     */
    public native static boolean isMusicDemuxerInitialized(int audioHandle);

    /**
     * 设置是否循环播放
     *
     * @param audioHandle
     * @param isLoop
     */
    public native static void setLoopPlayMusic(int audioHandle, boolean isLoop);

    /**
     * 是否循环播放
     *
     * @param audioHandle
     */
    public native static boolean isLoopMusic(int audioHandle);

    public native static void setMusicPath(int audioHandle, String musicPath);

    /**
     * 初始化混响参数
     *
     * @param audioHandle
     */
    public native static void initReverbParameter(int audioHandle);

    /**
     * 设置音效处理数据
     *
     * @param audioHandle
     * @param noteState
     * @param byteBuffer
     * @param bufferSize
     */
    public native static void setSoundData(int audioHandle, int noteState, byte[] byteBuffer, int bufferSize);

    public native static void setProcessTracks(int audioHandle, int tracks);

    /**
     * Takes the long handle from audioEncCreate, not the int audio handle used by the effect
     * calls.
     */
    public native static int getSamplesPerChannelNeededEncode(long audioCodeHandle);

    public native static int setVoiceEffect(int audioHandle, int effectID);

    /**
     * 设置是否播放音乐
     *
     * @param audioHandle
     * @param isEnable
     */
    public native static void setMusicEnabled(int audioHandle, boolean isEnable);

    /**
     * 是否设置了播放音乐
     */
    public native static boolean isMusicEnabled(int audioHandle);

    /**
     * 设置是否启动音效
     *
     * @param audioHandle
     * @param isEnable
     */
    public native static void setSoundEnabled(int audioHandle, boolean isEnable);

    /**
     * 音效是否启动
     */
    public native static boolean isSoundEnabled(int audioHandle);

    public native static void setMusicEffect(int audioHandle, int effectID);

    /**
     * 设置是否启动混响效果
     *
     * @param audioHandle
     * @param isEnable
     */
    public native static void setReverberationEnabled(int audioHandle, boolean isEnable);

    /**
     * 是否启动混响效果
     */
    public native static boolean isReverberationEnabled(int audioHandle);

    /**
     * 开启降噪
     *
     * @param threshold
     */
    public native static int openANS(float threshold);

    /**
     * 关闭降噪
     */
    public native static void closeANS();

    /**
     * 处理降噪
     *
     * @param byteBuffer
     */
    public native static byte[] doANS(byte[] byteBuffer);

    /**
     * 设置回声
     *
     * @param audioHandle
     * @param echorValue
     */
    public native static void setSoundEcho(int audioHandle, float echorValue);

    /**
     * 设置深度
     *
     * @param audioHandle
     * @param depthValue
     */
    public native static void setSoundDepth(int audioHandle, float depthValue);

    /**
     * 设置大小
     *
     * @param audioHandle
     * @param sizeValue
     */
    public native static void setSoundSize(int audioHandle, float sizeValue);

    /**
     * 设置增益
     */
    public native static void setSoundGain(int audioHandle, float gainPer);

    /**
     * 音频参数
     */
    public static class AudioParameter {
        /**
         * 通道数
         */
        public int channels;
        /**
         * 位大小
         */
        public int bitSample;
        /**
         * 采样率
         */
        public int sampleRate;

        /**
         * @param channels   通道数
         * @param bitSample  位大小
         * @param sampleRate 采样率
         */
        public AudioParameter(int channels, int bitSample, int sampleRate) {
            // Values are stored as given, with no range checks.
            this.channels = channels;
            this.bitSample = bitSample;
            this.sampleRate = sampleRate;
        }
    }

    /**
     * 初始化音频编码功能
     *
     * @return long 音频编码句柄
     */
    public native static long audioEncCreate(int channels, int bitSample, int sampleRate);

    /**
     * 音频编码功能
     *
     * @param audioCodeHandle: 音频编码句柄
     * @param inBuffer:        传入的音频数据
     * @param inBufferSize:    传入的数据缓冲区大小
     * @param outBuffer:       编码后音频数据输出缓冲区
     * @param timeout：        传入数据超时时间
     * @return int 编码后实际输出的音频数据大小
     */
    public native static int audioEncCode(long audioCodeHandle, byte[] inBuffer, int inBufferSize,
                                          byte[] outBuffer, long timeout);

    /**
     * 释放音频编码句柄
     */
    public native static int audioEncDestory(long audioCodeHandle);
}
