/*
 * Group info screen contract. The presenter loads, updates, mutes, exits and shares a group and
 * applies to join it. The view gets one callback for each result, plus error handling.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.GroupInfoBean;
import cn.v6.garnetro.bean.radio.GroupInfoUpdateBean;

public interface GroupInfoInterface {
    interface IPresenter {
        void loadGroupInfo(String groupId);

        void applyEntryGroup(String groupSid);

        void updateGroupInfo(GroupInfoUpdateBean groupInfoUpdateBean);

        /**
         * The state is passed as a string, as in the view's mute callback.
         */
        void muteMessage(String groupId, String uid, String state);

        void exitGroup(String groupId);

        void shareGroup(String groupId);

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getGroupInfo(GroupInfoBean groupInfoBean);

        void applyEntryGroupSucess(String status, String userStatus);

        /**
         * Hands back the update bean together with a status string.
         */
        void getUpdateGroupInfo(GroupInfoUpdateBean mGroupInfoUpdateBean, String status);

        void muteMessageSuccess(String state, String uid);

        void closeGroupSuccess(String status);

        void exitGroupSuccess(String status);


    }

}
