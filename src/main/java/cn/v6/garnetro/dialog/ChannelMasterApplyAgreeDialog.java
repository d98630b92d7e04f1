/*
 * Notice dialog that shows the given text; its button closes both the dialog and the hosting
 * activity.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;

/**
 * 申请频道房主-同意弹窗
 */
public class ChannelMasterApplyAgreeDialog extends Dialog {
    Activity activity;
    private TextView knowView;
    private TextView contentView;

    public ChannelMasterApplyAgreeDialog(@NonNull Context context, String content) {
        super(context, R.style.share_dialog);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // kept so it can be finished later.
        activity = (Activity) context;
        setContentView(R.layout.dialog_channel_master_apply_agree);
        knowView = (TextView) findViewById(R.id.tv_know);
        contentView = (TextView) findViewById(R.id.tv_content);

        contentView.setText(content);

        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the dialog's window before its activity finishes.
                dismiss();
                activity.finish();
            }
        });
    }
}
