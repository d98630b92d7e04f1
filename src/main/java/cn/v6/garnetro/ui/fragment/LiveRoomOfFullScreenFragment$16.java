/*
 * Handles the more menu's items by opening activities and dialogs on the fragment. The song and
 * lottery dialogs are created once, kept on the fragment and reused. Opening the song dialog hides
 * the bottom bar and sets headLineShowing, which its dismiss listener undoes. Video-call requests
 * are refused with a message dialog when StreamerConfiguration reports no video publishing.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ui.phone.GasStationDialog;
import cn.v6.garnetro.ui.phone.MyVideoActivity;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6streamer.StreamerConfiguration;
import cn.v6.garnetro.widgets.phone.LiveSongDialog;
import cn.v6.garnetro.widgets.phone.LotteryBeginDialog;
import cn.v6.garnetro.widgets.phone.MoreDialog;

class LiveRoomOfFullScreenFragment$16 implements MoreDialog.MoreItemClickListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$16(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickSmallVideo() {
        // Both the room info and its inner bean must exist before the room id can be passed on;
        // otherwise nothing opens.
        if (fragment.mWrapRoomInfo != null && fragment.mWrapRoomInfo.getRoominfoBean() != null) {
            MyVideoActivity.startActivity(fragment.activity, fragment.mWrapRoomInfo.getRoominfoBean().getId(), 1);
        }
    }

    @Override
    public void onClickGasStation() {
        new GasStationDialog(fragment.activity).show();
    }

    @Override
    public void onClickRecordVideo() {
    }

    @Override
    public void onClickPkPool() {
        fragment.showPkWebview();
    }

    @Override
    public void onDanceClick() {
        fragment.mGiftCounterBusinessManager.showGiftCounterDialog();
    }

    @Override
    public void onCallClick() {
        // Without video publish support only the message dialog appears, and the call-sequence
        // dialog is never opened.
        if (!StreamerConfiguration.isVideoPublish()) {
            new DialogUtils(fragment.mBaseRoomActivity).createDiaglog("系统版本过低，暂不支持视频连麦。")
                    .show();
            return;
        }

        fragment.showCallSequenceDialog();
    }

    @Override
    public void onHeadlineClick() {
        fragment.showHeadLineDialog();
    }

    @Override
    public void onSongClick() {
        // setLayout and the dismiss listener are applied only at creation, so a room type change
        // after the first open is not reflected in the reused dialog.
        if (fragment.liveSongDialog == null) {
            fragment.liveSongDialog = new LiveSongDialog(fragment.activity, fragment.mRoomBusinessable, fragment.liveSongPresenter);
            fragment.liveSongDialog.setLayout(fragment.mRoomType);
            fragment.liveSongDialog.setOnDismissListener(new LiveRoomOfFullScreenFragment$16$1(this));
        }

        fragment.liveSongDialog.show();
        fragment.hideBottomBar();
        fragment.headLineShowing = true;
        // Each open is recorded as a click under the "rmore_call" key.
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room", "rmore_call", StatisticValue.getInstance().getRoomPageId());
    }

    @Override
    public void onLotteryClick() {
        // Lottery needs both room info and its lottery game info. The dialog is built from the
        // game info current at first open and reused after that.
        if (fragment.mWrapRoomInfo == null) {
            return;
        }

        if (fragment.mWrapRoomInfo.getLotteryGameInfo() == null) {
            return;
        }

        if (fragment.lotteryBeginDialog == null) {
            fragment.lotteryBeginDialog = new LotteryBeginDialog(fragment.activity, fragment.mWrapRoomInfo.getLotteryGameInfo(), fragment.mRoomBusinessable);
        }

        fragment.lotteryBeginDialog.show();
    }
}
