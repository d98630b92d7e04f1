/*
 * Sends a headline event from the headline listener out through the fragment's socket, tagged with
 * the fixed message type 4081.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.InitTopGiftBean;
import cn.v6.garnetro.listener.HeadLineListener;

class LiveRoomOfFullScreenFragment$31 implements HeadLineListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$31(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadLine(InitTopGiftBean headLineBean) {
        fragment.sendSocketMessage(headLineBean, 4081);
    }
}
