/*
 * Loads a skill's details through RSkillDetailsEngine and passes the result, error codes and
 * server error messages on to the view, skipping each one when no view is set. The engine is
 * created in the constructor with this presenter as its callback, so replies come back through
 * handleInfo, error and handleErrorInfo.
 */
package cn.v6.garnetro.presenter.skill;

import cn.v6.garnetro.bean.skill.SkillDetailsBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.skill.RSkillDetailsEngine;
import cn.v6.garnetro.interfaces.RSkillDetailsInterface;

public class RSkillDetailsPresenter implements CallBack<SkillDetailsBean>{

    private RSkillDetailsInterface view;
    private RSkillDetailsEngine engine;

    public RSkillDetailsPresenter(RSkillDetailsInterface view) {

        this.view = view;
        engine = new RSkillDetailsEngine(this);
    }

    public void loadSkillDetails(String skillId, String skillType) {

        engine.loadSkillDetails(skillId, skillType);
    }

    @Override
    public void handleInfo(SkillDetailsBean skillDetailsBean) {
        if (view != null) {
            // The bean is passed on as given, null included.
            view.loadSkillDetailsSucess(skillDetailsBean);
        }
    }

    @Override
    public void error(int errorType) {
        if (view != null) {
            view.error(errorType);
        }
    }

    @Override
    public void handleErrorInfo(String encryptId, String msg) {
        if (view != null) {
            view.handleErrorInfo(encryptId, msg);
        }
    }
}
