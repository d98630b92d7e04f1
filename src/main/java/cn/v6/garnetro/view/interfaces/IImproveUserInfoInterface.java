package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.UpdateUserBirthdayBean;
import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * Profile completion and user label editing.
 */
public interface IImproveUserInfoInterface {

    interface IImproveUserInfoPresenter {
        void loadUserTags();

        void updateBirthday(String aliasContent, boolean isChangeLabel);

        void updateUserInfo();
    }

    interface IImproveUserInfoView {
        void controlLoadingView(boolean isLoading);

        void handleErrorInfo(String code, String msg);

        void onGetUserTags(UserTagsBean userTagsBean);

        void updateBirthdaySucess(UpdateUserBirthdayBean bean);

        void updateUserInfoOK(String result);

        void updateUserInfoError(int errorCode);

        default void showToast(String msg) {
            ToastUtils.showToast(msg);
        }

        String getLoginUid();

        String getUserAlias();

        String getUserSpic();

        String getUserBSpic();

        String getUserSex();

        String is_upload_pic();

        String getBirthday();

        String getYearLableId();

        String getXingzuoId();

        String getUserLabs();

        String getUserLoveLabels();
    }

    interface IUpdateUserLabelPresenter {
        void updateUserLabel(String act);
    }

    interface IUpdateUserLabelView extends IImproveUserInfoView {
        void error(int errorCode);

        void updateUserLabelSucess(String ret);

        String getGameId();

        String getGameAlias();
    }
}
