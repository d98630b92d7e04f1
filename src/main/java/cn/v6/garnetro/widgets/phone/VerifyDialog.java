/*
 * A Dialog that swallows the Back key so it cannot be closed that way; other keys and other ways
 * of closing it keep the Dialog defaults.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog不消失
 *
 */

public class VerifyDialog extends Dialog {


    public VerifyDialog(Context context) {
        super(context);
    }

    public VerifyDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public VerifyDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks Back as handled, so the default handling that would cancel the
        // dialog does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

}
