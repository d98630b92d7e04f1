package cn.v6.garnetro.listener;

/**
 * Asks the room to refresh its unread private-chat count.
 */
public interface RefreshUnreadCount {
    void refresh();
}
