package cn.v6.garnetro.v6library.event;

/**
 * Posted when a small video starts or ends playing; the tag says which.
 */
public class VideoPlayingEvent {
}
