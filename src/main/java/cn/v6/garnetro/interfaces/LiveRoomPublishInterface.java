/*
 * Live room callbacks for updated call connect info and a signal to close all publishing.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.CallConnnectBean;

public interface LiveRoomPublishInterface {
    void updataCallConnnectInfo(CallConnnectBean mCallConnnectBean);

    void receiveCloseAllPublish();
}
