package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.MasterApprenticeBean;

/**
 * Master/apprentice relation list with the relieve operation.
 */
public interface MasterApprenticeInterface {

    interface IMasterApprenticePresenter {
        void loadData(int page);

        void opMasterApprentice(String act, String id);
    }

    interface IMasterApprenticeView {
        void errorCode(int result);

        void handleErrorInfo(String result, String flag);

        void loadDataSucess(MasterApprenticeBean baseBean);

        void opMasterApprenticeSucess(String msg);
    }
}
