/*
 * A confirmation dialog with OK and cancel buttons whose clicks go straight to the listeners given
 * at construction. Nothing in it dismisses itself, so those listeners decide what closes it.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.v6.garnetro.R;

/**
 * 关卡离开对话框
 */
public class CheckpointExitDialog extends Dialog {

    private TextView cancelView;
    private TextView okView;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public CheckpointExitDialog(@NonNull Context context,
                                View.OnClickListener okListener,
                                View.OnClickListener cancelListener) {
        super(context, R.style.ImprovedDialog);
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_checkpoint);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        // A back press or a tap outside also closes it, without calling either listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(cancelListener);
        okView = (TextView) findViewById(R.id.ok);
        okView.setOnClickListener(okListener);
    }

}
