/*
 * Keeps one floating room window at a time in static state shared across the app. init must run
 * first to store the context, listener and WindowManager, or showFloatView throws. showFloatView
 * replaces any visible window with a new FloatRoomView, builds the window layout params once and
 * reuses them, and records the room uid. closeFloatView removes the window and reports the close
 * to the listener only when asked. isFloatViewVisible is also read by FloatRoomView before it
 * jumps back to the room.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.lang.reflect.Method;

/**
 * Description:直播间浮层
 */
public class FloatRoomViewManager {

    private static WindowManager windowManager;
    private static FloatRoomView floatRoomView;
    /**
     * Created on the first show and reused for every later window, so a dragged position carries
     * over.
     */
    private static android.view.WindowManager.LayoutParams layoutParams;
    public static Context mContext;
    public static boolean isFloatViewVisible;
    private static FloatRoomViewManager.ClickListener clickListener;
    /**
     * Not cleared on close; it is what onClickClose receives and what isOurRoom compares.
     */
    public static String mCurUid;

    /**
     * 初始化
     */
    public static void init(Context context, FloatRoomViewManager.ClickListener listener) {
        mContext = context;
        clickListener = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 显示直播间的浮层View
     */
    public static void showFloatView(String uid, String userIconUrl, String roomName, boolean isSendOrderType) {
        // A replaced window is closed with false, so the listener gets no close callback for it.
        if (isFloatViewVisible) {
            if (floatRoomView != null) {
                closeFloatView(false);
            }
        }
        if (windowManager == null) {
            throw new NullPointerException("--- 还未调用 init() 方法 ---");
        }
        if (layoutParams == null) {
            initLayoutParams();
        }
        floatRoomView = new FloatRoomView(mContext, uid, userIconUrl, roomName, isSendOrderType, clickListener);
        floatRoomView.setParams(layoutParams);
        windowManager.addView(floatRoomView, layoutParams);
        isFloatViewVisible = true;
        mCurUid = uid;
    }

    /**
     * 浮层初始化位置
     */
    private static void initLayoutParams() {
        layoutParams = new android.view.WindowManager.LayoutParams();
        // API 26 and up use the overlay type and 24 to 25 use TYPE_PHONE. Older versions use
        // TYPE_PHONE only when the overlay permission is granted, and TYPE_TOAST otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26
            layoutParams.type = android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutParams.type = android.view.WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String packageName = mContext.getPackageName();
            PackageManager pm = mContext.getPackageManager();
            if ((PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName))) {
                layoutParams.type = android.view.WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = android.view.WindowManager.LayoutParams.TYPE_TOAST;
            }

        }
        layoutParams.format = PixelFormat.RGBA_8888;
        //不获取焦点，且不拦截浮层外的触摸事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //设置浮动框的宽高
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // width holds WRAP_CONTENT, which is -2, not a pixel size. For example, a 1080 pixel wide
        // screen with 10dp at 30 pixels gives x = 1080 + 2 - 30 = 1052, near the right edge.
        layoutParams.x = DensityUtil.getScreenWidth() - layoutParams.width - DensityUtil.dip2px(10);
        // For example, a 1920 pixel tall screen puts the top of the window at 1280.
        layoutParams.y = DensityUtil.getScreenHeight() * 2 / 3;

    }

    /**
     * 检查是否能绘制悬浮层
     */
    public static boolean isCanShowFloatView() {
        // Stays true below API 23 and when the reflective call fails.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 关闭直播间的浮层View
     */
    public static void closeFloatView(boolean isNeedToClearData) {
        // Does nothing unless a window is shown and init has run, so repeated calls do nothing
        // further.
        if (isFloatViewVisible && floatRoomView != null && windowManager != null) {
            windowManager.removeView(floatRoomView);
            floatRoomView = null;
            isFloatViewVisible = false;
            // Only the close button passes true; a tap back into the room and a replacement both
            // pass false.
            if (clickListener != null && isNeedToClearData) {
                clickListener.onClickClose(mCurUid);
            }
        }
    }

    public interface ClickListener {
        /**
         * 点击声音控制按钮
         */
        void onClickVoiceControl(boolean voiceOpen);

        /**
         * 点击关闭按钮
         */
        void onClickClose(String uid);
    }

    /**
     * 浮层房间的uid不同时等于登录用户的uid和crid时返回true
     */
    public static boolean isOurRoom() {
        // Returns false only when the current uid equals both the login uid and the login crid; if
        // it matches just one of them, the result is true.
        if (UserInfoUtils.getLoginUID().equals(mCurUid) && UserInfoUtils.getLoginCrid().equals(mCurUid)) {
            return false;
        } else {
            return true;
        }
    }


}
