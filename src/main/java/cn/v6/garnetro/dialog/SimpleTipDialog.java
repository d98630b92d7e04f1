/*
 * A basic tip dialog with a title, a message and a close button. It is inflated and bound in the
 * constructor with a fixed theme, so the setters can be called right after construction.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class SimpleTipDialog extends Dialog implements View.OnClickListener {

    private TextView titleText;
    private TextView contentText;
    private ImageView closeButton;

    public SimpleTipDialog(@NonNull Context context) {
        this(context, R.style.Tip_OutClose_NoTitle);
    }

    private SimpleTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }


    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }


    public void setContent(CharSequence content) {
        contentText.setText(content);
    }

    private void initView() {
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple_tip, null);
        setContentView(childView);
        titleText = childView.findViewById(R.id.title);
        contentText = childView.findViewById(R.id.content);
        closeButton = childView.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close view gets this listener, so this is the sole case reached, and it just
        // dismisses.
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }
}
