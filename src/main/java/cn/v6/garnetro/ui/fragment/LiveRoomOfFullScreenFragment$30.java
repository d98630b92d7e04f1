/*
 * Refreshes both chat views on the UI thread. The public chat is always refreshed; the private
 * chat dialog is refreshed only when it exists, with null passed instead of a new message.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$30 implements RxSchedulersUtil.UITask<Object> {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$30(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doOnUIThread() {
        fragment.refreshPublicChat();
        if (fragment.mPrivateChatDialog != null) {
            fragment.mPrivateChatDialog.notifyDataSetChanged(null);
        }
    }
}
