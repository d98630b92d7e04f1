/*
 * Callbacks for a card view that records and plays voice. They cover loading and error display, a
 * timer, publish success, the recording-time check and playback progress on a bar.
 */
package cn.v6.garnetro.interfaces;

public interface CardViewCallback {
    // loading
    void showLoading();

    void hideLoading();

    // error

    void error(int errorCode);

    void handleErrorInfo(String eventType, String result);


    //timer
    void initTimer();

    void stopTimer();

    // 发布语音成功
    void publishVoiceSucess(String filepath, String result);

    /**
     * A separate nested callback for audio playback start and completion.
     */
    interface PlayAudioCallback {
        // 播放完成
        void onPlayCompletion();
        // 播放开始
        void onPrepared();
    }
    // 检查录音时间是否满足
    boolean checkRecordTime();
    // 初始化进度条
    void initProgerssBar();
    // 播放中
    void onPlaying(long current, long max);
    // 播放完成
    void onPlayCompletion();
    // 设置进度条最大值
    void setMaxProgerssBar(int size);
}
