package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.InitTopGiftBean;

/**
 * The room's headline (top gifts), from the socket's init message.
 */
public interface HeadLineListener {
    void onHeadLine(InitTopGiftBean initTopGiftBean);
}
