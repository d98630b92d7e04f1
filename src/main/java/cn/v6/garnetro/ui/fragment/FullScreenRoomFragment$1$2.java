/*
 * UI-thread task for a song-list update. It asks the song dialog to refresh its menu list, and
 * does nothing if that dialog has not been created yet.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$1$2 implements RxSchedulersUtil.UITask<Object> {
    final FullScreenRoomFragment$1 callback;

    FullScreenRoomFragment$1$2(FullScreenRoomFragment$1 callback) {
        this.callback = callback;
    }

    @Override
    public void doOnUIThread() {
        if (this.callback.fragment.songDialog != null) {
            this.callback.fragment.songDialog.autoRefreshMenuList();
        }
    }
}
