package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Shows how many red packets the user has.
 */
public class RedPackNumDialog extends AutoDismissDialog {

    public RedPackNumDialog(Context context, String num) {
        super(context, R.style.share_dialog);
        TextView content = new TextView(context);
        content.setBackgroundColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(16);
        int padding = DensityUtil.dip2px(24);
        content.setPadding(padding, padding, padding, padding);
        content.setText("红包数量：" + num);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
