/*
 * Older cancellable observer that receives the raw response as a String and decodes it into the
 * class of a sample object. The content of the decoded bean is passed to a RetrofitCallBack.
 * Server and system errors arrive through BaseObserver and go to the callback, plus
 * HandleErrorUtils when a live Activity is available. cancel only sets a flag and drops the
 * callback. The subscription keeps running, and its later events are ignored.
 */
package cn.v6.garnetro.v6library.network;

import android.app.Activity;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可取消的网络请求回调实现，按传入对象的类型解析返回的json字符串
 *
 * @param <T>
 */
@Deprecated
public class ObserverCancelableImpl2<T> extends BaseObserver<String> implements Cancelable2<HttpContentBean<T>> {
    private final static String TAG = "ObserverCancelableImpl2";
    
    private RetrofitCallBack<T> callBack;
    private boolean canceled;
    /**
     * Only its runtime class is used, as the target type for JSON decoding, so its own field
     * values do not matter.
     */
    Object typeSource;

    public ObserverCancelableImpl2(RetrofitCallBack<T> callBack, Object typeSource) {
        this.callBack = callBack;
        this.canceled = false;
        this.typeSource = typeSource;
    }

    @Override
    public void cancel() {
        // Unlike ObserverCancelableImpl, this does not dispose the subscription.
        canceled = true;
        callBack = null;
        LogUtils.d(TAG, "cancel---" + canceled);
    }
    
    @Override
    public void onServerError(String errorCode, String message) {
        LogUtils.d(TAG, "handleErrorInfo---" + canceled);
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
    public void onNext(String s) {
        if (!canceled) {
            try {
                // The text is first parsed with org.json, so malformed JSON throws JSONException
                // and is reported through onSystemError. The class of typeSource decides the bean
                // type. The content is then cast unchecked to T, so a mismatch shows up in the
                // callback, not here.
                HttpContentBean object = (HttpContentBean) JsonParseUtils.json2Obj(new JSONObject(s).toString(), typeSource.getClass());
                callBack.onSucceed((T) object.getContent());
            } catch (JSONException e) {
                e.printStackTrace();
                onSystemError(e);
            }

        }
    }
    
    
    @Override
    public void onSuccess(HttpContentBean<T> t) {
    
    }
    
    

    private Activity currentActivity() {
        return (callBack instanceof ShowRetrofitCallBack) && ((ShowRetrofitCallBack) callBack).getShowActivity() != null &&
                !((ShowRetrofitCallBack) callBack).getShowActivity().isFinishing() ? ((ShowRetrofitCallBack) callBack).getShowActivity() : null;
    }
    
}
