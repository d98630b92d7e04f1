/*
 * Radio room contract that narrows the chat socket to RadioMsgSocket and exposes room-type checks,
 * the current activity, charm ranking, ownership and group chat info.
 */
package cn.v6.garnetro.interfaces;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;

import java.util.List;

public interface RadioActivityBusiness extends RoomActivityBusinessable {

    /**
     * 获取电台聊天socket对象
     *
     * @return
     */
    @Override
    RadioMsgSocket getChatSocket();

    boolean isPersonRadio();

    boolean isChannelRadio();

    /**
     * 是否可以抢麦游戏类型
     *
     * @return
     */
    boolean isReceptionType();

    boolean isBlindDateType();

    Activity getCurrentActivityContext();

    /**
     * Declared non-null, so implementers return an empty list rather than null.
     */
    @NonNull
    List<CharmRankBean> getCurrentCharmRankList();

    boolean isOurRoom();

    WrapRoomInfo.GroupRow getGroupChatInfo();
}
