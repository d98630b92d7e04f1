/*
 * Starts publishing when the share flow reports a live start, using the title currently held by
 * the start splash view.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ShareManager;

class LiveRoomOfFullScreenFragment$28 implements ShareManager.ShareDynamicListener {

    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$28(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onStartLive() {
        fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
    }

}
