/*
 * Handles a PK request sent from the PK web dialog: it closes that dialog if it is showing, then
 * applies for a call with the given anchor uid.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.dialog.PkWebviewDialog;

class LiveRoomOfFullScreenFragment$20 implements PkWebviewDialog.PKWebiewDialogListener {

    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$20(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void sendCallPkInvite(String toUid) {//pk链接发送pk申请的接口
        // The null and isShowing checks mean dismiss is only called on a dialog that exists and is
        // visible.
        if (fragment.pkWebviewDialog != null && fragment.pkWebviewDialog.isShowing()) {
            fragment.pkWebviewDialog.dismiss();
        }
        // isLoaded is set before the call, so this path always passes true to applyCallForAnchor
        // and leaves the flag true afterwards.
        fragment.isLoaded = true;
        // 发起连麦
        fragment.mCallSequenceManager.applyCallForAnchor(toUid, fragment.isLoaded);
    }
}
