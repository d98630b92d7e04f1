/*
 * The presenter creates a group and applies to join one by sid; the view receives the created
 * group bean, the join status or errors.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.GroupCreateBean;

public interface GroupCreateInterface {
    interface IPresenter {
        void groupCreate();

        void applyEntryGroup(String groupSid);

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getGroupCreateData(GroupCreateBean groupCreateBean);


        void applyEntryGroupSucess(String status);


    }

}
