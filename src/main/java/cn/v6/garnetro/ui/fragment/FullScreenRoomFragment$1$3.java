/*
 * UI-thread task that holds one ChatMicBean from the socket callback. It hands the bean to the
 * fragment's showMainMic once RxSchedulersUtil runs it on the UI thread.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$1$3 implements RxSchedulersUtil.UITask<ChatMicBean> {
    final ChatMicBean chatMicBean;
    final FullScreenRoomFragment$1 callback;

    FullScreenRoomFragment$1$3(FullScreenRoomFragment$1 callback, ChatMicBean chatMicBean) {
        this.callback = callback;
        this.chatMicBean = chatMicBean;
    }

    @Override
    public void doOnUIThread() {
        this.callback.fragment.showMainMic(this.chatMicBean);
    }
}
