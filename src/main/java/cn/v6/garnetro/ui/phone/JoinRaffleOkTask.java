/*
 * Handles a successful raffle entry on the UI thread. It stores the gid as the activity's lottery
 * id, toasts the server message, and refreshes the join-raffle dialog with that id if the dialog
 * is showing.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * 参与抽奖的UITask
 **/
class JoinRaffleOkTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final JoinRaffleOkBean joinRaffleResult;
    final RadioMsgSocketListener outer;

    JoinRaffleOkTask(RadioMsgSocketListener outer, JoinRaffleOkBean bean) {
        this.outer = outer;
        this.joinRaffleResult = bean;
    }

    @Override
    public void doOnUIThread() {

        if (joinRaffleResult != null) {
            outer.activity.lotteryId = String.valueOf(joinRaffleResult.getGid());
            ToastUtils.showToast(joinRaffleResult.getMsg());
            // The dialog is refreshed only while the activity isn't finishing and the dialog
            // exists and is showing.
            if (!outer.activity.isFinishing() && outer.activity.joinRaffleDialog != null && outer.activity.joinRaffleDialog.isShowing()) {
                outer.activity.joinRaffleDialog.resetData(outer.activity.lotteryId);
            }
        }
    }
}
