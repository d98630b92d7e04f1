package cn.v6.garnetro.event;

/**
 * 跳转到语音直播间列表的event
 */
public class GoVoiceFragmentEvent {
}
