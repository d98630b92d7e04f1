/*
 * Bottom-docked comment box built in code from an edit field and a send label. setMsgInfo picks
 * the target and the hint. send trims the text and hands it to the listener's onSendMessage for
 * the video or onSendMessageToUser for the chosen comment's author, then clears the box and closes
 * the dialog.
 */
package cn.v6.smallvideo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.smallvideo.bean.CommentListItemBean;

/**
 * Comment input under a small video. With a comment set by setMsgInfo it replies to that
 * comment's author, otherwise it comments on the video.
 */
public class InputTextDialog extends Dialog {

    private final EditText inputEdit;
    private OnTextSendListener onTextSendListener;
    /**
     * Comment being replied to; null means a comment on the video. It stays set after a send until
     * setMsgInfo is called again.
     */
    private CommentListItemBean replyTo;

    public InputTextDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(8);
        root.setPadding(padding, padding, padding, padding);
        inputEdit = new EditText(context);
        inputEdit.setHint("说点什么吧");
        inputEdit.setTextSize(14);
        // Width 0 with weight 1 lets the edit field take all the width the send label leaves.
        root.addView(inputEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextSize(15);
        sendButton.setTextColor(Color.parseColor("#FF4C6A"));
        sendButton.setPadding(padding, padding, padding, padding);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        root.addView(sendButton);
        setContentView(root);
        // Docks the dialog at the bottom of the screen; this is skipped when the dialog has no
        // window.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        onTextSendListener = listener;
    }

    /**
     * itemBean null comments on the video; otherwise the text replies to that comment.
     */
    public void setMsgInfo(String mesId, CommentListItemBean itemBean) {
        replyTo = itemBean;
        inputEdit.setHint(itemBean == null ? "说点什么吧" : "回复 " + itemBean.getAlias());
    }

    private void send() {
        String text = inputEdit.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and leaves the dialog open with its text.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        if (onTextSendListener != null) {
            if (replyTo == null) {
                onTextSendListener.onSendMessage(text, "");
            } else {
                // The time is whole seconds since the epoch, e.g. 5999 ms gives "5"; both send
                // paths pass an empty validation string.
                onTextSendListener.onSendMessageToUser(replyTo.getUid(), text, "",
                        String.valueOf(System.currentTimeMillis() / 1000));
            }
        }
        // The box is cleared and the dialog closed even when no listener is set.
        inputEdit.setText("");
        dismiss();
    }

    public interface OnTextSendListener {
        void onSendMessage(String msg, String validString);

        void onSendMessageToUser(String mTouid, String mContent, String validString, String currentTime);
    }
}
