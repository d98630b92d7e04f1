/*
 * Profile screen contract: the presenter loads the profile and the apprentice sign, and uploads
 * and saves a picture. The view shows the load dialog, the profile, save and sign results and
 * errors.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.NewUserProfileBean;

public interface NewUserProfileInterface {
    interface IPresenter {
        void loadUserProfile(String skillID);

        void loadApprenticeSign();

        void uploadUserPic(String path);

        void saveUploadUserPic(String path);

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void saveSuccess(String path, String result);

        void setUserProfile(NewUserProfileBean mProfileBean);

        void showLoadDialog();

        void dimissLoadDialog();

        /**
         * An overload of error that takes an int code, beside the Throwable variant.
         */
        void error(int errorCode);

        void signSuccess(String sign);
    }
}
