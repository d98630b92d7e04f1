/*
 * Reacts when an edge drag on the room slide layout ends. A bottom-edge drag asks the presenter
 * for a random room, and a top-edge drag asks for history data. Any other state, and every drag
 * start, does nothing.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.phone.RoomSlideLayout;

class RoomActivity$8 implements RoomSlideLayout.RoomSlideCallback {

    final RoomActivity activity;

    RoomActivity$8(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void edgeDragStart(RoomSlideLayout.DragStatus state) {

    }

    @Override
    public void edgeDragEnd(RoomSlideLayout.DragStatus state) {
        if (state == RoomSlideLayout.DragStatus.DRAG_VER_BOTTOM) {
            activity.roomSlidePresenter.getRandRoomData();
        } else if (state == RoomSlideLayout.DragStatus.DRAG_VER_TOP) {
            activity.roomSlidePresenter.getHistroyData();
        }

    }
}
