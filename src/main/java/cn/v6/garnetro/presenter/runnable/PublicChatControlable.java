package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.UserInfoBean;

/**
 * A room screen that can open / close its public chat input.
 */
public interface PublicChatControlable {

    void showPublicChatView(UserInfoBean userInfoBean);

    void hidePublicChatView();
}
