package cn.v6.garnetro.v6library.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.DialogUtils;

/**
 * Shows the message of the intent extra "msg" in a dialog over whatever is behind, and closes
 * when the dialog goes away (used when a room closes with a notice, or after feedback was sent).
 */
public class DialogActivity extends BaseFragmentActivity {

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra("msg");
        dialog = new DialogUtils(this).createDiaglog(msg == null ? "" : msg);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
