/*
 * Shows a two-button rules dialog. The body text comes from the layout, and two blue, tappable
 * spans on it open the privacy page and the user-rule page. The left button closes the dialog and
 * calls finishAllActivity; the right button stores a flag and closes it. All wiring happens once,
 * in the constructor through initView, so the dialog is ready as soon as it is built. Outside
 * touches are ignored and cancel() does nothing, so only the two buttons close it.
 */
package cn.v6.garnetro.v6library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

public class RuleDialog extends Dialog {


    private TextView title;
    private TextView content;
    private TextView leftBtn;
    private TextView rightBtn;

    /**
     * Kept because both span click handlers cast it to BaseFragmentActivity, so a link tap throws
     * ClassCastException if the dialog was built from any other Context.
     */
    Context context;

    public RuleDialog(@NonNull Context context) {
        super(context, R.style.dialog_two_btn);
        this.context= context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_rule_two_btn);
        setCanceledOnTouchOutside(false);

       title= findViewById(R.id.tv_title);
       content= findViewById(R.id.tv_content);
       leftBtn= findViewById(R.id.tv_left_btn);
       rightBtn= findViewById(R.id.tv_right_btn);

        // The spans are laid over text already set by the layout, so that text must contain both
        // bracketed titles. lastIndexOf finds the last occurrence of each, and the index is used
        // directly as a span start.
        String s = content.getText().toString();
        int index1 = s.lastIndexOf("《哈密隐私政策》");
        int index2 = s.lastIndexOf("《用户信息收集、使用规则》");

        SpannableString ss = new SpannableString(s);
        // Each span runs from the found index to the index plus the title length, so it covers
        // exactly the bracketed title, brackets included.
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), index1, index1 + "《哈密隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.gotoEventWithTitle((BaseFragmentActivity) context, UrlStrs.URL_PRIVACY, "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        };
        ss.setSpan(c1, index1, index1 + "《哈密隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /* 设置点击事件*/

        ss.setSpan(new ForegroundColorSpan(Color.BLUE), index2, index2 + "《用户信息收集、使用规则》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.gotoEventWithTitle((BaseFragmentActivity) context, UrlStrs.URL_USER_RULE, "使用规则");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        };
        ss.setSpan(c2, index2, index2 + "《用户信息收集、使用规则》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /* 设置点击事件*/

        content.setText(ss);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and the titles would not respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ActivityManagerUtils.finishAllActivity();
            }
        });



        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Accepting stores is_show_rule as true in shared preferences; nothing in this
                // class reads it back.
                SharedPreferencesUtils.put("is_show_rule", true);
            }
        });
    }


    @Override
    public void cancel() {
        // 不允许通过返回键取消，只能点按钮关闭
    }
}
