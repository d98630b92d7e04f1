/*
 * Declares the presenter and view contracts for a radio room's sub-channel list: the presenter
 * takes load and check requests keyed by room id, sub-channel id or action string, and the view
 * takes back the list, error codes and room switches.
 */
package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.radio.SonChannelLsitBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;

/**
 * Sub-channel list of a radio room.
 */
public interface SonChanneInterface {

    interface ISonChannelPresenter {
        void loadDataFromNet(boolean isPullDown, String rid, String action);

        void checkIsNeedSubChannelPaaword(String subChannelId);

        void getSonChannelList(String act);
    }

    interface ISonChannelView {
        void error(int errorCode);

        void handleErrorInfo(String errCode, String errResult);

        boolean isOurRoom();

        void onClickSubChannel(String rid, String ruid);

        /**
         * isLoadMore is an int here, while loadDataFromNet takes isPullDown as a boolean.
         */
        void onGetSonChannelList(int isLoadMore, SonChannelLsitBean bean);

        void resetData(String rid, String ruid, SimpleRoomBean roomBean);
    }
}
