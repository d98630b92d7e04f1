/*
 * A dialog announcing an apprentice's level from an ApprenticeGradeUpdateAttachment: it shows the
 * attachment's icon and intro, plus a reward hint and an entry-effect image chosen by level. The
 * two extra containers are shown only at level 3, and the bottom button just dismisses the dialog.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.ApprenticeGradeUpdateAttachment;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ApprenticeGradeUpdateDialog extends Dialog {

    SimpleDraweeView iconView;
    TextView contentView;
    TextView levelTipsView;
    SimpleDraweeView enterEffectView;
    LinearLayout updateTipsContainer;
    LinearLayout nextEffectContainer;

    public ApprenticeGradeUpdateDialog(@NonNull Context context, ApprenticeGradeUpdateAttachment attachment) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_apprentice_grade_update);
        iconView = (SimpleDraweeView) findViewById(R.id.iv_level_icon);
        contentView = (TextView) findViewById(R.id.tv_content);
        levelTipsView = (TextView) findViewById(R.id.tv_level_tips);
        enterEffectView = (SimpleDraweeView) findViewById(R.id.iv_enter_effect_cur);
        updateTipsContainer = (LinearLayout) findViewById(R.id.update_tips_container);
        nextEffectContainer = (LinearLayout) findViewById(R.id.next_effect_container);

        String icon = attachment.getIcon();
        iconView.setImageURI(icon);
        contentView.setText(attachment.getIntro());

        //非3级和6级展示的内容不一样
        updateTipsContainer.setVisibility(View.GONE);
        // Both containers start hidden, so only the level-3 branch reveals them.
        nextEffectContainer.setVisibility(View.GONE);

        // The level arrives as a value that SafeNumberSwitchUtils converts to an int before the
        // tier checks.
        int level = SafeNumberSwitchUtils.switchIntValue(attachment.getLevel());

        // The tiers are: below 3, a hint to reach 3 with the level-3 image; exactly 3, the reward
        // with both containers; 4 or 5, a hint to reach 6 with the level-6 image; 6, the reward
        // only. Above 6 no branch matches, and the layout's own text and image stay.
        if (level < 3) {//只有3级和6级，以下代码没有考虑其他情况
            levelTipsView.setText("达到3级可获得奖励");
            enterEffectView.setImageResource(R.drawable.icon_goodnight_3);
        } else if (level == 3) {
            levelTipsView.setText("获得奖励");
            enterEffectView.setImageResource(R.drawable.icon_goodnight_3);
            updateTipsContainer.setVisibility(View.VISIBLE);
            nextEffectContainer.setVisibility(View.VISIBLE);
        }else if (level < 6) {
            levelTipsView.setText("达到6级可获得奖励");
            enterEffectView.setImageResource(R.drawable.icon_goodnight_6);
        }else if (level == 6) {
            levelTipsView.setText("获得奖励");
            enterEffectView.setImageResource(R.drawable.icon_goodnight_6);
        }

        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
