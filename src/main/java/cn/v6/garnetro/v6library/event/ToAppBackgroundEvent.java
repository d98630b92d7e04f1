package cn.v6.garnetro.v6library.event;

/**
 * Posted when the app goes to the background.
 */
public class ToAppBackgroundEvent {
}
