/*
 * Reports a fans-window outcome: success with no data, failure with a message.
 */
package cn.v6.garnetro.socket.chat;

public interface FansWindowListener {
    void OnFansWindowSuccess();

    void onFansWindowError(String message);
}
