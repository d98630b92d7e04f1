/*
 * The presenter loads the group label list, and the view receives the list of labels or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.GroupLabelBean;

import java.util.List;

public interface GroupInfoLabelInterface {
    interface IPresenter {
        void loadGroupLabel();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getGroupLabel(List<GroupLabelBean.Label> mLabelList);

    }
}
