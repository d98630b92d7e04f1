/*
 * Reacts to the stop-live confirmation. The negative button ends the broadcast, and the positive
 * button does nothing.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogUtils;

class LiveRoomOfFullScreenFragment$13 implements DialogUtils.DialogListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$13(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void negative(int dialogFlag) {

        StatisticValue.onKeyBackRoom = true;
        fragment.posterPage.isUpload = false;

        fragment.resetAfterStop();
        if (fragment.audioCodec != null) {
            fragment.audioCodec.stopMusic();
        }
        fragment.publishStatusListener.onCloseAllPublishClick();

        // isStarted is set just before the finish dialog is shown; a later live-state update
        // checks this flag before refreshing that dialog.
        fragment.isStarted = true;
        fragment.showLiveFinishDialog();

    }

    @Override
    public void positive(int dialogFlag) {
    }

}
