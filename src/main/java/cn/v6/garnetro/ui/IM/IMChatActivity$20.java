/*
 * When permission is granted, records whether an SD card is present for saving the photo, sets the
 * global keep_ImSocket_Alive flag, takes the photo and hides the picture options. A denial does
 * nothing.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.GlobleValue;

class IMChatActivity$20 implements PermissionManager.PermissonListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$20(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void onGranted() {
        this.this$0.isCameraSaveToSd = this.this$0.hasSDcard();
        GlobleValue.keep_ImSocket_Alive = true;
        this.this$0.takePhoto();
        this.this$0.hidePicOptions();
    }

    public void onDenied() {
    }
}
