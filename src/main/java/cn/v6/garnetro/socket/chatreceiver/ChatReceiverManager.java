/*
 * Routes room socket messages, each a JSON object with an integer typeID, to manager classes that
 * parse them and notify registered listeners. Most type IDs are looked up in a chain of
 * SparseArray tables. Some tables hold class names that are instantiated by reflection for every
 * message, and others hold manager instances that are reused. The first table that has the ID and
 * a usable listener handles the message. The general chat table is filled in the constructor, and
 * each optional feature's table is filled when its listener is set. Types 408, 701, 131 and 1413
 * are handled before the tables, and onReceiveFail turns failure codes into reconnects or
 * ErrorBeans.
 */
package cn.v6.garnetro.socket.chatreceiver;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.CallInitBean;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.bean.FansWindowBean;
import cn.v6.garnetro.bean.FireworkFailBean;
import cn.v6.garnetro.bean.FireworkSuccessBean;
import cn.v6.garnetro.bean.FlagBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GuessWordsIntroBean;
import cn.v6.garnetro.bean.GuessWordsStatusBean;
import cn.v6.garnetro.bean.IndexrectopInitBean;
import cn.v6.garnetro.bean.InitTopGiftBean;
import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.LotteryGameIDBean;
import cn.v6.garnetro.bean.MessageResponseBean;
import cn.v6.garnetro.bean.PigPkDuckInviteSuccessBean;
import cn.v6.garnetro.bean.PrivateChatPermissionBean;
import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.SongLiveListBean;
import cn.v6.garnetro.bean.TransferResponseBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.bean.radio.ChannelSealSocketBean;
import cn.v6.garnetro.listener.AddBlackListener;
import cn.v6.garnetro.listener.FansWindowListener;
import cn.v6.garnetro.listener.FreeVoteNumListener;
import cn.v6.garnetro.listener.HeadLineListener;
import cn.v6.garnetro.listener.IndexrectopListener;
import cn.v6.garnetro.listener.RedPackgeLisener;
import cn.v6.garnetro.listener.RoomStockGiftListener;
import cn.v6.garnetro.listener.RoomTransferListener;
import cn.v6.garnetro.socket.RoomSuperSofaCallBack;
import cn.v6.garnetro.socket.chat.CallSocketListener;
import cn.v6.garnetro.socket.chat.ChangzhanSocketCallBack;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chat.CheckpointListener;
import cn.v6.garnetro.socket.chat.CommonEventVoteMsgCallBack;
import cn.v6.garnetro.socket.chat.FlowerSeaListener;
import cn.v6.garnetro.socket.chat.GrabGiftInitListener;
import cn.v6.garnetro.socket.chat.LotteryGameSocketCallBack;
import cn.v6.garnetro.socket.chat.PigPkYellowDuckSocketCallBack;
import cn.v6.garnetro.socket.chat.PrankSocketListener;
import cn.v6.garnetro.socket.chat.PrivateChatPermissionListener;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chat.RankSettingPermissionListener;
import cn.v6.garnetro.socket.chat.TruthOrBraveCallBack;
import cn.v6.garnetro.socket.chatreceiver.acepartner.AnchorCardUpdateManager;
import cn.v6.garnetro.socket.chatreceiver.acepartner.UserCardUpdateManager;
import cn.v6.garnetro.socket.chatreceiver.call.CallConnectManager;
import cn.v6.garnetro.socket.chatreceiver.call.CallDisconnectManager;
import cn.v6.garnetro.socket.chatreceiver.call.CallInvitationManager;
import cn.v6.garnetro.socket.chatreceiver.call.CallRefuseManager;
import cn.v6.garnetro.socket.chatreceiver.call.CallUserInfoExtendManager;
import cn.v6.garnetro.socket.chatreceiver.call.OldCallEndManager;
import cn.v6.garnetro.socket.chatreceiver.call.OldCallUserlistManager;
import cn.v6.garnetro.socket.chatreceiver.changzhan.ChangzhanBeginBeanManager;
import cn.v6.garnetro.socket.chatreceiver.changzhan.ChangzhanFinalManager;
import cn.v6.garnetro.socket.chatreceiver.changzhan.ChangzhanFinishManager;
import cn.v6.garnetro.socket.chatreceiver.changzhan.ChangzhanMessageManager;
import cn.v6.garnetro.socket.chatreceiver.changzhan.ChangzhanStatusManager;
import cn.v6.garnetro.socket.chatreceiver.changzhan.ChangzhanTimeBeanManager;
import cn.v6.garnetro.socket.chatreceiver.checkpoint.CheckpointQuestionManager;
import cn.v6.garnetro.socket.chatreceiver.checkpoint.CheckpointResultManager;
import cn.v6.garnetro.socket.chatreceiver.checkpoint.CheckpointTimeManager;
import cn.v6.garnetro.socket.chatreceiver.checkpoint.CheckpointWaitManager;
import cn.v6.garnetro.socket.chatreceiver.common.ActivityBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.AdvancedManager;
import cn.v6.garnetro.socket.chatreceiver.common.AnchorPromptManager;
import cn.v6.garnetro.socket.chatreceiver.common.BecomeGodManager;
import cn.v6.garnetro.socket.chatreceiver.common.BlackScreenManager;
import cn.v6.garnetro.socket.chatreceiver.common.BroadcastManager;
import cn.v6.garnetro.socket.chatreceiver.common.CenturyWeddingManager;
import cn.v6.garnetro.socket.chatreceiver.common.ChatMicListManager;
import cn.v6.garnetro.socket.chatreceiver.common.ChatPermissionBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.FansListTmBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.FlyTextBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.FreeVoteMsgBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.GiftBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.GrabGiftStateManager;
import cn.v6.garnetro.socket.chatreceiver.common.GuardStausBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.IndexrectopManager;
import cn.v6.garnetro.socket.chatreceiver.common.LiveMessageManager;
import cn.v6.garnetro.socket.chatreceiver.common.LiveStateBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.LiveTypeChangeManager;
import cn.v6.garnetro.socket.chatreceiver.common.MessageBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.NewSysNotificationBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.NoticeTmBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.PartitionFireworksManager;
import cn.v6.garnetro.socket.chatreceiver.common.PlaySmallVideoInRoomManager;
import cn.v6.garnetro.socket.chatreceiver.common.PopularRankBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.PrivateChatBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.PublicChatBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.PublicNoticeManager;
import cn.v6.garnetro.socket.chatreceiver.common.RoomNoticeManager;
import cn.v6.garnetro.socket.chatreceiver.common.RoomUpgradeMsgManager;
import cn.v6.garnetro.socket.chatreceiver.common.SmallFlyTextBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.SofaBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.SongLiveListBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.SongUpdataManager;
import cn.v6.garnetro.socket.chatreceiver.common.SpeakManager;
import cn.v6.garnetro.socket.chatreceiver.common.SpecialThanksManager;
import cn.v6.garnetro.socket.chatreceiver.common.SuperFireworksManager;
import cn.v6.garnetro.socket.chatreceiver.common.TransferRoomManager;
import cn.v6.garnetro.socket.chatreceiver.common.UpdateCoinWealthBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.UpdateGiftNumBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.UserListTmBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.WelcomeBeanManager;
import cn.v6.garnetro.socket.chatreceiver.common.WholeNewsManager;
import cn.v6.garnetro.socket.chatreceiver.common.WrapUserInfoManager;
import cn.v6.garnetro.socket.chatreceiver.commonevent.CommonEventStatusBeanManager;
import cn.v6.garnetro.socket.chatreceiver.flowersea.FlowerSeaChangeManager;
import cn.v6.garnetro.socket.chatreceiver.giftcounter.GiftCounterCloseManager;
import cn.v6.garnetro.socket.chatreceiver.giftcounter.GiftCounterManager;
import cn.v6.garnetro.socket.chatreceiver.lotterygame.LotteryGameBeginManager;
import cn.v6.garnetro.socket.chatreceiver.lotterygame.LotteryGameGetManager;
import cn.v6.garnetro.socket.chatreceiver.pigpkduck.PigPkDuckBeanManager;
import cn.v6.garnetro.socket.chatreceiver.pigpkduck.PigPkDuckEndManager;
import cn.v6.garnetro.socket.chatreceiver.prank.PrankCloseManager;
import cn.v6.garnetro.socket.chatreceiver.prank.PrankShowManager;
import cn.v6.garnetro.socket.chatreceiver.radio.AllGuessWordsOverManager;
import cn.v6.garnetro.socket.chatreceiver.radio.BlindDateStepManager;
import cn.v6.garnetro.socket.chatreceiver.radio.ChannelRaffleInfoManager;
import cn.v6.garnetro.socket.chatreceiver.radio.ConsumeUpdateManager;
import cn.v6.garnetro.socket.chatreceiver.radio.DragonBallManager;
import cn.v6.garnetro.socket.chatreceiver.radio.GuessWordsCountDownSocketManager;
import cn.v6.garnetro.socket.chatreceiver.radio.GuessWordsCurMicOverManager;
import cn.v6.garnetro.socket.chatreceiver.radio.GuessWordsMeManager;
import cn.v6.garnetro.socket.chatreceiver.radio.GuessWordsOtherManager;
import cn.v6.garnetro.socket.chatreceiver.radio.MicCarTeamInfoManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioAdvertisingDialogManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioCarTeamFromAirTicketManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioCarTeamListManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioChannelSystemMessageManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioConveneSocketManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioDazzleListManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioGameManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioGiftListManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioHeadExpressionManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioHeartbeatManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioJoinGroupSucessManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioKillSubChannelManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioLightManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioLotteryResultManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioLoveChoiceManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioMIClistManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioMicModeManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioMiniGameManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioPlayIntroManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioRecommendCarTeamManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioRefuseManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioResetDataManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioSecondManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioTemplateManager;
import cn.v6.garnetro.socket.chatreceiver.radio.RadioVolumeManager;
import cn.v6.garnetro.socket.chatreceiver.radio.UpdateConsortiaReDuManager;
import cn.v6.garnetro.socket.chatreceiver.redpackage.BigFireworksReceiveManager;
import cn.v6.garnetro.socket.chatreceiver.redpackage.FireworksTimeEndManager;
import cn.v6.garnetro.socket.chatreceiver.redpackage.RedPackageNoneManager;
import cn.v6.garnetro.socket.chatreceiver.redpackage.SuperFireworksReceiveManager;
import cn.v6.garnetro.socket.chatreceiver.supersofa.RoomSuperSofaManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveEndManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveInitManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveNextManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveRefuseManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveVoteEndManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveVoteStartManager;
import cn.v6.garnetro.socket.chatreceiver.truthorbrave.TruthOrBarveVoteUpdateManager;
import cn.v6.garnetro.socket.chatreceiver.utils.AuthKeyBeanParseUtils;
import cn.v6.garnetro.socket.chatreceiver.utils.ResponseBeanParseUtils;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.FreeVoteNumBean;
import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.socketcore.SocketReceiverable;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All routing tables and listeners are instance fields, so each ChatReceiverManager routes
 * independently. Only TAG is static.
 */
public class ChatReceiverManager {

    /**
     * Tag that LogUtils.e uses when each incoming message is logged at the top of
     * onReceiveSuccess.
     */
    public static final String TAG = "ChatReceiverManager";

    /**
     * Receivers for general chat traffic. The list starts with the constructor's callback and is
     * passed whole to the public, official room, gift counter and user call managers. It is also
     * looped directly for reconnects, socket init, errors and responses. It is never set to null,
     * only emptied by clear(). Callbacks should not add or remove entries while they are being
     * notified, because the for-each loops over this ArrayList would then throw
     * ConcurrentModificationException.
     */
    private List<ChatMsgSocketCallBack> chatMsgCallBacks = new ArrayList<>();

    /**
     * Maps a type ID to a fully qualified class name. onReceiveSuccess creates a new instance of
     * that class for every matching message and casts it to MessageBeanManager. Each registered
     * class therefore needs an accessible no-argument constructor and that type. SparseArray.get
     * returns null for an unknown ID, and TextUtils.isEmpty treats that null as empty.
     */
    private final SparseArray<String> publicMessageManagers = new SparseArray<>();
    private final SparseArray<String> changzhanManagers = new SparseArray<>();
    /**
     * Unlike the name-keyed tables, this one holds live manager objects. One object per type ID
     * serves every message of that type, so it can keep state between messages.
     */
    private final SparseArray<CommonMessageBeanManager<?, ChatMsgSocketCallBack>> officialRoomManagers = new SparseArray<>();
    /**
     * Gift counter types are kept apart from the public table, so they are resolved later in the
     * lookup chain. They still reach chatMsgCallBacks.
     */
    private final SparseArray<String> giftCounterManagers = new SparseArray<>();
    private final SparseArray<String> userCallManagers = new SparseArray<>();
    /**
     * The checkpoint, prank and super sofa tables are each filled only on the first call to their
     * setter. Their single listener is wrapped in a new list for each message.
     */
    private final SparseArray<String> checkpointManagers = new SparseArray<>();
    private final SparseArray<String> prankManagers = new SparseArray<>();
    private final SparseArray<String> roomSuperSofaManagers = new SparseArray<>();
    /**
     * Filled once by setTruthOrBraveCallBack. This is the last table consulted in
     * onReceiveSuccess.
     */
    private final SparseArray<CommonMessageBeanManager<?, TruthOrBraveCallBack>> truthOrBraveManagers = new SparseArray<>();
    /**
     * Listeners for radio traffic, both from radioManagers and from radio beans in type 701
     * responses. setRadioMsgListener appends to it and clear() empties it.
     */
    private List<RadioMsgListener> radioMsgListeners = new ArrayList<>();
    /**
     * Radio manager instances, filled once on the first setRadioMsgListener call. A message routes
     * here only while radioMsgListeners is non-empty.
     */
    private final SparseArray<CommonMessageBeanManager<?, RadioMsgListener>> radioManagers = new SparseArray<>();
    /**
     * Refilled with new manager instances each time addCallListener accepts a listener that is not
     * already registered.
     */
    private final SparseArray<CommonMessageBeanManager<?, CallSocketListener>> callManagers = new SparseArray<>();
    private List<CallSocketListener> callSocketListeners = new ArrayList<>();
    /**
     * Managed like the call table. addPigPkYellowDuckListener installs new instances for each
     * listener that is not yet registered.
     */
    private final SparseArray<CommonMessageBeanManager<?, PigPkYellowDuckSocketCallBack>> pigPkDuckManagers = new SparseArray<>();
    private List<PigPkYellowDuckSocketCallBack> pigPkYellowDuckCallBacks = new ArrayList<>();
    /**
     * The lottery, red package and common event tables are written again on every call to their
     * setters. SparseArray.put replaces an existing key, so these tables never grow past their
     * fixed entries.
     */
    private SparseArray<String> lotteryGameManagers = new SparseArray<>();
    private SparseArray<String> redPackageManagers = new SparseArray<>();
    private SparseArray<String> commonEventManagers = new SparseArray<>();
    /**
     * Receives auth key changes and feature init signals from handleAuthKeyBean. While it is null,
     * the whole body of handleAuthKeyBean is skipped for type 408 beans.
     */
    private SocketBusinessListener socketBusinessListener;
    private PrivateChatPermissionListener privateChatPermissionListener;
    private RankSettingPermissionListener rankSettingPermissionListener;
    private FansWindowListener fansWindowListener;
    private GrabGiftInitListener grabGiftInitListener;
    private RoomTransferListener roomTransferListener;
    private FreeVoteNumListener freeVoteNumListener;
    private HeadLineListener headLineListener;
    private IndexrectopListener indexrectopListener;
    private AddBlackListener addBlackListener;// 加黑
    private RoomStockGiftListener roomStockGiftListener;
    private ChangzhanSocketCallBack changzhanCallBack;
    private CommonEventVoteMsgCallBack commonEventCallBack;
    private LotteryGameSocketCallBack lotteryGameCallBack;
    private RedPackgeLisener redPackageListener;
    private CheckpointListener checkpointListener;
    private PrankSocketListener prankSocketListener;
    private RoomSuperSofaCallBack roomSuperSofaCallBack;
    /**
     * Filled through addFlowerSeaListener, which skips duplicates. This list also receives the
     * flower sea level carried in auth beans.
     */
    private List<FlowerSeaListener> flowerSeaListeners = new ArrayList<>();
    /**
     * Holds only type 1734 once the first flower sea listener is added.
     */
    private SparseArray<String> flowerSeaManagers = new SparseArray<>();
    /**
     * Null until setTruthOrBraveCallBack is called, and set back to null by clear(). The dispatch
     * code checks for null and for an empty list before using it.
     */
    private List<TruthOrBraveCallBack> truthOrBraveCallBacks;

    /**
     * The given callback becomes the first entry of chatMsgCallBacks. The public table is filled
     * here instead of in a setter, so general chat types route as soon as the object exists.
     */
    public ChatReceiverManager(ChatMsgSocketCallBack chatCallBack, SocketBusinessListener socketBusinessListener) {
        this.chatMsgCallBacks.add(chatCallBack);
        this.socketBusinessListener = socketBusinessListener;
        // 公共消息
        publicMessageManagers.put(101, PublicChatBeanManager.class.getName());
        publicMessageManagers.put(105, LiveStateBeanManager.class.getName());
        publicMessageManagers.put(106, TransferRoomManager.class.getName());
        publicMessageManagers.put(107, PrivateChatBeanManager.class.getName());
        publicMessageManagers.put(108, FlyTextBeanManager.class.getName());
        publicMessageManagers.put(109, SofaBeanManager.class.getName());
        publicMessageManagers.put(114, ChatPermissionBeanManager.class.getName());
        publicMessageManagers.put(123, WelcomeBeanManager.class.getName());
        publicMessageManagers.put(124, RoomUpgradeMsgManager.class.getName());
        publicMessageManagers.put(138, BroadcastManager.class.getName());
        publicMessageManagers.put(139, SmallFlyTextBeanManager.class.getName());
        publicMessageManagers.put(150, SongUpdataManager.class.getName());
        publicMessageManagers.put(151, SongLiveListBeanManager.class.getName());
        publicMessageManagers.put(161, LiveMessageManager.class.getName());
        publicMessageManagers.put(163, AnchorPromptManager.class.getName());
        // 礼物
        publicMessageManagers.put(201, GiftBeanManager.class.getName());
        // 连麦
        publicMessageManagers.put(301, ChatMicListManager.class.getName());
        // 禁言
        publicMessageManagers.put(404, SpeakManager.class.getName());
        publicMessageManagers.put(407, WrapUserInfoManager.class.getName());
        // Types 412 and 417 go into the gift counter table, not the public one. They are therefore
        // matched only after the call, duck and flower sea tables have no entry for them.
        giftCounterManagers.put(412, GiftCounterManager.class.getName());
        // 用户列表消息
        publicMessageManagers.put(413, UserListTmBeanManager.class.getName());
        // 粉丝列表消息
        publicMessageManagers.put(414, FansListTmBeanManager.class.getName());
        publicMessageManagers.put(415, RoomNoticeManager.class.getName());
        // 房间通知
        publicMessageManagers.put(416, NoticeTmBeanManager.class.getName());
        giftCounterManagers.put(417, GiftCounterCloseManager.class.getName());
        publicMessageManagers.put(430, BecomeGodManager.class.getName());
        publicMessageManagers.put(431, SuperFireworksManager.class.getName());
        publicMessageManagers.put(432, PartitionFireworksManager.class.getName());
        publicMessageManagers.put(518, GuardStausBeanManager.class.getName());
        publicMessageManagers.put(815, LiveTypeChangeManager.class.getName());
        publicMessageManagers.put(1028, NewSysNotificationBeanManager.class.getName());
        publicMessageManagers.put(1201, UpdateGiftNumBeanManager.class.getName());
        publicMessageManagers.put(1305, FreeVoteMsgBeanManager.class.getName());
        publicMessageManagers.put(1309, ActivityBeanManager.class.getName());
        publicMessageManagers.put(1534, PopularRankBeanManager.class.getName());
        publicMessageManagers.put(1604, CenturyWeddingManager.class.getName());
        publicMessageManagers.put(1705, PublicNoticeManager.class.getName());
        publicMessageManagers.put(1725, BlackScreenManager.class.getName());
        publicMessageManagers.put(1726, AdvancedManager.class.getName());
        publicMessageManagers.put(1818, WholeNewsManager.class.getName());
        publicMessageManagers.put(1823, PlaySmallVideoInRoomManager.class.getName());
        publicMessageManagers.put(1825, SpecialThanksManager.class.getName());
        publicMessageManagers.put(1826, GrabGiftStateManager.class.getName());
        publicMessageManagers.put(201001, UpdateCoinWealthBeanManager.class.getName());

        // Registers type 816 in its own table. Its messages reach chatMsgCallBacks once no earlier
        // table has claimed the ID.
        setUserCallListener();
    }

    /**
     * Receives TransferResponseBean results that arrive in type 701 responses. A later call
     * replaces the earlier listener.
     */
    public void setRoomTransferListener(RoomTransferListener roomTransferListener) {
        this.roomTransferListener = roomTransferListener;
    }

    /**
     * The size() check registers the four checkpoint types only on the first call, and later calls
     * only swap the listener. The types route only while checkpointListener is non-null.
     */
    public void setCheckpointListener(CheckpointListener checkpointListener) {
        if (checkpointManagers.size() == 0) {
            checkpointManagers.put(1810, CheckpointWaitManager.class.getName());
            checkpointManagers.put(1805, CheckpointQuestionManager.class.getName());
            checkpointManagers.put(1807, CheckpointResultManager.class.getName());
            checkpointManagers.put(1802, CheckpointTimeManager.class.getName());
        }

        this.checkpointListener = checkpointListener;
    }

    /**
     * Same pattern as setCheckpointListener: types 1618 and 1620 are registered once, and later
     * calls replace only the listener.
     */
    public void setPrankSocketListener(PrankSocketListener prankSocketListener) {
        if (prankManagers.size() == 0) {
            prankManagers.put(1618, PrankShowManager.class.getName());
            prankManagers.put(1620, PrankCloseManager.class.getName());
        }

        this.prankSocketListener = prankSocketListener;
    }

    /**
     * Registers type 1109 once. Messages of that type route only while the callback is non-null.
     */
    public void setRoomSuperSofaCallBack(RoomSuperSofaCallBack roomSuperSofaCallBack) {
        if (roomSuperSofaManagers.size() == 0) {
            roomSuperSofaManagers.put(1109, RoomSuperSofaManager.class.getName());
        }

        this.roomSuperSofaCallBack = roomSuperSofaCallBack;
    }

    /**
     * The contains() check, which uses equals(), keeps duplicates out, so each callback is
     * notified once per message.
     */
    public void addChatMsgSocketCallBack(ChatMsgSocketCallBack chatCallBack) {
        if (!this.chatMsgCallBacks.contains(chatCallBack)) {
            this.chatMsgCallBacks.add(chatCallBack);
        }
    }

    /**
     * Removing a callback that is not in the list leaves the list unchanged. The isEmpty guard
     * only skips the call when the list is already empty.
     */
    public void removeChatMsgSocketCallBack(ChatMsgSocketCallBack chatCallBack) {
        if (!this.chatMsgCallBacks.isEmpty()) {
            this.chatMsgCallBacks.remove(chatCallBack);
        }
    }

    /**
     * The table is filled on the first call only. clear() empties the listeners but not this
     * table, so later calls reuse the same manager instances. The listener is appended without a
     * contains() check, so a listener added twice receives every radio message twice.
     */
    public void setRadioMsgListener(RadioMsgListener radioMsgListener) {
        if (radioManagers.size() == 0) {
            // 拒绝公聊
            radioManagers.put(904, new RadioRefuseManager());
            radioManagers.put(905, new RadioMIClistManager());
            // 音量
            radioManagers.put(906, new RadioVolumeManager());
            radioManagers.put(907, new RadioPlayIntroManager());
            // 礼物列表
            radioManagers.put(908, new RadioGiftListManager());
            // 心跳
            radioManagers.put(909, new RadioHeartbeatManager());

            radioManagers.put(910, new RadioTemplateManager());
            // Types 1537, 1538 and 1543 each get their own RadioGameManager instance. Any state
            // one of them keeps is not shared with the others.
            radioManagers.put(1537, new RadioGameManager());
            // 相亲模式交友进度
            radioManagers.put(524, new BlindDateStepManager());
            // 相亲模式心动选择
            radioManagers.put(911, new RadioLoveChoiceManager());
            // 亮灯
            radioManagers.put(914, new RadioLightManager());
            // 麦位倒计时
            radioManagers.put(915, new RadioSecondManager());
            // 龙珠相关
            radioManagers.put(1536, new DragonBallManager());
            radioManagers.put(1538, new RadioGameManager());
            radioManagers.put(1539, new RadioDazzleListManager());
            radioManagers.put(1540, new RadioHeadExpressionManager());
            radioManagers.put(1543, new RadioGameManager());
            radioManagers.put(3302, new RadioMiniGameManager());

            radioManagers.put(3304, new RadioCarTeamListManager());
            radioManagers.put(3305, new ConsumeUpdateManager());
            radioManagers.put(3306, new RadioRecommendCarTeamManager());

            radioManagers.put(3308, new RadioCarTeamFromAirTicketManager());
            // 车队消耗值数据的实时更新
            radioManagers.put(3309, new UpdateConsortiaReDuManager());
            // 车队规则弹框广告更新
            radioManagers.put(3310, new RadioAdvertisingDialogManager());
            // 车队相关
            radioManagers.put(3311, new MicCarTeamInfoManager());
            // 用户加入车队请求的回应
            radioManagers.put(3312, new RadioJoinGroupSucessManager());
            radioManagers.put(3313, new RadioMicModeManager());
            // 电台房间中系统消息得处理
            radioManagers.put(3314, new RadioChannelSystemMessageManager());
            radioManagers.put(3315, new RadioKillSubChannelManager());
            radioManagers.put(116, new RadioResetDataManager());
            radioManagers.put(116, new RadioResetDataManager());
            // 抽奖开奖结果
            radioManagers.put(3401, new RadioLotteryResultManager());
            radioManagers.put(3400, new ChannelRaffleInfoManager());
            // 召集
            radioManagers.put(1029, new RadioConveneSocketManager());
            // you say i guess
            radioManagers.put(3316, new GuessWordsCountDownSocketManager());
            radioManagers.put(3317, new GuessWordsMeManager());
            radioManagers.put(3318, new GuessWordsOtherManager());
            radioManagers.put(3319, new GuessWordsCurMicOverManager());
            radioManagers.put(3320, new AllGuessWordsOverManager());
        }
        // From now on, radio type IDs route to radioManagers, but only while this list holds at
        // least one listener.
        radioMsgListeners.add(radioMsgListener);
    }

    /**
     * Every call replaces the listener and rewrites the four entries with the same class names.
     * Red package types route only while redPackageListener is non-null. The same listener also
     * receives firework success and failure beans from type 701 responses.
     */
    public void setRedPackgeLisener(RedPackgeLisener redPackageListener) {
        this.redPackageListener = redPackageListener;
        //大奖红包
        redPackageManagers.put(1605, BigFireworksReceiveManager.class.getName());
        // 无人接收红包
        redPackageManagers.put(1606, RedPackageNoneManager.class.getName());
        redPackageManagers.put(1607, SuperFireworksReceiveManager.class.getName());
        // 烟花时间结束
        redPackageManagers.put(1608, FireworksTimeEndManager.class.getName());
    }

    /**
     * Type 1350 routes to CommonEventStatusBeanManager with this callback, and is skipped while
     * the callback is null.
     */
    public void setCommonEventListener(CommonEventVoteMsgCallBack commonEventCallBack) {
        commonEventManagers.put(1350, CommonEventStatusBeanManager.class.getName());
        this.commonEventCallBack = commonEventCallBack;
    }

    /**
     * Each of these classes is cast to ChangzhanMessageManager at dispatch. Any class registered
     * here must extend or implement that type, or a ClassCastException ends in the catch of
     * onReceiveSuccess.
     */
    public void setChangzhanListener(ChangzhanSocketCallBack changzhanCallBack) {
        this.changzhanCallBack = changzhanCallBack;
        changzhanManagers.put(113, ChangzhanBeginBeanManager.class.getName());
        changzhanManagers.put(117, ChangzhanFinishManager.class.getName());
        changzhanManagers.put(119, ChangzhanTimeBeanManager.class.getName());
        changzhanManagers.put(129, ChangzhanFinalManager.class.getName());
        changzhanManagers.put(1306, ChangzhanStatusManager.class.getName());

    }

    /**
     * A listener that is already registered returns before the table is touched. Each new listener
     * installs new PigPkDuckBeanManager and PigPkDuckEndManager instances under both keys,
     * replacing the ones used before.
     */
    public void addPigPkYellowDuckListener(PigPkYellowDuckSocketCallBack pigPkYellowDuckCallBack) {
        if (pigPkYellowDuckCallBacks.contains(pigPkYellowDuckCallBack)) {
            return;
        }
        this.pigPkYellowDuckCallBacks.add(pigPkYellowDuckCallBack);
        pigPkDuckManagers.put(1514, new PigPkDuckBeanManager());
        pigPkDuckManagers.put(15144, new PigPkDuckEndManager());
    }

    /**
     * Removing the last listener leaves the duck manager entries in place. Dispatch then skips
     * them because the list is empty.
     */
    public void removePigPkYellowDuckListener(PigPkYellowDuckSocketCallBack pigPkYellowDuckCallBack) {
        if (!pigPkYellowDuckCallBacks.isEmpty()) {
            pigPkYellowDuckCallBacks.remove(pigPkYellowDuckCallBack);
        }
    }

    /**
     * Besides types 1526 and 1522, the callback also receives onLotteryGameInvolve and
     * onLotteryGameBeginSuccess from type 701 responses.
     */
    public void setLotteryGameSocketListener(LotteryGameSocketCallBack lotteryGameCallBack) {
        this.lotteryGameCallBack = lotteryGameCallBack;
        //抽奖游戏 结果
        lotteryGameManagers.put(1526, LotteryGameGetManager.class.getName());
        // 开始房间抽奖
        lotteryGameManagers.put(1522, LotteryGameBeginManager.class.getName());

    }

    /**
     * Used only by handleAuthKeyBean, which passes it the InitTopGiftBean when the auth bean
     * carries one.
     */
    public void setHeadLineListener(HeadLineListener headLineListener) {
        this.headLineListener = headLineListener;
    }

    /**
     * Used in two places: handleAuthKeyBean passes initial data, and type 1723 is routed to
     * IndexrectopManager only while this listener is set.
     */
    public void setIndexrectopListener(IndexrectopListener indexrectopListener) {
        this.indexrectopListener = indexrectopListener;
    }

    /**
     * Receives FreeVoteNumBean responses from type 701. A FreeVoteNumBean that arrives while this
     * is null is dropped.
     */
    public void setFreeVoteNumListener(FreeVoteNumListener freeVoteNumListener) {
        this.freeVoteNumListener = freeVoteNumListener;
    }

    /**
     * Receives the ErrorBean whose T is dtRoom_addbaduser, whatever its flag is.
     */
    public void setAddBlackListener(AddBlackListener addBlackListener) {
        this.addBlackListener = addBlackListener;
    }

    /**
     * Gets initStockGifts with the auth bean's UpdateGiftNumBean during handleAuthKeyBean.
     */
    public void setRoomStockGiftListener(RoomStockGiftListener roomStockGiftListener) {
        this.roomStockGiftListener = roomStockGiftListener;
    }

    /**
     * Receives FansWindowBean results from type 701 responses.
     */
    public void setFansWindowListener(FansWindowListener fansWindowListener) {
        this.fansWindowListener = fansWindowListener;
    }

    /**
     * onPrivateChatPermissionSuccess fires for a PrivateChatPermissionBean, and
     * onPrivateChatPermissionError fires for an ErrorBean whose T is dtRoom_privatemsg.
     */
    public void setPrivateChatPermissionListener(PrivateChatPermissionListener privateChatPermissionListener) {
        this.privateChatPermissionListener = privateChatPermissionListener;
    }

    /**
     * Receives content for two ErrorBean T values: dtRoom_set_contribution goes to
     * onSetContributionPermission, and dtRoom_setranking goes to onSetRankingPermission.
     */
    public void setRankSettingPermissionListener(RankSettingPermissionListener rankSettingPermissionListener) {
        this.rankSettingPermissionListener = rankSettingPermissionListener;
    }

    /**
     * Called on every auth bean that handleAuthKeyBean processes, with true only when grabEvent
     * equals 1.
     */
    public void setGrabGiftInitListener(GrabGiftInitListener grabGiftInitListener) {
        this.grabGiftInitListener = grabGiftInitListener;
    }

    /**
     * Types 1811 to 1817 route to the truth or brave managers only while the list is non-null and
     * non-empty. They are checked after every other table.
     */
    public void setTruthOrBraveCallBack(TruthOrBraveCallBack truthOrBraveCallBack) {
        // The table is filled once. Each call replaces the list with one holding only the new
        // callback, and clear() does not empty this table.
        truthOrBraveCallBacks = new ArrayList<>();
        truthOrBraveCallBacks.add(truthOrBraveCallBack);
        if (truthOrBraveManagers.size() == 0) {
            truthOrBraveManagers.put(1811, new TruthOrBarveInitManager());
            truthOrBraveManagers.put(1812, new TruthOrBarveVoteStartManager());
            truthOrBraveManagers.put(1813, new TruthOrBarveVoteUpdateManager());
            truthOrBraveManagers.put(1814, new TruthOrBarveVoteEndManager());
            truthOrBraveManagers.put(1815, new TruthOrBarveNextManager());
            truthOrBraveManagers.put(1816, new TruthOrBarveRefuseManager());
            truthOrBraveManagers.put(1817, new TruthOrBarveEndManager());
        }
    }

    /**
     * Takes no listener: these four types deliver to chatMsgCallBacks. Types 1720 and 1739 share a
     * class but get separate instances, and so do 1722 and 1740.
     */
    public void setOfficialRoomCallBack() {
        if (officialRoomManagers.size() == 0) {
            officialRoomManagers.put(1720, new UserCardUpdateManager());
            officialRoomManagers.put(1722, new AnchorCardUpdateManager());
            officialRoomManagers.put(1739, new UserCardUpdateManager());
            officialRoomManagers.put(1740, new AnchorCardUpdateManager());

        }
    }

    /**
     * Duplicates are ignored. Type 1734 is registered only when the table is empty, so repeated
     * adds do not replace the FlowerSeaChangeManager entry.
     */
    public void addFlowerSeaListener(FlowerSeaListener flowerSeaListener) {
        if (flowerSeaListeners.contains(flowerSeaListener)) {
            return;
        }
        flowerSeaListeners.add(flowerSeaListener);
        if (flowerSeaManagers.size() == 0) {
            flowerSeaManagers.put(1734, FlowerSeaChangeManager.class.getName());
        }
    }

    /**
     * The flower sea table keeps its entry after the last listener is removed. Type 1734 messages
     * then reach the manager with an empty list.
     */
    public void removeFlowerSeaListener(FlowerSeaListener flowerSeaListener) {
        if (!flowerSeaListeners.isEmpty()) {
            flowerSeaListeners.remove(flowerSeaListener);
        }
    }

    /**
     * Duplicates return before any change. Each accepted listener installs new manager instances
     * for all six call types, which replaces the instances and any state they held.
     */
    public void addCallListener(CallSocketListener callListener) {
        if (callSocketListeners.contains(callListener)) {
            return;
        }
        this.callSocketListeners.add(callListener);
        callManagers.put(811, new CallInvitationManager());
        callManagers.put(812, new CallConnectManager());
        callManagers.put(813, new CallDisconnectManager());
        callManagers.put(814, new CallRefuseManager());
        callManagers.put(803, new OldCallEndManager());
        callManagers.put(805, new OldCallUserlistManager());

    }

    /**
     * After the last listener is removed, call types are no longer claimed by callManagers and
     * fall through to the later tables.
     */
    public void removeCallListener(CallSocketListener callListener) {
        if (!callSocketListeners.isEmpty()) {
            this.callSocketListeners.remove(callListener);
        }
    }

    /**
     * Called from the constructor. A second call rewrites the same entry.
     */
    public void setUserCallListener() {
        userCallManagers.put(816, CallUserInfoExtendManager.class.getName());
    }

    /**
     * Entry point for each decoded socket message. Any exception below is caught and logged, so
     * the caller never sees a failure, and a message that throws is dropped. The where argument is
     * only passed on to nested calls for bundled messages.
     */
    public void onReceiveSuccess(JSONObject dataBean, String where) {
        try {
            LogUtils.e(TAG, "socket下发信息:  " + dataBean + "====" + Thread.currentThread().getName());
            // getInt throws JSONException when typeID is missing or not numeric, which ends
            // dispatch in the catch block.
            int typeId = dataBean.getInt("typeID");

            // There is no return after this branch, so the table lookups below also run for type
            // 408. They match only if 408 is registered in one of the tables.
            if (408 == typeId) {
                handleAuthKeyBean(AuthKeyBeanParseUtils.parseMessageBean(dataBean, typeId));
            }

            // Type 701 responses are parsed into a MessageBean subclass and dispatched by runtime
            // type in handleMessageBean. No table is consulted.
            if (typeId == 701) {
                handleMessageBean(ResponseBeanParseUtils.parseMessageBean(dataBean, typeId));
                return;
            } else if (typeId == 131) {
                // A reconnect request goes to every chat callback and consults no table.
                for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                    chatCallback.onReconnectChatSocket();
                }
                return;
            } else if (typeId == 1413) {
                // 打包下发的多条消息，逐条分发
                JSONArray array = dataBean.getJSONArray("content");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is dispatched through this method with the same where
                        // value, so each element has its own try/catch. An exception while
                        // dispatching one element is logged and the loop goes on. A nested 1413
                        // bundle is unpacked the same way.
                        onReceiveSuccess(array.getJSONObject(i), where);
                    }
                }
                return;
            }

            // From here the tables are tried in a fixed order. The first branch whose table has
            // the ID and whose listener check passes handles the message and returns. The order
            // decides which table wins if an ID is registered in more than one. An ID with no
            // usable match falls out of the method and nothing happens.
            String publicManager = publicMessageManagers.get(typeId);
            // chatMsgCallBacks is never null, so a public type routes here even when the list is
            // empty. The manager then receives the empty list.
            if (!TextUtils.isEmpty(publicManager) && chatMsgCallBacks != null) {
                // A new manager is created for every message. ClassNotFoundException,
                // InstantiationException, IllegalAccessException and ClassCastException all end in
                // the catch below.
                MessageBeanManager messageBeanManager = (MessageBeanManager) Class.forName(publicManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, chatMsgCallBacks);
                return;
            }

            // The stored instance is reused, so this branch creates nothing.
            CommonMessageBeanManager managers = officialRoomManagers.get(typeId);
            if (managers != null && chatMsgCallBacks != null) {
                managers.processMessageBean(dataBean, typeId, chatMsgCallBacks);
                return;
            }

            String commonEventManager = commonEventManagers.get(typeId);
            // The common event type is claimed only while a callback is set. Otherwise lookup
            // continues to the following tables.
            if (!TextUtils.isEmpty(commonEventManager) && commonEventCallBack != null) {
                SocketReceiverable commonEventMessageBeanManager = (SocketReceiverable) Class.forName(commonEventManager).newInstance();
                commonEventMessageBeanManager.processMessageBean(dataBean, typeId, commonEventCallBack);
                return;
            }

            String changzhanManager = changzhanManagers.get(typeId);
            if (!TextUtils.isEmpty(changzhanManager) && changzhanCallBack != null) {
                // The cast checks only ChangzhanMessageManager. The registered classes determine
                // what is parsed.
                ChangzhanMessageManager messageBeanManager = (ChangzhanMessageManager) Class.forName(changzhanManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, changzhanCallBack);
                return;
            }

            String redPackageManager = redPackageManagers.get(typeId);
            if (!TextUtils.isEmpty(redPackageManager) && redPackageListener != null) {
                SocketReceiverable messageBeanManager = (SocketReceiverable) Class.forName(redPackageManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, redPackageListener);
                return;
            }

            String lotteryGameManager = lotteryGameManagers.get(typeId);
            if (!TextUtils.isEmpty(lotteryGameManager) && lotteryGameCallBack != null) {
                SocketReceiverable messageBeanManager = (SocketReceiverable) Class.forName(lotteryGameManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, lotteryGameCallBack);
                return;
            }

            // Type 1723 has no table entry and is matched by value. It is processed only while
            // indexrectopListener is set.
            if (typeId == 1723 && indexrectopListener != null) {
                SocketReceiverable indexrectopManager = (SocketReceiverable) Class.forName(IndexrectopManager.class.getName()).newInstance();
                indexrectopManager.processMessageBean(dataBean, typeId, indexrectopListener);
                return;
            }

            CommonMessageBeanManager callManager = callManagers.get(typeId);
            // An empty listener list makes this branch skip, so the ID is looked up in the
            // following tables instead.
            if (callManager != null && callSocketListeners != null && callSocketListeners.size() != 0) {
                callManager.processMessageBean(dataBean, typeId, callSocketListeners);
                return;
            }

            CommonMessageBeanManager pigPkDuckManager = pigPkDuckManagers.get(typeId);
            if (pigPkDuckManager != null && pigPkYellowDuckCallBacks != null && pigPkYellowDuckCallBacks.size() != 0) {
                pigPkDuckManager.processMessageBean(dataBean, typeId, pigPkYellowDuckCallBacks);
                return;
            }

            String flowerSeaManager = flowerSeaManagers.get(typeId);
            // flowerSeaListeners is never null, so once type 1734 is registered it routes here
            // even when no listeners remain.
            if (!TextUtils.isEmpty(flowerSeaManager) && flowerSeaListeners != null) {
                CommonMessageBeanManager messageBeanManager = (CommonMessageBeanManager) Class.forName(flowerSeaManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, flowerSeaListeners);
                return;
            }

            String giftCounterManager = giftCounterManagers.get(typeId);
            // Types 412 and 417 reach the gift counter managers together with the full chat
            // callback list.
            if (!TextUtils.isEmpty(giftCounterManager) && chatMsgCallBacks != null) {
                CommonMessageBeanManager messageBeanManager = (CommonMessageBeanManager) Class.forName(giftCounterManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, chatMsgCallBacks);
                return;
            }

            String userCallManager = userCallManagers.get(typeId);
            if (!TextUtils.isEmpty(userCallManager) && chatMsgCallBacks != null) {
                CommonMessageBeanManager messageBeanManager = (CommonMessageBeanManager) Class.forName(userCallManager).newInstance();
                messageBeanManager.processMessageBean(dataBean, typeId, chatMsgCallBacks);
                return;
            }

            CommonMessageBeanManager radioManager = radioManagers.get(typeId);
            // Radio types are dispatched only while at least one radio listener is registered.
            // Otherwise lookup continues.
            if (radioManager != null && radioMsgListeners != null && !radioMsgListeners.isEmpty()) {

                radioManager.processMessageBean(dataBean, typeId, radioMsgListeners);
                return;
            }

            String checkpointManager = checkpointManagers.get(typeId);
            if (!TextUtils.isEmpty(checkpointManager) && checkpointListener != null) {
                CommonMessageBeanManager messageBeanManager = (CommonMessageBeanManager) Class.forName(checkpointManager).newInstance();
                // The manager takes a list, so the single checkpoint listener is wrapped in a new
                // one-element list for every message. The super sofa and prank branches below do
                // the same.
                List<CheckpointListener> checkpointListeners = new ArrayList<>();
                checkpointListeners.add(checkpointListener);
                messageBeanManager.processMessageBean(dataBean, typeId, checkpointListeners);
                return;
            }

            String roomSuperSofaManager = roomSuperSofaManagers.get(typeId);
            if (!TextUtils.isEmpty(roomSuperSofaManager) && roomSuperSofaCallBack != null) {
                CommonMessageBeanManager messageBeanManager = (CommonMessageBeanManager) Class.forName(roomSuperSofaManager).newInstance();
                List<RoomSuperSofaCallBack> roomSuperSofaCallBacks = new ArrayList<>();
                roomSuperSofaCallBacks.add(roomSuperSofaCallBack);
                messageBeanManager.processMessageBean(dataBean, typeId, roomSuperSofaCallBacks);
                return;
            }

            String prankManager = prankManagers.get(typeId);
            if (!TextUtils.isEmpty(prankManager) && prankSocketListener != null) {
                CommonMessageBeanManager messageBeanManager = (CommonMessageBeanManager) Class.forName(prankManager).newInstance();
                List<PrankSocketListener> prankSocketListeners = new ArrayList<>();
                prankSocketListeners.add(prankSocketListener);
                messageBeanManager.processMessageBean(dataBean, typeId, prankSocketListeners);
                return;
            }

            // Checked last. If truthOrBraveCallBacks is null, as after clear(), the message is
            // dropped.
            CommonMessageBeanManager truthOrBraveManager = truthOrBraveManagers.get(typeId);
            if (truthOrBraveManager != null && truthOrBraveCallBacks != null && truthOrBraveCallBacks.size() != 0) {
                truthOrBraveManager.processMessageBean(dataBean, typeId, truthOrBraveCallBacks);
                return;
            }

        } catch (Exception e) {
            // Failures are logged at debug level under a separate tag, and the message is not
            // retried.
            LogUtils.d("dispatchSuccessMsg", "dispatchSuccessMsg----" + e);
        }

    }

    /**
     * Does nothing when the bean is null or socketBusinessListener is null, as after clear(). The
     * auth key is reported first, and requestChannelRaffleInfo is called last, after every other
     * listener has been notified.
     */
    private void handleAuthKeyBean(AuthKeyBean bean) {
        if (null != bean && socketBusinessListener != null) {
            socketBusinessListener.onAuthChange(bean.getAuthKey());

            String priv = bean.getPriv();
            int eventDefend = bean.getEventDefend();
            int roomChouJiang = bean.getRoomChouJiang();
            InitTopGiftBean initTopGift = bean.getInitTopGift();

            IndexrectopInitBean indexrectopInitBean = bean.getIndexrectopInit();

            UpdateGiftNumBean giftNumBean = bean.getGiftNumBean();
            // The chat callbacks get onSocketInit only when the priv value is non-empty.
            if (!TextUtils.isEmpty(priv)) {
                for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                    chatCallback.onSocketInit(bean);
                }
            }

            // The head line listener gets the initial top gift only when both the bean value and
            // the listener are present.
            if (null != initTopGift && null != headLineListener) {
                headLineListener.onHeadLine(initTopGift);
            }

            if (null != indexrectopInitBean && indexrectopListener != null) {
                indexrectopListener.onIndexrectop(indexrectopInitBean);
            }
            // Only the value 1 triggers each init call. For example, eventDefend 0 or 2 leaves the
            // duck feature uninitialised.
            if (eventDefend == 1 && socketBusinessListener != null) {
                socketBusinessListener.onPigPkDuckInit();
            }
            if (roomChouJiang == 1 && socketBusinessListener != null) {
                socketBusinessListener.onLotteryGameInit();
            }

            if (null != giftNumBean && null != roomStockGiftListener) {
                roomStockGiftListener.initStockGifts(giftNumBean);
            }

            // The getter is called again for each listener. Every flower sea listener receives the
            // same level value.
            if (bean.getFlowsea() != null && flowerSeaListeners != null) {
                for (FlowerSeaListener flowerSeaListener : flowerSeaListeners) {
                    flowerSeaListener.showFlowerSeaLevel(bean.getFlowsea());
                }
            }

            // Every chat callback gets the initial gift counter when the auth bean carries one.
            if (bean.getGiftCounterBean() != null && chatMsgCallBacks != null) {
                for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                    chatCallback.initGiftCounter(bean.getGiftCounterBean());
                }
            }

            if (bean.getPrankInitBean() != null && prankSocketListener != null) {
                prankSocketListener.onInit(bean.getPrankInitBean());
            }

            // Unlike the other listeners, this one is called on every processed auth bean. It
            // receives false whenever grabEvent is anything other than 1.
            if (grabGiftInitListener != null) {
                grabGiftInitListener.onInit(bean.getGrabEvent() == 1);
            }

            if (socketBusinessListener != null) {
                socketBusinessListener.requestChannelRaffleInfo();
            }
        }
    }

    /**
     * Turns a failure code into a reconnect or an ErrorBean. Code 205 makes every chat callback
     * reconnect and delivers no error. Every other code becomes an ErrorBean whose flag is the
     * code itself.
     */
    public void onReceiveFail(JSONObject dataBean, String error) {
        if ("205".equals(error)) {
            FlagBean flagBean = new FlagBean();
            flagBean.setFlag("205");
            for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                chatCallback.onReconnectChatSocket();
            }
        } else {
            ErrorBean bean = new ErrorBean();
            bean.setFlag(error);
            if ("101".equals(error)) {
                // optString returns an empty string when content is absent, so both a missing and
                // an empty content fall back to the fixed default message.
                String msg = dataBean.optString("content");
                if (TextUtils.isEmpty(msg)) {
                    msg = "您已经被禁止进入本房间！";
                }
                bean.setContent(msg);
            } else if ("102".equals(error)) {
                // For code 102 the server content is ignored and a fixed message is used.
                bean.setContent("房间人数已满！");
            } else {
                try {
                    // Other codes carry the server's content unchanged, or an empty string when
                    // the field is absent.
                    bean.setContent(dataBean.optString("content"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every chat callback receives the same ErrorBean instance.
            for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                chatCallback.receiveError(bean);
            }
        }
    }

    /**
     * Dispatches a parsed type 701 response by its runtime type. The first block of checks returns
     * right away. ErrorBean and the later types form one if/else chain. RadioChannelKey is checked
     * separately at the end, after that chain.
     */
    private void handleMessageBean(MessageBean bean) {
        // A radio bean is delivered to every radio listener when there are any. With no listeners
        // it is dropped, and the method still returns here.
        if (bean instanceof ChannelSealSocketBean) {
            if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                    radioMsgListener.receiveChannelSealBean((ChannelSealSocketBean) bean);
                }
            }
            return;
        }
        if (bean instanceof GuessWordsStatusBean) {
            if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                    radioMsgListener.receiveGuessWordsStatus((GuessWordsStatusBean) bean);
                }
            }
            return;
        }
        if (bean instanceof GuessWordsIntroBean) {
            if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                    radioMsgListener.receiveGuessWordsIntro((GuessWordsIntroBean) bean);
                }
            }
            return;
        }
        if (bean instanceof ChannelRaffleSocketBean) {
            if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                    radioMsgListener.receiveChannelRaffleInfo((ChannelRaffleSocketBean) bean);
                }
            }
            return;
        }
        if (bean instanceof JoinRaffleOkBean) {
            if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                    radioMsgListener.receiveJoinRaffleOk((JoinRaffleOkBean) bean);
                }
            }
            return;
        }
        // Plain message responses go to every chat callback.
        if (bean instanceof MessageResponseBean) {
            for (ChatMsgSocketCallBack chatMsgCallBack : chatMsgCallBacks) {
                chatMsgCallBack.receiveResponse((MessageResponseBean) bean);
            }
            return;
        }

        // Without a free vote listener, the bean is dropped.
        if (bean instanceof FreeVoteNumBean) {
            FreeVoteNumBean freeVoteNumBean = (FreeVoteNumBean) bean;
            if (freeVoteNumListener != null) {
                freeVoteNumListener.onFreeVoteNum(freeVoteNumBean);
            }

            return;
        }

        if (bean instanceof PrivateChatPermissionBean) {
            if (privateChatPermissionListener != null) {
                privateChatPermissionListener.onPrivateChatPermissionSuccess();
            }
            return;
        }

        // Every registered duck callback receives the same invite result.
        if (bean instanceof PigPkDuckInviteSuccessBean) {
            PigPkDuckInviteSuccessBean pigPkDuckInviteSuccessBean = (PigPkDuckInviteSuccessBean) bean;
            if (pigPkDuckInviteSuccessBean == null) {
                return;
            }
            for (PigPkYellowDuckSocketCallBack pigPkYellowDuckCallBack : pigPkYellowDuckCallBacks) {
                pigPkYellowDuckCallBack.onPigPkDuckInvite(pigPkDuckInviteSuccessBean);
            }
            return;
        }

        // Error responses are sorted by their T value, one check after another. Every T checked
        // here except the two lottery and call-invitation ones returns whether or not a listener
        // is set.
        if (bean instanceof ErrorBean) {
            ErrorBean errorBea = (ErrorBean) bean;
            // The three guess-words and fly-message T values pass only the content string to the
            // radio listeners.
            if ("dtSaySomething_ready".equals(errorBea.getT())) {
                if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                    for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                        radioMsgListener.onPrepareGuessWordsOk(errorBea.getContent());
                    }
                }
                return;
            }

            if ("dtSaySomething_launch".equals(errorBea.getT())) {

                if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                    for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                        radioMsgListener.onStartGuessWordsGameOk(errorBea.getContent());
                    }
                }
                return;
            }

            if ("dtMsg_flyMessage".equals(errorBea.getT())) {

                if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                    for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                        radioMsgListener.sendPiaoPingOk(errorBea.getContent());
                    }
                }
                return;
            }
            if ("dtLottery_publish".equals(errorBea.getT())) {
                if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                    for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                        radioMsgListener.receiveStartRaffleOk(errorBea.getContent());
                    }
                }
                return;
            }

            if ("dtRoom_addbaduser".equals(errorBea.getT())) {
                if (addBlackListener != null) {
                    addBlackListener.onAddBlackSuccess(errorBea);
                }

                return;
            }

            // Only flag 001 reaches the lottery callback. With any other flag, this T matches none
            // of the checks below and ends in receiveError on the chat callbacks.
            if ("dtPriv_beginRoomChouJiang".equals(errorBea.getT())) {
                if ("001".equals(errorBea.getFlag())) {
                    if (lotteryGameCallBack != null) {
                        lotteryGameCallBack.onLotteryGameBeginSuccess();
                    }
                    return;
                }
            }
            // A successful lianmai_invitation notifies every call listener. The same T with
            // another flag falls through to receiveError.
            if ("001".equals(errorBea.getFlag())) {
                if ("lianmai_invitation".equals(errorBea.getT())) {
                    for (CallSocketListener callSocketListener : callSocketListeners) {
                        callSocketListener.sendCallInvitateSuccess();
                    }
                    return;
                }
            }
            if ("dtRoom_privatemsg".equals(errorBea.getT())) {
                if (privateChatPermissionListener != null) {
                    privateChatPermissionListener.onPrivateChatPermissionError(errorBea);
                }
                return;
            }
            if ("dtRoom_set_contribution".equals(errorBea.getT())) {
                if (rankSettingPermissionListener != null) {
                    rankSettingPermissionListener.onSetContributionPermission(errorBea.getContent());
                }
                return;
            }
            if ("dtRoom_setranking".equals(errorBea.getT())) {
                if (rankSettingPermissionListener != null) {
                    rankSettingPermissionListener.onSetRankingPermission(errorBea.getContent());
                }
                return;
            }
            // Any ErrorBean not claimed above goes to every chat callback as a general error.
            for (ChatMsgSocketCallBack chatMsgCallBack : chatMsgCallBacks) {
                chatMsgCallBack.receiveError(errorBea);
            }
        } else if (bean instanceof SongLiveListBean) {
            SongLiveListBean songLiveListBean = (SongLiveListBean) bean;
            // song_showlivelist fills the song menu and song_showcalledlist fills the queue. Any
            // other type, including null, is treated as an update list.
            if ("song_showlivelist".equals(songLiveListBean.getType())) {
                for (ChatMsgSocketCallBack chatMsgCallBack : chatMsgCallBacks) {
                    chatMsgCallBack.onShowSongMenuList(songLiveListBean.getLiveList());
                }
            } else if ("song_showcalledlist".equals(songLiveListBean.getType())) {
                for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                    chatCallback.onShowSongQueueList(songLiveListBean.getLiveList());
                }
            } else {
                for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                    chatCallback.onShowSongUpdateList(songLiveListBean.getLiveList());
                }
            }
        } else if (bean instanceof AuthKeyBean) {
            // An AuthKeyBean that arrives as a response updates only the key. The full init in
            // handleAuthKeyBean runs only for type 408.
            socketBusinessListener.onAuthChange(((AuthKeyBean) bean).getAuthKey());
        } else if (bean instanceof FireworkFailBean) {
            if (redPackageListener != null) {
                // The red id, state and message are passed as separate values, not as the bean.
                redPackageListener.onGetFailResult(((FireworkFailBean) bean).getRedid(), ((FireworkFailBean) bean).getState(), ((FireworkFailBean) bean).getMsg());
            }
        } else if (bean instanceof FireworkSuccessBean) {
            if (redPackageListener != null) {
                redPackageListener.onGetSuccResult(((FireworkSuccessBean) bean).getRedid(), ((FireworkSuccessBean) bean).getMsg());
            }
        } else if (bean instanceof GiftListBean) {
            // Every chat callback gets the gift list.
            for (ChatMsgSocketCallBack chatCallback : chatMsgCallBacks) {
                chatCallback.initGiftList((GiftListBean) bean);
            }
        } else if (bean instanceof LotteryGameIDBean) {
            if (lotteryGameCallBack != null) {
                lotteryGameCallBack.onLotteryGameInvolve((LotteryGameIDBean) bean);
            }
        } else if (bean instanceof FansWindowBean) {
            if (fansWindowListener != null) {
                fansWindowListener.onSendFansWindowSuccess((FansWindowBean) bean);
            }
        } else if (bean instanceof CallInitBean) {
            // Every call listener gets the call init bean.
            for (CallSocketListener callSocketListener : callSocketListeners) {
                callSocketListener.onCallInit((CallInitBean) bean);
            }

        } else if (bean instanceof TransferResponseBean) {
            // The transfer result is dropped when no room transfer listener is set.
            if (roomTransferListener != null) {
                roomTransferListener.onTransferSucceed((TransferResponseBean) bean);
            }
        }

        // This check is outside the if/else chain, so it runs for any bean that did not return
        // early above.
        if (bean instanceof RadioChannelKey) {
            if (radioMsgListeners != null && !radioMsgListeners.isEmpty()) {
                for (RadioMsgListener radioMsgListener : radioMsgListeners) {
                    radioMsgListener.receiveRadioChannelKey((RadioChannelKey) bean);
                }
            }
        }

    }

    /**
     * Drops every listener and callback, including the constructor's chat callback, which can be
     * added back with addChatMsgSocketCallBack. The routing tables are not emptied, so setters
     * guarded by size()==0 will not refill them and will reuse the existing manager instances.
     * Public types still create managers after clear(), but those managers receive the now empty
     * callback list.
     */
    public void clear() {
        chatMsgCallBacks.clear();
        callSocketListeners.clear();
        pigPkYellowDuckCallBacks.clear();
        flowerSeaListeners.clear();
        changzhanCallBack = null;
        commonEventCallBack = null;
        lotteryGameCallBack = null;
        headLineListener = null;
        indexrectopListener = null;
        freeVoteNumListener = null;
        addBlackListener = null;
        roomStockGiftListener = null;
        redPackageListener = null;
        socketBusinessListener = null;
        checkpointListener = null;
        grabGiftInitListener = null;
        radioMsgListeners.clear();
        truthOrBraveCallBacks = null;
        prankSocketListener = null;
        roomSuperSofaCallBack = null;
        roomTransferListener = null;
        fansWindowListener = null;
        privateChatPermissionListener = null;
        rankSettingPermissionListener = null;
    }

    /**
     * socket 业务回调
     */
    public interface SocketBusinessListener {
        /**
         * Receives the auth key from type 408 beans in handleAuthKeyBean and from AuthKeyBean
         * responses in handleMessageBean.
         */
        void onAuthChange(String authKey);

        /**
         * Called by handleAuthKeyBean when the auth bean's eventDefend equals 1.
         */
        void onPigPkDuckInit();

        /**
         * 抽奖游戏初始化
         */
        void onLotteryGameInit();

        /**
         * Called as the last step of handleAuthKeyBean for every bean it processes.
         */
        void requestChannelRaffleInfo();
    }
}
