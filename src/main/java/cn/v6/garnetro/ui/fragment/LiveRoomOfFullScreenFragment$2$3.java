/*
 * Keeps no data and only triggers the fragment's refreshSongList on the UI thread, reaching the
 * fragment through the enclosing listener.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.MessageResponseBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$2$3 implements RxSchedulersUtil.UITask<MessageResponseBean> {
    final LiveRoomOfFullScreenFragment$2 fragment;

    LiveRoomOfFullScreenFragment$2$3(LiveRoomOfFullScreenFragment$2 outer) {
        this.fragment = outer;
    }

    @Override
    public void doOnUIThread() {
        fragment.fragment.refreshSongList();
    }

}
