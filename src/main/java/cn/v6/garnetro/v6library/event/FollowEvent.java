package cn.v6.garnetro.v6library.event;

/**
 * Posted after a user was followed; the tag is the uid.
 */
public class FollowEvent {
}
