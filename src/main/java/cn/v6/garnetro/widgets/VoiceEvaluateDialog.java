/*
 * Builds a white vertical dialog in code with a title, a row of five tappable star TextViews and a
 * submit text. Tapping star n sets score to n and redraws the row. Submit closes the dialog and
 * calls a listener method that takes no arguments, so the listener receives neither the score nor
 * the oid.
 */
package cn.v6.garnetro.widgets;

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
 * Rating of a finished voice order: the user picks one to five stars and submits.
 * The code names no rating request, so submitting only tells the listener, which refreshes the order.
 */
public class VoiceEvaluateDialog extends Dialog {

    private static final int STAR_COUNT = 5;
    private final TextView[] stars = new TextView[STAR_COUNT];
    /**
     * Starts at five, so the dialog opens with every star full; after any tap it is 1 to 5.
     */
    private int score = STAR_COUNT;
    private String oid;
    private ClickListener clickListener;

    public VoiceEvaluateDialog(Context context) {
        super(context, R.style.share_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("评价本次服务");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        LinearLayout starLayout = new LinearLayout(context);
        starLayout.setOrientation(LinearLayout.HORIZONTAL);
        starLayout.setPadding(0, padding, 0, padding);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Scores are 1-based: the first star gives 1, the last gives 5.
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setTextSize(28);
            star.setTextColor(Color.parseColor("#FFB400"));
            star.setPadding(DensityUtil.dip2px(4), 0, DensityUtil.dip2px(4), 0);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the third star sets score 3, and showScore fills stars 0 to 2 and
                    // empties stars 3 and 4.
                    score = value;
                    showScore();
                }
            });
            stars[i] = star;
            starLayout.addView(star);
        }
        root.addView(starLayout);

        TextView submit = new TextView(context);
        submit.setText("提交");
        submit.setTextSize(15);
        submit.setTextColor(Color.parseColor("#FF4C6A"));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClickEvaluate();
                }
            }
        });
        root.addView(submit);
        setContentView(root);
        // The stars are created without text, so this fills them before the first show.
        showScore();
    }

    private void showScore() {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setText(i < score ? "\u2605" : "\u2606");
        }
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickEvaluate();
    }
}
