package cn.v6.garnetro.listener;

/**
 * Results of grabbing a red packet / fireworks reward.
 */
public interface RedPackgeLisener {
    void onGetSuccResult(String redid, String msg);

    void onGetFailResult(String redid, String state, String msg);
}
