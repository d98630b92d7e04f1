/*
 * Answers a song-list update message by asking the callback to refresh its song list; the payload
 * is ignored, and the class extends the raw MessageBeanManager type.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;

/**
 * <p>Title:SongUpdataManager </p>
 */
public class SongUpdataManager extends MessageBeanManager {

    @Override
    public void processCallBack(Object extend, ChatMsgSocketCallBack chatMsgSocketCallBack) {
        chatMsgSocketCallBack.onUpdateSongList();
    }
}
