package cn.v6.garnetro.v6library.event;

/**
 * Posted after a recharge from the voice (order) screens.
 */
public class VoiceRechargeEvent {
}
