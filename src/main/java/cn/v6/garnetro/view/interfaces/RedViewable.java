package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.RedInfoBean;

/**
 * Views that show the red packet state.
 */
public interface RedViewable {

    void updateRed(RedInfoBean redInfoBean);

    void updateRedTm(String redTm);
}
