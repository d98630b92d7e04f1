/*
 * Connects a group-member view to GroupMemberEngine. View requests go to the engine, and the
 * engine reports back through this presenter's GroupMemberCallback methods. Those methods forward
 * each result to the view when one is set.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.GroupMemberBean;
import cn.v6.garnetro.engine.GroupMemberEngine;
import cn.v6.garnetro.interfaces.GroupMemberInterface;

/**
 * 类描述: 群成员的 presenter
 */
public class GroupMemberPresenter implements GroupMemberEngine.GroupMemberCallback,GroupMemberInterface.IGroupMemberPresenter {
    private GroupMemberEngine engine;
    private GroupMemberInterface.IGroupmemberView view;

    public GroupMemberPresenter(GroupMemberInterface.IGroupmemberView view) {
        this.view = view;
        // The engine gets this presenter as its callback, so its results come back through the
        // four overrides below.
        engine = new GroupMemberEngine(this);
    }

    @Override
    public void loadGroupMemberData(String gid,int page) {
        // The page number is passed to the engine as a string, e.g. 2 becomes "2".
        engine.loadGroupMember(gid, String.valueOf(page));
    }
    @Override
    public void deleteGroupMember(String gid,String uid) {
        engine.deleteGrpupMember(gid, uid);
    }

    @Override
    public void loadGroupMemberDataSucess(GroupMemberBean bean) {
        if(null != view) {
            view.loadGroupMemberDataSucess(bean);
        }
    }
    @Override
    public void deleteMemberSucess(String uid) {
        if(null != view) {
            view.deleteGroupMemberSucess(uid);
        }
    }

    /**
     * The engine's integer error code is forwarded unchanged.
     */
    @Override
    public void error(int what) {
        if(null != view) {
            view.error(what);
        }
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        if(null != view) {
            view.handleErrorInfo(flag, content);
        }
    }

}
