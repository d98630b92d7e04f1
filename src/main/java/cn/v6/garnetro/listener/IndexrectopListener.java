package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.IndexrectopInitBean;

/**
 * The room's home-page recommendation state, from the socket's init message.
 */
public interface IndexrectopListener {
    void onIndexrectop(IndexrectopInitBean bean);
}
