/*
 * The presenter loads master or apprentice details by id, and the view receives the matching
 * details bean, an error code or error info.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.ApprenticeDetailsBean;
import cn.v6.garnetro.bean.MasterDetailsBean;

public interface IMasterApprenticePresenterNewInterface {
    interface IMasterApprenticePresenterNew {
        void loadMasterData(String masterId);

        void loadApperenticeData(String apperenticeId);

    }

    interface IMasterApprenticeViewNew {
        void handleErrorInfo(String eventType, String result);

        /**
         * A numeric error code, unlike the string pair passed to handleErrorInfo.
         */
        void errorCode(int errorCode);

        void loadMasterDataSucess(MasterDetailsBean masterDetailsBean);

        void loadApperenticeDataSucess(ApprenticeDetailsBean detailsBean);
    }
}
