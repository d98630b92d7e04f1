package cn.v6.garnetro.v6library.event;

/**
 * Posted after the user has logged out.
 */
public class LogoutEvent {
}
