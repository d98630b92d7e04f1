package cn.v6.garnetro.v6library.event;

/**
 * Posted when an order message arrives.
 */
public class ReceiveOrderMsgEvent {
}
