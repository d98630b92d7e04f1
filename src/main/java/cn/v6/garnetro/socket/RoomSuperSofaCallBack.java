/*
 * Single-method listener that receives a RoomSuperSofaBean carrying a status update.
 */
package cn.v6.garnetro.socket;

import cn.v6.garnetro.bean.RoomSuperSofaBean;

public interface RoomSuperSofaCallBack {
    public void onRoomSuperSofaStatusUpdate(RoomSuperSofaBean roomSuperSofaBean);
}
