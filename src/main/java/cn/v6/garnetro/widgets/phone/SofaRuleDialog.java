/*
 * Shows a dialog with the sofa game rules, filling in a fallback text when the rule string is null
 * or empty. In landscape the window is made fullscreen when the dialog is built. The back button
 * just dismisses. The close button first notifies the optional listener and then dismisses.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

public class SofaRuleDialog extends AutoDismissDialog {

    private TextView ruleTextView;
    private ImageView backButton;
    private ImageView closeButton;
    private String ruleContent;
    OnCloseDialogListener closeListener;

    public SofaRuleDialog(@NonNull Context context, String ruleContent, OnCloseDialogListener closeListener) {
        super(context, R.style.ImprovedDialogInput);

        this.ruleContent = ruleContent;
        this.closeListener = closeListener;
        // Touching outside cancels the dialog without calling closeListener, the same as the back
        // button does.
        this.setCanceledOnTouchOutside(true);

        // The orientation is read once in the constructor, so rotating while the dialog is open
        // does not change the fullscreen flag.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sofa_rule);

        backButton = (ImageView) findViewById(R.id.iv_sofa_rule_back);
        closeButton = (ImageView) findViewById(R.id.iv_sofa_rule_close);
        ruleTextView = (TextView) findViewById(R.id.tv_sofa_rule);
        // TextUtils.isEmpty is true for both null and "", so either one shows the load-failed text
        // instead of an empty view.
        ruleTextView.setText(TextUtils.isEmpty(ruleContent) ?  "加载沙发玩法规则失败,请返回重试" : ruleContent );

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. It is called before dismiss, so it runs while the
                // dialog is still showing.
                if (closeListener != null) {
                    closeListener.onCloseDialog();
                }
                dismiss();
            }
        });

    }

    public interface OnCloseDialogListener {
        void onCloseDialog();
    }
}
