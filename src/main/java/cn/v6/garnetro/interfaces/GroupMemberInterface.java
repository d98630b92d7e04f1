/*
 * The presenter loads a group's members by type and deletes a member by id; the view gets the
 * member bean, the deleted id or an error code.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.GroupMemberBean;

public interface GroupMemberInterface {

    interface IGroupMemberPresenter {
        void loadGroupMemberData(String groupId, int type);

        void deleteGroupMember(String groupId, String id);

    }

    interface IGroupmemberView {
        void handleErrorInfo(String eventType, String result);

        void error(int errorCode);

        void loadGroupMemberDataSucess(GroupMemberBean groupMemberBean);

        void deleteGroupMemberSucess(String id);


    }
}
