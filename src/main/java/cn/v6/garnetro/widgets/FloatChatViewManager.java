/*
 * Keeps at most one chat-icon view in a system overlay window, held in static fields. init() must
 * run first to supply the Context and WindowManager. showFloatView() builds the shared
 * LayoutParams on first use and hands them to each new FloatChatView. The view calls
 * closeFloatView() itself when tapped, and isFloatViewVisible tells it whether it is still the
 * active one.
 */
package cn.v6.garnetro.widgets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import cn.v6.garnetro.v6library.utils.DensityUtil;

public class FloatChatViewManager {

    public static Context mContext;

    private static FloatChatView floatView;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    public static boolean isFloatViewVisible = false;

    public static void init(Context context) {
        mContext = context;
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Each call removes any view already shown, then adds a new one kept in floatView. closeFloatView()
     * removes only that one.
     */
    public static void showFloatView(String chatId, long chatTime) {

        if (windowManager == null) {
            // Throws when init() has not run, because windowManager is still null.
            throw new NullPointerException("--- 还未调用 init() 方法 ---");
        }

        if (layoutParams == null) {
            initLayoutParams();
        }

        closeFloatView();

        floatView = new FloatChatView(mContext, chatId, chatTime);
        floatView.setParams(layoutParams);
        windowManager.addView(floatView, layoutParams);

        isFloatViewVisible = true;
    }

    private static void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        // Uses the same API-level choice as the car-team overlay: TYPE_APPLICATION_OVERLAY from
        // 26, TYPE_PHONE for 24–25, and TYPE_PHONE or TYPE_TOAST below that depending on
        // SYSTEM_ALERT_WINDOW.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= 24) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String pkgName = mContext.getPackageName();
            boolean isCanUseSystemDialog = mContext.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, pkgName)
                    == PackageManager.PERMISSION_GRANTED;

            layoutParams.type = isCanUseSystemDialog ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_TOAST;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // width is WRAP_CONTENT, which is -2, so subtracting it adds 2. On a 1080 px screen where
        // 10 dp is 30 px, x = 1080 + 2 - 30 = 1052, which puts the icon's left edge near the right
        // side.
        layoutParams.x = DensityUtil.getScreenWidth() - layoutParams.width - DensityUtil.dip2px(10);
        layoutParams.y = DensityUtil.getScreenHeight() / 2;

    }

    /**
     * Reflection is used for Settings.canDrawOverlays. Any failure, and any API below 23, yields
     * true.
     */
    public static boolean isCanShowFloatView() {
        boolean isCan = true;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                isCan = (boolean) Settings.class.getDeclaredMethod("canDrawOverlays", Context.class)
                        .invoke(null, mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCan;
    }

    /**
     * Does nothing when no view is attached, so showFloatView can call it unconditionally.
     */
    public static void closeFloatView() {
        if (!isFloatViewVisible || floatView == null) {
            return;
        }

        windowManager.removeView(floatView);

        floatView = null;

        isFloatViewVisible = false;
    }

}
