/*
 * Switches a skill through RSkillSwitchEngine and reports success to the view with the list
 * position and skill id the switch was made for. Each switchSkill call builds a new engine whose
 * anonymous callback captures that call's values. Errors from that callback are routed through
 * this presenter's error and handleErrorInfo to the view.
 */
package cn.v6.garnetro.presenter.skill;

import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.skill.RSkillSwitchEngine;
import cn.v6.garnetro.interfaces.RSkillSwitchInterface;

public class RSkillSwitchPresenter implements CallBack<String>{

    /**
     * position and skillId hold the latest switchSkill call. Each request reports back the
     * position and skillId it was made with, even if a second call comes before the first answer.
     */
    private int position;
    private String skillId;
    private RSkillSwitchInterface view;
    private RSkillSwitchEngine engine;

    public RSkillSwitchPresenter(RSkillSwitchInterface view) {
        this.view = view;
        engine = new RSkillSwitchEngine(this);
    }

    public void switchSkill(String skillType, String skillId, int position) {

        this.position = position;

        this.skillId = skillId;

        // Final copies are what the anonymous class can capture; the fields stay for this
        // presenter's own handleInfo.
        final int requestPosition = position;
        final String requestSkillId = skillId;
        // The engine built in the constructor is replaced here, so a reply to this call reaches
        // the anonymous callback rather than this presenter's handleInfo.
        engine = new RSkillSwitchEngine(new CallBack<String>() {
            @Override
            public void handleInfo(String info) {
                if (view != null) {
                    view.switchSucess(info, requestPosition, requestSkillId);
                }
            }

            @Override
            public void error(int errorType) {
                RSkillSwitchPresenter.this.error(errorType);
            }

            @Override
            public void handleErrorInfo(String encryptId, String msg) {
                RSkillSwitchPresenter.this.handleErrorInfo(encryptId, msg);
            }
        });
        engine.loadMySkillData(skillType, skillId);
    }

    @Override
    public void handleInfo(String info) {
        if (view != null) {
            view.switchSucess(info, position, skillId);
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
