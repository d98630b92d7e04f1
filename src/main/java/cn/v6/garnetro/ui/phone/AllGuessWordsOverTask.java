/*
 * Runs when the whole guess-words game ends, on the UI thread. It clears the last-prepare-round
 * flag, cancels the pending countdown tick and hides the game panel. It then shows the result
 * dialog only when the push carries a non-empty result list.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.widgets.GuessWordsResultDialog;

/**
 * 展示结果弹框的UITask
 **/
class AllGuessWordsOverTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {


    final AllGuessWordsOverBean allGuessWordsOver;
    /**
     * Listener whose activity holds every view and state field this task changes.
     */
    final RadioMsgSocketListener outer;

    AllGuessWordsOverTask(RadioMsgSocketListener outer, AllGuessWordsOverBean bean) {
        this.outer = outer;
        this.allGuessWordsOver = bean;
    }

    @Override
    public void doOnUIThread() {
        // Reset so a later join-phase status shows the normal prepare text rather than the
        // last-round one.
        outer.activity.lastPrepareRound = false;
        // 105：猜词倒计时消息
        outer.activity.handler.removeMessages(105);
        outer.activity.guessWordsContainer.setVisibility(View.GONE);
        // A null bean, null content, or null or empty list skips the dialog; the panel has already
        // been hidden either way.
        if (allGuessWordsOver != null && allGuessWordsOver.getContent() != null && allGuessWordsOver.getContent().getList() != null && allGuessWordsOver.getContent().getList().size() > 0) {
            GuessWordsResultDialog guessWordsResultDialog = new GuessWordsResultDialog(outer.activity, allGuessWordsOver.getContent().getList());
            guessWordsResultDialog.show();
        }
    }
}
