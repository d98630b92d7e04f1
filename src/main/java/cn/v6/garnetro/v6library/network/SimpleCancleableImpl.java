/*
 * Cancellable callback adapter that passes results and errors straight to a RetrofitCallBack, with
 * no Rx subscription of its own. Errors also go to HandleErrorUtils when the callback supplies a
 * live Activity. After cancel, every method becomes a no-op, because each one checks the canceled
 * flag before touching the callback.
 */
package cn.v6.garnetro.v6library.network;

import android.app.Activity;

import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class SimpleCancleableImpl<T> implements Cancelable<T> {
    private final static String TAG = "SimpleCancleableImpl";

    private RetrofitCallBack<T> callBack;
    private boolean canceled;

    public SimpleCancleableImpl(RetrofitCallBack<T> callBack) {
        this.callBack = callBack;
        this.canceled = false;
    }



    @Override
    public void onServerError(String errorCode, String message) {
        if (!canceled) {
            callBack.handleErrorInfo(errorCode, message);
            if (currentActivity() != null) {
                HandleErrorUtils.handleErrorResult(errorCode, message, currentActivity());
            }
        }
    }

    @Override
    public void onSystemError(Throwable t) {
        LogUtils.d(TAG, "error---" + canceled);
        if (!canceled) {
            callBack.error(t);
            if (currentActivity() != null) {
                HandleErrorUtils.showSystemErrorByRetrofit(t, currentActivity());
            }
        }
    }

    @Override
    public void onNext(T t) {
        // t.toString() runs before the cancel check, so a null result throws even when the result
        // would be dropped.
        LogUtils.d(TAG, "onSucceed---" + canceled + "====" + t.toString());
        if (!canceled) {
            callBack.onSucceed(t);
        }
    }

    @Override
    public void cancel() {
        // The flag must be set whenever callBack is nulled, since the handlers rely on it rather
        // than on a null check. Only delivery stops here, not any request.
        canceled = true;
        callBack = null;
    }

    /**
     * Returns the ShowRetrofitCallBack's Activity only when it is present and not finishing.
     * Otherwise it returns null.
     */
    private Activity currentActivity() {
        return (callBack instanceof ShowRetrofitCallBack) && ((ShowRetrofitCallBack) callBack).getShowActivity() != null &&
                !((ShowRetrofitCallBack) callBack).getShowActivity().isFinishing() ? ((ShowRetrofitCallBack) callBack).getShowActivity() : null;
    }
}
