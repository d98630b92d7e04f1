/*
 * Builds a centered two-button dialog with a fixed title, the given content and fixed cancel and
 * confirm labels, and passes only the confirm press on to the caller's listener; the cancel
 * handler is empty.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;

import cn.v6.garnetro.v6library.utils.ImprovedDialog;

/**
 * A confirm dialog that reports only the confirm button.
 */
public class TipDialog extends ImprovedDialog {

    public TipDialog(Context context, String content, final TipDialogListener listener) {
        super(context, type_two_buttons, gravity_center);
        setImprovedTitle("提示");
        setImprovedContent(content);
        setImprovedCancelText("取消");
        setImprovedConfirmText("确定");
        setImprovedDialogListener(new ImprovedDialogListener() {
            @Override
            public void OnOkClick() {
                // A null listener is accepted, and a confirm press then does nothing here.
                if (listener != null) {
                    listener.onConfirmClicked();
                }
            }

            @Override
            public void OnCancelClick() {
            }
        });
    }

    public interface TipDialogListener {
        void onConfirmClicked();
    }
}
