/*
 * Asks RAuthSkillEngine for the skill agreement and passes the content's getMinTime and getBigTime
 * values to the view; the engine reports back through this presenter's CallBack methods.
 */
package cn.v6.garnetro.presenter.skill;

import cn.v6.garnetro.bean.skill.SkillAgreementBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.skill.RAuthSkillEngine;
import cn.v6.garnetro.interfaces.RAuthSkillInterface;

public class RAuthSkillPresenter implements CallBack<SkillAgreementBean>{

    private RAuthSkillInterface view;
    private RAuthSkillEngine engine;

    public RAuthSkillPresenter(RAuthSkillInterface view) {
        this.view = view;
        engine  = new RAuthSkillEngine(this);
    }

    public void getSkillAgreement() {
        engine.loadSkillRequirement();
    }

    @Override
    public void handleInfo(SkillAgreementBean info) {
        // A null view, bean or content drops the reply without telling the view.
        if (view != null && info != null && info.getContent() != null) {
            view.getAuthSkillArgeementOK(info.getContent().getMinTime(),info.getContent().getBigTime());
        }
    }

    @Override
    public void error(int errorType) {

    }

    @Override
    public void handleErrorInfo(String encryptId, String msg) {

    }
}
