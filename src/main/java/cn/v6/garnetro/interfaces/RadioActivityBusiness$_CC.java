/*
 * Holds a static helper that returns the chat socket from the given RadioActivityBusiness by
 * calling its own getChatSocket.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.socket.chat.ChatMsgSocket;

public final /* synthetic */ class RadioActivityBusiness$_CC {
    public static ChatMsgSocket $default$getChatSocket(RadioActivityBusiness business) {
        return business.getChatSocket();
    }
}
