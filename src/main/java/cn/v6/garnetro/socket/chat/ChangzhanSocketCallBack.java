/*
 * Receives battle events: begin and finish carry raw content strings, while time, final-user and
 * status updates arrive as parsed beans.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.ChangzhanFinalUsersBean;
import cn.v6.garnetro.bean.ChangzhanStatusBean;
import cn.v6.garnetro.bean.ChangzhanTimeBean;

/**
 * Battle (changzhan) events of the chat socket.
 */
public interface ChangzhanSocketCallBack {
    void onChangzhanBegin(String content);

    void onChangzhanFinish(String content);

    void onChangzhanTime(ChangzhanTimeBean bean);

    void onChangzhanFinal(ChangzhanFinalUsersBean bean);

    void onChangzhanStatus(ChangzhanStatusBean bean);
}
