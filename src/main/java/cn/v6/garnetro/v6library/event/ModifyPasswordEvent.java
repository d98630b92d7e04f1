package cn.v6.garnetro.v6library.event;

/**
 * Posted after the password was changed.
 */
public class ModifyPasswordEvent {
}
