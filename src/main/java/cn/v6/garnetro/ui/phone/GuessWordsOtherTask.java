/*
 * Shows the guessing view for players who are not describing, on the UI thread. It shows the hint
 * text on the main button, the countdown, and the previous answer when one exists, and hides the
 * describer and waiting controls. The whole push is ignored while pendingFlag is set.
 * GuessWordsMeTask and the describing branch of GuessWordsStatusTask set that flag, and
 * CurMicGuessWordsOverTask clears it.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GuessWordsOtherBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 猜词提示的UITask
 **/
class GuessWordsOtherTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final GuessWordsOtherBean guessWordsOther;
    final RadioMsgSocketListener outer;

    GuessWordsOtherTask(RadioMsgSocketListener outer, GuessWordsOtherBean bean) {
        this.outer = outer;
        this.guessWordsOther = bean;
    }

    @Override
    public void doOnUIThread() {
        // 如果不是我，需要检查是否是我的标志位
        if (outer.activity.pendingFlag) {
            return;
        }
        outer.activity.guessWordsWaitButton.setVisibility(View.GONE);
        outer.activity.guessWordsPrepareTips.setVisibility(View.GONE);
        outer.activity.guessWordText.setVisibility(View.GONE);
        outer.activity.guessWordsNextButton.setVisibility(View.GONE);
        outer.activity.guessWordsPassButton.setVisibility(View.GONE);
        // The tips text is appended after the "提示：" prefix.
        outer.activity.guessWordsButton.setText("提示：" + guessWordsOther.getContent().getTips());
        outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
        outer.activity.guessWordsCountdown.setVisibility(View.VISIBLE);
        // An empty prev_answer hides the last-answer line, so an answer from an earlier round
        // isn't left showing.
        if (!TextUtils.isEmpty(guessWordsOther.getContent().getPrev_answer())) {
            outer.activity.guessWordsLastTips.setText(outer.activity.getResources().getString(R.string.guess_words_last_word, guessWordsOther.getContent().getPrev_answer()));
            outer.activity.guessWordsLastTips.setVisibility(View.VISIBLE);
        } else {
            outer.activity.guessWordsLastTips.setVisibility(View.GONE);
        }
    }
}
