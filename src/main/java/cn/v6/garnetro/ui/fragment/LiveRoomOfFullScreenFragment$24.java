/*
 * Handles clicks from the public chat list on user-name spans and share items, ignoring any click
 * that FastDoubleClickUtil reports as a fast repeat.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.adapter.PublicChatListener;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

class LiveRoomOfFullScreenFragment$24 implements PublicChatListener {

    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$24(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetClickableSpan(UserInfoBean userInfoBean, String content) {
        // A repeat tap returns early, so neither the user action nor the statistic fires a second
        // time.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        fragment.setChatClickable(userInfoBean);
        // The statistic is recorded only after the click passes the guard and the user action has
        // run.
        StatiscProxy.lookUserData();

    }

    @Override
    public void onClickableShareItem() {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        fragment.share();
    }

    @Override
    public boolean isKeyboardDisallow() {
        // Delegates to the fragment, which decides whether the keyboard blocks chat page
        // refreshes.
        return fragment.isKeyboardDisallowChatPageRefresh();
    }

    @Override
    public void onShowEnterRoomDialog(String rid, String bussinessType) {
    }

    @Override
    public boolean getKeyBoradState() {
        return false;
    }
}
