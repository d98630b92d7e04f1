/*
 * Receives the countdown-time reply for MobileStarHelp.getMobileStarState and updates the helper's
 * shared star state. Success starts the one-second countdown on the handler, transport errors
 * retry after a second, and other server errors mark the star as not receivable.
 */
package cn.v6.garnetro.utils;

import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.engine.MobileStarTimeEngine;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;

class TimeEngineCallBack implements MobileStarTimeEngine.CallBack {
    final MobileStarHelp owner;

    TimeEngineCallBack(MobileStarHelp owner) {
        this.owner = owner;
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        if (owner.activityRef.get() == null) return;
        // Code "203" is handled at once, and the method returns before firstError or the state is
        // touched.
        if (code.equals("203")) {
            HandleErrorUtils.handleErrorResult(code, msg, owner.activityRef.get());
            return;
        }
        // The first other server error is not passed to HandleErrorUtils; every later one is.
        if (owner.firstError)
            owner.firstError = false;
        else
            HandleErrorUtils.handleErrorResult(code, msg, owner.activityRef.get());
        owner.starState = MobileStarHelp.STATE_NOT_RECEIVE;
        if (owner.callback != null) {
            owner.callback.onMobileStarState(owner.starState);
        }
    }

    @Override
    public void error(int type) {
        owner.handler.postDelayed(new RetryCountDownRunnable(this), 1000);
    }

    @Override
    public void success(String seconds) {
        // Only a non-empty string of digits is accepted. For example, "30" posts arg1 29 after one
        // second, and handleMessage then starts the executor countdown from 29000 ms; "0" gives
        // arg1 -1, which ends in STATE_RECEIVE on the first tick.
        if (!TextUtils.isEmpty(seconds) && seconds.matches("[0-9]*")) {
            owner.starState = MobileStarHelp.STATE_COUNT_DOWN;
            int time = Integer.parseInt(seconds);
            Message message = Message.obtain();
            message.arg1 = time - 1;
            message.what = owner.starState;
            owner.handler.sendMessageDelayed(message, 1000);
            if (owner.callback != null)
                owner.callback.onMobileStarState(owner.starState);
        }
    }
}
