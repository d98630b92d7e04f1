/*
 * Forwards radio room socket messages to the two RadioMsgSocket listeners, and keeps the
 * guess-words round as state shared across several messages. Status, countdown, turn-over, prepare
 * and game-over messages all change guessState, guessSeconds and prepared. Each such change is
 * pushed out as one onGuessWords snapshot. Most other messages are null-checked and handed on
 * whole or narrowed to one field. Either listener field may be null; the state is still updated
 * and only the forwarding is skipped.
 */
package cn.v6.garnetro.socket.chat;

import android.text.TextUtils;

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
import cn.v6.garnetro.bean.PrankCloseBean;
import cn.v6.garnetro.bean.PrankInitBean;
import cn.v6.garnetro.bean.PrankShowBean;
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
import cn.v6.garnetro.utils.RadioMICListUtils;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.util.List;

/**
 * Turns the radio socket messages (RadioMsgListener, PrankSocketListener) into the shorter
 * callbacks of RadioMsgSocket.RadioMsgListener and RadioMsgSocket.PrankSocketListener. Messages
 * that those callbacks have no place for are dropped here. Calls arrive on the socket thread and
 * are passed on there.
 */
class RadioMsgBridge implements RadioMsgListener, PrankSocketListener {

    /**
     * Package-private and set from outside the class; null turns every radio forward into a no-op.
     * prankListener below works the same way for the prank and mini-game calls.
     */
    RadioMsgSocket.RadioMsgListener radioListener;
    RadioMsgSocket.PrankSocketListener prankListener;

    // The guess-words round as last reported: state (join, ready, describer, result), seconds
    // left, and whether the local user has already prepared in the join phase.
    private String guessState = "";
    private int guessSeconds;
    private boolean prepared;

    /**
     * Always sends all three fields, so a receiver gets the whole round state with each change and
     * needs no memory of earlier calls.
     */
    private void notifyGuessWords() {
        if (radioListener != null) {
            radioListener.onGuessWords(guessState, guessSeconds, prepared);
        }
    }

    /**
     * Trace: a countdown join with num 15 keeps prepared and sends join, 15. A later ready with 10
     * clears prepared and sends ready, 10, false. A null state becomes the empty string.
     */
    private void setGuessState(String state, String num) {
        // Leaving the join phase ends the preparation of this round.
        if (!"join".equals(state)) {
            prepared = false;
        }
        guessState = state == null ? "" : state;
        guessSeconds = SafeNumberSwitchUtils.switchIntValue(num);
        notifyGuessWords();
    }

    @Override
    public void receiveMIClist(RadioMICListBean bean) {
        // Returns early without touching any state when the bean or its content is null.
        if (radioListener == null || bean == null || bean.getContent() == null) {
            return;
        }
        // One MIC list bean yields three calls in order: the online seats, the applying queue as
        // the call sequence, then the whole parsed list.
        MIClistExtendBean micList = RadioMICListUtils.parseMIClist(bean);
        radioListener.onMicList(micList.getOnlineMIClist());
        radioListener.onCallSequenceList(micList.getApplyingMIClist());
        radioListener.onMicListChanged(micList);
    }

    @Override
    public void receiveMicMode(RoommsgBean roommsgBean, RadioMicModeBean radioMicModeBean) {
        if (radioListener != null) {
            radioListener.onMicModeChanged(roommsgBean);
        }
    }

    @Override
    public void receiveRadioTemplate(RadioTemplateBean radiotempbean) {
        if (radioListener != null && radiotempbean != null) {
            // Only the template value is passed on, not the bean.
            radioListener.onVoiceTemplateChanged(radiotempbean.getTemplate());
        }
    }

    @Override
    public void receiveRadioHeartbeatList(List<RadioHeartbeatBean> lianmaiHeartbeatList) {
        if (radioListener != null) {
            // The heartbeat list goes on as is, null or empty included.
            radioListener.onHeartbeat(lianmaiHeartbeatList);
        }
    }

    @Override
    public void receiveCarTeamList(RadioCarListSocketBean carListSocketBean) {
        if (radioListener != null && carListSocketBean != null && carListSocketBean.getContent() != null) {
            // Only the car_team part of the content is passed on.
            radioListener.onCarTeamList(carListSocketBean.getContent().getCar_team());
        }
    }

    @Override
    public void receiveMicCarTeamInfo(MicCarTeamInfoBean bean) {
        if (radioListener != null && bean != null) {
            radioListener.onMicCarTeam(bean.getContent());
        }
    }

    @Override
    public void receiveJoinGroupSucess(JoinGroupSucessSocketBean joinGroupSucessSocketBean) {
        // Join-group, advertising and sub-channel kill messages all need non-null content before
        // they are forwarded.
        if (radioListener != null && joinGroupSucessSocketBean != null && joinGroupSucessSocketBean.getContent() != null) {
            radioListener.onJoinGroupSuccess(joinGroupSucessSocketBean.getContent());
        }
    }

    @Override
    public void receiveRadioAdvertisingDialog(RadioAdvertisingSocketBean radioAdvertisingBean) {
        if (radioListener != null && radioAdvertisingBean != null && radioAdvertisingBean.getContent() != null) {
            radioListener.onAdvertising(radioAdvertisingBean.getContent());
        }
    }

    @Override
    public void receiveCarTeamFromAirTicket(RadioCarTeamFromAirTicketBean carListSocketBean) {
        if (radioListener != null && carListSocketBean != null) {
            radioListener.onCarTeamFromAirTicket(carListSocketBean);
        }
    }

    /**
     * The result comes as JSON text in content.
     */
    @Override
    public void receiveLotteryResult(RadioLotteryResultSocketBean lotteryResultSocketBean) {
        if (radioListener == null || lotteryResultSocketBean == null
                || TextUtils.isEmpty(lotteryResultSocketBean.getContent())) {
            return;
        }
        // The content string is parsed into a RadioLotteryResultBean; a null parse result is
        // dropped rather than forwarded.
        RadioLotteryResultSocketBean.RadioLotteryResultBean result = JsonParseUtils.json2Obj(
                lotteryResultSocketBean.getContent(), RadioLotteryResultSocketBean.RadioLotteryResultBean.class);
        if (result != null) {
            radioListener.onLotteryResult(result);
        }
    }

    @Override
    public void receiveConsumeUpdate(ConsumeUpdateBean consume) {
        if (radioListener != null) {
            // The consume update is forwarded even when null.
            radioListener.onConsumeUpdate(consume);
        }
    }

    @Override
    public void receiveChannelRaffleInfo(ChannelRaffleSocketBean radioRaffleSocketBean) {
        // This overload, on ChannelRaffleSocketBean, goes to onRaffle; the ChannelRaffleInfoBean
        // overload further down goes to onRaffleInfo.
        if (radioListener != null && radioRaffleSocketBean != null) {
            radioListener.onRaffle(radioRaffleSocketBean);
        }
    }

    /**
     * Progress 1 to 4 is join, ready, describer and result.
     */
    @Override
    public void receiveGuessWordsStatus(GuessWordsStatusBean guessWordsStatusBean) {
        if (guessWordsStatusBean == null) {
            return;
        }
        String progress = guessWordsStatusBean.getProgress();
        // Example: progress 3 maps to describer. Any value outside 1 to 4, or null, gives the
        // empty state, which also clears prepared in setGuessState.
        String state = "1".equals(progress) ? "join" : "2".equals(progress) ? "ready"
                : "3".equals(progress) ? "describer" : "4".equals(progress) ? "result" : "";
        // Runs even when radioListener is null, so the state stays current for a listener set
        // later.
        setGuessState(state, guessWordsStatusBean.getNum());
    }

    @Override
    public void receiveGuessWordsCountDownBean(GuessWordsCountDownBean guessWordsCountDownBean) {
        if (guessWordsCountDownBean != null && guessWordsCountDownBean.getContent() != null) {
            // The countdown's type string becomes the state as is, with no mapping like the
            // progress codes above.
            setGuessState(guessWordsCountDownBean.getContent().getType(), guessWordsCountDownBean.getContent().getNum());
        }
    }

    @Override
    public void onPrepareGuessWordsOk(String PrepareGuessWordsOk) {
        // Set even outside the join phase; the next setGuessState with any state other than join
        // clears it again.
        prepared = true;
        notifyGuessWords();
    }

    @Override
    public void receiveAllGuessWordsOver(AllGuessWordsOverBean sealSocketBean) {
        // Resets the round first, so receivers see empty state, 0 seconds and not prepared even
        // when the message has no list. onGuessWordsOver follows only for a non-empty list.
        prepared = false;
        guessState = "";
        guessSeconds = 0;
        notifyGuessWords();
        if (radioListener != null && sealSocketBean != null && sealSocketBean.getContent() != null
                && sealSocketBean.getContent().getList() != null && !sealSocketBean.getContent().getList().isEmpty()) {
            radioListener.onGuessWordsOver(sealSocketBean.getContent().getList());
        }
    }

    @Override
    public void receiveMiniGame(RadioMiniGameSocketBean radioMiniGameSocketBean) {
        if (prankListener != null && radioMiniGameSocketBean != null) {
            // The mini game goes to prankListener, not radioListener, so it is not delivered when
            // only the radio listener is set.
            prankListener.onMiniGame(radioMiniGameSocketBean);
        }
    }

    // Prank game: init and show carry the page of the game, a close with a game id ends it.

    @Override
    public void onInit(PrankInitBean prankInitBean) {
        if (prankListener != null && prankInitBean != null && !TextUtils.isEmpty(prankInitBean.getH5Url())) {
            // Init and show both open the same page callback; a missing or empty URL sends
            // nothing.
            prankListener.onPrankGame(prankInitBean.getH5Url());
        }
    }

    @Override
    public void onShow(PrankShowBean prankShowBean) {
        if (prankListener != null && prankShowBean != null && !TextUtils.isEmpty(prankShowBean.getH5Url())) {
            prankListener.onPrankGame(prankShowBean.getH5Url());
        }
    }

    @Override
    public void onClose(PrankCloseBean prankCloseBean) {
        // Closing is signalled by an empty page URL. An empty gid or a gid of 0 is ignored, so a
        // close for gid 0 leaves the game open.
        if (prankListener == null || prankCloseBean == null || TextUtils.isEmpty(prankCloseBean.getGid())
                || "0".equals(prankCloseBean.getGid())) {
            return;
        }
        prankListener.onPrankGame("");
    }

    // Seat, game, room and guess-words messages are handed on as they come.

    @Override
    public void receiveRadioGame(RadioGameResultBean radioGameBean) {
        if (radioListener != null) {
            radioListener.onRadioGame(radioGameBean);
        }
    }

    @Override
    public void sendPiaoPingOk(String showtype) {
        if (radioListener != null) {
            // Several unrelated messages end up in onNotice as bare strings: this show type, the
            // raffle room id, a refusal reason and the start-game text.
            radioListener.onNotice(showtype);
        }
    }

    @Override
    public void receiveStartRaffleOk(String roomid) {
        if (radioListener != null) {
            radioListener.onNotice(roomid);
        }
    }

    @Override
    public void receiveJoinRaffleOk(JoinRaffleOkBean bean) {
        if (radioListener != null && bean != null) {
            radioListener.onJoinRaffleOk(bean);
        }
    }

    @Override
    public void receiveChannelRaffleInfo(ChannelRaffleInfoBean bean) {
        if (radioListener != null && bean != null) {
            radioListener.onRaffleInfo(bean);
        }
    }

    @Override
    public void receiveChannelSystemMessage(RoommsgBean roommsgBean) {
        if (radioListener != null && roommsgBean != null) {
            radioListener.onChannelSystemMessage(roommsgBean);
        }
    }

    @Override
    public void receiveChannelSealBean(ChannelSealSocketBean sealSocketBean) {
        if (radioListener != null && sealSocketBean != null) {
            radioListener.onChannelSeal(sealSocketBean);
        }
    }

    @Override
    public void receiveHeadExpression(RadioHeadExpressionBean radioheaderbean) {
        if (radioListener != null) {
            // Head expression, light and channel key are passed on even when null.
            radioListener.onHeadExpression(radioheaderbean);
        }
    }

    @Override
    public void receiveLightBean(RadioLightBean radioLightBean) {
        if (radioListener != null) {
            radioListener.onLight(radioLightBean);
        }
    }

    @Override
    public void receiveRadioChannelKey(RadioChannelKey radiochannelkey) {
        if (radioListener != null) {
            radioListener.onChannelKey(radiochannelkey);
        }
    }

    @Override
    public void updateConsortiaReDu(String reDu) {
    }

    @Override
    public void receivePlayIntro(RadioRoomInfoBean roomInfoBean) {
        if (radioListener != null && roomInfoBean != null) {
            radioListener.onPlayIntro(roomInfoBean);
        }
    }

    @Override
    public void receiveRadioRefuse(String reason) {
        if (radioListener != null) {
            radioListener.onNotice(reason);
        }
    }

    @Override
    public void receiveResetData(String gameID) {
        if (radioListener != null) {
            // A reset reloads the room with no target or message; the game ID is not passed on.
            radioListener.onReloadRoom(null, null);
        }
    }

    @Override
    public void receivekillOrDeteleSubChannelMessage(RadioKillSubChannelSocketBean subChannelSocketBean) {
        if (radioListener != null && subChannelSocketBean != null && subChannelSocketBean.getContent() != null) {
            // Here the reload carries the target and the message from the sub-channel content.
            radioListener.onReloadRoom(subChannelSocketBean.getContent().getTo(), subChannelSocketBean.getContent().getMsg());
        }
    }

    @Override
    public void receiveRadioLoveChoice(List<BlindDateLoveChoice> radioLoveChoice) {
        if (radioListener != null) {
            // The love choice, blind date step, hat list and second lists are forwarded unchecked,
            // so null may reach the receiver.
            radioListener.onLoveChoice(radioLoveChoice);
        }
    }

    @Override
    public void receiveRadioBlindDateStep(BlindDateStep radioBlindDateStepBean) {
        if (radioListener != null) {
            radioListener.onBlindDateStep(radioBlindDateStepBean);
        }
    }

    @Override
    public void receiveRadioGiftRankList(List<RadioGiftListBean.RadioGiftListContentBean> bundleString) {
        if (radioListener != null) {
            radioListener.onHatList(bundleString);
        }
    }

    @Override
    public void receiveSecondBean(List<RadioSecondBean> secondList) {
        if (radioListener != null) {
            radioListener.onSecond(secondList);
        }
    }

    @Override
    public void receiveVolume(List<RadioVolumeBean.RadioVolumeContentBean> radioVolumeBean) {
        if (radioListener != null && radioVolumeBean != null) {
            // A null volume list is dropped, while the heartbeat and head expression forwards pass
            // null through.
            radioListener.onVolume(radioVolumeBean);
        }
    }

    @Override
    public void receiveConveneSocketBean(ConveneSocketBean socketBean) {
        if (radioListener != null && socketBean != null && socketBean.getContent() != null
                && !TextUtils.isEmpty(socketBean.getContent().getTitle())) {
            // Only the convene title is forwarded, and only when it is non-empty.
            radioListener.onConvene(socketBean.getContent().getTitle());
        }
    }

    @Override
    public void receiveDragonBall(RadioGameResultBean radioGameBean) {
        if (radioListener != null) {
            // Shares onRadioGame with receiveRadioGame, so the receiver cannot tell a dragon ball
            // result from other game results by the call alone.
            radioListener.onRadioGame(radioGameBean);
        }
    }

    @Override
    public void receiveRadioDazzleList(RadioDazzleListBean dazzleListsBean) {
        if (radioListener != null && dazzleListsBean != null) {
            radioListener.onDazzleList(dazzleListsBean);
        }
    }

    @Override
    public void receiveRecommendCarTeam(RadioRecommendCarTeamSocketBean bean) {
    }

    /**
     * The describer's turn ends in the result phase with its count of right guesses.
     */
    @Override
    public void receiveCurMicGuessWordsOver(CurMicGuessWordOverBean sealSocketBean) {
        if (radioListener != null && sealSocketBean != null && sealSocketBean.getContent() != null) {
            // The bingo count goes out before the state change, so the receiver sees the turn's
            // result first, then the result-phase snapshot with sec as its seconds.
            radioListener.onGuessWordsTurnOver(sealSocketBean.getContent().getBingo());
            setGuessState("result", sealSocketBean.getContent().getSec());
        }
    }

    @Override
    public void onStartGuessWordsGameOk(String StartGuessWordsGameOk) {
        if (radioListener != null) {
            radioListener.onNotice(StartGuessWordsGameOk);
        }
    }

    @Override
    public void receiveGuessWordsMe(GuessWordsMeBean guessWordsMeBean) {
        if (radioListener != null && guessWordsMeBean != null && guessWordsMeBean.getContent() != null) {
            // onGuessWord has three slots: this message fills only the word,
            // receiveGuessWordsOther fills tips and previous answer. The null slots tell the
            // receiver which message came.
            radioListener.onGuessWord(guessWordsMeBean.getContent().getWord(), null, null);
        }
    }

    @Override
    public void receiveGuessWordsOther(GuessWordsOtherBean guessWordsOtherBean) {
        if (radioListener != null && guessWordsOtherBean != null && guessWordsOtherBean.getContent() != null) {
            radioListener.onGuessWord(null, guessWordsOtherBean.getContent().getTips(),
                    guessWordsOtherBean.getContent().getPrev_answer());
        }
    }

    @Override
    public void receiveGuessWordsIntro(GuessWordsIntroBean guessWordsIntroBean) {
        if (radioListener != null && guessWordsIntroBean != null && guessWordsIntroBean.getContent() != null
                && !guessWordsIntroBean.getContent().isEmpty()) {
            // An empty intro content sends nothing.
            radioListener.onGuessWordsIntro(guessWordsIntroBean.getContent());
        }
    }
}
