/*
 * Keeps the activity's game web view URL and pending animation flag in step with prank game socket
 * events. Init and show store the H5 URL and set the flag from the negated isEmptyOrZero check on
 * gid; close clears both. Only show and close touch the UI, and only while the game dialog exists
 * and reports turn-plate mode, by posting a show or close Runnable to the UI thread.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.bean.PrankCloseBean;
import cn.v6.garnetro.bean.PrankInitBean;
import cn.v6.garnetro.bean.PrankShowBean;
import cn.v6.garnetro.socket.chat.PrankSocketListener;

class PrankSocketAdapter implements PrankSocketListener {
    final RadioActivity activity;

    PrankSocketAdapter(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(PrankInitBean prankInitBean) {
        // A message without an H5 URL leaves the earlier URL and flag untouched.
        if (prankInitBean == null || TextUtils.isEmpty(prankInitBean.getH5Url())) {
            return;
        }
        activity.webviewUrl = prankInitBean.getH5Url();
        activity.pendingAnimFlag = !activity.isEmptyOrZero(prankInitBean.getGid());
    }

    @Override
    public void onShow(PrankShowBean prankShowBean) {
        if (prankShowBean == null || TextUtils.isEmpty(prankShowBean.getH5Url())) {
            return;
        }
        activity.webviewUrl = prankShowBean.getH5Url();
        activity.pendingAnimFlag = !activity.isEmptyOrZero(prankShowBean.getGid());
        if (activity.gameDialog != null && activity.gameDialog.isTurnPlate()) {
            activity.runOnUiThread(new PrankShowTurnPlateTask(this));
        }
    }

    @Override
    public void onClose(PrankCloseBean prankCloseBean) {
        // Close is keyed on gid rather than on the URL: a null bean, or a gid that isEmptyOrZero
        // accepts, is ignored.
        if (prankCloseBean == null || activity.isEmptyOrZero(prankCloseBean.getGid())) {
            return;
        }
        activity.webviewUrl = null;
        activity.pendingAnimFlag = false;
        if (activity.gameDialog != null && activity.gameDialog.isTurnPlate()) {
            activity.runOnUiThread(new PrankCloseTurnPlateTask(this));
        }
    }
}
