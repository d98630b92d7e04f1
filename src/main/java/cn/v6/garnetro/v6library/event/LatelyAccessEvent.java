package cn.v6.garnetro.v6library.event;

/**
 * Posted when the recently visited rooms changed.
 */
public class LatelyAccessEvent {
}
