/*
 * Applies blind-date room updates to a shared mic list and the content view. The constructor keeps
 * the caller's mic list and takes the bean helper and the recycle mic beans from the view. Hat
 * updates rewrite the hat fields of each occupied seat. Step changes and love-heart choices go to
 * calculateSeizeSeates with both lists before the adapter is refreshed. Love announcements pass
 * straight to the view. The last gift list and step are stored, so a repeated identical hat or
 * step update is skipped.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.presenter.runnable.RadioReceiverable;
import cn.v6.garnetro.utils.BlindDataBeanUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.widgets.radioroom.BlindDataContentView;

import java.util.List;

public class BlindDateRadioReceiver implements RadioReceiverable {

    public static final String TAG = "BlindDateRadioReceiver";
    private BlindDataBeanUtils beanUtils;
    private List<RadioMICListBean.RadioMICContentBean> recycleMicBeans;
    /**
     * Held by reference and changed in place, so the caller's list sees the new hat values.
     */
    private List<RadioMICListBean.RadioMICContentBean> micList;
    private BlindDataContentView contentView;
    private BlindDateStep step;
    private List<RadioGiftListBean.RadioGiftListContentBean> giftList;

    public BlindDateRadioReceiver(BlindDataContentView contentView, List<RadioMICListBean.RadioMICContentBean> micList) {
        this.contentView = contentView;
        this.micList = micList;
        this.beanUtils = contentView.getBlindDataBeanUtils();
        this.recycleMicBeans = contentView.getMicRecycleContentBeans();
    }

    @Override
    public void notifyHatChange(List<RadioGiftListBean.RadioGiftListContentBean> giftList) {
        // A null or empty list returns before anything changes, so current hats stay and the
        // stored list is not replaced.
        if (giftList == null || giftList.isEmpty()) {
            return;
        }
        /***
         * 若连续返回两条一样的，第2条起不刷新
         */
        if (this.giftList != null && this.giftList.size() == giftList.size() && this.giftList.containsAll(giftList)) {
            LogUtils.e("908", "帽子消息连续返回两条一样的，再返回一样的 不刷新");
            return;
        }
        this.giftList = giftList;
        for (RadioMICListBean.RadioMICContentBean micContentBean : micList) {
            if (TextUtils.isEmpty(micContentBean.getUid())) {
                continue;
            }
            // Hats are cleared first so a user missing from the new list loses the old hat; seats
            // with an empty uid are not touched.
            micContentBean.setHat("");
            micContentBean.setBlidDateHatPic("");
            for (RadioGiftListBean.RadioGiftListContentBean giftBean : giftList) {
                if (TextUtils.isEmpty(giftBean.getHat_pic())) {
                    continue;
                }
                // The first entry with a non-empty hat_pic and the same uid wins. Example: for uid
                // 7 with entries {7, no pic} and {7, pic p}, the seat takes the second entry.
                if (micContentBean.getUid().equals(giftBean.getUid())) {
                    micContentBean.setHat(giftBean.getHat());
                    micContentBean.setBlidDateHatPic(giftBean.getHat_pic());
                    break;
                }
            }
        }
        this.contentView.notifyDataSetChanged();
    }

    /**
     * 缘分绑点 步骤变化
     *
     * @param step
     */
    @Override
    public void notifyStepChange(BlindDateStep step) {
        // The stored step starts null, so the first step always proceeds.
        if (this.step != null && this.step.equals(step)) {
            LogUtils.d("524", "524消息，当前游戏阶段一样");
            return;
        }
        this.step = step;
        //抢座
        this.beanUtils.calculateSeizeSeates(this.recycleMicBeans, this.micList, step);
        this.contentView.getRadioBindDataAdapter().notifyDataSetChanged();
        this.contentView.notifyStepChange(step);
    }

    /**
     * 缘分绑点  选爱心
     *
     * @param loveChoiceList
     */
    @Override
    public void notifyLoveHeartChoice(List<BlindDateLoveChoice> loveChoiceList) {
        // Unlike hats and steps, love choices are not compared with earlier ones, so each call
        // recalculates and refreshes.
        this.beanUtils.calculateSeizeSeates(this.recycleMicBeans, this.micList, loveChoiceList);
        this.contentView.getRadioBindDataAdapter().notifyDataSetChanged();
    }

    /**
     * 缘分绑点  爱宣布
     *
     * @param list
     */
    @Override
    public void notifyLoveAnnounce(List<RadioHeartbeatBean> list) {
        this.contentView.notifyLoveAnnounce(list);
    }

}
