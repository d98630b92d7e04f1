package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.IntegralDetailBean;

/**
 * Channel integral details and monthly rank.
 */
public interface IntegralDetailIntrface {

    interface IIntegralDetailPresenter {
        void loadIntegralDetails(String crid, int page);

        void loadloadIntegralDetailsMonthRank(String crid, int page);
    }

    interface IIntegralDetailView {
        void error(int errorCode);

        void handleErrorInfo(String flag, String content);

        void loadIntegralDetailsSucess(IntegralDetailBean bean);
    }
}
