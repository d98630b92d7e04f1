/*
 * Handles the radio-room socket callbacks and turns each into work on the activity. Most handlers
 * wrap their payload in a dedicated task, built with this listener, and post it through
 * RxSchedulersUtil.doOnUiThreadBySubscriber so view changes happen on the UI thread. A few act
 * inline instead: they toast, store a bean on the activity, or write the channel seal state. The
 * mic list is parsed into an extended bean before posting, and template and dazzle messages are
 * null-checked before any task is queued.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.bean.CurMicGuessWordOverBean;
import cn.v6.garnetro.bean.GuessWordsCountDownBean;
import cn.v6.garnetro.bean.GuessWordsIntroBean;
import cn.v6.garnetro.bean.GuessWordsMeBean;
import cn.v6.garnetro.bean.GuessWordsOtherBean;
import cn.v6.garnetro.bean.GuessWordsStatusBean;
import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.MIClistExtendBean;
import cn.v6.garnetro.bean.MicCarTeamInfoBean;
import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioDazzleListBean;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioMiniGameSocketBean;
import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.bean.RadioSecondBean;
import cn.v6.garnetro.bean.RadioTemplateBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.car.RadioCarListSocketBean;
import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.bean.radio.ChannelSealSocketBean;
import cn.v6.garnetro.bean.radio.ConveneSocketBean;
import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.bean.radio.RadioKillSubChannelSocketBean;
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.bean.radio.RadioMicModeBean;
import cn.v6.garnetro.bean.radio.RadioRecommendCarTeamSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.utils.RadioMICListUtils;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.List;

class RadioMsgSocketListener implements RadioMsgListener {
    /**
     * The radio room activity that every handler here acts on; it is set once and never
     * reassigned.
     */
    final RadioActivity activity;

    RadioMsgSocketListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveMIClist(RadioMICListBean radioMICListBean) {
        // Parsing into the extended bean runs on the calling thread, so only the finished result
        // reaches the UI thread inside MIClistUpdateTask.
        MIClistExtendBean micListBean = RadioMICListUtils.parseMIClist(radioMICListBean);
        RxSchedulersUtil.doOnUiThreadBySubscriber(new MIClistUpdateTask(this, micListBean));
    }

    @Override
    public void receiveVolume(List<RadioVolumeBean.RadioVolumeContentBean> volumeList) {
        // Volume, intro and gift rank updates each get their own task, so their view work runs on
        // the UI thread.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new VolumeUpdateTask(this, volumeList));
    }

    @Override
    public void receivePlayIntro(RadioRoomInfoBean roomInfoBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RoomIntroUpdateTask(this, roomInfoBean));
    }

    @Override
    public void receiveRadioGiftRankList(List<RadioGiftListBean.RadioGiftListContentBean> giftListBeanList) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new GiftRankUpdateTask(this, giftListBeanList));
    }

    @Override
    public void receiveRadioRefuse(String content) {
        // The refusal text goes straight to a toast, with no task and no state change.
        ToastUtils.showToast(content);
    }

    @Override
    public void receiveCarTeamList(RadioCarListSocketBean radioCarListSocketBean) {
        // The whole socket bean, not just its content, is handed to CarTeamListUpdateTask.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new CarTeamListUpdateTask(this, radioCarListSocketBean));
    }

    @Override
    public void receiveConsumeUpdate(ConsumeUpdateBean consumeUpdateBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ConsumeUpdateTask(this, consumeUpdateBean));
    }

    @Override
    public void updateConsortiaReDu(String content) {
        // The consortia text is passed to its task as the raw string.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ConsortiaUpdateTask(this, content));
    }

    @Override
    public void receiveCarTeamFromAirTicket(final RadioCarTeamFromAirTicketBean radioCarTeamFromAirTicketBean) {
        // Air ticket car teams and recommended car teams arrive as separate messages and go to
        // separate tasks.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new AirTicketCarTeamTask(this, radioCarTeamFromAirTicketBean));
    }

    @Override
    public void receiveRecommendCarTeam(RadioRecommendCarTeamSocketBean radioRecommendCarTeamSocketBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RecommendCarTeamTask(this, radioRecommendCarTeamSocketBean));
    }

    @Override
    public void receiveChannelSystemMessage(RoommsgBean msg) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ChannelSystemMessageTask(this, msg));
    }

    @Override
    public void receivekillOrDeteleSubChannelMessage(final RadioKillSubChannelSocketBean radioKillSubChannelSocketBean) {
        // Sub-channel kill or delete notices are queued as a task, not applied inline.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new SubChannelKillTask(this, radioKillSubChannelSocketBean));
    }

    @Override
    public void receiveResetData(String content) {
        // ResetDataTask is built from the listener alone; the content string does not reach it.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ResetDataTask(this));
    }

    @Override
    public void receiveLotteryResult(RadioLotteryResultSocketBean radioLotteryResultSocketBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new LotteryResultTask(this, radioLotteryResultSocketBean));
    }

    @Override
    public void receiveChannelRaffleInfo(final ChannelRaffleInfoBean channelRaffleInfoBean) {
        // This overload takes the info bean and posts a task; the overload below, taking the
        // socket bean, only stores it.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ChannelRaffleInfoTask(this, channelRaffleInfoBean));
    }

    @Override
    public void receiveChannelRaffleInfo(ChannelRaffleSocketBean channelRaffleSocketBean) {
        // Stored directly on the activity without going through a task, replacing any earlier
        // bean; a null argument clears it.
        activity.channelRaffleSocketBean = channelRaffleSocketBean;
    }

    /**
     * 频道封锁状态变更，flag 为 001 时更新封锁状态
     */
    @Override
    public void receiveChannelSealBean(ChannelSealSocketBean channelSealSocketBean) {
        // Continues only when the bean and its content exist and the flag is exactly "001";
        // calling equals on the literal sends a null flag down the ignore path.
        if (channelSealSocketBean == null
                || channelSealSocketBean.getContent() == null
                || !"001".equals(channelSealSocketBean.getFlag())) {
            return;
        }
        String msg = channelSealSocketBean.getContent().getMsg();
        // The server's message is toasted before the seal state changes.
        ToastUtils.showToast(msg);
        // The message type picks the value: dtPriv_seal_channel stores "1", and any other type
        // that passed the flag check stores "2".
        if ("dtPriv_seal_channel".equals(channelSealSocketBean.getT())) {
            // Expects mWrapRoomInfo, its room info bean and its channel info to be loaded already;
            // nothing in the chain is checked for null.
            activity.mWrapRoomInfo.getRoominfoBean().getChannel_info().setIsSeal("1");
        } else {
            activity.mWrapRoomInfo.getRoominfoBean().getChannel_info().setIsSeal("2");
        }
    }

    /**
     * 开始抽奖成功
     */
    @Override
    public void receiveStartRaffleOk(String rid) {
        // Runs inline rather than through a task: toasts the given text, then closes the start
        // raffle dialog.
        ToastUtils.showToast(rid);
        // Dismissal and clearing happen only when the dialog exists and is showing; a hidden
        // dialog keeps its reference.
        if (activity.startRaffleDialog != null && activity.startRaffleDialog.isShowing()) {
            activity.startRaffleDialog.dismiss();
            activity.startRaffleDialog = null;
        }
    }

    /**
     * 参加抽奖成功
     */
    @Override
    public void receiveJoinRaffleOk(JoinRaffleOkBean joinRaffleOkBean) {
        // Unlike receiveStartRaffleOk, join success is handled entirely inside a queued task.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new JoinRaffleOkTask(this, joinRaffleOkBean));
    }

    @Override
    public void receiveConveneSocketBean(ConveneSocketBean radioConveneSocketBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ConveneTask(this, radioConveneSocketBean));
    }

    /**
     * 飘屏发送成功
     */
    @Override
    public void sendPiaoPingOk(String rid) {
        // The toast comes first; PiaoPingOkTask is then queued with only this listener and no
        // payload.
        ToastUtils.showToast(rid);
        RxSchedulersUtil.doOnUiThreadBySubscriber(new PiaoPingOkTask(this));
    }

    /**
     * 猜词游戏倒计时
     */
    @Override
    public void receiveGuessWordsCountDownBean(GuessWordsCountDownBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new GuessWordsCountDownTask(this, bean));
    }

    /**
     * 猜词游戏的当前是自己上麦
     */
    @Override
    public void receiveGuessWordsMe(GuessWordsMeBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new GuessWordsMeTask(this, bean));
    }

    /**
     * 猜词游戏的当前不是自己上麦
     */
    @Override
    public void receiveGuessWordsOther(GuessWordsOtherBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new GuessWordsOtherTask(this, bean));
    }

    /**
     * 当前麦上主播收到猜词结束的消息
     */
    @Override
    public void receiveCurMicGuessWordsOver(CurMicGuessWordOverBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new CurMicGuessWordsOverTask(this, bean));
    }

    /**
     * 所有的观众接收到猜词结束的消息
     */
    @Override
    public void receiveAllGuessWordsOver(AllGuessWordsOverBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new AllGuessWordsOverTask(this, bean));
    }

    /**
     * 猜词开始
     */
    @Override
    public void onStartGuessWordsGameOk(String rid) {
        // Only toasts the given text; unlike preparing, starting the game changes no state here.
        ToastUtils.showToast(rid);
    }

    /**
     * 准备猜词
     */
    @Override
    public void onPrepareGuessWordsOk(String rid) {
        // Nothing happens once the activity is finishing. The view updates run on the UI thread.
        RxSchedulersUtil.doOnUiThreadBySubscriber(() -> {
            if (!activity.isFinishing()) {
                ToastUtils.showToast(rid);
                // Marks preparation as done before the countdown views are switched.
                activity.isGuessWordsPrepared = true;
                // Formats guess_words_last_prepare_time with the current guessWordsPrepareTime as
                // a string; for example, a value of 10 becomes the argument "10".
                activity.guessWordsPrepareTimeView.setText(activity.getResources().getString(R.string.guess_words_last_prepare_time, String.valueOf(activity.guessWordsPrepareTime)));
                activity.guessWordsPrepareTimeView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the prepare button's layout space, so the views
                // around it do not move.
                activity.prepareGuessWordsView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void receiveGuessWordsIntro(GuessWordsIntroBean bean) {
        // The intro and status beans of the guess words game are queued separately.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new GuessWordsIntroTask(this, bean));
    }

    @Override
    public void receiveGuessWordsStatus(GuessWordsStatusBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new GuessWordsStatusTask(this, bean));
    }

    @Override
    public void receiveRadioAdvertisingDialog(RadioAdvertisingSocketBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioAdvertisingTask(this, bean));
    }

    @Override
    public void receiveJoinGroupSucess(JoinGroupSucessSocketBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new JoinGroupSuccessTask(this, bean));
    }

    @Override
    public void receiveMicMode(RoommsgBean msg, RadioMicModeBean bean) {
        // The room message and the mode bean travel together in one MicModeTask.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new MicModeTask(this, msg, bean));
    }

    @Override
    public void receiveMicCarTeamInfo(MicCarTeamInfoBean bean) {
        // Mic car team info goes to its own task, apart from the car team list handled above.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new MicCarTeamInfoTask(this, bean));
    }

    @Override
    public void receiveMiniGame(RadioMiniGameSocketBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new MiniGameTask(this, bean));
    }

    @Override
    public void receiveRadioChannelKey(RadioChannelKey bean) {
        // The channel key bean is queued like the others, with no null check here.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new ChannelKeyTask(this, bean));
    }

    @Override
    public void receiveRadioHeartbeatList(List<RadioHeartbeatBean> list) {
        // The heartbeat list is likewise passed on without a check.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new HeartbeatListTask(this, list));
    }

    @Override
    public void receiveRadioTemplate(RadioTemplateBean templateBean) {
        // A null template is dropped before any task is created.
        if (templateBean == null) {
            return;
        }
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioTemplateTask(this, templateBean));
    }

    @Override
    public void receiveRadioBlindDateStep(BlindDateStep blindDateStep) {
        // Blind date step and love choice messages use separate tasks, the latter taking the whole
        // choice list.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new BlindDateStepTask(this, blindDateStep));
    }

    @Override
    public void receiveRadioLoveChoice(List<BlindDateLoveChoice> blindDateLoveChoiceList) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new BlindDateLoveChoiceTask(this, blindDateLoveChoiceList));
    }

    @Override
    public void receiveRadioGame(RadioGameResultBean gameResultBean) {
        // Game results and dragon ball results share RadioGameResultBean but are handled by
        // separate tasks.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioGameResultTask(this, gameResultBean));
    }

    @Override
    public void receiveDragonBall(RadioGameResultBean gameResultBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new DragonBallResultTask(this, gameResultBean));
    }

    @Override
    public void receiveRadioDazzleList(RadioDazzleListBean bean) {
        // Same null guard as the template handler: nothing is queued for a null bean.
        if (bean == null) {
            return;
        }

        RxSchedulersUtil.doOnUiThreadBySubscriber(new DazzleListTask(this, bean));
    }

    @Override
    public void receiveHeadExpression(RadioHeadExpressionBean bean) {
        // Head expression, light and second messages follow the same queued pattern.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new HeadExpressionTask(this, bean));
    }

    @Override
    public void receiveLightBean(RadioLightBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new LightTask(this, bean));
    }

    @Override
    public void receiveSecondBean(List<RadioSecondBean> bean) {
        // The list goes to SecondBeanTask as received, without a null or empty check here.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new SecondBeanTask(this, bean));
    }
}
