/*
 * Receives the song request count, stores it on the fragment and passes the stored value on to the
 * interaction callback when one is set. It then refreshes the unread marker visibility.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.listener.OnSongDataListener;

/**
 * 点歌数目回调
 */
class LiveRoomOfFullScreenFragment$4 implements OnSongDataListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$4(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void updateSongCount(int songCount) {
        // The count is stored before the callback runs, so the callback and later reads of
        // mSongCount see the same value.
        fragment.mSongCount = songCount;
        if (fragment.mInteractionCallback != null) {
            fragment.mInteractionCallback.updateSongCount(fragment.mSongCount);
        }
        fragment.setMoreUnReadCountVisibility();
    }
}
