/*
 * Permission listener: on grant it posts the activity's refreshTask to uiHandler after a 100 ms
 * delay. A denial does nothing.
 */
package cn.v6.garnetro.ui.IM;

import android.os.Handler;

import cn.v6.garnetro.v6library.permission.PermissionManager;

class IMChatActivity$13 implements PermissionManager.PermissonListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$13(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onGranted() {
        Handler handler = this.this$0.uiHandler;
        Runnable refreshTask = this.this$0.refreshTask;
        handler.postDelayed(refreshTask, 100);
    }

    public void onDenied() {
    }
}
