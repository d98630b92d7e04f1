/*
 * Declares the presenter and view contracts for editing a user profile. The presenter loads the
 * profile by user id, uploads a head portrait or photos from a file path, saves pictures, photo
 * order and a voice with its duration. The view gets a loading flag, errors and one success call
 * per action.
 */
package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import java.util.List;

/**
 * Editing the user profile: head portrait, photo wall, voice intro.
 */
public interface UpdateUserInfoInterface {

    interface IUpdateUserInfoPresenter {
        void loadUserProfileFromNet(String uId);

        void uploadHeadPortrait(String filePath, String type);

        void updateSpic(String logiuid, String pic, String bpic);

        void uploadPhotos(String filePath, String type);

        void saveUploadUserPic(boolean isAdd, String urlPic, String id);

        void savePhotoSort(List<NewUserProfileBean.Covers> covers);

        void updateUserVoice(String voice_url, int duration);
    }

    interface IUpdateUserInfoView {
        void controlLoadingView(boolean isLoading);

        /**
         * Errors come in three forms: a Throwable here, an int code in updateUserInfoError, and a
         * code and message string pair in handleErrorInfo.
         */
        void error(Throwable e);

        void handleErrorInfo(String code, String msg);

        void updateUserInfoError(int error);

        void updateUserInfoOk(String string);

        void updateSpic(String headPortraitUrl, String headPortraitBigUrl);

        void saveSuccess(boolean isUpload, String picId, String photoId);

        void savePhotoSortSucess(String newPhotoId);

        void setUserProfile(NewUserProfileBean userProfileInHttp);

        void updateUserVoiceSucess(String tipMessage);
    }
}
