/*
 * Watches the chat input and switches the send button between a labelled text-send style and an
 * unlabelled record style. It keeps isVoiceMode matched to whether the field is empty.
 */
package cn.v6.garnetro.ui.IM;

import android.text.Editable;
import android.text.TextWatcher;

import cn.v6.garnetro.R;

class IMChatActivity$10 implements TextWatcher {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$10(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int inputlength = s.length();
        if(inputlength > 0) {
            // Restyles only when leaving voice mode, so typing further characters does not reset
            // the button on every keystroke.
            if(this.this$0.isVoiceMode) {
                this.this$0.sendMsgButton.setText("\u53d1\u9001");
                this.this$0.sendMsgButton.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_send_text_selector);
            }

            this.this$0.isVoiceMode = false;
        }
        else if(inputlength == 0) {
            // Mirror of the branch above: when the field drops back to zero characters, the button
            // gets the record background and an empty label.
            if(!this.this$0.isVoiceMode) {
                this.this$0.sendMsgButton.setText("");
                this.this$0.sendMsgButton.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_show_record_selector);
            }

            this.this$0.isVoiceMode = true;
        }

    }
}
