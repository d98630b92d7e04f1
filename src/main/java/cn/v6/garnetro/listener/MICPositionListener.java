package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.RadioMICListBean;

/**
 * Click actions on a mic slot; every method receives the clicked slot's bean.
 */
public interface MICPositionListener {
    /**
     * 点击空麦位
     * @param microphone 哪个麦位
     * @param state 1锁麦2开麦
     */
    void onOpenClick(RadioMICListBean.RadioMICContentBean microphone, int state);

    /**
     * 关闭麦位
     * @param microphone
     */
    void onCloseClick(RadioMICListBean.RadioMICContentBean microphone);

    /**
     * 查看人资料
     * @param microphone
     */
    void onViewProfilesClick(RadioMICListBean.RadioMICContentBean microphone);

    /**
     * 我要上麦
     * @param microphone
     */
    void onSetSound(RadioMICListBean.RadioMICContentBean microphone);
}
