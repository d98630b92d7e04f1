package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LotteryGameGetBean;
import cn.v6.garnetro.bean.LotteryGiftUserBean;

/**
 * The room's gift lottery game, as pushed by the chat socket.
 */
public interface LotteryGameListener {

    /** A lottery round started or changed. */
    default void onSocketLotteryGameUpdate(LotteryGameBean lotteryGameBean) {
    }

    void onSocketLotteryGetLotteryGame(LotteryGameGetBean lotteryGameGetBean);

    void onSocketLotteryGetLotteryUserGiftCount(LotteryGiftUserBean lotteryGiftUserBean);

    void onSocketLotteryContributeSuccess(LotteryGameBean lotteryGameBean);
}
