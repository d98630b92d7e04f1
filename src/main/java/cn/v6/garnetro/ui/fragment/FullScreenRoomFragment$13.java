/*
 * Handles the interaction dialog's items with the same dance, call, headline, song and lottery
 * behaviour as the More menu handler. The song and lottery dialogs are fields shared with that
 * handler. Whichever handler creates the song dialog first fixes its layout and its dismiss
 * listener.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.StreamerConfiguration;
import cn.v6.garnetro.widgets.InteractionDialog;
import cn.v6.garnetro.widgets.phone.LotteryBeginDialog;
import cn.v6.garnetro.widgets.phone.SongDialog;

class FullScreenRoomFragment$13 implements InteractionDialog.ItemClickListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$13(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDanceClick() {
        this.fragment.mGiftCounterBusinessManager.showGiftCounterDialog();
    }

    @Override
    public void onCallClick() {
        // Without video publishing support, the click only shows the "system version too low"
        // dialog.
        if (StreamerConfiguration.isVideoPublish()) {
            boolean isCallingUser;
            // A call user in a call room sees the sequence dialog; anyone else must pass the
            // camera and recording permission check first.
            if (RoomTypeUitl.isCallRoom() && this.fragment.mIsCallUser) {
                isCallingUser = true;
            } else {
                isCallingUser = false;
            }
            if (isCallingUser) {
                this.fragment.showCallSequenceDialog();
                return;
            } else {
                this.fragment.checkCameraAndRecordPermission();
                return;
            }
        }
        DialogUtils dialogUtils = new DialogUtils(this.fragment.mBaseRoomActivity);
        dialogUtils.createDiaglog("系统版本过低，暂不支持视频连麦。").show();
    }

    @Override
    public void onHeadlineClick() {
        this.fragment.showHeadLineDialog();
    }

    @Override
    public void onSongClick() {
        if (this.fragment.mWrapRoomInfo != null) {
            // May already exist if it was opened from the More menu, in which case that menu's
            // dismiss listener stays attached.
            if (this.fragment.songDialog == null) {
                this.fragment.songDialog = new SongDialog(this.fragment.getActivity(), this.fragment.roomBusinessable, this.fragment.songCallback, this.fragment.mWrapRoomInfo);
                this.fragment.songDialog.setLayout(this.fragment.mRoomType);
                this.fragment.songDialog.setOnDismissListener(new FullScreenRoomFragment$13$1(this));
            }
            this.fragment.songDialog.show();
            this.fragment.onDialogShow();
            this.fragment.isDialogShowing = true;
            // The menu list is refreshed on each open, new or reused.
            this.fragment.songDialog.autoRefreshMenuList();
            StatiscProxy.roomSongClick();
        }
    }

    @Override
    public void onLotteryClick() {
        // All three must hold: login, room info and lottery game info; the dialog is then cached
        // for reuse.
        if (UserInfoUtils.isLoginWithTips(this.fragment.roomActivity) && this.fragment.mWrapRoomInfo != null && this.fragment.mWrapRoomInfo.getLotteryGameInfo() != null) {
            if (this.fragment.lotteryBeginDialog == null) {
                this.fragment.lotteryBeginDialog = new LotteryBeginDialog(this.fragment.roomActivity, this.fragment.mWrapRoomInfo.getLotteryGameInfo(), this.fragment.roomBusinessable);
            }
            this.fragment.lotteryBeginDialog.show();
        }
    }
}
