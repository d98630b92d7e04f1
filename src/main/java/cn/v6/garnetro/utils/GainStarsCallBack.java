/*
 * Handles the reply to a star claim made through MobileStarHelp.requestMobileStar. Success shows a
 * toast and re-queries the countdown state, server errors are handled against the live activity,
 * and transport errors show a toast chosen by type.
 */
package cn.v6.garnetro.utils;

import cn.v6.garnetro.engine.GainMobileStarsEngine;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class GainStarsCallBack implements GainMobileStarsEngine.CallBack {
    final MobileStarHelp owner;

    GainStarsCallBack(MobileStarHelp owner) {
        this.owner = owner;
    }

    @Override
    public void start() {

    }

    @Override
    public void result(String resultCode, String resultMsg) {
        ToastUtils.showToast("手机星星领取成功");
        owner.getMobileStarState();
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // With no live activity, the activity-based error handling is skipped: only the message is
        // toasted, and the state is not re-queried.
        if (owner.activityRef.get() != null) {
            HandleErrorUtils.handleErrorResult(code, msg, owner.activityRef.get());
            owner.getMobileStarState();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void error(int type) {
        HandleErrorUtils.showErrorToast(type);
    }
}
