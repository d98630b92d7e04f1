// Stand-in for ImmersionBar (com.gyf.immersionbar): a small status-bar helper on plain Window calls; no-ops below API 21.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private int transformColor = Color.BLACK;
    private float barAlpha = 0f;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fits;
    private int statusBarViewId;
    private boolean keyboardEnable;
    private final List<View> transformViews = new ArrayList<>();

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Each call builds a new, unshared instance, unlike ImmersionBar, which keeps one instance
        // per activity and returns it on later calls.
        return new ImmersionBar(activity);
    }

    /** Makes room for the status bar above each view: its top padding (and a fixed height) grow by the bar height. */
    public static void setTitleBar(Activity activity, View... views) {
        // Below API 21 nothing is padded here, unlike ImmersionBar, which also pads title bars on
        // API 19, where it makes the status bar translucent.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        int barHeight = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += barHeight;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + barHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void setTitleBar(Fragment fragment, View... views) {
        setTitleBar(fragment.getActivity(), views);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark, 0f);
    }

    /** alpha darkens the bar instead where the system cannot draw dark icons (below API 23). */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarView(@IdRes int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar statusBarColorTransform(@ColorRes int colorRes) {
        transformColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar addViewSupportTransformColor(View view) {
        if (view != null) {
            transformViews.add(view);
        }
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        barAlpha = alpha;
        return this;
    }

    public void init() {
        // Below API 21 this stub leaves the window untouched, unlike ImmersionBar, which on API 19
        // makes the status bar translucent and draws its colour behind it.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = blend(statusBarColor, transformColor, barAlpha);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blend(color, Color.BLACK, darkFontAlpha);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        for (View view : transformViews) {
            view.setBackgroundColor(color);
        }
        if (statusBarViewId != 0) {
            View barView = activity.findViewById(statusBarViewId);
            if (barView != null) {
                ViewGroup.LayoutParams lp = barView.getLayoutParams();
                if (lp != null) {
                    lp.height = getStatusBarHeight(activity);
                    barView.setLayoutParams(lp);
                }
                barView.setBackgroundColor(color);
            }
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (fits && content != null && content.getChildCount() > 0) {
            // The content then keeps clear of the status bar, which shows the bar colour behind it.
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        float a = Color.alpha(from) * inverse + Color.alpha(to) * ratio;
        float r = Color.red(from) * inverse + Color.red(to) * ratio;
        float g = Color.green(from) * inverse + Color.green(to) * ratio;
        float b = Color.blue(from) * inverse + Color.blue(to) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
