package cn.v6.garnetro.v6library.event;

/**
 * Posted when a coupon message arrives.
 */
public class CouponMsgEvent {
}
