/*
 * Connects public chat clicks to fragment actions and reports keyboard state to the chat list.
 * User-name and share clicks are ignored when FastDoubleClickUtil reports a rapid repeat.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.adapter.PublicChatListener;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

class FullScreenRoomFragment$16 implements PublicChatListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$16(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetClickableSpan(UserInfoBean user, String cmd) {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // Only clicks that pass the double-click check reach setChatClickable with false and log
        // the user-data statistic.
        this.fragment.setChatClickable(user, false);
        StatiscProxy.lookUserData();
    }

    @Override
    public void onClickableShareItem() {
        if (!FastDoubleClickUtil.isFastDoubleClick()) {
            this.fragment.showShareDialog();
        }
    }

    @Override
    public void onShowEnterRoomDialog(String uid, String passwd) {
        this.fragment.roomActivity.showEnterRoomDialog(uid, passwd);
    }

    @Override
    public boolean getKeyBoradState() {
        return this.fragment.isInputShow;
    }

    @Override
    public boolean isKeyboardDisallow() {
        // Delegates to the fragment, which decides whether keyboard state should hold back chat
        // page refreshes.
        return this.fragment.isKeyboardDisallowChatPageRefresh();
    }
}
