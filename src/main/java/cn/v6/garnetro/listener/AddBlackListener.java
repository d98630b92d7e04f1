package cn.v6.garnetro.listener;

import cn.v6.garnetro.v6library.bean.ErrorBean;

/**
 * The socket's reply to putting a user on the room's black list.
 */
public interface AddBlackListener {
    void onAddBlackSuccess(ErrorBean errorBean);
}
