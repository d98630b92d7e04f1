/*
 * Background thread that calls FileHelper.getFileForNet on the captured file path. It posts the
 * returned string to uiHandler as what 8 under the url key.
 */
package cn.v6.garnetro.ui.IM;

import android.os.Bundle;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

class IMChatActivity$23 extends Thread {
    final /* synthetic */ IMChatActivity this$0;
    final /* synthetic */ String val$filePath;

    IMChatActivity$23(IMChatActivity iMChatActivity, String str) {
        this.this$0 = iMChatActivity;
        this.val$filePath = str;
    }

    public void run() {
        try {
            String json = FileHelper.getFileForNet(this.val$filePath);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("url", json);
            msg.setData(data);
            msg.what = 8;
            this.this$0.uiHandler.sendMessage(msg);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }
}
