/*
 * Shows a level-up notice built from a MasterGradeUpdateAttachment: its icon URL, intro text, a
 * reward hint and an entry-effect image chosen by the numeric level. The underlined link opens the
 * attachment's H5 page in RecordWebviewActivity without closing the dialog, and the bottom button
 * only dismisses it. All views are bound and filled in the constructor.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MasterGradeUpdateDialog extends Dialog {

    SimpleDraweeView levelIcon; //等级图标

    TextView contentText;

    TextView levelTipsText; //领取提示

    SimpleDraweeView enterEffect; //进场时的出场动画
    TextView lookLimitText; //查看领取等级可用权限

    public MasterGradeUpdateDialog(@NonNull final Context context, final MasterGradeUpdateAttachment attachment) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_master_grade_update);
        levelIcon = (SimpleDraweeView) findViewById(R.id.iv_level_icon);
        contentText = (TextView) findViewById(R.id.tv_content);
        levelTipsText = (TextView) findViewById(R.id.tv_level_tips);
        enterEffect = (SimpleDraweeView) findViewById(R.id.iv_enter_effect);
        lookLimitText = (TextView) findViewById(R.id.tv_look_limit);

        levelIcon.setImageURI(attachment.getIcon());
        contentText.setText(attachment.getIntro());
        // setFlags replaces every paint flag with the underline flag alone rather than adding it
        // to the existing ones.
        lookLimitText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        lookLimitText.setText("查看完整师父等级特权");
        lookLimitText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The context is cast to Activity only when the link is tapped, so a non-Activity
                // context fails at that point, not at construction.
                RecordWebviewActivity.startWebViewActivity((Activity) context,"师父等级奖励",attachment.getH5(),1);
            }
        });

        // getLevel's value is converted to int by SafeNumberSwitchUtils before the comparisons
        // below.
        int level = SafeNumberSwitchUtils.switchIntValue(attachment.getLevel());

        // Levels below 3 get the hint naming level 3 as the threshold; 3 and above get the other
        // text.
        if (level < 3) {
            levelTipsText.setText("达到3级可获得奖励");
        } else {
            levelTipsText.setText("获得奖励");
        }

        // Every level up to 3, including 0 or negative, shares the level-3 image; 4 to 8 map one
        // to one, and above 8, e.g. 9, no branch matches, so the view keeps whatever the layout
        // set.
        if (level <= 3) {
            enterEffect.setImageResource(R.drawable.icon_enter_effect_3);
        } else if (level == 4) {
            enterEffect.setImageResource(R.drawable.icon_enter_effect_4);
        } else if (level == 5) {
            enterEffect.setImageResource(R.drawable.icon_enter_effect_5);
        } else if (level == 6) {
            enterEffect.setImageResource(R.drawable.icon_enter_effect_6);
        } else if (level == 7) {
            enterEffect.setImageResource(R.drawable.icon_enter_effect_7);
        } else if (level == 8) {
            enterEffect.setImageResource(R.drawable.icon_enter_effect_8);
        }

        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }




}
