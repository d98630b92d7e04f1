/*
 * A dialog built from an AllMasterTaskAttachment that shows the attachment's icon and intro and a
 * styled tips line. The tips string is coloured from offset 28 to its end and gets an inline icon
 * appended. The same range opens the master introduction web page when tapped. The bottom button
 * opens a peer-to-peer chat session with the attachment's master uid.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

import com.facebook.drawee.view.SimpleDraweeView;

public class AllMasterTaskDoneDialog extends Dialog {

    SimpleDraweeView iconView;
    TextView contentView;
    TextView tipsView;

    public AllMasterTaskDoneDialog(@NonNull final Context context, final AllMasterTaskAttachment attachment) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_all_master_task_done);
        iconView = (SimpleDraweeView) findViewById(R.id.iv_top);
        contentView = (TextView) findViewById(R.id.tv_content);
        tipsView = (TextView) findViewById(R.id.tv_tips);

        iconView.setImageURI(attachment.getIcon());
        contentView.setText(attachment.getIntro());


        SpannableStringBuilder style = new SpannableStringBuilder(context.getResources().getString(R.string.all_master_task_done_dialog_tips));
        // The tips resource must be at least 28 characters long, or setSpan throws; the colour
        // runs from there to the current end.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_ff9000)), 28, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The exclusive end of the colour span does not grow over text appended at its end, so the
        // space and star stay uncoloured.
        style.insert(style.length(), " *");

        // lastIndexOf finds the star just appended even if the resource text contains stars, and
        // the image span then draws the icon in place of it.
        int star = style.toString().lastIndexOf("*");
        style.setSpan(new ImageSpanCenter(ContextHolder.getContext(), R.drawable.icon_h5_tips_yellow), star, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The click range starts at 28 like the colour span but ends after the star, so tapping
        // the icon also opens the page.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog's context must be an Activity, or this cast fails on tap.
                RecordWebviewActivity.startWebViewActivity((Activity) context, "师徒关系介绍", UrlStrs.URL_MASTER_INTRODUCE, 1);
            }
        }, 28, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only with LinkMovementMethod; the transparent highlight
        // hides the tap background.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        tipsView.setHighlightColor(Color.TRANSPARENT);
        tipsView.setText(style);

        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionHelper.startP2PSession(context, attachment.getMaster_uid());
            }
        });
    }
}
