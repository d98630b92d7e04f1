package cn.v6.garnetro.event;

/**
 * Posted after a purchase in the shop went through.
 */
public class ShoppingSuccessEvent {
}
