/*
 * When the gift package banner reports that it has finished, closes the YiYuanCu dialog if it is
 * showing and passes 8 to setServerVisibility for the banner.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ui.view.GiftPackageInfoView;
import cn.v6.garnetro.utils.RoomVisibilityUtil;

class LiveRoomOfFullScreenFragment$42 implements GiftPackageInfoView.OnFinishListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$42(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onFinish() {
        if (fragment.yiYuanCuDialog != null && fragment.yiYuanCuDialog.isShowing()) {
            fragment.yiYuanCuDialog.dismiss();
        }
        // The banner's server visibility is set whether or not a dialog existed or was showing.
        RoomVisibilityUtil.setServerVisibility(fragment.mGiftPackageInfoView, 8);
    }
}
