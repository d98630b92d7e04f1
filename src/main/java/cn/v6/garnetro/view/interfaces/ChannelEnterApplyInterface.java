package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.bean.ChannelApplyConditionBean;

/**
 * Channel entry application: the form fields come from the view.
 */
public interface ChannelEnterApplyInterface {

    interface IChannelEnterApplyPresenter {
        void loadApplyData();

        void apply(boolean isGroup);

        void uploadGamePic(String path);
    }

    interface IChannelEnterApplyView {
        void controlLoadingView(boolean isLoading);

        void error(int result);

        void handleErrorInfo(String result, String msg);

        void loadApplyDataSucess(ChannelApplyConditionBean applyConditionBean);

        void uploadPicSucess(String photoPath, String picUrl);

        void applySucess(String msg);

        String getGameId();

        String getGameAlias();

        String getGameLevel();

        String getOnLineTime();

        String getSpic();

        String getCrid();

        // The presenter's form checks report what is missing as a toast.
        default void showToast(String msg) {
            ToastUtils.showToast(msg);
        }
    }
}
