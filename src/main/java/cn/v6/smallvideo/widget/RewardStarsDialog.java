/*
 * Shows a reward-stars dialog styled with the reward animation as both theme and window animation;
 * the close icon dismisses it and setStarsNum fills in the text.
 */
package cn.v6.smallvideo.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.smallvideo.R;

public class RewardStarsDialog extends Dialog {
    private ImageView closeView;
    private TextView  rewardText;

    public RewardStarsDialog(@NonNull Context context) {
        super(context, R.style.rewardAnimation);
        setContentView(R.layout.dialog_reward_stars);
        getWindow().setWindowAnimations(R.style.rewardAnimation);

        closeView = (ImageView) findViewById(R.id.iv_reward_close);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * num is passed unchanged as the format argument of reward_info.
     */
    public void setStarsNum(String num) {
        rewardText.setText(getContext().getString(R.string.reward_info, num));
    }
}
