/*
 * Fetches the room's running grab-gift event and shows a dialog for it when its state equals
 * STATUS_RUNNING. showResult updates that dialog only while it is visible. The dialog is created
 * on first show and reused afterwards. Both dialog methods post their work through runOnUiThread,
 * so they can be called from any thread.
 */
package cn.v6.garnetro.manager;

import android.app.Activity;

import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.dialog.GrabGiftDialog;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.GrabGiftRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;

public class GrabGiftManager {

    public static final String STATUS_RUNNING = "1";

    RoomActivityBusinessable businessable;
    Activity activity;
    GrabGiftDialog dialog;
    private GrabGiftRequest request;

    public GrabGiftManager(Activity activity, RoomActivityBusinessable businessable) {
        this.activity = activity;
        this.businessable = businessable;
        initRequest();
    }

    public void getRunningEvent() {
        // Needs the wrapped room info and its room bean to be non-null to read the id.
        request.getRunningEvent(businessable.getWrapRoomInfo().getRoominfoBean().getId());
    }

    public void showGrabGiftDialog(final GrabGiftEventBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new GrabGiftDialog(activity, businessable);
                }
                // While a dialog is visible, a new event is ignored rather than re-shown.
                if (dialog.isShowing()) {
                    return;
                }
                dialog.show(bean);
            }
        });
    }

    public void showResult(final GrabGiftEventBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A result arriving when no dialog is visible is dropped.
                if (dialog != null && dialog.isShowing()) {
                    dialog.showResult(bean);
                }
            }
        });
    }

    private void initRequest() {
        request = new GrabGiftRequest();
        request.setGetRunningActivityCallBack(new ObserverCancelableImpl<>(new RetrofitCallBack<GrabGiftEventBean>() {
            @Override
            public void onSucceed(final GrabGiftEventBean bean) {
                handleResult(bean);
            }

            private void handleResult(GrabGiftEventBean bean) {
                // Any state other than "1", including null, shows nothing.
                if (!STATUS_RUNNING.equals(bean.getState())) {
                    return;
                }
                showGrabGiftDialog(bean);
            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void handleErrorInfo(String errorCode, String msg) {

            }
        }));
    }
}
