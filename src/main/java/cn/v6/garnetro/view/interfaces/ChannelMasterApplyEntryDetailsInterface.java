package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.ChannelMasterApplyEntryDetailsBean;

/**
 * Details of one channel master application, with agree/refuse.
 */
public interface ChannelMasterApplyEntryDetailsInterface {

    interface IChannelMasterApplyEntryDetailsPresenter {
        void loadApplyDetailsData(String id);

        void handleApply(String act, String id, String remark);
    }

    interface IChannelMasterApplyEntryDetailsView {
        void controlLoadingView(boolean isLoading);

        void error(int errorCode);

        void handleErrorInfo(String errorType, String errorMsg);

        void loadApplyDetailsDataSuccess(ChannelMasterApplyEntryDetailsBean bean);

        void handleApplySuccess(String content);
    }
}
