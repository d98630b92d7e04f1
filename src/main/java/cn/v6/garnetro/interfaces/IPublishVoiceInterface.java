/*
 * The presenter publishes a voice bean with its audio file path; the view gets the path and result
 * string on success, or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.sing.PublishVoiceBean;

public interface IPublishVoiceInterface {
    interface IPublishVoicePresenter {
        void publishVoice(PublishVoiceBean publishVoiceBean,String filePath);

    }

    interface IPublishVoiceView {
        void handleErrorInfo(String eventType, String result);

        void errorCode(int errorCode);

        void publishVoiceSucess(String filepath, String result);
    }
}
