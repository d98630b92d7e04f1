package cn.v6.garnetro.v6library.event;

/**
 * Posted when a group notification arrives.
 */
public class GroupNotificationMsgEvent {
}
