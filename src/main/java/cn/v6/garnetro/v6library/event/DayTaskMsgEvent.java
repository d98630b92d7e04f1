package cn.v6.garnetro.v6library.event;

/**
 * Posted when a daily-task message arrives.
 */
public class DayTaskMsgEvent {
}
