/*
 * UI-thread task that shows a lottery result on the radio activity and then clears the activity's
 * raffle state.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LotteryResultTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
    final RadioMsgSocketListener outer;
    final RadioLotteryResultSocketBean bean;

    LotteryResultTask(RadioMsgSocketListener radioMsgSocketListener, RadioLotteryResultSocketBean radioLotteryResultSocketBean) {
        outer = radioMsgSocketListener;
        this.bean = radioLotteryResultSocketBean;
    }

    @Override
    public void doOnUIThread() {
        //开奖结果
        if (bean != null && bean.getContent() != null) {
            RadioActivity.access$8700(outer.activity, bean.getContent());
        }
        // The reset runs even when the bean or its content is null, so any result message ends the
        // current raffle: lotteryId becomes empty, raffleTimestamp zero and the raffle widget
        // hidden.
        outer.activity.lotteryId = "";
        outer.activity.raffleTimestamp = 0L;
        outer.activity.widgetViewPager.setIsShowRaffle(false, 0L);
    }
}
