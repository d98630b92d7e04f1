/*
 * Routes clicks from the user info dialog. Public chat passes the user to access$8200. Private
 * chat goes to access$15500 in a normal room, but opens a P2P session by uid when the room is a
 * channel template or a master radio.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.widgets.phone.UserInfoDialog;

class RadioActivity$18 implements UserInfoDialog.OnClickUserInfoListener {
    final RadioActivity activity;

    RadioActivity$18(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickPublicChatView(UserInfoBean userInfoBean) {
        RadioActivity.access$8200(this.activity, userInfoBean);
    }

    @Override
    public void onClickPrivateChatView(UserInfoBean userInfoBean) {
        if (!this.activity.channelTemplate && !this.activity.masterRadio) {
            RadioActivity.access$15500(this.activity, userInfoBean);
        } else {
            SessionHelper.startP2PSession(this.activity, userInfoBean.getUid());
        }

    }
}
