package cn.v6.garnetro.event;

/**
 * 小视频未读数更新事件
 */
public class SmallVideoUnreadEvent {
}
