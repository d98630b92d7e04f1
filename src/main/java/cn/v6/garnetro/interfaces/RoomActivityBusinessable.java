package cn.v6.garnetro.interfaces;

import android.support.annotation.Nullable;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.CallUserListBean;
import cn.v6.garnetro.bean.GiftSendBean;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;

import java.util.List;

/**
 * 房间activity 的对外开放的通用接口
 */
public interface RoomActivityBusinessable {
    /**
     * 获取聊天socket对象
     *
     * @return
     */
    @Nullable
    ChatMsgSocket getChatSocket();

    String getChannelMicMode();
    
    /**
     * 获取uid
     *
     * @return
     */
    String getUid();

    /**
     * 获取包装后的房间信息
     *
     * @return
     */
    WrapRoomInfo getWrapRoomInfo();

    /**
     * 当前参与人员（通话也是队列）
     *
     * @return
     */
    @Nullable
    List<CallUserListBean> getCallUserListForAll();

    /**
     * fragment创建好了，
     * 以便通知，RoomFragmentBusinessable的 getRootView 可获得 RoomFragmentBusinessable
     */
    void onFragmentCreated();

    /**
     * 进入房间
     *
     * @param rid 房间id
     */
    void showEnterRoomDialog(String rid,String fromId);

    /**
     * 获取推流ip对象
     * @return
     */
    AuthKeyBean getAuthKeyBean();

    /** Sends a gift chosen in the gift box through the room's chat socket. */
    default void sendGift(GiftSendBean giftInfo) {
        ChatMsgSocket chatSocket = getChatSocket();
        if (chatSocket == null || giftInfo == null) {
            return;
        }
        SendGiftBean sendGiftBean = new SendGiftBean();
        sendGiftBean.setTid(giftInfo.getTid());
        sendGiftBean.setRid(giftInfo.getRid());
        sendGiftBean.setGiftId(giftInfo.getGiftId());
        sendGiftBean.setNum(giftInfo.getNum());
        chatSocket.sendGift(sendGiftBean);
    }
}
