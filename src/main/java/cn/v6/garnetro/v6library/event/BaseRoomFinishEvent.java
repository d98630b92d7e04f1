package cn.v6.garnetro.v6library.event;

/**
 * Posted to close the open room.
 */
public class BaseRoomFinishEvent {
}
