/*
 * Shows a cancelable dialog that asks whether to play another round of truth or dare. The caller's
 * ok and cancel listeners are set directly on the two buttons, so this dialog never dismisses
 * itself on a click. setTextContent switches between accepting another user's request and offering
 * a new round with a cost line.
 */
package cn.v6.garnetro.widgets.phone.room;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class TruthOrBraveDialog extends Dialog {

    private TextView contentView;

    private TextView cancelView;

    private TextView okView;

    private View.OnClickListener okListener;

    private View.OnClickListener cancelListener;

    public TruthOrBraveDialog(@NonNull Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context, R.style.ImprovedDialog);
        // The feature request has to come before setContentView, or Android rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_truth_brave);
        this.okListener = okListener;
        this.cancelListener = cancelListener;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.content);

        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(cancelListener);
        okView = (TextView) findViewById(R.id.ok);
        okView.setOnClickListener(okListener);
    }

    /**
     * 设置文字内容
     */
    public void setTextContent(boolean isAccept, String roundLabel) {
        // roundLabel is only used when isAccept is true; otherwise a fixed question is shown.
        contentView.setText(isAccept ? (roundLabel + "想再玩一次，您同意吗？") : "确定再玩一局吗？");
        cancelView.setText(isAccept ? "拒绝" : "结束连麦");
        if (isAccept) {
            // Inside this branch isAccept is true, so the ternary always yields the accept label.
            okView.setText(isAccept ? "同意" : "再玩一局\n(1000心币)");
        } else {
            SpannableString ss = new SpannableString("再玩一局\n(1000心币)");
            // Example: "再玩一局\n" has five characters, so indexFrom is 5, and the span covers 5 to
            // 13, "(1000心币)", at 11dip.
            int indexFrom = "再玩一局\n(1000心币)".indexOf("(");
            ss.setSpan(new AbsoluteSizeSpan(11, true), indexFrom, "再玩一局\n(1000心币)".length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            okView.setText(ss);
        }
    }

}
