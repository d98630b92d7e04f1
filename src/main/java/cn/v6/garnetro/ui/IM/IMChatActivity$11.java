/*
 * Connects the expression keyboard to the chat input. A picked smiley is appended by its face
 * name, and a delete removes either the text after the last slash or a single character.
 */
package cn.v6.garnetro.ui.IM;

import android.text.Editable;

import cn.v6.garnetro.v6library.bean.SmileyVo;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard;

class IMChatActivity$11 implements ExpressionKeyboard.OnOperateListener {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$11(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void selectedSmileyVo(SmileyVo smileyVo) {
        this.this$0.inputEditText.append(smileyVo.getFaceName());
    }

    public void sendChatInfo() {
    }

    public void openKeyboard() {
        // Shows the soft keyboard before hiding the expression panel, so the two are swapped.
        this.this$0.showSoftInput();
        this.this$0.hideExpressionKeyboard();
    }

    public void deleteSmileyVo(PhoneSmileyParser smileyParser) {
        Editable editable = this.this$0.inputEditText.getText();
        int editLength = editable.length();
        if(editLength > 0) {
            // The last slash marks where a trailing smiley token may start. With no slash, len
            // stays 0 and only one character is removed.
            int i = editable.toString().lastIndexOf("/");
            String beforetext = editable.toString();
            int len = 0;
            if(i != -1) {
                // If parserText returns false for the tail from the last slash, the whole tail is
                // deleted. If it returns true, only the last character goes.
                len = !smileyParser.parserText(beforetext.substring(i)) ? 1 : 0;
            }

            if(len != 0) {
                editable.delete(i, beforetext.length());
            }
            else {
                editable.delete(editLength - 1, editLength);
            }
        }

    }

    public void closeKeyboard() {
        this.this$0.hideExpressionKeyboard();
    }
}
