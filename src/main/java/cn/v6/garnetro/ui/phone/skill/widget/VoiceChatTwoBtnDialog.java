/*
 * Two-button confirmation dialog: setText fills the message and button labels and stores the click
 * handlers that the buttons forward to. Touching outside does not close it, and the buttons never
 * dismiss it themselves, so closing is left to those handlers.
 */
package cn.v6.garnetro.ui.phone.skill.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class VoiceChatTwoBtnDialog extends Dialog {
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    View.OnClickListener rightClickListener;
    View.OnClickListener leftClickListener;

    public VoiceChatTwoBtnDialog(@NonNull Context context) {
        super(context, R.style.dialog_voice_user_info);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_voice_two_btn);
        setCanceledOnTouchOutside(false);
        contentView = (TextView) findViewById(R.id.tv_content);
        leftButton = (TextView) findViewById(R.id.tv_left_btn);
        rightButton = (TextView) findViewById(R.id.tv_right_btn);

        // Handlers are looked up at click time, so setText can be called before or after showing;
        // a null handler makes its button do nothing.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Either listener may be null, which leaves that button inactive.
     */
    public void setText(String content, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        contentView.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        rightClickListener = rightListener;
        leftClickListener = leftListener;
    }
}
