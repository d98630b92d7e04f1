package cn.v6.garnetro.v6library.event;

/**
 * Posted when the app comes to the foreground.
 */
public class ToAppForegroundEvent {
}
