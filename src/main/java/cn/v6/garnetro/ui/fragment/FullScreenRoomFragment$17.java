/*
 * UI-thread task that passes a song queue list to the song dialog's upDateQueueList. If the dialog
 * has not been created yet, the list is dropped.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

class FullScreenRoomFragment$17 implements RxSchedulersUtil.UITask<Object> {
    final FullScreenRoomFragment fragment;
    final List queueList;

    FullScreenRoomFragment$17(FullScreenRoomFragment fragment, List list) {
        this.fragment = fragment;
        this.queueList = list;
    }

    @Override
    public void doOnUIThread() {
        if (this.fragment.songDialog != null) {
            this.fragment.songDialog.upDateQueueList(this.queueList);
        }
    }
}
