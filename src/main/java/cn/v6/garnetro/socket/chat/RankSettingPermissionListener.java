/*
 * Callback receiving contribution and ranking permission settings, each as a string.
 */
package cn.v6.garnetro.socket.chat;

public interface RankSettingPermissionListener {
    void onSetContributionPermission(String permission);

    void onSetRankingPermission(String permission);
}
