/*
 * Handles a countdown push for the guess-words game on the UI thread. If no game state is set yet,
 * it first hides every panel control. It then shows the panel, takes the new state from the push's
 * type and the seconds from num, and for the "ready" type names the seat that prepares next. A
 * positive second count restarts the countdown tick on the activity's handler, the same way
 * GuessWordsStatusTask and CurMicGuessWordsOverTask do.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.v6.garnetro.bean.GuessWordsCountDownBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * 猜词倒计时的UITask
 **/
class GuessWordsCountDownTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final GuessWordsCountDownBean countDown;
    final RadioMsgSocketListener outer;

    GuessWordsCountDownTask(RadioMsgSocketListener outer, GuessWordsCountDownBean bean) {
        this.outer = outer;
        this.countDown = bean;
    }

    @Override
    public void doOnUIThread() {
        // state状态为空，需要重置成默认状态
        if (TextUtils.isEmpty(outer.activity.guessWordsState)) {
            // Only an empty state triggers this reset; otherwise the controls set by the previous
            // phase keep their visibility.
            outer.activity.guessWordsCountdown.setVisibility(View.GONE);
            outer.activity.guessWordsButton.setVisibility(View.GONE);
            outer.activity.guessWordsWaitButton.setVisibility(View.GONE);
            outer.activity.guessWordsLastTips.setVisibility(View.GONE);
            outer.activity.guessWordsPrepareTips.setVisibility(View.GONE);
            outer.activity.guessWordText.setVisibility(View.GONE);
            outer.activity.guessWordsNextButton.setVisibility(View.GONE);
            outer.activity.guessWordsPassButton.setVisibility(View.GONE);
        }

        outer.activity.guessWordsContainer.setVisibility(View.VISIBLE);

        // Replaces whatever phase earlier tasks stored, e.g. the "result" set by
        // CurMicGuessWordsOverTask.
        outer.activity.guessWordsState = countDown.getContent().getType();
        Log.e("我的消息", "doOnUIThread: -- " + outer.activity.guessWordsState);
        // 通用倒计时，准备时间倒计时，描述时间倒计时，结果公布倒计时
        outer.activity.guessWordsSeconds = SafeNumberSwitchUtils.switchIntValue(countDown.getContent().getNum());
        if ("ready".equals(outer.activity.guessWordsState)) {
            // 提示下一位准备描述
            outer.activity.guessWordsButton.setText(countDown.getContent().getNext_seat() + "号位准备描述");
            // Other types leave the main button's text and visibility as earlier tasks left them.
            outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
        }
        // 105：猜词倒计时消息
        if (outer.activity.guessWordsSeconds > 0) {
            outer.activity.handler.removeMessages(105);
            outer.activity.handler.sendEmptyMessage(105);
        }
    }
}
