package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.OneDayMasterApprenticeBean;

/**
 * One-day master/apprentice meeting.
 */
public interface OneDayMasterApprenticeInterface {

    interface IOneDayMasterApprenticePresenter {
        void loadOneDayMeetData();
    }

    interface IOneDayMasterApprenticeView {
        void error(int error);

        void handleErrorInfo(String result, String message);

        void loadOneDayMeetDataSucess(OneDayMasterApprenticeBean oneDayMasterApprenticeBean);
    }
}
