package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.UserInfoBean;

/**
 * A room screen that can open / close its private chat view.
 */
public interface PrivateChatControlable {

    void showPrivateChatView(UserInfoBean userInfoBean);

    void hidePrivateChatView();
}
