package cn.v6.garnetro.v6library.event;

/**
 * Posted when "create car team" is tapped in a chat.
 */
public class ClickChatCreateCarTeamEvent {
}
