package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.bean.HomeRecommendCardBean;
import cn.v6.garnetro.v6library.bean.MessageNumBean;
import cn.v6.garnetro.v6library.bean.UserBean;

/**
 * View of the home screen presenter.
 */
public interface RMainPresenterInterface {

    void onGetRecommendCardSucess(HomeRecommendCardBean bean);

    void onGetUserBean(UserBean loginInfo);

    void resetView();

    void onGetTabList(String tabName, boolean isGamePlay);

    void onError(String error);

    void onGetSixGiftBoxD(boolean show);

    void handleErrorInfo(String code, String msg);

    void showToast(String msg);

    void onGetFreeTicket(String tickCount);

    void loadBoundStateSucess(String mobile, String mobilePre, boolean isBoundMobile);

    void setMessageNum(int unreadCount);

    void onGetOrderNum(MessageNumBean messageNumBean);

    void showErrorCode(int errorCode);

    void onGetCarTeamStatus(CarTeamStatusBean carTeamStatusBean);
}
