/*
 * Handles the interaction dialog's items with the same actions the more-menu listener uses for
 * dance, headline, call, song and lottery. It shares the fragment's liveSongDialog and
 * lotteryBeginDialog fields with that listener.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6streamer.StreamerConfiguration;
import cn.v6.garnetro.widgets.InteractionDialog;
import cn.v6.garnetro.widgets.phone.LiveSongDialog;
import cn.v6.garnetro.widgets.phone.LotteryBeginDialog;

class LiveRoomOfFullScreenFragment$19 implements InteractionDialog.ItemClickListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$19(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDanceClick() {
        fragment.mGiftCounterBusinessManager.showGiftCounterDialog();
    }

    @Override
    public void onHeadlineClick() {
        fragment.showHeadLineDialog();
    }

    @Override
    public void onCallClick() {
        // When video publishing is unsupported, only a message dialog appears and the
        // call-sequence dialog is skipped.
        if (!StreamerConfiguration.isVideoPublish()) {
            new DialogUtils(fragment.mBaseRoomActivity).createDiaglog("系统版本过低，暂不支持视频连麦。")
                    .show();
            return;
        }

        fragment.showCallSequenceDialog();
    }

    @Override
    public void onSongClick() {
        // Whichever listener creates the song dialog first fixes its layout and dismiss listener,
        // since both check the same fragment field.
        if (fragment.liveSongDialog == null) {
            fragment.liveSongDialog = new LiveSongDialog(fragment.activity, fragment.mRoomBusinessable, fragment.liveSongPresenter);
            fragment.liveSongDialog.setLayout(fragment.mRoomType);
            fragment.liveSongDialog.setOnDismissListener(new LiveRoomOfFullScreenFragment$19$1(this));
        }
        fragment.liveSongDialog.show();
        fragment.hideBottomBar();
        // headLineShowing stays true until the dismiss listener clears it.
        fragment.headLineShowing = true;

        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room", "rmore_call", StatisticValue.getInstance().getRoomPageId());
    }

    @Override
    public void onLotteryClick() {
        // Returns without showing anything when room info or its lottery game info is missing.
        if (fragment.mWrapRoomInfo == null) {
            return;
        }

        if (fragment.mWrapRoomInfo.getLotteryGameInfo() == null) {
            return;
        }
        // A reused dialog keeps the game info it was first built with.
        if (fragment.lotteryBeginDialog == null) {
            fragment.lotteryBeginDialog = new LotteryBeginDialog(fragment.activity, fragment.mWrapRoomInfo.getLotteryGameInfo(), fragment.mRoomBusinessable);
        }
        fragment.lotteryBeginDialog.show();
    }

}
