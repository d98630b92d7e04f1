/*
 * Room fragment contract that gives the room activity the room info, the added state, the content
 * root view and the user info dialogs.
 */
package cn.v6.garnetro.interfaces;

import android.view.View;

import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.widgets.ChannelUserInfoDialog;
import cn.v6.garnetro.widgets.phone.UserInfoDialog;

public interface RoomFragmentBusinessable {

    @Deprecated
    WrapRoomInfo getWrapRoomInfo();

    /**
     * Lets callers confirm the fragment is added before they use the other getters.
     */
    boolean isAdded();

    /**
     * 通话添加需要，返回内容布局（group，远程surface的父窗口）
     *
     * @return
     */
    View getRootView();

    /**
     * 获取频道用户信息dialog
     *
     * @return
     */
    ChannelUserInfoDialog getChannelInfoDialog();

    /**
     * 获取用户信息dialog
     *
     * @return
     */
    UserInfoDialog getUserInfoDialog();
}
