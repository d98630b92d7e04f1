/*
 * Presenter between the channel member view and RadioChannelMemberEngine. View requests are passed
 * to the engine, and the engine reports back through this class as its callback. Each result is
 * forwarded to the view when one is set. The engine is built in the constructor with this class as
 * its callback, so the presenter works right after construction.
 */
package cn.v6.garnetro.presenter.radio;

import cn.v6.garnetro.bean.radio.RadioChannelMemberListBean;
import cn.v6.garnetro.engine.RadioChannelMemberEngine;
import cn.v6.garnetro.interfaces.RadioChannelMemberInterface;

public class RadioChannelMemberPresenter implements RadioChannelMemberEngine.RadioMemberEngineMemberCallback, RadioChannelMemberInterface.IRadioChannelMemberPresenter {

    private RadioChannelMemberInterface.IRadioChannelMemberView view;
    private RadioChannelMemberEngine engine;


    public RadioChannelMemberPresenter(RadioChannelMemberInterface.IRadioChannelMemberView view){
        this.view = view;
        engine = new RadioChannelMemberEngine(this);
    }


    @Override
    public void loadMemberData(String memberId, int creatorType) {
        if (engine != null){
            // creatorType is sent as its decimal string, so 2 becomes "2".
            engine.loadMember(memberId,String.valueOf(creatorType));
        }
    }

    @Override
    public void deleteMember(String memberId, String uid) {
        if (engine != null){
            engine.deleteMember(memberId,uid);
        }
    }

    @Override
    public void loadMemberDataSucess(RadioChannelMemberListBean b) {
        if (view != null){
            view.loadMemberDataSucess(b);
        }
    }

    @Override
    public void deleteMemberSucess(String uid) {
        if (view != null){
            view.deleteMemberSucess(uid);
        }
    }

    @Override
    public void error(int i) {
        if (view != null){
            view.error(i);
        }
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        if (view != null){
            view.handleErrorInfo(flag,content);
        }
    }
}
