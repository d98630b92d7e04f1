/*
 * Shows a popularity-rank tip popup in a room after a delay. Rank data comes from an HTTP request
 * started by showPopularRank and from chat-socket messages. Both feed updateRank, which stores the
 * bean and restarts a 12-second countdown. When the countdown ends, showRankIfAllowed shows the
 * popup only if the activity is alive, the player state is not 1, data exists and display is not
 * intercepted. Interception, set by setIntercept or clearAll, hides the popup and can leave a
 * pending show that runs again once interception is lifted. init must run before
 * registerSocketListener and showPopularRank, and onDestory releases the timer, the socket
 * callback and the references.
 */
package cn.v6.garnetro.utils.phone;

import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import cn.v6.garnetro.bean.PopularRankBean;
import cn.v6.garnetro.interfaces.PlayRoomActivityBusiness;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.PopularRankRequest;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.v6library.base.AutoDismissController;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.widgets.phone.PopularRankPopupWindow;

public class PopularRankManager extends AutoDismissController {

    /**
     * Builds the popup and the request once, but a new socket callback on every call. Dismissing
     * the popup clears rankBean, so a closed tip is not shown again until fresh data arrives.
     */
    public void init(Activity activity, View contentView) {

        this.activity = activity;

        if (null == popupWindow) {

            popupWindow = new PopularRankPopupWindow(this.activity, contentView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rankBean = null;
                }
            });
        }

        socketCallback = new ChatSocketCallBackImpl() {
            @Override
            public void onPopularRankMsg(final PopularRankBean popularRankBean) {
                super.onPopularRankMsg(popularRankBean);

                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<PopularRankBean>() {
                    @Override
                    public void doOnUIThread() {
                        updateRank(popularRankBean);
                    }
                });
            }
        };


        if (null == rankRequest) {

            rankRequest = new PopularRankRequest(new PopularRankRequest.CallBack() {
                @Override
                public void result(PopularRankBean popularRankBean) {
                    // HTTP results go straight to updateRank; socket results are first moved to
                    // the UI thread.
                    updateRank(popularRankBean);
                }
            });
        }
    }

    /**
     * Registers the callback built in init, so init must come first. roomBusiness is stored even
     * without a socket, because the player-state check in showRankIfAllowed reads it.
     */
    public void registerSocketListener(RoomActivityBusinessable roomActivityBusinessable) {
        roomBusiness = roomActivityBusinessable;

        if (hasChatSocket() == false){
            return;
        }

        roomBusiness.getChatSocket().addChatMsgSocketCallBack(socketCallback);
    }

    /**
     * Relies on the rankRequest created in init; onDestory sets it to null.
     */
    public void showPopularRank(String flag){
        rankRequest.getAnchorPopularRank(activity,flag);
    }

    public void changeScreen(){

        if (isActivityAlive() == false) {
            return;
        }

        // Relays the popup for the new orientation only when the popup exists and there is rank
        // data.
        if (null != popupWindow && null != rankBean) {
            popupWindow.changeScreen();
        }
    }

    /**
     * Counts an intercepted tip as shown even while the popup is hidden.
     */
    public boolean isShow(){
        if (null != popupWindow){
            return popupWindow.isShowing() || intercepted;
        }else{
            return intercepted;
        }
    }

    /**
     * Lifting interception with a pending show restarts the full 12-second countdown instead of
     * showing at once. Setting interception dismisses any visible popup.
     */
    public void setIntercept(boolean intercept){
        this.intercepted = intercept;

        if (pendingShow && intercepted == false){
            startCountdown();
        }

        if (this.intercepted){
            dismissPopup();
        }
    }

    /**
     * Cancelling the countdown stops onFinish from calling showRankIfAllowed after teardown.
     */
    public void onDestory() {
        dismissPopup();

        if (null != popupWindow) {
            popupWindow = null;
        }

        rankRequest = null;

        removeSocketCallback();

        if (null != countDownTimer){
            countDownTimer.cancel();
        }
        countDownTimer = null;

        activity = null;
        rankBean = null;
    }

    /**
     * Clearing means intercepting: the popup is hidden and stays hidden until setIntercept(false).
     */
    @Override
    public void clearAll() {
        setIntercept(true);
    }

    private Activity activity;

    PopularRankBean rankBean;//人气值tips数据bean

    private PopularRankPopupWindow popupWindow;//人气值等级tips弹窗

    private boolean intercepted = false;
    private boolean pendingShow = false;

    private PopularRankRequest rankRequest;//人气值等级Tips请求类

    private RoomActivityBusinessable roomBusiness;
    private ChatSocketCallBackImpl socketCallback;//人气值变化Socket回调类

    private CountDownTimer countDownTimer;
    /**
     * Delay in seconds between the latest rank update and the attempt to show the popup.
     */
    private int durationSeconds=12;


    private Boolean hasChatSocket() {

        if (null == roomBusiness) {
            return false;
        }

        if (roomBusiness.getChatSocket() == null) {
            return false;
        }

        return true;
    }

    private void removeSocketCallback() {

        if (hasChatSocket() == false) {
            return;
        }

        roomBusiness.getChatSocket().removeChatMsgSocketCallBack(socketCallback);
        socketCallback = null;
    }

    final void showRankIfAllowed() {
        if (isActivityAlive() == false) {
            return;
        }
        //播放器状态为1时不显示人气值tips
        boolean playing  = roomBusiness instanceof PlayRoomActivityBusiness
                &&  1 == ((PlayRoomActivityBusiness)roomBusiness).getCurPlayerState();
        if(playing){
            return;
        }

        if (null == rankBean) {
            return;
        }

        // When the popup is hidden, pendingShow records whether interception blocked this attempt.
        // If intercepted is true, pendingShow becomes true and setIntercept(false) retries; a
        // successful show sets it back to false.
        if (null != popupWindow && !popupWindow.isShowing()) {

            if (intercepted == false) {

                if (null != popupWindow) {
                    popupWindow.show(rankBean);
                } else {
                    return;
                }

            }

            pendingShow = intercepted;
        }
    }
    /**
     * A bean with an empty rank clears the stored data, while a null bean keeps the old data.
     * Either way the countdown restarts, so frequent updates keep postponing the popup. For
     * example, updates every 5 seconds never let the 12-second timer finish.
     */
    final void updateRank(PopularRankBean popularRankBean){

        if (null != popularRankBean) {

            if (TextUtils.isEmpty(popularRankBean.getRank())) {
                rankBean = null;
            } else {
                rankBean = popularRankBean;
            }
        }

        startCountdown();
    }

    private Boolean isActivityAlive() {
        if (null == activity) {
            return false;
        }

        // Activity.isDestroyed exists only from API 17, so older versions rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {

            if (activity.isDestroyed()){
                return false;
            }
        }


        if (activity.isFinishing()) {
            return false;
        }

        return true;
    }


    private void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void startCountdown(){

        // 12 × 1000 = 12000 ms with 1 s ticks; onFinish fires once at the end. Each call cancels
        // the previous timer before starting a new one.
        if (null != countDownTimer){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationSeconds*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showRankIfAllowed();
            }
        };

        countDownTimer.start();
    }
}
