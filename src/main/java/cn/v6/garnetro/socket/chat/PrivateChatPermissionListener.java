/*
 * Reports a private-chat permission result: success carries nothing, failure an ErrorBean.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.v6library.bean.ErrorBean;

public interface PrivateChatPermissionListener {
    void onPrivateChatPermissionSuccess();

    void onPrivateChatPermissionError(ErrorBean bean);
}
