package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioHeartbeatBean;

import java.util.List;

/**
 * Receives the mic-seat updates of a radio room template (RadioSiteView keeps one: normal or
 * blind date). Every template gets the gift "hat" list; the blind-date steps, heart choices and
 * love announcements only matter to the blind-date template and default to nothing.
 */
public interface RadioReceiverable {

    void notifyHatChange(List<RadioGiftListBean.RadioGiftListContentBean> giftList);

    default void notifyStepChange(BlindDateStep step) {
    }

    default void notifyLoveHeartChoice(List<BlindDateLoveChoice> loveChoiceList) {
    }

    default void notifyLoveAnnounce(List<RadioHeartbeatBean> list) {
    }
}
