package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.bean.GuardStausBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Announces in the room that a user opened a guard for someone: a banner in the upper part of the
 * room that fades in and closes itself after a few seconds.
 */
public class ShowGuardPopWindow extends PopupWindow {

    private static final long SHOW_TIME = 3000;
    private final Activity activity;
    private final TextView contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ShowGuardPopWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(14);
        int padding = DensityUtil.dip2px(12);
        contentView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCFF9500"));
        background.setCornerRadius(DensityUtil.dip2px(20));
        contentView.setBackground(background);
        setContentView(contentView);
        setFocusable(false);
        setTouchable(false);
    }

    public void onShow(GuardStausBean bean, View parent) {
        if (bean == null || parent == null || activity.isFinishing() || parent.getWindowToken() == null) {
            return;
        }
        contentView.setText(bean.getAlias() + " 为 " + bean.getTalias() + " 开通了守护");
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        if (isShowing()) {
            update();
        } else {
            showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(150));
        }
        contentView.startAnimation(fadeIn);
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, SHOW_TIME);
    }
}
