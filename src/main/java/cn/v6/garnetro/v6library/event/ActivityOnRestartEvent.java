package cn.v6.garnetro.v6library.event;

/**
 * Posted when an activity of the app restarts (comes back from stopped).
 */
public class ActivityOnRestartEvent {
}
