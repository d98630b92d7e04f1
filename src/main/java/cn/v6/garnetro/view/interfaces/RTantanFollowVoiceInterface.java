package cn.v6.garnetro.view.interfaces;

/**
 * Voice details of a followed user.
 */
public interface RTantanFollowVoiceInterface {

    interface ITantanFollowVoicePresenter {
        void loadSingDetails(String id);
    }
}
