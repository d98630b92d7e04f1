package cn.v6.garnetro.socket;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;

/**
 * Chat socket callback that ignores every event; receivers extend it and override what they
 * handle (the empty bodies are the interface defaults).
 */
public class ChatSocketCallBackImpl implements ChatMsgSocketCallBack {
}
