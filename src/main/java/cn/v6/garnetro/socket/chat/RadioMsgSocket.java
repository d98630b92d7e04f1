/*
 * Sends the radio room's mic, seat-game, blind date, guess words, light and channel-seal commands
 * over the chat socket, and routes incoming radio and prank events to screen listeners. Every
 * command method builds its command string with RadioSocketUtil and hands it to the TcpFactory
 * that the inherited chat service holds at that moment. Every one catches and prints its own
 * exceptions and returns nothing, so callers never learn whether a command went out. Incoming
 * events go through one lazily made RadioMsgBridge, which is registered with the inherited
 * business manager and holds both the RadioMsgListener and the PrankSocketListener. After an auth
 * change, the channel mic list is requested again.
 */
package cn.v6.garnetro.socket.chat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.MIClistExtendBean;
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
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.bean.radio.ChannelSealSocketBean;
import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.socket.RadioSocketUtil;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.socketcore.TcpFactory;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;

import java.util.List;

/**
 * Adds radio commands on top of ChatMsgSocket. It uses the inherited mChatService for the TCP link
 * and mSocketBusinessManager for incoming messages, and its only state of its own is the bridge
 * field.
 */
public class RadioMsgSocket extends ChatMsgSocket {

    public RadioMsgSocket(ChatMsgSocketCallBack callBack, String fileName) {
        // Passes the callback and file name to the parent unchanged. The constructor does no setup
        // of its own, so the bridge exists only after a listener setter has run.
        super(callBack, fileName);
    }

    /**
     * 发送公麦开始请求
     */
    public void sendVoiceStart(String msg, String talkTime, String unm) {
        try {
            // The factory is read fresh on every call rather than cached, so the command goes over
            // whatever connection the chat service holds at that moment.
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            // With no factory the command is dropped without notice; nothing is queued for a later
            // connection.
            if (tcpFactory != null) {
                // The three arguments reach the builder unchanged; no null or empty check happens
                // here.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceStartCommand(msg, talkTime, unm));
            }

        } catch (Exception e) {
            // Any exception from building or sending ends here and is only printed, so the caller
            // cannot tell that the command failed.
            e.printStackTrace();
        }
    }

    /**
     * 点击上麦
     */
    public void sendVoiceAutoStart() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Unlike its channel counterpart sendChannelVoiceAutoStart, this method records no
                // "up_mic" statistic.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceAutoStartCommand());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送上公麦请求队列请求
     */
    public void sendVoiceRequest(@Nullable String isHung) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // isHung may be null, as its annotation allows; it is passed to the builder as is,
                // and RadioSocketUtil decides how null is encoded.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceRequestCommand(isHung));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 发送时音帮座位请求
     */
    public void sendVoiceShiyinRequest(String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Unlike its neighbours, this uses sendOrderOp rather than a make...Command
                // builder; the message passes through untouched.
                tcpFactory.sendCmd(RadioSocketUtil.sendOrderOp(msg));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 发送公麦结束语音请求
     */
    public void sendVoiceClose(String mic, String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            // The "down_mic" click below sits after this if block but inside the try. It is
            // counted even when there is no factory and nothing is sent. It is skipped when
            // building or sending throws, because the exception jumps past it.
            if (tcpFactory != null) {
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceCloseCommand(mic, msg));
            }
            //统计麦下麦
            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                    StatisticValue.getInstance().getCurrentPage(),
                    "down_mic",
                    StatisticValue.getInstance().getRoomPageId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送发送公麦音量请求
     */
    public void sendVoiceVolume(String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // msg goes to the volume builder as given; no range or format check happens here.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceVolumeCommand(msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送麦序变声
     */
    public void sendVoiceChangeSound(String id, String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // id and msg are passed in that order to the room builder;
                // sendChannelVoiceChangeSound is the channel variant with the same arguments.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceChangeSoundCommand(id, msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is spelled with its full package name because, inside this class, the simple
     * name RadioMsgListener means the nested interface below. This overload hands the listener
     * straight to the business manager, through the same manager setter the bridge is registered
     * with, and bypasses the bridge.
     */
    public void setRadioMsgListener(cn.v6.garnetro.socket.chat.RadioMsgListener listener) {
        mSocketBusinessManager.setRadioMsgListener(listener);
    }

    /**
     * Radio room events in the form the radio room screen takes them; RadioMsgBridge derives them
     * from the radio socket messages.
     */
    public interface RadioMsgListener {
        /**
         * onMicList and onCallSequenceList carry the same element type, so a listener can tell
         * seats from the call queue only by which method was called.
         */
        void onMicList(List<RadioMICListBean.RadioMICContentBean> list);

        void onCallSequenceList(List<RadioMICListBean.RadioMICContentBean> list);

        /**
         * Mode changes arrive as a raw RoommsgBean, the same type onChannelSystemMessage receives,
         * not as a dedicated bean.
         */
        void onMicModeChanged(RoommsgBean bean);

        void onVoiceTemplateChanged(String voiceTemplate);

        void onHeartbeat(List<RadioHeartbeatBean> list);

        void onCarTeamList(List<RoomCarTeamBean> list);

        void onMicCarTeam(RoomCarTeamBean bean);

        void onJoinGroupSuccess(JoinGroupSucessSocketBean.JoinGroupSucessBean bean);

        void onAdvertising(RadioAdvertisingSocketBean.RadioAdvertisingBean bean);

        void onCarTeamFromAirTicket(RadioCarTeamFromAirTicketBean bean);

        void onLotteryResult(RadioLotteryResultSocketBean.RadioLotteryResultBean bean);

        void onConsumeUpdate(ConsumeUpdateBean bean);

        void onRaffle(ChannelRaffleSocketBean bean);

        /**
         * The guess words state comes already split into three plain values rather than as a bean.
         */
        void onGuessWords(String state, int seconds, boolean lastPrepare);

        /** The parsed mic list: the seats, the call queue and the signed-in user's own seat. */
        void onMicListChanged(MIClistExtendBean bean);

        void onVolume(List<RadioVolumeBean.RadioVolumeContentBean> list);

        /** Coins each seated user received, the most first (the first wears the hat). */
        void onHatList(List<RadioGiftListBean.RadioGiftListContentBean> list);

        void onChannelKey(RadioChannelKey key);

        /** A game result on a seat (dragon ball, dice and the other seat games). */
        void onRadioGame(RadioGameResultBean bean);

        void onHeadExpression(RadioHeadExpressionBean bean);

        void onLight(RadioLightBean bean);

        void onSecond(List<RadioSecondBean> list);

        void onBlindDateStep(BlindDateStep step);

        void onLoveChoice(List<BlindDateLoveChoice> list);

        void onPlayIntro(RadioRoomInfoBean bean);

        /** A text of the server for the user (a refused mic request, a started game or raffle, a sent fly message). */
        void onNotice(String text);

        /** The room to load again: this room after a reset (null ruid), or the one a kick from a sub-channel sends to. */
        void onReloadRoom(String ruid, String notice);

        void onChannelSystemMessage(RoommsgBean bean);

        void onChannelSeal(ChannelSealSocketBean bean);

        void onConvene(String title);

        void onDazzleList(RadioDazzleListBean bean);

        /** Guess words: the word to describe (the signed-in user describes), else the tips and the last answer. */
        void onGuessWord(String word, String tips, String lastAnswer);

        /** The describer's turn is over with this many right guesses. */
        void onGuessWordsTurnOver(String bingo);

        void onGuessWordsIntro(List<String> rules);

        /** The game is over: each describer's right guesses, the most first (a non-empty list). */
        void onGuessWordsOver(List<AllGuessWordsOverBean.ContentBean.ListBean> list);

        void onRaffleInfo(ChannelRaffleInfoBean bean);

        void onJoinRaffleOk(JoinRaffleOkBean bean);
    }

    /**
     * The prank game page (an empty url when the game closed) and the mini game updates.
     */
    public interface PrankSocketListener {
        void onPrankGame(String url);

        void onMiniGame(RadioMiniGameSocketBean bean);
    }

    /**
     * Null until the first listener setter runs. The single instance carries both the radio and
     * the prank listener, so setting one leaves the other in place.
     */
    private RadioMsgBridge radioMsgBridge;

    /**
     * Both nested-listener setters go through here. Whichever runs first creates the bridge and
     * registers it; later calls reuse that instance and do not register again.
     */
    private RadioMsgBridge getRadioMsgBridge() {
        // One bridge per socket, registered once with the business manager.
        if (radioMsgBridge == null) {
            radioMsgBridge = new RadioMsgBridge();
            // The bridge is registered through the manager's radio listener setter, the same one
            // the fully qualified overload above calls.
            mSocketBusinessManager.setRadioMsgListener(radioMsgBridge);
        }
        return radioMsgBridge;
    }

    public void setRadioMsgListener(RadioMsgListener listener) {
        // The field is written directly on the bridge. Passing null clears the screen listener
        // while the bridge stays registered with the manager.
        getRadioMsgBridge().radioListener = listener;
    }

    public void setPrankSocketListener(PrankSocketListener listener) {
        RadioMsgBridge bridge = getRadioMsgBridge();
        // The listener is stored before the bridge is handed to the parent, so the bridge already
        // holds it when the parent starts using it.
        bridge.prankListener = listener;
        // The parent receives the bridge, not the caller's listener. A second call replaces the
        // stored listener and hands the same bridge to the parent again.
        super.setPrankSocketListener(bridge);
    }

    @Override
    public void onAuthChange(String uid) {
        // The parent handles the auth change first; only then is a fresh channel mic list
        // requested over the socket.
        super.onAuthChange(uid);
        getChannelVoicelist();
    }

    /**
     * 获取电台麦序列表
     */
    public void getVoicelist() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Requests the room mic list. onAuthChange requests only the channel list, not
                // this one.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoicelistCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同意上麦的列表
     */
    public void sendVoiceAgreeCommand(String uid) {
        try {
            // Calls the factory with no null check. When there is no factory, the call throws, the
            // catch below prints it, and the command is dropped as in the other methods.
            mChatService.getTcpFactory().sendCmd(RadioSocketUtil.makeVoiceAgreeCommand(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝上麦的请求
     */
    public void sendVoiceRefuseCommand(String uid) {
        try {
            // Same pattern as sendVoiceAgreeCommand: no null check, and a missing factory ends in
            // the printed exception.
            mChatService.getTcpFactory().sendCmd(RadioSocketUtil.makeVoiceRefuseCommand(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取麦序数据（公麦打开直播时）
     */
    public void sendVoiceGetChannelKey() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Takes no arguments, so the builder alone decides what this request carries.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceGetChannelKeyCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送公麦开始播放的消息
     */
    public void sendVoicePlaySettingMsg(@NonNull String type, @NonNull String source) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Both arguments are declared non-null and go to the builder unchanged before the
                // built string is sent.
                String playSettingMsg = RadioSocketUtil.sendPlaySettingMsg(type, source);
                tcpFactory.sendCmd(playSettingMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送虚拟ID上主持麦
     */
    public void sendVoiceError(String carryUid, String stop) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // carryUid and stop are passed to getVoiceErrorCommand in that order and are not
                // checked here.
                tcpFactory.sendCmd(RadioSocketUtil.getVoiceErrorCommand(carryUid, stop));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空魅力榜单
     */
    public void sendClearCharmRankCommand() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Takes no arguments, so the command names no user from the caller.
                tcpFactory.sendCmd(RadioSocketUtil.getClearCharmRankCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点亮计时器
     */
    public void sendLightingCommand(String status) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // status is passed through as text; the values it may take are not checked here.
                tcpFactory.sendCmd(RadioSocketUtil.getRadioLightingCommand(status));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDragonBallCommand() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Takes no arguments, so the command carries no seat or user chosen by the caller.
                tcpFactory.sendCmd(RadioSocketUtil.makeDragonBallCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电台游戏
     */
    public void sendSetRadioGameCommand(int flag) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // flag is an int that goes to makeSetRadioGameCommand unchecked; any range is left
                // to the builder and the server.
                tcpFactory.sendCmd(RadioSocketUtil.makeSetRadioGameCommand(flag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新的电台主播点亮排名
     */
    public void sendGetRadioDazzleListCommand() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Only sends the request; whatever list comes back arrives through the incoming
                // message path, not as a return value.
                tcpFactory.sendCmd(RadioSocketUtil.makeGetRadioDazzleListCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendVoiceGameCommand(String fuid, String game) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // fuid and game are passed unchanged; there is no check here that the game name is
                // one the server knows.
                tcpFactory.sendCmd(RadioSocketUtil.makeVoiceGameCommand(fuid, game));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBlindDateStart() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // The built start command is kept in a local and then sent, with the same
                // null-factory and exception handling as the other methods.
                String blindDateStartCommand = RadioSocketUtil.getBlindDateStartCommand();
                tcpFactory.sendCmd(blindDateStartCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBlindDateNext(String flag) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // flag is passed to the step builder as given; sendBlindDateAnnounceLove below
                // follows the same shape with its own builder.
                String sendCommand = RadioSocketUtil.getBlindDateStepCommand(flag);
                tcpFactory.sendCmd(sendCommand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBlindDateAnnounceLove(String flag) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // flag goes to the announce-love builder unchecked.
                String command = RadioSocketUtil.getBlindDateAnnounceLoveCmd(flag);
                tcpFactory.sendCmd(command);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSelectlove(String uid) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // uid is passed to sendSelectlove unchanged; no check here that it names a seated
                // user.
                tcpFactory.sendCmd(RadioSocketUtil.sendSelectlove(uid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLight(String uid) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // uid is passed to makeLightCmd unchanged.
                tcpFactory.sendCmd(RadioSocketUtil.makeLightCmd(uid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startGuessWordsGame() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Takes no arguments; the start command is built entirely by RadioSocketUtil.
                tcpFactory.sendCmd(RadioSocketUtil.startGuessWordsGame());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepareGuessWordsGame() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Sends the prepare command, a separate command from the start one above.
                tcpFactory.sendCmd(RadioSocketUtil.prepareGuessWordsGame());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void GuessWordsGameNext() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Builds its command with prepareGuessWordsNext, despite the method's own name.
                tcpFactory.sendCmd(RadioSocketUtil.prepareGuessWordsNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void GuessWordsGamePass() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Builds its command with prepareGuessWordsPass and takes no argument, so the
                // command names no word from the caller.
                tcpFactory.sendCmd(RadioSocketUtil.prepareGuessWordsPass());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestGuessWordsIntro() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Only requests the rules; they come back through the incoming message path, not
                // as a return value.
                tcpFactory.sendCmd(RadioSocketUtil.requestGuessWordsIntro());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音猜词游戏状态查询
     */
    public void getGuessWordsStatus() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // A query only; the status arrives later through the incoming message path, not as
                // a return value.
                tcpFactory.sendCmd(RadioSocketUtil.getGuessWordsStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSecond(String uid, String value) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // uid and value are passed in that order to makeSecondCmd, unchecked.
                tcpFactory.sendCmd(RadioSocketUtil.makeSecondCmd(uid, value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送频道公麦开始请求
     */
    public void sendChannelVoiceStart(String msg, String talkTime, String unm) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Channel variant of sendVoiceStart: the same three arguments, built with
                // makeChannelVoiceStartCmd instead.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceStartCmd(msg, talkTime, unm));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 频道点击上麦
     */
    public void sendChannelVoiceAutoStart() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            // The "up_mic" click below sits after this if block but inside the try. It is counted
            // even with no factory, and skipped when sending throws.
            if (tcpFactory != null) {
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceAutoStartCmd());
            }
            //统计麦上麦
            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                    StatisticValue.getInstance().getCurrentPage(),
                    "up_mic",
                    StatisticValue.getInstance().getRoomPageId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 频道发送公麦结束语音请求
     */
    public void sendChannelVoiceClose(String mic, String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            // Built with makeChannelVoiceCloneCmd. The "down_mic" click below is recorded under
            // the same rule as in sendVoiceClose.
            if (tcpFactory != null) {
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceCloneCmd(mic, msg));
            }
            //统计麦下麦
            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                    StatisticValue.getInstance().getCurrentPage(),
                    "down_mic",
                    StatisticValue.getInstance().getRoomPageId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送上公麦请求队列请求
     */
    public void sendChannelVoiceRequest(String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // The channel request takes a message, whereas the room version sendVoiceRequest
                // takes a nullable isHung.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceRequestCmd(msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同意上麦的列表
     */
    public void sendChannelVoiceAgree(String num) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // num is passed as text, unparsed and unchecked.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceAgreeCmd(num));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝上麦的请求
     */
    public void sendChannelVoiceRefuse(String num) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Built with makeNVoiceRefuseCmd; num goes through unchanged.
                tcpFactory.sendCmd(RadioSocketUtil.makeNVoiceRefuseCmd(num));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送频道麦序变声
     */
    public void sendChannelVoiceChangeSound(String id, String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // id and msg are passed in that order, as in the room variant
                // sendVoiceChangeSound.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceChangeSoundCmd(id, msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空频道麦序
     */
    public void sendChannelVoiceClear() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Takes no arguments, so the clear command names no seat or user from the caller.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceClearCmd());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送虚拟上/下公麦
     */
    public void sendChannelVoiceError(String id, String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // id and msg go to makeChannelVoiceErrorCmd unchanged.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoiceErrorCmd(id, msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取频道公麦列表数据
     */
    public void getChannelVoicelist() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Called by onAuthChange as well as by outside callers, so a request can go out
                // without any screen asking for it.
                tcpFactory.sendCmd(RadioSocketUtil.makeChannelVoicelistCmd());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除封麦
     */
    public void channelunSeal() {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // Uses the same builder as channelSeal, with an empty string in place of a
                // message. A channelSeal call with an empty msg therefore sends the identical
                // command.
                tcpFactory.sendCmd(RadioSocketUtil.controlChannelSealState(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 封麦
     */
    public void channelSeal(final String msg) {
        try {
            TcpFactory tcpFactory = mChatService.getTcpFactory();
            if (tcpFactory != null) {
                // msg goes to controlChannelSealState unchanged; null and empty values are not
                // checked here.
                tcpFactory.sendCmd(RadioSocketUtil.controlChannelSealState(msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
