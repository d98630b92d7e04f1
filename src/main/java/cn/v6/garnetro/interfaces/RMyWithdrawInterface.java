/*
 * Withdrawal contract: the presenter requests withdrawal info or a result, and the view gets
 * loadWithdrawInfo, loadWithdrawResult, or one of two error callbacks.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.WalletWithdrawBean;

public interface RMyWithdrawInterface {

    interface RWithdrawPresenter{
        void requestWithdrawInfo();
        void requestWithdrawResult();
    }

    interface RWithdrawView{

        void handleErrorInfo(String code, String msg);

        void error(Throwable e);

        void loadWithdrawInfo(WalletWithdrawBean bean);

        void loadWithdrawResult(String action);
    }

}
