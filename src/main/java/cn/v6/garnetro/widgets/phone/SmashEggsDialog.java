package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Prompt with a text and two buttons: "去看看" runs the go listener, "取消" (which can be hidden)
 * just closes. Either button closes the dialog.
 */
public class SmashEggsDialog extends Dialog implements View.OnClickListener {

    private final TextView contentText;
    private final TextView cancelButton;
    private final TextView goButton;
    private View.OnClickListener goListener;

    public SmashEggsDialog(Activity activity) {
        super(activity, R.style.share_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        contentText = new TextView(activity);
        contentText.setTextSize(15);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextColor(Color.parseColor("#333333"));
        root.addView(contentText);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        cancelButton = button(buttons, "取消");
        goButton = button(buttons, "去看看");
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#FF4C6A"));
        view.setOnClickListener(this);
        parent.addView(view, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(40), 1));
        return view;
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setCancelButtonVisiable(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGoButtonClickedListener(View.OnClickListener listener) {
        goListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == goButton && goListener != null) {
            goListener.onClick(v);
        }
    }
}
