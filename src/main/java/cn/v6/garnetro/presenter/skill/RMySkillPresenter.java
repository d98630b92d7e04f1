/*
 * Sits between the my-skill view and two engines: RMySkillEngine loads the user's skills and the
 * skills not yet authorised, and BundleInfoEngine fetches the account's bound state. Both engines
 * call back into this presenter, which passes each result or error on to the view when one is set.
 * It implements the view interface itself and passes itself to RMySkillEngine as that engine's
 * callback target.
 */
package cn.v6.garnetro.presenter.skill;

import cn.v6.garnetro.bean.skill.RMySkillBean;
import cn.v6.garnetro.engine.skill.RMySkillEngine;
import cn.v6.garnetro.interfaces.RMySkillInterface;
import cn.v6.garnetro.v6library.engine.BundleInfoEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class RMySkillPresenter implements RMySkillInterface.IRMySkillPresenter, RMySkillInterface.IRMySkillView,BundleInfoEngine.CallBack {

    private RMySkillEngine engine;
    private BundleInfoEngine bundleEngine;
    private RMySkillInterface.IRMySkillView view;

    public RMySkillPresenter(RMySkillInterface.IRMySkillView iView) {
        this.engine = new RMySkillEngine(this);
        this.view = iView;
        bundleEngine = new BundleInfoEngine(this);
    }

    @Override
    public void loadMySkillData() {
        this.engine.loadMySkillData();
    }

    @Override
    public void loadUnSkillData() {
        this.engine.loadUnAuthSkillData();
    }

    @Override
    public void loadMySkillDataOk(RMySkillBean rMySkillBean) {
        if (view != null) {
            view.loadMySkillDataOk(rMySkillBean);
        }
    }

    @Override
    public void loadUnSkillDataOk(RMySkillBean rMySkillBean) {
        if (view != null) {
            view.loadUnSkillDataOk(rMySkillBean);
        }
    }

    @Override
    public void loadBoundStateSucess(String flag, String msg, boolean isBand) {

    }

    /**
     * Reorders the engine's values for the view: mobile comes first, then the alipay string, and
     * alipaysec becomes a boolean that is true only for "1".
     */
    @Override
    public void bundleInfo(String alipaysec, String aplipay, String mobile) {
        if (view != null) {
            view.loadBoundStateSucess(mobile, aplipay, "1".equals(alipaysec));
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


    @Override
    public void loadBoundState(){
        // Reads encpass and the login uid at call time, so the request reflects whoever is logged
        // in when it is made.
        bundleEngine.getBundleInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
    }
}
