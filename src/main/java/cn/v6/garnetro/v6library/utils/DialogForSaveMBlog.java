/*
 * Shows a dialog asking whether to save, with save, don't-save and cancel buttons, and reports the
 * choice through an optional CommonDialogListener. Its panel slides up from below on every show.
 * Each constructor inflates the layout, finds the views in initView and only then wires them in
 * initListener, which depends on those fields being set. Save and don't-save share one callback
 * with a boolean flag; every button, the background view and the back key dismiss the dialog.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

public class DialogForSaveMBlog extends Dialog implements View.OnClickListener {

    private TextView tv_not_save;
    private TextView tv_save;
    private TextView tv_cancel;
    private CommonDialogListener listener;
    private View rl_bgClickToCancel;
    // 底部上下纠缠上下的动画
    private TranslateAnimation goUp;
    // dialog下面需要滑上去的弹出框东东
    View ll_animationPart;

    public DialogForSaveMBlog(Context context) {
        this(context, R.style.CommonDynamicDialogStyle);
    }

    /**
     * Uses the platform's default theme with the given cancel behaviour instead of the shared
     * style.
     */
    public DialogForSaveMBlog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_dialog_save_sending_mblog);
        initView();
        initListener();
    }

    public DialogForSaveMBlog(Context context, int theme) {
        super(context, theme);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_dialog_save_sending_mblog);
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    private void startAnimation() {
        // 滑上的动画
        if (goUp == null) {
            // Y goes from 1.0 to 0.0 of the panel's height: a 300px panel begins 300px below its
            // place and rises to it over 200 ms, with fill-after holding the end position.
            goUp = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            goUp.setDuration(200);
            goUp.setFillAfter(true);
            goUp.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_animationPart.setVisibility(View.VISIBLE);
                }
            });
        }
        ll_animationPart.startAnimation(goUp);
    }


    private void initListener() {

        rl_bgClickToCancel.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_not_save.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // False leaves the back key unconsumed, so default dialog handling still sees it
                // after this dismiss.
                return false;
            }
        });
    }

    private void initView() {

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_not_save = (TextView) findViewById(R.id.tv_not_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ll_animationPart = findViewById(R.id.ll_animationPart);
        rl_bgClickToCancel = findViewById(R.id.rl_bgClickToCancel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancelClick();
            }
            dismiss();

        } else if (id == R.id.tv_not_save) {
            if (listener != null) {
                // Not saving and saving reach the same callback, told apart only by the flag:
                // false here, true for tv_save.
                listener.onSaveOrNotClick(false);
            }
            dismiss();

        } else if (id == R.id.tv_save) {
            if (listener != null) {
                listener.onSaveOrNotClick(true);
            }
            dismiss();

        } else if (id == R.id.rl_bgClickToCancel) {
            // A tap on the background dismisses without calling the listener, so callers hear
            // nothing for this exit.
            dismiss();

        }
    }

    /**
     * Can be set or replaced at any time; null makes every button only dismiss.
     */
    public void setCommonDialogListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    public static interface CommonDialogListener {

        public void onCancelClick();

        public void onSaveOrNotClick(boolean isSave);
    }
}
