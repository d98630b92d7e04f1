/*
 * Callback receiving sofa info and super sofa purchases by user number.
 */
package cn.v6.garnetro.socket.chat;

public interface RoomSuperSofaCallBack {
    void getNewSofaInfo(String userNum);

    void getSuperSofaBuyInfo(String userNum, String seatMoney);
}
