package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.FansWindowBean;

/**
 * The reply to sending a fans window.
 */
public interface FansWindowListener {
    void onSendFansWindowSuccess(FansWindowBean fansWindowBean);
}
