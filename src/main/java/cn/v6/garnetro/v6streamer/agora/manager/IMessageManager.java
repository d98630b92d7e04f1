package cn.v6.garnetro.v6streamer.agora.manager;

import android.os.Message;

/**
 * Receives the messages MessageManager hands over on the main thread.
 */
public interface IMessageManager {

    void handleMessage(Message msg);
}
