package cn.v6.garnetro.v6library.event;

/**
 * Posted when a master/apprentice message arrives.
 */
public class MasterApprenticeMsgEvent {
}
