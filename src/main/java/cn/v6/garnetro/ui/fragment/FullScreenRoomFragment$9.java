/*
 * On close from the song dialog, moves a logged-in user from the song dialog to the input song
 * dialog, with isLoginWithTips gating the switch. The input dialog is created once with the room
 * activity and business, gets its dismiss listener, and is reused on later calls.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.InputSongDialog;
import cn.v6.garnetro.widgets.phone.SongDialog;

class FullScreenRoomFragment$9 implements SongDialog.SongRefreshListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$9(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void close() {
        if (UserInfoUtils.isLoginWithTips(this.fragment.roomActivity)) {
            // Nothing happens if the song dialog field is null, even for a logged-in user.
            if (this.fragment.songDialog != null) {
                this.fragment.songDialog.dismiss();
                if (this.fragment.inputSongDialog == null) {
                    this.fragment.inputSongDialog = new InputSongDialog(this.fragment.roomActivity, this.fragment.roomBusiness);
                    this.fragment.inputSongDialog.setOnDismissListener(new FullScreenRoomFragment$9$1(this));
                }
                this.fragment.inputSongDialog.show();
            }
        }
    }
}
