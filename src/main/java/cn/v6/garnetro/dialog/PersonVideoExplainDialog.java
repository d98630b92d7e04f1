/*
 * Shows a fixed explanation of personal videos: a title, one text and a button that dismisses the
 * dialog. They are built in code inside a white, horizontally centred column, and the context is
 * the only input.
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
 * 个人视频说明: explains what the personal videos on the user page are for.
 */
public class PersonVideoExplainDialog extends Dialog {

    public PersonVideoExplainDialog(Context context) {
        super(context, R.style.share_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // The same 20dp value pads the column and spaces the explanation from the title and the
        // button.
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("个人视频说明");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        TextView content = new TextView(context);
        content.setText("上传的视频会展示在你的个人主页，审核通过后其他用户即可观看。");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(0, padding, 0, padding);
        root.addView(content);

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextSize(15);
        ok.setTextColor(Color.parseColor("#FF4C6A"));
        ok.setOnClickListener(new View.OnClickListener() {
            // The button only dismisses; the caller gets no callback.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);
        // No window attributes are changed here, so position and size come from the share_dialog
        // style and the wrapped content.
        setContentView(root);
    }
}
