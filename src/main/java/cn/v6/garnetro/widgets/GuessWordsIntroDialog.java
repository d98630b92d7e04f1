/*
 * Builds a dialog wholly in code: a white, padded vertical layout with a title, a scrollable
 * column holding one text row per rule, and a close label at the bottom. The rules list is typed
 * List<?>, so String.valueOf turns each element into text, which prints "null" for a null element.
 * The layout is set as content in the constructor, so the dialog is complete once constructed.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * 猜词游戏玩法介绍Dialog: shows the rule lines sent by the server, one per row.
 */
public class GuessWordsIntroDialog extends Dialog {

    public GuessWordsIntroDialog(Context context, List<?> rules) {
        super(context, R.style.share_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // One dp-converted value serves as padding on all four sides and as the top gap of the
        // close label.
        int padding = DensityUtil.dip2px(16);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("玩法介绍");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        ScrollView scrollView = new ScrollView(context);
        LinearLayout lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        // An empty list leaves the scroll area empty; a null list throws NullPointerException
        // here.
        for (Object rule : rules) {
            TextView line = new TextView(context);
            line.setText(String.valueOf(rule));
            line.setTextSize(14);
            line.setTextColor(Color.parseColor("#666666"));
            // Top padding spaces the rows 6 dp apart; the first row gets it too, which separates
            // it from the title.
            line.setPadding(0, DensityUtil.dip2px(6), 0, 0);
            lines.addView(line);
        }
        scrollView.addView(lines);
        root.addView(scrollView);

        TextView close = new TextView(context);
        close.setText("知道了");
        close.setTextSize(15);
        close.setTextColor(Color.parseColor("#FF4C6A"));
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}
