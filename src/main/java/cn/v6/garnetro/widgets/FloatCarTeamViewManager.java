/*
 * Keeps at most one floating car-team view in a system overlay window and holds all of its state
 * in static fields. init() must run first to capture the Context and WindowManager, or
 * showFloatView() throws. showFloatView() either builds and adds a new view or only pushes new
 * data into the visible one, and then always asks the server for the channel key. updateData()
 * refreshes the view only while it is shown. closeFloatView() removes it and resets the ids. One
 * lazily built LayoutParams object is shared with every view through setParams.
 */
package cn.v6.garnetro.widgets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FloatCarTeamViewManager {

    public static Context mContext;
    public static String mDid;//能量车队Did
    public static String mDRid;// 能量车队主播Rid
    public static String mUid;// 能量车队用户uid
    public static String mChannel;// 能量车队频道号
    /**
     * Filled in asynchronously by the getChannelKey response, so it can be null or still hold the
     * previous key until that response arrives; closeFloatView does not reset it.
     */
    public static String mChannelKey;// 能量车队频道密钥
    public static boolean mIsMicCarTeam;// 是否是麦上能量车队

    private static FloatCarTeamView floatView;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    /**
     * Every show, update and close path checks this together with floatView; both must agree that
     * a view is attached.
     */
    public static boolean isFloatViewVisible = false;

    public static void init(Context context) {
        mContext = context;
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public static void showFloatView(RoomCarTeamBean data, boolean isMicCarTeam) {

        // A new view is created only when none is showing. On the refresh path only setData runs,
        // so mDid, mDRid, mUid and mChannel keep their earlier values and getChannelKey below uses
        // the old did.
        if (!isFloatViewVisible || floatView == null) {
            if (windowManager == null) {
                // The guard fails fast when init() was skipped, before any LayoutParams or view is
                // built.
                throw new NullPointerException("--- 还未调用 init() 方法 ---");
            }

            if (layoutParams == null) {
                // Built once and then reused for every later view, so the same params object is
                // passed to each new FloatCarTeamView.
                initLayoutParams();
            }

            mDid = data.getDid();
            mDRid = data.getDrid();
            // mUid is taken from the bean's rid, not from a uid field.
            mUid = data.getRid();
            mChannel = data.getChannel_id();
            floatView = new FloatCarTeamView(mContext);
            floatView.setParams(layoutParams);
            floatView.setData(data);
            windowManager.addView(floatView, layoutParams);
        } else {
            floatView.setData(data);
        }

        // Runs on both paths, so each call sends one network request.
        getChannelKey(mDid);
        isFloatViewVisible = true;
        mIsMicCarTeam = isMicCarTeam;
    }

    public static void updateData(RoomCarTeamBean data) {
        if (!isFloatViewVisible || floatView == null) {
            return;
        }
        floatView.setData(data);
    }

    private static void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        // The window type depends on API level: 26 and up uses TYPE_APPLICATION_OVERLAY, 24–25
        // uses TYPE_PHONE, and older versions use TYPE_PHONE only when SYSTEM_ALERT_WINDOW is
        // granted, otherwise TYPE_TOAST.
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
        // The overlay never takes focus, and touches outside its bounds pass through to the
        // windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = DensityUtil.dip2px(10);
        // The multiplication happens before the integer division. For example, a screen height of
        // 1920 gives 5760 / 7 = 822.
        layoutParams.y = DensityUtil.getScreenHeight()*3/7;

    }

    public static boolean isCanShowFloatView() {
        boolean isCan = true;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Settings.canDrawOverlays is called through reflection. If the call throws, isCan
                // stays true, and below API 23 it is always true.
                isCan = (boolean) Settings.class.getDeclaredMethod("canDrawOverlays", Context.class)
                        .invoke(null, mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCan;
    }

    public static void closeFloatView() {
        if (!isFloatViewVisible || floatView == null) {
            return;
        }

        // The view must be removed from the WindowManager before the reference is dropped, or it
        // stays on screen with nothing able to remove it.
        windowManager.removeView(floatView);

        floatView = null;

        isFloatViewVisible = false;

        // The ids are reset to empty strings, not null.
        mDRid = "";
        mDid = "";
        mUid = "";
    }

    /***
     * 获取能量车队频道密钥
     */
    public static void getChannelKey(String did) {
        // Builds the base parameters plus the api, logic, encpass, did and source pairs, then
        // sends them asynchronously to URL_RADIO_BASE_INDEX.
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        list.add(new BasicNameValuePair("logic", "getChannelKey"));
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("did", did));
        list.add(new BasicNameValuePair("source", "1001"));

        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        // The Handler is bound to the main looper, so the response is handled on the UI thread,
        // where the toast can be shown.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");

                // A literal "fail" result means the request failed, and the key is left unchanged.
                if ("fail".equals(result)) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(result);
                    // Only flag "001" carries content.channelKey. Any other flag shows the content
                    // field as a toast. A malformed body only logs the JSONException.
                    if ("001".equals(object.optString("flag"))) {
                        JSONObject content = object.getJSONObject("content");
                        mChannelKey = content.getString("channelKey");
                    } else {
                        ToastUtils.showToast(object.optString("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, url, list);
    }
}
