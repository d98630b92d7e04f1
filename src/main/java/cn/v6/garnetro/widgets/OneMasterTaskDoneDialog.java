/*
 * Shows a notice built from a task-completion attachment. The constructor fills in the header icon
 * and intro, a level bar between the current and next level icons, the level text, and a footer
 * tip. The end of the tip is coloured, carries an icon and opens an introduction web page when
 * tapped. The only button dismisses the dialog. Dismissal runs onDismiss on this same object,
 * which records the current formatted date in shared preferences when showOnDismiss is true.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 师徒任务完成提示弹框
 */

public class OneMasterTaskDoneDialog extends Dialog implements DialogInterface.OnDismissListener {
    SimpleDraweeView topIcon;
    TextView topTips;
    SimpleDraweeView gradeLeftIcon;
    ProgressBar gradeProgress;
    SimpleDraweeView gradeRightIcon;
    TextView contentTips;
    CheckBox checkBox;
    TextView tipsText;
    /**
     * When true, closing the dialog stores the current date under the preference key used in
     * onDismiss; the constructor leaves it false.
     */
    boolean showOnDismiss;

    public OneMasterTaskDoneDialog(@NonNull Context context, OneMasterTaskDoneAttachment attachment) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_one_master_task_done);

        topIcon = (SimpleDraweeView) findViewById(R.id.iv_top);
        topTips = (TextView) findViewById(R.id.tv_top_tips);

        gradeLeftIcon = (SimpleDraweeView) findViewById(R.id.iv_grade_left);
        gradeProgress = (ProgressBar) findViewById(R.id.progress_grade);
        gradeRightIcon = (SimpleDraweeView) findViewById(R.id.iv_grade_right);

        contentTips = (TextView) findViewById(R.id.tv_content_tips);

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        topIcon.setImageURI(attachment.getIcon());
        topTips.setText(attachment.getIntro());

        gradeLeftIcon.setImageURI(attachment.getLevel_icon());
        //已显示百分比，进度条需要反着来
        gradeProgress.setProgress(100-SafeNumberSwitchUtils.switchIntValue(attachment.getNext_progress()));
        gradeRightIcon.setImageURI(attachment.getNext_level_icon());

        contentTips.setText(attachment.getLevel_intro());

        String tips = context.getResources().getString(R.string.all_master_task_done_dialog_tips);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        // Colours from character offset 28 to the end of the resource string; because the span is
        // exclusive at both ends, the " *" appended next does not take this colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_ff9000)), 28, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.insert(spannableStringBuilder.length(), " *");

        // The appended asterisk is the last one in the text, so this finds it even if the resource
        // string holds asterisks of its own; the image span then draws the icon in its place.
        int index = spannableStringBuilder.toString().lastIndexOf("*");
        spannableStringBuilder.setSpan(new ImageSpanCenter(ContextHolder.getContext(), R.drawable.icon_h5_tips_yellow), index, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Starts at the same offset as the colour but is set after the append, so the trailing
        // icon is clickable too. The click casts the dialog's context to Activity, so the dialog
        // must be built with an Activity.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RecordWebviewActivity.startWebViewActivity((Activity) context, "师徒关系介绍", UrlStrs.URL_MASTER_INTRODUCE, 120);
            }
        }, 28, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan; the
        // transparent highlight hides the pressed-link background.
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        tipsText.setHighlightColor(Color.TRANSPARENT);
        tipsText.setText(spannableStringBuilder);

        findViewById(R.id.tv_btn).setOnClickListener((v)->{
            dismiss();
        });
        checkBox.setChecked(false);

        // Registered on itself, so any dismissal, from the button or elsewhere, goes through
        // onDismiss.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (showOnDismiss) {
            SharedPreferencesUtils.put("is_show_master_task_done_dialog", TimeUtils.getDateDetailForFigure3(System.currentTimeMillis()));
        }
    }
}
