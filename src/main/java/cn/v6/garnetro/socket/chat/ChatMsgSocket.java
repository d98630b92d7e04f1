/*
 * Runs one room's chat connection: the constructor starts a ChatService for the room with this
 * object as its receive listener, and stopChatService takes it down. Incoming receivemessage
 * frames are unwrapped here, shown raw to every AllMessageListener and then passed to the
 * ChatReceiverManager. The manager also calls back through the SocketBusinessListener methods, so
 * its init signals trigger follow-up requests from here. Every outgoing command goes through
 * sendCommand, which needs the service's TcpFactory and otherwise drops the command. The listener
 * setters forward to the manager, some through adapters that turn its callbacks into the UI's
 * interfaces.
 */
package cn.v6.garnetro.socket.chat;

import android.os.Handler;
import android.os.Looper;

import cn.v6.garnetro.bean.FansWindowBean;
import cn.v6.garnetro.bean.InitTopGiftBean;
import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LotteryGameGetBean;
import cn.v6.garnetro.bean.LotteryGameIDBean;
import cn.v6.garnetro.listener.AddBlackListener;
import cn.v6.garnetro.listener.FreeVoteNumListener;
import cn.v6.garnetro.listener.IndexrectopListener;
import cn.v6.garnetro.listener.LotteryGameListener;
import cn.v6.garnetro.listener.RedPackgeLisener;
import cn.v6.garnetro.listener.RoomStockGiftListener;
import cn.v6.garnetro.socket.chatreceiver.ChatReceiverManager;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.v6library.socketcore.AllMessageListener;
import cn.v6.garnetro.v6library.socketcore.ReceiveEvent;
import cn.v6.garnetro.v6library.socketcore.ReceiveListener;
import cn.v6.garnetro.v6library.socketcore.TcpFactory;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.socketcore.common.TcpCommand;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room chat socket. Connects through ChatService/TcpFactory, sends the room commands as
 * sendmessage frames (SocketUtil.generateCmd) and hands every received message to the
 * ChatReceiverManager, which parses it by typeID for the callbacks and listeners set here.
 * Received frames: command=receivemessage, content={"flag":"001","content":{"typeID":n,...}};
 * any other flag is a failure (content holds the reason).
 */
public class ChatMsgSocket implements ChatReceiverManager.SocketBusinessListener, ReceiveListener {

    private static final String TAG = "ChatMsgSocket";

    /**
     * onReceive handles only frames whose command equals this value and ignores any other command.
     */
    public static final String CMD_RECEIVE_MESSAGE = "receivemessage";

    // room command names ("t" of a sendmessage frame)
    public static final String T_SEND_MSG = "dtMsg_sendmsg";
    public static final String T_SEND_PRIVATE_MSG = "dtMsg_sendprivatemsg";
    public static final String T_SEND_GIFT = "dtGift_send";
    public static final String T_SEND_GIFT_MULTI = "dtGift_sendmulti";
    public static final String T_GIFT_LIST = "dtGift_getlist";
    public static final String T_FANS_WINDOW = "dtRoom_fanswindow";
    public static final String T_SHARE = "dtRoom_share";
    public static final String T_REWRITE = "dtRoom_rewrite";
    public static final String T_WEB_ACTIVITY = "dtRoom_webactivity";
    public static final String T_WEB_RANK_GAME = "dtRoom_rankgame";
    public static final String T_FIND_TIME = "dtRoom_findtime";
    public static final String T_CHANGE_UPLOAD_IP = "dtRoom_changeuploadip";
    public static final String T_PRIVATE_PERMISSION = "dtRoom_privatemsg";
    public static final String T_ADD_BAD_USER = "dtRoom_addbaduser";
    public static final String T_SET_CONTRIBUTION = "dtRoom_set_contribution";
    public static final String T_SET_RANKING = "dtRoom_setranking";
    public static final String T_KICK_ROOM = "dtRoom_kickout";
    public static final String T_KICK_SUB_CHANNEL = "dtChannel_kick";
    public static final String T_STOP_MESSAGE = "dtRoom_stopmsg";
    public static final String T_RECOVER_MESSAGE = "dtRoom_recovermsg";
    public static final String T_FREE_VOTE = "vote_vote";
    public static final String T_SONG_ADD = "song_addlivesong";
    public static final String T_SONG_UPDATE = "song_updatelivesong";
    public static final String T_SONG_CALL = "song_callsong";
    public static final String T_SONG_DELETE = "song_deletelivesong";
    public static final String T_SONG_LIST = "song_showlivelist";
    public static final String T_SONG_CALLED_LIST = "song_showcalledlist";
    public static final String T_SONG_CALLED_OPERATE = "song_calledoperate";
    public static final String T_LOTTERY_BEGIN = "dtPriv_beginRoomChouJiang";
    public static final String T_LOTTERY_GET = "dtPriv_getRoomChouJiang";
    public static final String T_LOTTERY_INVOLVE = "dtPriv_joinRoomChouJiang";
    public static final String T_RAFFLE_START = "dtLottery_publish";
    public static final String T_RAFFLE_JOIN = "dtLottery_join";
    public static final String T_RAFFLE_INFO = "dtLottery_getinfo";
    public static final String T_CALL_INIT = "lianmai_init";
    public static final String T_CALL_INVITATION = "lianmai_invitation";
    public static final String T_CALL_ACCEPT = "lianmai_accept";
    public static final String T_CALL_REFUSE = "lianmai_refuse";
    public static final String T_CALL_CANCEL = "lianmai_cancel";
    public static final String T_CALL_END = "lianmai_end";
    public static final String T_CALL_LIST = "lianmai_getlist";
    public static final String T_CALL_APPLY = "lianmai_apply";
    public static final String T_CALL_AGREE_USER = "lianmai_agreeuser";
    public static final String T_CALL_CANCEL_USER = "lianmai_canceluser";
    public static final String T_PIG_PK_INFO = "defend_getinfo";
    public static final String T_PIG_PK_INVITE = "defend_invite";
    public static final String T_PIG_PK_AGREE = "defend_agree";
    public static final String T_PIG_PK_CLOSE = "defend_close";
    public static final String T_ZXHDMX_BEGIN = "zxhdmx_begin";
    public static final String T_ZXHDMX_AGREE = "zxhdmx_agree";
    public static final String T_ZXHDMX_AGAIN = "zxhdmx_again";

    /**
     * Owns the connection; sendCommand checks its getTcpFactory on every send and drops the
     * command when that is null.
     */
    protected ChatService mChatService;
    /**
     * Parses each successful message and fans it out to the registered callbacks; it is built
     * before the service so it is ready for the first frame.
     */
    protected ChatReceiverManager mSocketBusinessManager;
    /**
     * Copy-on-write, so listeners can be added or removed while notifyAllMessage iterates; each
     * loop walks the snapshot taken when it began.
     */
    private final List<AllMessageListener> allMessageListeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so runnables posted by dispatchSuccessMsgOnMain run on the UI
     * thread whatever thread calls that method.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the manager first reports a key through onAuthChange.
     */
    private String authKey;
    /**
     * The adapter in setHeadLineListener reads this field at each event instead of capturing it,
     * so a later setter call changes the target.
     */
    private HeadLineListener headLineListener;
    private FansWindowListener fansWindowListener;
    private RoomTransferListener roomTransferListener;
    private RoomSuperSofaCallBack roomSuperSofaCallBack;

    /**
     * @param rid the room (anchor) uid whose chat is joined
     */
    public ChatMsgSocket(ChatMsgSocketCallBack callBack, String rid) {
        // The manager must exist before the service starts, because the service delivers frames to
        // onReceive, which uses the manager at once.
        mSocketBusinessManager = new ChatReceiverManager(callBack, this);
        mChatService = new ChatService(rid, this);
        // Connecting begins here, so an instance is live as soon as it is constructed.
        mChatService.start();
    }

    public void stopChatService() {
        // The service is stopped before the manager and raw listeners are cleared; no method here
        // starts it again.
        mChatService.stop();
        mSocketBusinessManager.clear();
        allMessageListeners.clear();
    }

    // ---------------------------------------------------------------- receiving

    @Override
    public void onReceive(ReceiveEvent recEvent) {
        // Runs on whatever thread the service delivers events on; unlike dispatchSuccessMsgOnMain,
        // nothing here posts to the main thread.
        TcpCommand cmd = recEvent.getRecCmd();
        // A null command or any command other than receivemessage is ignored silently.
        if (cmd == null || !CMD_RECEIVE_MESSAGE.equals(cmd.getCommandValue())) {
            return;
        }
        try {
            // The frame content is itself JSON text; malformed text throws and is only logged
            // below.
            JSONObject json = new JSONObject(cmd.getContentValue());
            String flag = json.optString("flag");
            // Only the exact string 001 counts as success; a missing flag reads as an empty string
            // and takes the failure branch.
            if ("001".equals(flag)) {
                JSONObject data = json.optJSONObject("content");
                // A success frame without an object under content is dropped without telling the
                // manager or the raw listeners.
                if (data != null) {
                    // Raw listeners see the message before the manager parses it, and they get
                    // type 1413 batches unwrapped, while the manager gets the batch as one
                    // message.
                    notifyAllMessage(data);
                    // The empty source tag marks a socket message, as opposed to the tag a caller
                    // gives dispatchSuccessMsgOnMain.
                    mSocketBusinessManager.onReceiveSuccess(data, "");
                }
            } else {
                // The whole decoded frame goes to the manager along with the flag, so the manager
                // can read the failure reason from content.
                mSocketBusinessManager.onReceiveFail(json, flag);
            }
        } catch (JSONException e) {
            // Handling of this frame ends here, so a JSONException thrown inside notifyAllMessage
            // also keeps the manager from seeing the frame.
            LogUtils.d(TAG, "bad message: " + e);
        }
    }

    private void notifyAllMessage(JSONObject data) throws JSONException {
        // Skips the typeID read and the string conversion while nobody listens.
        if (allMessageListeners.isEmpty()) {
            return;
        }
        // A missing or non-numeric typeID reads as 0.
        int typeId = data.optInt("typeID");
        // Type 1413 is a batch: its content array holds whole messages, and each element is
        // dispatched again with its own typeID; a nested 1413 is unwrapped by the same recursion,
        // and the batch itself is never passed on.
        if (typeId == 1413) {
            JSONArray array = data.optJSONArray("content");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws when an element is not an object, which skips the
                    // remaining elements and the rest of onReceive for this frame.
                    notifyAllMessage(array.getJSONObject(i));
                }
            }
            return;
        }
        for (AllMessageListener listener : allMessageListeners) {
            // Each listener gets the type and a fresh JSON string of the message, so none of them
            // can change the object the manager receives next.
            listener.onReceiveMessage(typeId, data.toString());
        }
    }

    /**
     * Dispatches a message that came another way (e.g. polled over HTTP) like a socket message, on
     * the main thread.
     */
    public void dispatchSuccessMsgOnMain(final JSONObject msg, final String where) {
        // Only the manager is called, so raw AllMessageListeners and the 1413 unwrapping are
        // skipped for these messages; msg is read later on the main thread, not at the time of the
        // call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mSocketBusinessManager.onReceiveSuccess(msg, where);
            }
        });
    }

    // ---------------------------------------------------------------- SocketBusinessListener

    @Override
    public void onAuthChange(String authKey) {
        // Overwritten on each report, so getAuthKey returns the latest value.
        this.authKey = authKey;
    }

    public String getAuthKey() {
        return authKey;
    }

    @Override
    public void onPigPkDuckInit() {
        // The manager's init signal is answered with a defend_getinfo request.
        sendPigPkYellowDuck();
    }

    @Override
    public void onLotteryGameInit() {
        // Answered with a dtPriv_getRoomChouJiang request for the current room lottery.
        sendGetLotteryGame();
    }

    @Override
    public void requestChannelRaffleInfo() {
        // Answered with a dtLottery_getinfo request, which is dropped like any send when there is
        // no connection.
        getChannelRoomRaffleInfo();
    }

    // ---------------------------------------------------------------- listeners

    public void addChatMsgSocketCallBack(ChatMsgSocketCallBack callBack) {
        // Adding and removing are plain forwards because the manager holds these callbacks;
        // stopChatService calls the manager's clear.
        mSocketBusinessManager.addChatMsgSocketCallBack(callBack);
    }

    public void removeChatMsgSocketCallBack(ChatMsgSocketCallBack callBack) {
        mSocketBusinessManager.removeChatMsgSocketCallBack(callBack);
    }

    public void addAllMessageListener(AllMessageListener listener) {
        // The contains check keeps a listener from being registered twice, which would deliver
        // each message to it twice.
        if (!allMessageListeners.contains(listener)) {
            allMessageListeners.add(listener);
        }
    }

    public void removeAllMessageListener(AllMessageListener listener) {
        // Removing a listener that was never added has no effect.
        allMessageListeners.remove(listener);
    }

    public void addCallListener(CallSocketListener listener) {
        mSocketBusinessManager.addCallListener(listener);
    }

    public void removeCallListener(CallSocketListener listener) {
        mSocketBusinessManager.removeCallListener(listener);
    }

    public void addPigPkYellowDuckListener(PigPkYellowDuckSocketCallBack callBack) {
        mSocketBusinessManager.addPigPkYellowDuckListener(callBack);
    }

    public void removePigPkYellowDuckListener(PigPkYellowDuckSocketCallBack callBack) {
        mSocketBusinessManager.removePigPkYellowDuckListener(callBack);
    }

    public void addFlowerSeaListener(FlowerSeaListener listener) {
        mSocketBusinessManager.addFlowerSeaListener(listener);
    }

    public void setCheckpointListener(CheckpointListener listener) {
        mSocketBusinessManager.setCheckpointListener(listener);
    }

    public void setCommonEventListener(CommonEventVoteMsgCallBack callBack) {
        mSocketBusinessManager.setCommonEventListener(callBack);
    }

    public void setPrivateChatPermissionListener(PrivateChatPermissionListener listener) {
        mSocketBusinessManager.setPrivateChatPermissionListener(listener);
    }

    public void setRankSettingPermissionListener(RankSettingPermissionListener listener) {
        mSocketBusinessManager.setRankSettingPermissionListener(listener);
    }

    public void setTruthOrBraveCallBack(TruthOrBraveCallBack callBack) {
        mSocketBusinessManager.setTruthOrBraveCallBack(callBack);
    }

    public void setPrankSocketListener(PrankSocketListener listener) {
        mSocketBusinessManager.setPrankSocketListener(listener);
    }

    public void setGrabGiftInitListener(GrabGiftInitListener listener) {
        mSocketBusinessManager.setGrabGiftInitListener(listener);
    }

    public void setRedPackgeLisener(RedPackgeLisener listener) {
        mSocketBusinessManager.setRedPackgeLisener(listener);
    }

    public void setFreeVoteNumListener(FreeVoteNumListener listener) {
        mSocketBusinessManager.setFreeVoteNumListener(listener);
    }

    public void setAddBlackListener(AddBlackListener listener) {
        mSocketBusinessManager.setAddBlackListener(listener);
    }

    public void setIndexrectopListener(IndexrectopListener listener) {
        mSocketBusinessManager.setIndexrectopListener(listener);
    }

    public void setRoomStockGiftListener(RoomStockGiftListener listener) {
        mSocketBusinessManager.setRoomStockGiftListener(listener);
    }

    /**
     * Room lottery results (types 1522/1526) reach the UI's LotteryGameListener.
     */
    public void setLotteryGameListener(final LotteryGameListener listener) {
        // Each call hands the manager a new adapter; only begin and get events reach the UI
        // listener, while begin-success and involve events are ignored.
        mSocketBusinessManager.setLotteryGameSocketListener(new LotteryGameSocketCallBack() {
            @Override
            public void onLotteryGameBegin(LotteryGameBean bBean) {
                listener.onSocketLotteryGameUpdate(bBean);
            }

            @Override
            public void onLotteryGameBeginSuccess() {
            }

            @Override
            public void onLotteryGameInvolve(LotteryGameIDBean iBean) {
            }

            @Override
            public void onLotteryGameGet(LotteryGameGetBean gBean) {
                listener.onSocketLotteryGetLotteryGame(gBean);
            }
        });
    }

    /**
     * The top-gift list of the auth key message (408) goes to addTop8Message.
     */
    public void setHeadLineListener(HeadLineListener listener) {
        this.headLineListener = listener;
        // Each call installs a new adapter, which looks up headLineListener when an event arrives
        // and does nothing while that field is null.
        mSocketBusinessManager.setHeadLineListener(new cn.v6.garnetro.listener.HeadLineListener() {
            @Override
            public void onHeadLine(InitTopGiftBean initTopGiftBean) {
                if (headLineListener != null) {
                    headLineListener.addTop8Message(initTopGiftBean);
                }
            }
        });
    }

    /**
     * A successful fans-window reply (701) calls OnFansWindowSuccess.
     */
    public void setFansWindowListener(FansWindowListener listener) {
        this.fansWindowListener = listener;
        // Like the head-line adapter, this one reads the field when an event arrives; the
        // FansWindowBean is dropped because OnFansWindowSuccess takes no arguments.
        mSocketBusinessManager.setFansWindowListener(new cn.v6.garnetro.listener.FansWindowListener() {
            @Override
            public void onSendFansWindowSuccess(FansWindowBean fansWindowBean) {
                if (fansWindowListener != null) {
                    fansWindowListener.OnFansWindowSuccess();
                }
            }
        });
    }

    /**
     * Kept for the transfer dialog; no message type of ChatReceiverManager carries the transfer
     * count-down steps, so nothing calls it yet.
     */
    public void setRoomTransferListener(RoomTransferListener listener) {
        this.roomTransferListener = listener;
    }

    /**
     * Kept for the super sofa view; type 1109 reports to the other RoomSuperSofaCallBack form
     * (cn.v6.garnetro.socket), so nothing calls this one yet.
     */
    public void setRoomSuperSofaCallBack(RoomSuperSofaCallBack callBack) {
        this.roomSuperSofaCallBack = callBack;
    }

    // ---------------------------------------------------------------- sending

    /**
     * Sends one room command; false when there is no logged-in connection.
     */
    protected boolean sendCommand(JSONObject params, String t) {
        // Fetched on every send rather than cached, so the connection state at that moment decides
        // each command.
        TcpFactory tcpFactory = mChatService.getTcpFactory();
        if (tcpFactory == null) {
            LogUtils.d(TAG, "no connection, dropped " + t);
            return false;
        }
        // A null params is passed on as is for commands that carry none, and the result is
        // whatever sendCmd reports.
        return tcpFactory.sendCmd(SocketUtil.generateCmd(params, t));
    }

    /**
     * Builds the parameters from key, value pairs.
     */
    protected static JSONObject params(Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            // Stepping by two pairs each key with the following value; a trailing key without a
            // value is ignored, so params("rid", "5", "page") gives {"rid":"5"}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // Keys are turned into strings, and numbers and booleans keep their JSON type;
                // under org.json's put rules a null value leaves the key out.
                obj.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A rejected value, such as a NaN double, stops the loop, and the pairs put before it
            // are still sent.
            e.printStackTrace();
        }
        return obj;
    }

    private static JSONObject toJson(Object bean) {
        try {
            // Round-trips the bean through its JSON text so that each serialized field becomes a
            // command parameter.
            return new JSONObject(JsonParseUtils.obj2Json(bean));
        } catch (JSONException e) {
            // A bean whose text is not a JSON object gives an empty object, and the command is
            // still sent without parameters.
            return new JSONObject();
        }
    }

    public void sendChatMsg(String content) {
        // Only the text is sent; sendPublicChat sends the same command with an explicit rid.
        sendCommand(params("content", content), T_SEND_MSG);
    }

    public void sendChatMsg(RoommsgBean roommsgBean) {
        // Every serialized field of the bean becomes a parameter of the chat command.
        sendCommand(toJson(roommsgBean), T_SEND_MSG);
    }

    /** A private message to roommsgBean's toid: the room sends it (107) to the sender and that user alone. */
    public void sendPrivateChatMsg(RoommsgBean roommsgBean) {
        sendCommand(toJson(roommsgBean), T_SEND_PRIVATE_MSG);
    }

    public void sendPublicChat(String content, String rid) {
        sendCommand(params("content", content, "rid", rid), T_SEND_MSG);
    }

    public void sendGift(SendGiftBean sendGiftBean) {
        // Carries only the bean's own fields; sendAnonymGift sends the same command with anonym
        // added.
        sendCommand(toJson(sendGiftBean), T_SEND_GIFT);
    }

    public void sendAnonymGift(SendGiftBean sendGiftBean) {
        JSONObject obj = toJson(sendGiftBean);
        try {
            // Set after serialization, so it overrides any anonym field the bean already had.
            obj.put("anonym", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(obj, T_SEND_GIFT);
    }

    public void sendGiftToMultiPeople(List<SendGiftBean> sendGiftBeans, boolean anonym) {
        JSONArray list = new JSONArray();
        // Each bean becomes one element of list, and an empty list still sends the command.
        for (SendGiftBean bean : sendGiftBeans) {
            list.put(toJson(bean));
        }
        // One anonym flag covers the whole batch and is encoded as 1 or 0.
        sendCommand(params("list", list, "anonym", anonym ? 1 : 0), T_SEND_GIFT_MULTI);
    }

    public void sendGiftList(String rid) {
        sendCommand(params("rid", rid), T_GIFT_LIST);
    }

    public void sendFansWindow(String content) {
        sendCommand(params("content", content), T_FANS_WINDOW);
    }

    public void sendShareRequest(String source) {
        sendCommand(params("source", source), T_SHARE);
    }

    public void sendRewrite(String type) {
        sendCommand(params("type", type), T_REWRITE);
    }

    public void sendWebActivity(String type, String value) {
        sendCommand(params("type", type, "value", value), T_WEB_ACTIVITY);
    }

    public void sendWebActivityForRankGame(String type, String roomId) {
        sendCommand(params("type", type, "rid", roomId), T_WEB_RANK_GAME);
    }

    public void sendFindTime() {
        sendCommand(null, T_FIND_TIME);
    }

    public void sendChangeUploadIp(String uploadIp, String streamName) {
        sendCommand(params("uploadip", uploadIp, "streamname", streamName), T_CHANGE_UPLOAD_IP);
    }

    public void sendPrivateChatPermission(String permission) {
        sendCommand(params("value", permission), T_PRIVATE_PERMISSION);
    }

    public void sendRoomAddBadUser(String uid) {
        sendCommand(params("tuid", uid), T_ADD_BAD_USER);
    }

    public void sendRoomSetContribution(String value) {
        sendCommand(params("value", value), T_SET_CONTRIBUTION);
    }

    public void sendRoomSetranking(String value) {
        sendCommand(params("value", value), T_SET_RANKING);
    }

    public void kickRoom(String uid, String rid, long time) {
        // time is a long, so it is sent as a JSON number while tuid and rid stay strings.
        sendCommand(params("tuid", uid, "rid", rid, "time", time), T_KICK_ROOM);
    }

    public void kickSubChannel(String uid) {
        sendCommand(params("tuid", uid), T_KICK_SUB_CHANNEL);
    }

    public void stopMessage(String uid, String channelId) {
        sendCommand(params("tuid", uid, "cid", channelId), T_STOP_MESSAGE);
    }

    public void recoverMessage(String uid, String channelId) {
        sendCommand(params("tuid", uid, "cid", channelId), T_RECOVER_MESSAGE);
    }

    public void sendFreeVoteRequest(String rid, String voteType) {
        sendCommand(params("rid", rid, "type", voteType), T_FREE_VOTE);
    }

    public void sendAddLiveSong(String songName, String singer) {
        sendCommand(params("mname", songName, "singer", singer), T_SONG_ADD);
    }

    public void sendUpdateLiveSong(String songId, String songName, String singer) {
        sendCommand(params("id", songId, "mname", songName, "singer", singer), T_SONG_UPDATE);
    }

    public void sendDeleteLiveSong(String songId) {
        sendCommand(params("id", songId), T_SONG_DELETE);
    }

    /**
     * The anchor's song list, a page at a time; the reply comes as a 701 song_showlivelist.
     */
    public void getSongList(String rid, int page) {
        // page is sent as a JSON number, counted the same way by getSongCalledList below.
        sendCommand(params("rid", rid, "page", page), T_SONG_LIST);
    }

    /**
     * The songs users have ordered; the reply comes as a 701 song_showcalledlist.
     */
    public void getSongCalledList(String rid, int page) {
        sendCommand(params("rid", rid, "page", page), T_SONG_CALLED_LIST);
    }

    /**
     * Accepts (1) or refuses (0) an ordered song.
     */
    public void getCallSongOperate(String id, int operate) {
        sendCommand(params("id", id, "operate", operate), T_SONG_CALLED_OPERATE);
    }

    public void setSong(String songName, String singer, String msg, String songUid) {
        // songUid is sent under the key tuid, next to the song name, singer and message.
        sendCommand(params("mname", songName, "singer", singer, "msg", msg, "tuid", songUid), T_SONG_CALL);
    }

    public void sendBeginLotteryGame(String type, String prizeId, String num, String typeId, String secret) {
        // The overload below sends the same command with chatid and cruid as well.
        sendCommand(params("type", type, "prizeid", prizeId, "num", num, "typeid", typeId, "secret", secret), T_LOTTERY_BEGIN);
    }

    public void sendBeginLotteryGame(String type, String prizeId, String num, String typeId, String chatId, String cruid, String secret) {
        sendCommand(params("type", type, "prizeid", prizeId, "num", num, "typeid", typeId, "chatid", chatId,
                "cruid", cruid, "secret", secret), T_LOTTERY_BEGIN);
    }

    public void sendGetLotteryGame() {
        // Also sent by onLotteryGameInit when the manager signals an init.
        sendCommand(null, T_LOTTERY_GET);
    }

    public void sendInvolveLotteryGame(String gid) {
        sendCommand(params("gid", gid), T_LOTTERY_INVOLVE);
    }

    /** A raffle of the prize for num winners, among users meeting the condition, drawn after time minutes. */
    public void startRaffle(String prizeName, String num, String conditionId, String time) {
        // All four values are sent as strings, exactly as passed.
        sendCommand(params("prize", prizeName, "num", num, "condition", conditionId, "time", time), T_RAFFLE_START);
    }

    public void joinRaffle(String raffleCode) {
        sendCommand(params("code", raffleCode), T_RAFFLE_JOIN);
    }

    public void getChannelRoomRaffleInfo() {
        // Also sent by requestChannelRaffleInfo when the manager asks for it.
        sendCommand(null, T_RAFFLE_INFO);
    }

    public void getCallInit() {
        sendCommand(null, T_CALL_INIT);
    }

    public void sendCallInvitationMsg(String uid, String isPk) {
        // isPk is sent under the key pk as a string.
        sendCommand(params("tuid", uid, "pk", isPk), T_CALL_INVITATION);
    }

    public void sendCallAgreeMsg(String rid, String pk) {
        sendCommand(params("rid", rid, "pk", pk), T_CALL_ACCEPT);
    }

    public void sendCallRefuseMsg(String rid) {
        sendCommand(params("rid", rid), T_CALL_REFUSE);
    }

    public void sendCallCancelMsg(String rid) {
        sendCommand(params("rid", rid), T_CALL_CANCEL);
    }

    public void sendCallCloseMsg() {
        sendCommand(null, T_CALL_END);
    }

    public void sendCallSequenceInitCommand() {
        // Asks for the call list with the lianmai_getlist command, which takes no parameters.
        sendCommand(null, T_CALL_LIST);
    }

    public void sendRequestCallForUserCommand(String lianmengId) {
        // lianmengId is sent under the key id.
        sendCommand(params("id", lianmengId), T_CALL_APPLY);
    }

    public void sendAgreeUserCallCommand(String uid) {
        sendCommand(params("tuid", uid), T_CALL_AGREE_USER);
    }

    public void sendCancelUserCallCommand(String uid) {
        sendCommand(params("tuid", uid), T_CALL_CANCEL_USER);
    }

    public void sendPigPkYellowDuck() {
        // Also sent by onPigPkDuckInit when the manager signals an init.
        sendCommand(null, T_PIG_PK_INFO);
    }

    public void sendPigPkYellowDuckInviteRequest(String uid, int type, int mode) {
        // Invite and agree send the same three parameters and differ only in the command name.
        sendCommand(params("tuid", uid, "type", type, "mode", mode), T_PIG_PK_INVITE);
    }

    public void sendPigPkYellowDuckAgreeRequest(String uid, int type, int mode) {
        sendCommand(params("tuid", uid, "type", type, "mode", mode), T_PIG_PK_AGREE);
    }

    public void sendClosePigPkYellowDuckRequest() {
        sendCommand(null, T_PIG_PK_CLOSE);
    }

    public void sendZxhdmxBegin() {
        sendCommand(null, T_ZXHDMX_BEGIN);
    }

    public void sendZxhdmxAgree(String uid, String agree) {
        // agree is passed through as a string, and its value is not checked here.
        sendCommand(params("tuid", uid, "agree", agree), T_ZXHDMX_AGREE);
    }

    public void sendZxhdmxAgain() {
        sendCommand(null, T_ZXHDMX_AGAIN);
    }
}
