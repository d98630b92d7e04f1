/*
 * Single-method listener that receives a CommonEventStatusBean status update.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.CommonEventStatusBean;

public interface CommonEventVoteMsgCallBack {
    void onCommonEventStatusUpdate(CommonEventStatusBean bean);
}
