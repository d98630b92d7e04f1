/*
 * Older observer that reports errors against an Activity held only weakly, so that a pending
 * request does not keep a closed screen alive. Like BaseObserver, it stores the Disposable and
 * disposes it on completion or error. A ServerException goes to onServerError and everything else
 * to onOtherError. Both error methods are public and can be overridden. onNext is left to
 * subclasses.
 */
package cn.v6.garnetro.v6library.network;

import android.app.Activity;

import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/***
 * @Description 此类针对的是在网络请求，无网络所带来的崩溃情况
 * 网络框架封装工具类
 *
 */
@Deprecated
public abstract class CustomObserver<T> implements Observer<T> {
    private static final String TAG = "CustomObserver";
    
    private Disposable        disposable;
    /**
     * Becomes empty once the Activity is garbage collected. Each error path checks for that.
     */
    private WeakReference<Activity> activityRef;

    protected CustomObserver(@NonNull Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
    }


    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            String code = serverException.getErrorCode();
            onServerError(code, e.getMessage());
        } else {
            onOtherError(e);
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    public void onServerError(String errorCode, String message) {
        //检查一下activity是否是null
        Activity activity = activityRef.get();
        // With no Activity left, the server message is still shown as a toast.
        if (activity != null) {
            HandleErrorUtils.handleErrorResult(errorCode, message, activity);
        } else {
            ToastUtils.showToast(message);
        }
    }

    public void onOtherError(Throwable e) {
        //检查一下activity是否是null
        Activity activity = activityRef.get();
        // Other errors are shown only while the Activity exists and is not finishing. Otherwise
        // they are dropped.
        if (activity != null && !activity.isFinishing()) {
            HandleErrorUtils.showSystemErrorByRetrofit(e, activity);
        }

    }

}
