/*
 * Receives headline events: top-gift init content, headline messages as InitHeadLineBean, and the
 * end as OnHeadlineBeans.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.InitHeadLineBean;
import cn.v6.garnetro.bean.InitTopGiftBean;
import cn.v6.garnetro.v6library.bean.OnHeadlineBeans;

public interface HeadLineListener {
    void addTop8Message(InitTopGiftBean content);

    void receiveHeadLineMsg(InitHeadLineBean initHeadLineBean);

    void onEndHeadLineMsg(OnHeadlineBeans onHeadlineBeans);
}
