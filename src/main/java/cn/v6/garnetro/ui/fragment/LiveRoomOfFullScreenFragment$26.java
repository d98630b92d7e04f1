/*
 * Applies one room message on the UI thread. For type ID 1304 it may refresh the red count label.
 * For every message, including 1304, it then passes the message to the public chat list.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$26 implements RxSchedulersUtil.UITask<Object> {
    final LiveRoomOfFullScreenFragment fragment;
    /**
     * The message captured at construction and applied when the task runs.
     */
    final RoommsgBean              roommsgBean;

    LiveRoomOfFullScreenFragment$26(LiveRoomOfFullScreenFragment fragment, RoommsgBean roommsgBean) {
        this.fragment = fragment;
        this.roommsgBean = roommsgBean;
    }

    @Override
    public void doOnUIThread() {
        if ("1304".equals(roommsgBean.getTypeID())) {
            // While isPauseChatGift() is true the label keeps its old text. redCount itself is not
            // changed here, so the next unpaused 1304 message shows the current total.
            if (fragment.mPublicChatPage.isPauseChatGift()) {
                //用户滑动，停止命中更新
            } else {
                fragment.redCountView.setText(fragment.nFormat.format(fragment.redCount));
            }
        }

        // 聊天消息
        fragment.chatNotifyDataSetChanged(roommsgBean);
    }
}
