/*
 * Puts the panel into describing mode for the local user on the UI thread. It sets pendingFlag,
 * hides the main and waiting buttons, and shows the countdown, the word text and the next and pass
 * buttons. It then fills in the word from the push.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.bean.GuessWordsMeBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 显示描述词的UITask
 **/
class GuessWordsMeTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final GuessWordsMeBean guessWordsMe;
    final RadioMsgSocketListener outer;

    GuessWordsMeTask(RadioMsgSocketListener outer, GuessWordsMeBean bean) {
        this.outer = outer;
        this.guessWordsMe = bean;
    }

    @Override
    public void doOnUIThread() {
        // While this is set, GuessWordsOtherTask returns early, so hint pushes can't replace the
        // word being described.
        outer.activity.pendingFlag = true;
        outer.activity.guessWordsButton.setVisibility(View.INVISIBLE);
        outer.activity.guessWordsWaitButton.setVisibility(View.INVISIBLE);
        outer.activity.guessWordsCountdown.setVisibility(View.VISIBLE);
        outer.activity.guessWordText.setVisibility(View.VISIBLE);
        outer.activity.guessWordsNextButton.setVisibility(View.VISIBLE);
        outer.activity.guessWordsPassButton.setVisibility(View.VISIBLE);

        // The bean and its content are read without a null check here, unlike the dialog tasks.
        outer.activity.guessWordText.setText(guessWordsMe.getContent().getWord());
    }
}
