package cn.v6.garnetro.interfaces;

import java.util.List;

import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioMICListBean;

/**
 * Control of the voice room's audio: playing the room stream, speaking on a mic seat, sound.
 */
public interface RadioControlerInterface {

    void playIjkRtmp(String rtmp);

    void setChannelKey(RadioChannelKey radioChannelKey);

    void setSixroomPlayerEnable(boolean status);

    void stopIjkPlay();

    void pause();

    void resume();

    void changeRtmp(String tag);

    void startPublish(RadioMICListBean.RadioMICContentBean radioMICContentBean,
                      List<RadioMICListBean.RadioMICContentBean> radioMICList);

    void stopPublish();

    void setSoundEnabled(boolean enabled);

    void destroy();
}
