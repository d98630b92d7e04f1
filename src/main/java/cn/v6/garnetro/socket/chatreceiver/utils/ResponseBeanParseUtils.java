/*
 * Turns a command reply into a MessageBean by picking the bean class from the reply's "t" and
 * "flag" fields. The "content" object, the type id and that class then go to
 * JsonFormatUtils.formatMessageBean. parseMessageBean settles the channel-seal and vote commands
 * whatever their flag. It asks successBeanClass for the other commands only when the flag is
 * "001"; anything else is built as an ErrorBean.
 */
package cn.v6.garnetro.socket.chatreceiver.utils;

import cn.v6.garnetro.bean.CallInitBean;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.bean.FansWindowBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GuessWordsIntroBean;
import cn.v6.garnetro.bean.GuessWordsStatusBean;
import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.LotteryGameIDBean;
import cn.v6.garnetro.bean.MessageResponseBean;
import cn.v6.garnetro.bean.PigPkDuckInviteSuccessBean;
import cn.v6.garnetro.bean.PrivateChatPermissionBean;
import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.SongLiveListBean;
import cn.v6.garnetro.bean.TransferResponseBean;
import cn.v6.garnetro.bean.radio.ChannelSealSocketBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.FreeVoteNumBean;
import cn.v6.garnetro.v6library.bean.MessageBean;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 701: the reply to a room command, content {"t":command,"flag":"001"|code,"content":...}.
 * The command name picks the bean; failures and unknown commands give an ErrorBean.
 */
public class ResponseBeanParseUtils {

    public static MessageBean parseMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getJSONObject throws JSONException when "content" is absent or not an object, so a
        // malformed reply fails here instead of giving a bean.
        JSONObject content = jObj.getJSONObject("content");
        // optString gives "" for a missing "t". That matches no command name and ends as
        // ErrorBean, including through the switch's default case.
        String t = content.optString("t");
        // Only the exact string "001" counts as success; any other flag value, or no flag, leaves
        // ok false.
        boolean ok = "001".equals(content.optString("flag"));
        // ErrorBean is the fallback, so a failed reply of any command not picked below is built as
        // an error.
        Class<? extends MessageBean> clazz = ErrorBean.class;
        // Seal and relieve replies use ChannelSealSocketBean whether the flag is "001" or not, and
        // so do vote replies below.
        if ("dtPriv_seal_channel".equals(t) || "dtPriv_relieve_channel".equals(t)) {
            clazz = ChannelSealSocketBean.class;
        } else if ("vote_vote".equals(t)) {
            clazz = FreeVoteNumBean.class;
        } else if (ok) {
            clazz = successBeanClass(t);
        }
        // The inner content object, which still holds "t" and "flag", is passed rather than the
        // outer message.
        return JsonFormatUtils.formatMessageBean(content, typeId, clazz);
    }

    /**
     * Maps a successful command name to its bean class; several song commands share
     * MessageResponseBean, and both list commands share SongLiveListBean.
     */
    private static Class<? extends MessageBean> successBeanClass(String t) {
        switch (t) {
            case "dtSaySomething_get_progress":
                return GuessWordsStatusBean.class;
            case "dtSaySomething_game_intro":
                return GuessWordsIntroBean.class;
            case "dtVoice_getchannelkey":
                return RadioChannelKey.class;
            case ChatMsgSocket.T_RAFFLE_INFO:
                return ChannelRaffleSocketBean.class;
            case ChatMsgSocket.T_RAFFLE_JOIN:
                return JoinRaffleOkBean.class;
            case ChatMsgSocket.T_SONG_ADD:
            case ChatMsgSocket.T_SONG_UPDATE:
            case ChatMsgSocket.T_SONG_CALL:
            case ChatMsgSocket.T_SONG_DELETE:
            case ChatMsgSocket.T_SONG_CALLED_OPERATE:
                return MessageResponseBean.class;
            case ChatMsgSocket.T_SONG_LIST:
            case ChatMsgSocket.T_SONG_CALLED_LIST:
                return SongLiveListBean.class;
            case ChatMsgSocket.T_PRIVATE_PERMISSION:
                return PrivateChatPermissionBean.class;
            case ChatMsgSocket.T_PIG_PK_INVITE:
                return PigPkDuckInviteSuccessBean.class;
            case ChatMsgSocket.T_GIFT_LIST:
                return GiftListBean.class;
            case ChatMsgSocket.T_LOTTERY_INVOLVE:
                return LotteryGameIDBean.class;
            case ChatMsgSocket.T_FANS_WINDOW:
                return FansWindowBean.class;
            case ChatMsgSocket.T_CALL_INIT:
                return CallInitBean.class;
            case ChatMsgSocket.T_REWRITE:
                return TransferResponseBean.class;
            // An unknown command is built as ErrorBean even when its flag reports success.
            default:
                return ErrorBean.class;
        }
    }
}
