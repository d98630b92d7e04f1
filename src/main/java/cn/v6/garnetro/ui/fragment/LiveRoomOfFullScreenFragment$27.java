/*
 * Passes one room message to the private chat dialog on the UI thread. If the dialog has not been
 * created, the message is dropped rather than kept for later.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$27 implements RxSchedulersUtil.UITask<Object> {
    final LiveRoomOfFullScreenFragment fragment;
    /**
     * The message captured at construction and used when the task runs.
     */
    final RoommsgBean              roommsgBean;

    LiveRoomOfFullScreenFragment$27(LiveRoomOfFullScreenFragment fragment, RoommsgBean roommsgBean) {
        this.fragment = fragment;
        this.roommsgBean = roommsgBean;
    }

    @Override
    public void doOnUIThread() {
        if (fragment.mPrivateChatDialog != null) {
            fragment.mPrivateChatDialog.notifyDataSetChanged(roommsgBean);
        }
    }
}
