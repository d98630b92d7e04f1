package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.network.ServerException;
import cn.v6.garnetro.v6library.provider.Provider;
import retrofit2.HttpException;

/**
 * Shows request failures to the user: local error codes (1006 network, 1007 parse, ...), the
 * server's flag and message, and Retrofit/Rx errors. Also the login prompts and the local logout.
 */
public class HandleErrorUtils {

    public static final int NET_ERROR = 1006;
    public static final int JSON_PARSE_ERROR = 1007;

    /** Text of a local error code. */
    public static String getErrorMsg(int errorCode) {
        switch (errorCode) {
            case NET_ERROR:
            case 1026:
                return "网络连接失败，请检查网络后重试";
            case JSON_PARSE_ERROR:
                return "数据解析错误";
            case 1016:
                return "修改密码失败";
            case 1022:
            case 1023:
                return "读取图片失败";
            case 1025:
                return "读取文件失败";
            case 1111:
                return "暂无数据";
            default:
                return "发生错误(" + errorCode + ")";
        }
    }

    public static void showErrorToast(int errorCode) {
        ToastUtils.showToast(getErrorMsg(errorCode));
    }

    /**
     * A server error. "203" (logged in elsewhere) logs out and says so; any other flag shows its
     * message in a dialog, or a network-error toast when there is no message.
     */
    public static void handleErrorResult(String flag, String msg, Activity activity) {
        boolean canShow = activity != null && !activity.isFinishing();
        if ("203".equals(flag)) {
            logout();
            String text = ContextHolder.getContext().getString(R.string.tip_shot_off_errro_str);
            if (canShow) {
                new DialogUtils(activity).createConfirmDialogs(9999, "提示", text, "确定", null).show();
            } else {
                ToastUtils.showToast(text);
            }
        } else if (!TextUtils.isEmpty(msg)) {
            if (canShow) {
                new DialogUtils(activity).createDiaglog(msg).show();
            } else {
                ToastUtils.showToast(msg);
            }
        } else {
            ToastUtils.showToast(ContextHolder.getContext().getString(R.string.tip_network_error_title));
        }
    }

    /** Errors of the voice-chat (order / skill) requests are shown as toasts. */
    public static void handleVoiceErrorResult(String flag, String msg, Activity activity) {
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "发生错误(" + flag + ")" : msg);
    }

    public static boolean isNetError(Throwable throwable) {
        return throwable instanceof IOException || throwable instanceof HttpException;
    }

    public static String getSystemErrorMsgByRetrofit(Throwable throwable) {
        if (isNetError(throwable)) {
            return getErrorMsg(NET_ERROR);
        }
        if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            return getErrorMsg(JSON_PARSE_ERROR);
        }
        if (throwable instanceof ServerException && !TextUtils.isEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        return "系统错误，请稍后重试";
    }

    public static void showSystemErrorByRetrofit(Throwable throwable, Activity activity) {
        LogUtils.e("HandleErrorUtils", "showSystemErrorByRetrofit: " + throwable);
        ToastUtils.showToast(getSystemErrorMsgByRetrofit(throwable));
    }

    /** Asks the user to log in; "立即登录" opens the login screen. */
    public static void showLoginDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "提示", "该功能需要登录后才能使用",
                "以后再说", "立即登录", new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int id) {
                        IntentUtils.gotoLogin(activity);
                    }

                    @Override
                    public void negative(int id) {
                    }
                });
        dialog.show();
    }

    /** The stored login is no longer valid: log out locally and offer the login screen. */
    public static void showLogoutDialog(Context context) {
        logout();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ToastUtils.showToast("登录已失效，请重新登录");
            return;
        }
        final Activity activity = (Activity) context;
        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "提示", "登录已失效，请重新登录",
                "取消", "重新登录", new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int id) {
                        IntentUtils.gotoLogin(activity);
                    }

                    @Override
                    public void negative(int id) {
                    }
                });
        dialog.show();
    }

    /** Not enough coins: "去充值" opens the recharge screen. */
    public static void show6CoinNotEnoughDialog(String msg, final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new DialogUtils(activity).createConfirmDialog(0, "提示", msg, "取消", "去充值",
                new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int id) {
                        IntentUtils.getoRecharge(activity);
                    }

                    @Override
                    public void negative(int id) {
                    }
                });
        dialog.show();
    }

    /** Local logout: the stored ticket and user are cleared and LogoutEvent is posted. */
    public static void logout() {
        Provider.clearAll();
        UserInfoUtils.clearUserBean();
        EventManager.getDefault().nodifyObservers(new LogoutEvent(), "");
    }
}
