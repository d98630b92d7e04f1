/*
 * Confirmation listener for switching rooms. A positive answer reloads the activity with the
 * stored room id and room uid through resetData, passing null as the third argument, and a
 * negative answer does nothing.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.DialogUtils;

class RadioActivity$17 implements DialogUtils.DialogListener {
    final RadioActivity activity;
    final String roomId;
    final String roomUid;

    RadioActivity$17(RadioActivity activity, String roomId, String roomUid) {
        this.activity = activity;
        this.roomId = roomId;
        this.roomUid = roomUid;
    }

    @Override
    public void positive(int which) {
        this.activity.resetData(this.roomId, this.roomUid, null);
    }

    @Override
    public void negative(int which) {
    }
}
