/*
 * Applies a mic list update on the UI thread. It spreads the bean's online, applying and own-mic
 * data across the seat view, call sequence, both bottom bars, charm rank and order button, and
 * stores the lists in secondMicList and micList. It also requests the hat list once and refreshes
 * the guess-words status on first entry or when the login user goes on or off mic. It then redraws
 * the guess-words countdown buttons from guessWordsState and guessWordsSeconds.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MIClistExtendBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 *  更新MIC列表
 */
class MIClistUpdateTask implements RxSchedulersUtil.UITask<MIClistExtendBean> {
    final RadioMsgSocketListener outer;
    final MIClistExtendBean bean;

    MIClistUpdateTask(RadioMsgSocketListener radioMsgSocketListener, MIClistExtendBean extendBean) {
        outer = radioMsgSocketListener;
        this.bean = extendBean;
    }

    @Override
    public void doOnUIThread() {
        // Without the seat view nothing at all is updated, so micList and the other stored lists
        // keep their previous values.
        if (outer.activity.siteView == null) {
            return;
        }
        outer.activity.secondMicList = bean.getApplyingMIClist();
        outer.activity.siteView.notifyMICChange(bean.getOnlineMIClist(), bean.getMyselfMICBean());
        outer.activity.radioCallSequence.updateCallStatus(bean.getAllMIClist());
        outer.activity.radioCallSequence.updateLoginUserOnline(bean.getMyselfMICBean());
        // The applying list goes in with the room's utype; it must be non-null, because its size()
        // is read for both bottom bars below.
        outer.activity.radioCallSequence.updateRadioCallSequence(bean.getApplyingMIClist(), outer.activity.mWrapRoomInfo.getUtype());
        // 在线麦位列表
        outer.activity.micList = bean.getOnlineMIClist();
        outer.activity.bottomView.checkMiCIcon(bean.getApplyingMIClist());
        outer.activity.bottomView.updateCallCount(bean.getApplyingMIClist().size());
        outer.activity.bottomView.updateMySelfMicBean(bean.getMyselfMICBean());
        outer.activity.voiceBottomView.updateCallCount(bean.getApplyingMIClist().size());
        outer.activity.voiceBottomView.updateMySelfMicBean(bean.getMyselfMICBean());
        //请求帽子列表，只请求一次
        if (outer.activity.soundFansRequest != null) {
            // Setting soundFansRequest to null after the call makes the hat request happen at most
            // once; later updates see null and skip it.
            outer.activity.soundFansRequest.getHatList(outer.activity.mWrapRoomInfo.getRoominfoBean().getId());
            outer.activity.soundFansRequest = null;
        }
        //通知魅力榜刷新
        outer.activity.charmRankPresenter.notifyOnlineCall(bean.getOnlineMIClist());
        //控制下单按钮
        outer.activity.voiceBottomView.controlSendOrderUI(bean.getOnlineMIClist());
        // firstEnter is cleared only when a chat socket exists, so with no socket the status
        // request is tried again on the next update.
        if (outer.activity.firstEnter) {
            if (outer.activity.getChatSocket() != null) {
                outer.activity.getChatSocket().getGuessWordsStatus();//获取最新答题状态
                outer.activity.firstEnter = false;
            }
        }
        // isMic becomes true if any online entry's uid equals the login uid; the loop does not
        // stop early, so duplicate entries give the same result. The loop variable shadows the
        // bean field.
        boolean isMic = false;
        for (RadioMICListBean.RadioMICContentBean bean : outer.activity.micList) {
            if (UserInfoUtils.getLoginUID().equals(bean.getUid())) {
                isMic = true;
            }
        }
        //上下麦状态变化时重新获取答题状态
        if (outer.activity.guessWordsFlag != isMic && outer.activity.getChatSocket() != null) {
            outer.activity.getChatSocket().getGuessWordsStatus();//获取最新答题状态
        }
        outer.activity.guessWordsFlag = isMic;
        // Leaving the mic resets lastPrepareRound and pendingFlag, so the off-mic branch below
        // never keeps a stale last-round state.
        if (!isMic) {  //不在麦上时恢复准备状态
            outer.activity.lastPrepareRound = false;
            outer.activity.pendingFlag = false;
        }
        //动态刷新等待时间
        if ("join".equals(outer.activity.guessWordsState)) {
            if (isMic) {
                // On mic, lastPrepareRound picks the last-prepare text on the main button;
                // otherwise the wait button shows the prepare time.
                if (outer.activity.lastPrepareRound) {
                    outer.activity.guessWordsButton.setText(outer.activity.getResources().getString(R.string.guess_words_last_prepare_time, String.valueOf(outer.activity.guessWordsSeconds)));
                    outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
                    outer.activity.guessWordsWaitButton.setVisibility(View.INVISIBLE);
                } else {
                    outer.activity.guessWordsWaitButton.setText(outer.activity.getResources().getString(R.string.guess_words_prepare_time, String.valueOf(outer.activity.guessWordsSeconds)));
                    outer.activity.guessWordsWaitButton.setVisibility(View.VISIBLE);
                    outer.activity.guessWordsButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // Off mic, the main button always shows the no-mic variant of the text.
                outer.activity.guessWordsButton.setText(outer.activity.getResources().getString(R.string.guess_words_last_prepare_time_no_mic, String.valueOf(outer.activity.guessWordsSeconds)));
                outer.activity.guessWordsButton.setVisibility(View.VISIBLE);
                outer.activity.guessWordsWaitButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
