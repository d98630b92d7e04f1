package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.UserInfoBean;

/**
 * A user name in a chat line was tapped.
 */
public interface SetClickableSpanListener {
    void setClickableSpan(UserInfoBean userInfo, String text);
}
