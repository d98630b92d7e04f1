/*
 * Relays beauty-filter changes from the beauty controls to the fragment's publisher. The map of
 * named integer settings is passed as given, and the stop-tracking signal is forwarded unchanged.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6streamer.BeautyTrackInterface;

import java.util.HashMap;

class LiveRoomOfFullScreenFragment$29 implements BeautyTrackInterface {

    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$29(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setBeautyParm(HashMap<String, Integer> beautyMap) {
        fragment.publish.setBeauty(beautyMap);
    }

    @Override
    public void stopTrackingBeauty() {
        fragment.publish.onStopTrackingBeauty();

    }
}
