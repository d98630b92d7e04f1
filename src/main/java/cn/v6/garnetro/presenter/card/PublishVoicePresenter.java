/*
 * Connects the publish engine to a publish view: publishVoice hands the bean and tag to
 * PublishVoiceEngine, and each engine callback is passed on to the view if one is set.
 */
package cn.v6.garnetro.presenter.card;

import cn.v6.garnetro.bean.sing.PublishVoiceBean;
import cn.v6.garnetro.engine.skill.PublishVoiceEngine;
import cn.v6.garnetro.interfaces.IPublishVoiceInterface;

public class PublishVoicePresenter implements PublishVoiceEngine.PublishCallback,IPublishVoiceInterface.IPublishVoicePresenter {

    private IPublishVoiceInterface.IPublishVoiceView view;
    private PublishVoiceEngine publishEngine;

    public PublishVoicePresenter(IPublishVoiceInterface.IPublishVoiceView view) {
        this.view = view;
        publishEngine = new PublishVoiceEngine(this);
    }

    //发布
    @Override
    public void publishVoice(PublishVoiceBean vb,String fromWhere) {
        publishEngine.publishVoice(vb,fromWhere);
    }

    @Override
    public void publickSucess(String flag, String msg) {
        if (view != null) {
            // The engine's flag and msg arrive in the view's voiceId and duration slots.
            view.publishVoiceSucess(flag, msg);
        }
    }

    @Override
    public void error(int currState) {
        if (view != null) {
            // Engine errors go to the view's errorCode, not to an error method.
            view.errorCode(currState);
        }
    }

    @Override
    public void handleErrorInfo(String flag, String msg) {
        if (view != null) {
            view.handleErrorInfo(flag, msg);
        }
    }

}
