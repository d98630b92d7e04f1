/*
 * Switches the guess-words panel into the result phase when the current speaker's turn ends. It
 * clears pendingFlag, sets the shared state to "result" and loads the remaining seconds. It then
 * hides the describing and waiting controls and shows the correct-guess count on the main button.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CurMicGuessWordOverBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * 结束当前的描述
 **/
class CurMicGuessWordsOverTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final CurMicGuessWordOverBean guessWordOver;
    final RadioMsgSocketListener outer;

    CurMicGuessWordsOverTask(RadioMsgSocketListener outer, CurMicGuessWordOverBean bean) {
        this.outer = outer;
        this.guessWordOver = bean;
    }


    @Override
    public void doOnUIThread() {
        // Clearing pendingFlag lets later hint pushes in GuessWordsOtherTask update the panel
        // again.
        outer.activity.pendingFlag = false;
        outer.activity.guessWordsState = "result";
        outer.activity.guessWordsSeconds = SafeNumberSwitchUtils.switchIntValue(guessWordOver.getContent().getSec());
        outer.activity.guessWordsWaitButton.setVisibility(View.GONE);
        outer.activity.guessWordsPrepareTips.setVisibility(View.GONE);
        outer.activity.guessWordText.setVisibility(View.GONE);
        outer.activity.guessWordsNextButton.setVisibility(View.GONE);
        outer.activity.guessWordsPassButton.setVisibility(View.GONE);
        outer.activity.guessWordsLastTips.setVisibility(View.GONE);
        // The bingo value fills the guess_words_right_num format string.
        outer.activity.guessWordsButton.setText(outer.activity.getResources().getString(R.string.guess_words_right_num, guessWordOver.getContent().getBingo()));
        outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
        // 105：猜词倒计时消息
        if (outer.activity.guessWordsSeconds > 0) {
            // Removing before sending keeps restarting the countdown from queuing a second tick
            // next to a pending one. A count of 0 or below starts no tick.
            outer.activity.handler.removeMessages(105);
            outer.activity.handler.sendEmptyMessage(105);
        }
    }
}
