/*
 * Shows the guess-words rules dialog on the UI thread, built from the push's content list.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.GuessWordsIntroBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.widgets.GuessWordsIntroDialog;

/**
 * 显示规则弹窗的UITask
 **/
class GuessWordsIntroTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final GuessWordsIntroBean guessWordsIntro;
    final RadioMsgSocketListener outer;

    GuessWordsIntroTask(RadioMsgSocketListener outer, GuessWordsIntroBean bean) {
        this.outer = outer;
        this.guessWordsIntro = bean;
    }

    @Override
    public void doOnUIThread() {
        // Nothing is shown when the bean or its content is null or the list is empty. A new dialog
        // is created for each push.
        if (guessWordsIntro != null && guessWordsIntro.getContent() != null && guessWordsIntro.getContent().size() > 0) {
            GuessWordsIntroDialog guessWordsIntroDialog = new GuessWordsIntroDialog(outer.activity, guessWordsIntro.getContent());
            guessWordsIntroDialog.show();
        }
    }
}
