/*
 * The presenter loads user labels and submits the chosen ids as one string; the view gets the
 * label list, the submit result or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.v6library.bean.UserLabelBean;

import java.util.List;

public interface LoveLabelInterface {
    interface IPresenter {
        void loadLoveLabelData();

        void submitLoveLabel(String ids);

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getLoveLabelData(List<UserLabelBean> listBeans);

        void submitSuccess(String result);


    }
}
