/*
 * Click listener that closes the dialog given at construction. The activity reference is stored,
 * but onClick uses only the dialog.
 */
package cn.v6.garnetro.ui.IM;

import android.app.Dialog;
import android.view.View;

class IMChatActivity$1 implements View.OnClickListener {
    final /* synthetic */ IMChatActivity this$0;
    final /* synthetic */ Dialog val$dialog;

    IMChatActivity$1(IMChatActivity iMChatActivity, Dialog dialog) {
        this.this$0 = iMChatActivity;
        this.val$dialog = dialog;
    }

    public void onClick(View view) {
        this.val$dialog.dismiss();
    }
}
