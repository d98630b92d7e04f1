/*
 * Floating screen callback that switches rooms by calling resetData with the given roomId as both
 * room id and room uid, plus null.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.phone.FloatingScreenView;

class RadioActivity$24 implements FloatingScreenView.FloatingViewCallback {
    final RadioActivity activity;

    RadioActivity$24(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetRoomData(String roomId) {
        this.activity.resetData(roomId, roomId, null);
    }
}
