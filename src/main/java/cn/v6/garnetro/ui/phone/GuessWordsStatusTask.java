/*
 * Rebuilds the guess-words panel from a full status snapshot on the UI thread. Progress "1" to "4"
 * maps onto the activity's shared phase string as "join", "ready", "describer" and "result"; any
 * other value hides the panel without changing the phase. The join branch checks whether the
 * logged-in user holds a mic seat and picks one of three prepare texts, and the describer branch
 * picks the describing view or the hint view by is_describe. After the branch, num replaces
 * guessWordsSeconds for every progress value, and a positive count restarts the countdown tick.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GuessWordsStatusBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * 猜词游戏状态的UITask
 **/
class GuessWordsStatusTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final GuessWordsStatusBean guessWordsStatus;
    final RadioMsgSocketListener outer;

    GuessWordsStatusTask(RadioMsgSocketListener outer, GuessWordsStatusBean bean) {
        this.outer = outer;
        this.guessWordsStatus = bean;
    }

    @Override
    public void doOnUIThread() {
        // A null bean changes nothing, not even the countdown.
        if (guessWordsStatus != null) {
            if ("1".equals(guessWordsStatus.getProgress())) {
                outer.activity.guessWordsState = "join";
                outer.activity.guessWordsContainer.setVisibility(View.VISIBLE);
                // Set when any mic-list entry's uid equals the login uid. The loop keeps scanning
                // after a match, and an empty list leaves it false.
                boolean micMan = false;
                for (RadioMICListBean.RadioMICContentBean item : outer.activity.micList) {
                    if (UserInfoUtils.getLoginUID().equals(item.getUid())) {
                        micMan = true;
                    }
                }
                // Users who are off mic lose the last-round flag, so it reads as cleared in later
                // statuses.
                if (!micMan) {
                    // 不在麦位上
                    outer.activity.lastPrepareRound = false;
                }
                // The texts below use guessWordsSeconds before num is copied in after the branch.
                // E.g. after a countdown push set 30, a status carrying 20 still shows 30 here.
                if (micMan) {
                    // A user on mic in the last prepare round gets guess_words_last_prepare_time
                    // on the main button. Any other user on mic gets guess_words_prepare_time on
                    // the wait button, and users off mic get guess_words_last_prepare_time_no_mic
                    // on the main button.
                    if (outer.activity.lastPrepareRound) {
                        // 最后一轮正常显示
                        outer.activity.guessWordsButton.setText(outer.activity.getResources().getString(R.string.guess_words_last_prepare_time, String.valueOf(outer.activity.guessWordsSeconds)));
                        outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
                        outer.activity.guessWordsWaitButton.setVisibility(View.INVISIBLE);
                    } else {
                        outer.activity.guessWordsWaitButton.setText(outer.activity.getResources().getString(R.string.guess_words_prepare_time, String.valueOf(outer.activity.guessWordsSeconds)));
                        outer.activity.guessWordsWaitButton.setVisibility(View.VISIBLE);
                        // INVISIBLE, unlike GONE, keeps the hidden button's layout space.
                        outer.activity.guessWordsButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    outer.activity.guessWordsButton.setText(outer.activity.getResources().getString(R.string.guess_words_last_prepare_time_no_mic, String.valueOf(outer.activity.guessWordsSeconds)));
                    outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
                    outer.activity.guessWordsWaitButton.setVisibility(View.INVISIBLE);
                }
                // The join phase shows only the prepare tips next to the chosen button; the
                // countdown and describing controls are hidden.
                outer.activity.guessWordsCountdown.setVisibility(View.GONE);
                outer.activity.guessWordsLastTips.setVisibility(View.GONE);
                outer.activity.guessWordsPrepareTips.setVisibility(View.VISIBLE);
                outer.activity.guessWordText.setVisibility(View.GONE);
                outer.activity.guessWordsNextButton.setVisibility(View.GONE);
                outer.activity.guessWordsPassButton.setVisibility(View.GONE);
            } else if ("2".equals(guessWordsStatus.getProgress())) {
                // 准备描述
                outer.activity.guessWordsState = "ready";
                // The panel is hidden while the phase is ready; GuessWordsCountDownTask shows it
                // again when a ready countdown push arrives.
                outer.activity.guessWordsContainer.setVisibility(View.GONE);
            } else if ("3".equals(guessWordsStatus.getProgress())) {
                outer.activity.guessWordsState = "describer";
                outer.activity.guessWordsContainer.setVisibility(View.VISIBLE);
                // With is_describe "1" the local user describes. pendingFlag is set so
                // GuessWordsOtherTask ignores hint pushes, as in GuessWordsMeTask, but the word
                // comes from the status bean.
                if ("1".equals(guessWordsStatus.getIs_describe())) {
                    // 正在描述
                    outer.activity.pendingFlag = true;
                    outer.activity.guessWordsButton.setVisibility(View.INVISIBLE);
                    outer.activity.guessWordsLastTips.setVisibility(View.GONE);
                    outer.activity.guessWordsWaitButton.setVisibility(View.INVISIBLE);
                    outer.activity.guessWordsCountdown.setVisibility(View.VISIBLE);
                    outer.activity.guessWordText.setVisibility(View.VISIBLE);
                    outer.activity.guessWordsNextButton.setVisibility(View.VISIBLE);
                    outer.activity.guessWordsPassButton.setVisibility(View.VISIBLE);
                    outer.activity.guessWordText.setText(guessWordsStatus.getWord());
                } else {
                    // 不是描述
                    outer.activity.guessWordsWaitButton.setVisibility(View.GONE);
                    // Matches the GuessWordsOtherTask layout: hint on the main button, countdown
                    // visible, and the previous answer shown only when it is non-empty.
                    outer.activity.guessWordsPrepareTips.setVisibility(View.GONE);
                    outer.activity.guessWordText.setVisibility(View.GONE);
                    outer.activity.guessWordsNextButton.setVisibility(View.GONE);
                    outer.activity.guessWordsPassButton.setVisibility(View.GONE);
                    outer.activity.guessWordsButton.setText("提示：" + guessWordsStatus.getTips());
                    outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
                    outer.activity.guessWordsCountdown.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(guessWordsStatus.getPrev_answer())) {
                        outer.activity.guessWordsLastTips.setText(outer.activity.getResources().getString(R.string.guess_words_last_word, guessWordsStatus.getPrev_answer()));
                        outer.activity.guessWordsLastTips.setVisibility(View.VISIBLE);
                    } else {
                        outer.activity.guessWordsLastTips.setVisibility(View.GONE);
                    }
                }
            } else if ("4".equals(guessWordsStatus.getProgress())) {
                // This branch doesn't touch the prepare, wait or describing controls; they keep
                // the visibility earlier tasks left.
                outer.activity.guessWordsState = "result";
                outer.activity.guessWordsContainer.setVisibility(View.VISIBLE);
                outer.activity.guessWordsButton.setText(outer.activity.getResources().getString(R.string.guess_words_right_num, guessWordsStatus.getBingo()));
                outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
                // num is written directly as text, e.g. num "15" shows "15s".
                outer.activity.guessWordsCountdown.setText(guessWordsStatus.getNum() + "s");
                outer.activity.guessWordsCountdown.setVisibility(View.VISIBLE);
            } else {
                // Unknown or null progress hides the panel but leaves guessWordsState unchanged.
                outer.activity.guessWordsContainer.setVisibility(View.GONE);
            }
            // Runs for every progress value. A count of 0 or below leaves any queued countdown
            // tick in place rather than cancelling it.
            outer.activity.guessWordsSeconds = SafeNumberSwitchUtils.switchIntValue(guessWordsStatus.getNum());
            // 105：猜词倒计时消息
            if (outer.activity.guessWordsSeconds > 0) {
                outer.activity.handler.removeMessages(105);
                outer.activity.handler.sendEmptyMessage(105);
            }

        }

    }
}
