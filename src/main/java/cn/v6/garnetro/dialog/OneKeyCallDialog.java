/*
 * Shows a fixed explanation under a title, with one button that dismisses the dialog. All views
 * are built in code inside a white, horizontally centred column, and the context is the only
 * input.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * 一键召集说明: tells the master how the one-key call works (it gathers the apprentices into the
 * master's channel) and closes on its button.
 */
public class OneKeyCallDialog extends Dialog {

    public OneKeyCallDialog(Context context) {
        super(context, R.style.share_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // One 20dp value pads the whole column and also sets the gap above and below the
        // explanation text.
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("一键召集");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        TextView content = new TextView(context);
        content.setText("一键召集会通知你的所有徒弟来到你的频道，每天可使用一次。");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(0, padding, 0, padding);
        root.addView(content);

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextSize(15);
        ok.setTextColor(Color.parseColor("#FF4C6A"));
        // The button only dismisses; the caller gets no listener call or result.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
