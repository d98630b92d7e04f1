/*
 * Builds a small white dialog in code: a fixed title, a line for the fans alias, and an OK text
 * that dismisses it. The alias line stays empty until setAlias is called, and it can be set before
 * or after show.
 */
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
 * Shows the fans badge (alias) the user got as an exclusive fan of the anchor.
 */
public class CreateFansDialog extends Dialog {

    private final TextView aliasText;

    public CreateFansDialog(Activity activity) {
        super(activity, R.style.share_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 20dp in pixels, used for the panel padding and again as the vertical padding around the
        // alias line.
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("专属粉丝");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        aliasText = new TextView(activity);
        aliasText.setTextSize(15);
        aliasText.setGravity(Gravity.CENTER);
        aliasText.setTextColor(Color.parseColor("#FF4C6A"));
        aliasText.setPadding(0, padding, 0, padding);
        root.addView(aliasText);

        TextView ok = new TextView(activity);
        ok.setText("知道了");
        ok.setTextSize(15);
        ok.setTextColor(Color.parseColor("#333333"));
        // The OK text only dismisses the dialog; no result goes back to the caller.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    /**
     * Replaces the alias text in place, so it also works while the dialog is showing.
     */
    public void setAlias(String alias) {
        aliasText.setText(alias);
    }
}
