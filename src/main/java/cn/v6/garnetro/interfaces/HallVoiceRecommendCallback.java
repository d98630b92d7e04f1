/*
 * Callbacks that show a recommended voice anchor or more of them.
 */
package cn.v6.garnetro.interfaces;

public interface HallVoiceRecommendCallback<T> {
    void showVoiceAnchor(T voiceAnchor);

    void showMore();
}
