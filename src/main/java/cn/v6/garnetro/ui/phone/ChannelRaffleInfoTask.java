/*
 * Applies a raffle-info push on the UI thread. The bean is stored on the activity unconditionally.
 * If the bean has a non-empty gid, the activity's lottery id, raffle timestamp and raffle widget
 * are updated from it.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * 更新抽奖信息的UITask
 **/
class ChannelRaffleInfoTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final ChannelRaffleInfoBean raffleInfo;
    final RadioMsgSocketListener outer;

    ChannelRaffleInfoTask(RadioMsgSocketListener outer, ChannelRaffleInfoBean bean) {
        this.outer = outer;
        this.raffleInfo = bean;
    }

    @Override
    public void doOnUIThread() {
        // Stored even when null or without content, so such a push replaces earlier raffle info
        // but skips all updates below.
        outer.activity.raffleInfoBean = raffleInfo;
        if (outer.activity.raffleInfoBean != null
                && outer.activity.raffleInfoBean.getContent() != null
                && !TextUtils.isEmpty(outer.activity.raffleInfoBean.getContent().getGid())) {
            // 是否已经参与
            if ("1".equals(outer.activity.raffleInfoBean.getContent().getIs_part())) {
                // lotteryId is overwritten only when is_part is "1"; otherwise the previous id
                // stays.
                outer.activity.lotteryId = outer.activity.raffleInfoBean.getContent().getGid();
            }
            // ltm is parsed with the project's number helper, and the same parsed value is passed
            // to the widget below as the countdown time.
            outer.activity.raffleTimestamp = SafeNumberSwitchUtils.switchLongValue(outer.activity.raffleInfoBean.getContent().getLtm());
            if (outer.activity.isChannelRadio()) {
                // 显示抽奖倒计时，倒计时时间
                outer.activity.widgetViewPager.setIsShowRaffle(true, SafeNumberSwitchUtils.switchLongValue(raffleInfo.getContent().getLtm()));
            } else {
                // Rooms that are not channel rooms hide the widget pager instead of showing the
                // raffle countdown.
                outer.activity.widgetViewPager.setVisibility(View.GONE);
            }
        }
    }
}
