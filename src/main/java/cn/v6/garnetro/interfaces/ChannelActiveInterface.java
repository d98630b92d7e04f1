/*
 * The presenter requests a channel's activity data page by page and exposes paging state; the view
 * receives the data bean or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.ChannelActiveBean;

public interface ChannelActiveInterface {
    interface IPresenter {
        void requestChannelActiveData(String channelId);

        boolean isNextPage();

        int getPage();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);
        void error(Throwable throwable);
        void getChannelActiveData(ChannelActiveBean channelActiveBean);

    }
}
