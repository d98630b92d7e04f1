/*
 * When the popup closes, marks every room button visible again and has the adapter redraw, so any
 * button made invisible reappears.
 */
package cn.v6.garnetro.ui.fragment;

import android.widget.PopupWindow;

import cn.v6.garnetro.bean.RoomButtonBean;

class LiveRoomOfFullScreenFragment$14 implements PopupWindow.OnDismissListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$14(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        for (RoomButtonBean roomButton : fragment.roomButtons) {
            roomButton.setVisiable(true);
        }
        fragment.adapter.notifyDataSetChanged();
    }

}
