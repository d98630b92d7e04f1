/*
 * Sends mic-seat commands over the room's voice socket in two parallel sets, room voice and
 * channel voice. Each command looks up the socket at call time and does nothing when there is no
 * RadioMsgSocket or the seat bean is null. Seat numbers are sent as strings, and the sound toggles
 * are derived from the bean's current value.
 */
package cn.v6.garnetro.presenter;

import android.content.Context;

import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.radioroom.RadioSiteView;

/**
 * Mic seat commands of a voice room over its RadioMsgSocket: take a seat (dtVoice_start /
 * dtChannel_start), leave or clear one (…_close) and mute / unmute one (…_change_sound).
 */
public class RadioSender {

    protected final Context context;
    protected final RoomActivityBusinessable roomActivity;
    protected RadioSiteView.OnVoiceRequestListener voiceRequestListener;

    public RadioSender(Context context, RoomActivityBusinessable roomActivity) {
        this.context = context;
        this.roomActivity = roomActivity;
    }

    /**
     * @return the room's voice socket, or null before it is connected
     */
    public RadioMsgSocket getSocket() {
        // The socket is resolved on every call rather than cached, so a socket set later is picked
        // up. instanceof is false both for null and for a chat socket of another type.
        ChatMsgSocket socket = roomActivity == null ? null : roomActivity.getChatSocket();
        return socket instanceof RadioMsgSocket ? (RadioMsgSocket) socket : null;
    }

    public void setOnVoiceRequestListener(RadioSiteView.OnVoiceRequestListener listener) {
        this.voiceRequestListener = listener;
    }

    /**
     * The signed-in user takes a seat (99: any free seat).
     */
    public void startVoice(int seat) {
        // getSocket runs twice, once for the check and once for the send.
        if (getSocket() != null) {
            // Always sends the signed-in user's uid, with "" as the third argument.
            getSocket().sendVoiceStart(UserInfoUtils.getLoginUID(), String.valueOf(seat), "");
        }
    }

    public void closeVoice(RadioMICListBean.RadioMICContentBean bean) {
        if (getSocket() != null && bean != null) {
            // The uid and seat come from the bean, so this can clear a seat held by another user.
            getSocket().sendVoiceClose(bean.getUid(), bean.getSeat());
        }
    }

    /** Toggles the seat's sound ("1" on, "0" muted). */
    public void changeVoiceSound(RadioMICListBean.RadioMICContentBean bean) {
        if (getSocket() != null && bean != null) {
            // A sound of "1" sends "0"; any other value, including null, sends "1".
            getSocket().sendVoiceChangeSound(bean.getSeat(), "1".equals(bean.getSound()) ? "0" : "1");
        }
    }

    public void channelStartVoice(int seat) {
        if (getSocket() != null) {
            getSocket().sendChannelVoiceStart(UserInfoUtils.getLoginUID(), String.valueOf(seat), "");
        }
    }

    /**
     * Sends no seat and no uid.
     */
    public void channelAutoStartVoice() {
        if (getSocket() != null) {
            getSocket().sendChannelVoiceAutoStart();
        }
    }

    public void channelCloseVoice(RadioMICListBean.RadioMICContentBean bean) {
        if (getSocket() != null && bean != null) {
            getSocket().sendChannelVoiceClose(bean.getUid(), bean.getSeat());
        }
    }

    /**
     * Uses the same toggle rule as changeVoiceSound, but through the channel command.
     */
    public void channelChangeVoiceSound(RadioMICListBean.RadioMICContentBean bean) {
        if (getSocket() != null && bean != null) {
            getSocket().sendChannelVoiceChangeSound(bean.getSeat(), "1".equals(bean.getSound()) ? "0" : "1");
        }
    }
}
