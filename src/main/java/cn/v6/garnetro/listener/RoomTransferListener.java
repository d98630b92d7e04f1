package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.TransferResponseBean;

/**
 * The reply to a room transfer request.
 */
public interface RoomTransferListener {
    void onTransferSucceed(TransferResponseBean bean);
}
