/*
 * Shows a reward dialog whose title and icon are set by setLevel after construction; touching
 * outside does not close it, and the submit button only dismisses it.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class ApprenticeAwardDialog extends Dialog {
    private TextView titleView;
    private ImageView iconView;

    public ApprenticeAwardDialog(@NonNull Context context) {
        super(context, R.style.dialog_two_btn);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_apprentice_award);
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        findViewById(R.id.tv_submit).setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        dismiss();
    }

    /**
     * Only the levels "3" and "6" are recognised; any other value, including null, leaves the
     * layout's default title and icon untouched. Must be called after the constructor, which binds
     * the views.
     */
    public void setLevel(String level) {
        if ("3".equals(level)) {
            titleView.setText("3级徒弟奖励");
            iconView.setImageResource(R.drawable.icon_goodnight_3);
        } else if ("6".equals(level)) {
            titleView.setText("6级徒弟奖励");
            iconView.setImageResource(R.drawable.icon_goodnight_6);
        }
    }
}
