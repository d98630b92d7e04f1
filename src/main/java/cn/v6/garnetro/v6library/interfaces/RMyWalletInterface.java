/*
 * Groups the wallet screen's contracts: the presenter loads data, and the view receives the
 * resulting bean or an error code.
 */
package cn.v6.garnetro.v6library.interfaces;

import cn.v6.garnetro.v6library.bean.RMyWalletBean;

public interface RMyWalletInterface {

    interface RIMyWallPresenter{
        void loadData();
    }

    interface RIIRMyWallView{
        void loadDataOK( RMyWalletBean myWalletBean);

        void loadDataError(int code);

        void handleErrorInfo(String code, String result);
    }


}
