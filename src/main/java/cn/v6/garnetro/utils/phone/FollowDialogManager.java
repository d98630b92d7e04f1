/*
 * Shows a follow prompt dialog for a room after a three-minute timer, subject to login, follow
 * state, room template type and a daily cap of three shows per room kept in shared preferences.
 * startFollowTimer arms an RxJava timer whose consumer runs those checks on the main thread. The
 * consumer then either shows the dialog or leaves pendingShow set, so setInterrupt can show it
 * later. setFollowStatus stops the timer once the user follows, and onDestroy cancels everything
 * and drops references. setWrapRoomInfo should come first, because the room id forms the
 * preference keys and a null room blocks showing.
 */
package cn.v6.garnetro.utils.phone;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.FollowDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class FollowDialogManager {

    private Disposable followTimer;
    private FollowDialog dialog;
    private FollowDialog.OnClickFollowListener listener;
    Activity activity;
    private WrapRoomInfo roomInfo;

    //今日关注次数
    private int todayFollowCount = 0;


    /**
     * Set when the timer is armed and cleared only when stopTimer disposes a live timer; the
     * consumer will not show the dialog unless it is set.
     */
    boolean timerRunning = false;
    /**
     * Marks that the timer fired and every check passed, so a later setInterrupt(false) can still
     * show the dialog.
     */
    boolean pendingShow = false;

    boolean interrupted = false;
    //是否已经关注成功
    String followStatus;

    /**
     * Stays null when the room info has no id; string concatenation then puts "null" at the end of
     * the preference keys.
     */
    private String roomId = null;
    /**
     * Set after the first show and never cleared, so each manager shows the dialog at most once.
     */
    private boolean dialogShown;

    public FollowDialogManager(Activity activity, FollowDialog.OnClickFollowListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dialogShown = false;
    }


    public void setWrapRoomInfo(WrapRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        this.roomId = null;
        if (this.roomInfo != null && this.roomInfo.getRoominfoBean() != null && !TextUtils.isEmpty(this.roomInfo.getRoominfoBean().getId())) {
            this.roomId = this.roomInfo.getRoominfoBean().getId();
        }
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
        // Following cancels the prompt timer, since the prompt would no longer apply.
        if (this.isFollow() && timerRunning) {
            stopTimer();
        }
    }



    public boolean isFollow() {
        if (TextUtils.isEmpty(followStatus)) {
            return false;
        }
        // Boolean.valueOf treats only "true" (any case) as following; any other text counts as not
        // following.
        return Boolean.valueOf(followStatus);
    }

    public void setInterrupt(boolean interrupted) {
        this.interrupted = interrupted;
        // Retries a show that the timer deferred, once not interrupted and not following. If now
        // interrupted, whatever is showing is then dismissed.
        if (pendingShow && !this.interrupted && !isFollow()) {
            checkDialogShowStatus();
        }
        if(this.interrupted){
            dismissDialog();
        }

    }

    /**
     * Fires once after 180 seconds and delivers on the main thread to FollowTimerConsumer.
     * Clearing pendingShow means only this timer's firing can request a deferred show.
     */
    public void startFollowTimer() {
        followTimer = Observable.timer(180, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowTimerConsumer(this));
        timerRunning = true;
        pendingShow = false;
    }


    public void stopTimer() {
        if (followTimer != null && !followTimer.isDisposed()) {
            followTimer.dispose();
            timerRunning = false;
        }
    }


    /**
     * Creates the dialog lazily and reuses it. Each show increments the stored daily count and
     * records the time.
     */
    public void checkDialogShowStatus() {

        if(roomInfo == null) {
            return;
        }
        if(dialogShown){
            return;
        }

        if (dialog == null) {

            dialog = new FollowDialog(activity, roomInfo, listener);
        }
        if(!dialog.isShowing()) {
            dialog.show();
        }
        dialogShown = true;
        // The count written starts from todayFollowCount as last loaded by
        // isFollowCountBelowLimit, for example 1 loaded gives 2 stored. The saved time then marks
        // today for the next check.
        incrementFollowCount();
        saveLastFollowTime();
    }


    /**
     * Full cancel: hides any dialog, disposes the timer and drops a deferred show.
     */
    public void stopFollowTimer() {
        dismissDialog();
        stopTimer();
        pendingShow = false;
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 是否显示关注窗口，满足下面的条件
     * 1. 房间类型支持
     * 2. 没有关注
     */
    final boolean canShowFollowDialog() {
        //如果房间信息为空，则不显示
        if (roomInfo == null) {
            return false;
        }
        if (!isTplTypeSupported()) {
            return false;
        }
        // An empty follow status blocks showing; only a status that does not parse to true allows
        // it.
        if (TextUtils.isEmpty(followStatus)) {
            return false;
        }
        return !Boolean.valueOf(followStatus);
    }

    /**
     * 判断关注次数是否小于3次
     */
    final boolean isFollowCountBelowLimit() {

        // Example: a stored count of 2 with the last show earlier today gives 2 < 3, so true. If
        // the last show was on another day or never recorded, the count is taken as 0.
        todayFollowCount = 0;
        //如果最后一次关注的时间不是今天，则清空计数
        if (!isLastFollowExpired()) {
            todayFollowCount = 0;
        } else {
            todayFollowCount = (Integer) SharedPreferencesUtils.get("key_today_follow_count" + roomId, 0);
        }
        return todayFollowCount < 3;
    }

    /**
     * 上一次记录的时间是否是今天
     */
    private boolean isLastFollowExpired() {

        //判断是否已经超过前一天，如果超过，则重置次数
        long lastTime = (Long) SharedPreferencesUtils.get("key_last_follow_time" + roomId, -1L);
        // No stored time means this room has not shown the dialog yet, so its stored count is not
        // read.
        if (-1L == lastTime) {
            return false;
        }
        // True only when the last show was on the same day as now, as judged by DateUtil.
        return !DateUtil.isInAnotherDay(lastTime, System.currentTimeMillis());
    }

    /**
     * 房间类型是否支持，只支持 tpltype = 1 和 tpltype = 3类型的房间
     */
    private boolean isTplTypeSupported() {

        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getTplType())) {
            // Template types are compared as strings.
            return roomInfo.getTplType().equals("1") || roomInfo.getTplType().equals("3");
        }
        return false;
    }

    private void incrementFollowCount() {
        // Capped at 3, so the stored count never goes past the limit that isFollowCountBelowLimit
        // checks.
        if (todayFollowCount < 3) {
            todayFollowCount++;
        }
        SharedPreferencesUtils.put("key_today_follow_count" + roomId, todayFollowCount);
    }

    private void saveLastFollowTime() {
        SharedPreferencesUtils.put("key_last_follow_time" + roomId, System.currentTimeMillis());
    }

    public void onDestroy() {

        // Dismisses and disposes first, then drops references. Because roomInfo is null
        // afterwards, checkDialogShowStatus returns early.
        stopFollowTimer();
        if(followTimer != null) {
            followTimer = null;
        }
        if(dialog != null) {
            dialog = null;
        }
        if(activity != null) {
            activity = null;
        }
        if(roomInfo != null) {
            roomInfo = null;
        }

    }

    /**
     * Timer callback holding the manager directly; it reads and sets the manager's package-private
     * flags.
     */
    static class FollowTimerConsumer implements Consumer<Long> {
        final FollowDialogManager manager;
        FollowTimerConsumer(FollowDialogManager manager) {
            this.manager = manager;
        }
        public void accept(Long tick) throws Exception {
            this.checkFollowTimeout(tick);
        }
        public void checkFollowTimeout(Long tick) {
            // Checks run in order: daily cap, login, then room type and follow state. Passing all
            // three sets pendingShow even if the show is then deferred.
            if(!manager.isFollowCountBelowLimit()) {
                return;
            }
            //判断用户是否登录
            if(!UserInfoUtils.isLogin()) {
                return;
            }
            if(!manager.canShowFollowDialog()) {
                return;
            }
            manager.pendingShow = true;
            // Deferred if the timer was stopped, the activity is finishing, the manager is
            // interrupted or the status reads as following; setInterrupt(false) can retry it.
            if(manager.timerRunning && !manager.activity.isFinishing() && !manager.interrupted && !Boolean.valueOf(manager.followStatus)) {
                manager.checkDialogShowStatus();
            }
        }
    }
}
