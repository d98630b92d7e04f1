/*
 * Handles clicks on the More dialog's items, each opening a dialog, an activity or a fragment
 * feature, some only after a login check. The song and lottery dialogs are created on first use
 * and stored on the fragment, so later clicks reuse the same instance. Opening the song dialog
 * sets isDialogShowing and calls onDialogShow; the FullScreenRoomFragment$10$1 dismiss listener
 * reverses both.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ui.phone.AnchorSmallVideoActivity;
import cn.v6.garnetro.ui.phone.GasStationDialog;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.StreamerConfiguration;
import cn.v6.garnetro.widgets.phone.LotteryBeginDialog;
import cn.v6.garnetro.widgets.phone.MoreDialog;
import cn.v6.garnetro.widgets.phone.SongDialog;

class FullScreenRoomFragment$10 implements MoreDialog.MoreItemClickListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$10(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickGasStation() {
        // When isLoginWithTips returns false, nothing is shown from this click.
        if (UserInfoUtils.isLoginWithTips(this.fragment.roomActivity)) {
            new GasStationDialog(this.fragment.roomActivity).show();
        }
    }

    @Override
    public void onClickSmallVideo() {
        // Needs roomBusinessable to already hold wrap room info with a roominfo bean, because this
        // chain of getters has no null checks.
        AnchorSmallVideoActivity.startSelf(this.fragment.roomActivity, this.fragment.roomBusinessable.getUid(), this.fragment.roomBusinessable.getWrapRoomInfo().getRoominfoBean().getAlias());
    }

    @Override
    public void onClickPkPool() {
        this.fragment.showPkPool();
    }

    @Override
    public void onClickRecordVideo() {
        this.fragment.startRecordVideo();
    }

    @Override
    public void onDanceClick() {
        this.fragment.mGiftCounterBusinessManager.showGiftCounterDialog();
    }

    @Override
    public void onCallClick() {
        // A video call needs video publishing support; without it, a message dialog says the
        // system version is too low for video mic linking.
        if (StreamerConfiguration.isVideoPublish()) {
            boolean isCallingUser;
            // A user already marked as a call user in a call room gets the call sequence dialog;
            // every other case goes to the camera and recording permission check.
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
        // Nothing happens until mWrapRoomInfo is loaded, since the song dialog is built from it.
        if (this.fragment.mWrapRoomInfo != null) {
            // The layout and dismiss listener are set only when the dialog is first created. A
            // later mRoomType change therefore does not reach a cached dialog.
            if (this.fragment.songDialog == null) {
                this.fragment.songDialog = new SongDialog(this.fragment.getActivity(), this.fragment.roomBusinessable, this.fragment.songCallback, this.fragment.mWrapRoomInfo);
                this.fragment.songDialog.setLayout(this.fragment.mRoomType);
                this.fragment.songDialog.setOnDismissListener(new FullScreenRoomFragment$10$1(this));
            }
            // Order on each open: show, then onDialogShow, then isDialogShowing set to true; the
            // dismiss listener undoes the last two.
            this.fragment.songDialog.show();
            this.fragment.onDialogShow();
            this.fragment.isDialogShowing = true;
            // The menu list is refreshed on every open, including when the cached dialog is
            // reused.
            this.fragment.songDialog.autoRefreshMenuList();
            StatiscProxy.roomSongClick();
        }
    }

    @Override
    public void onLotteryClick() {
        // Requires login, loaded room info and lottery game info. The cached dialog keeps the game
        // info it was first built with.
        if (UserInfoUtils.isLoginWithTips(this.fragment.roomActivity) && this.fragment.mWrapRoomInfo != null && this.fragment.mWrapRoomInfo.getLotteryGameInfo() != null) {
            if (this.fragment.lotteryBeginDialog == null) {
                this.fragment.lotteryBeginDialog = new LotteryBeginDialog(this.fragment.roomActivity, this.fragment.mWrapRoomInfo.getLotteryGameInfo(), this.fragment.roomBusinessable);
            }
            this.fragment.lotteryBeginDialog.show();
        }
    }
}
