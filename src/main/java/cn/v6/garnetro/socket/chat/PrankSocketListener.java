/*
 * Receives prank game init, show and close beans; RadioMsgBridge implements it to forward game
 * pages.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.PrankCloseBean;
import cn.v6.garnetro.bean.PrankInitBean;
import cn.v6.garnetro.bean.PrankShowBean;

public interface PrankSocketListener {
    void onInit(PrankInitBean prankInitBean);

    void onShow(PrankShowBean prankShowBean);

    void onClose(PrankCloseBean prankCloseBean);
}
