/*
 * Observer for responses already decoded into HttpContentBean that can also be cancelled. It
 * passes the bean's content to a RetrofitCallBack. BaseObserver sorts errors into server and
 * system errors. Both kinds go to the callback and, when the callback can supply a live Activity,
 * to HandleErrorUtils as well. After cancel, no further results or errors reach the callback.
 */
package cn.v6.garnetro.v6library.network;

import android.app.Activity;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

/**
 * 可取消的网络请求回调实现，取消后不再回调结果
 *
 * @param <T>
 */
public class ObserverCancelableImpl<T> extends BaseObserver<HttpContentBean<T>> implements Cancelable<HttpContentBean<T>> {
  private final static String TAG = "ObserverCancelableImpl";

  private RetrofitCallBack<T> callBack;
  private boolean canceled;

  private ObserverCancelableImpl() {
  }

  public ObserverCancelableImpl(RetrofitCallBack<T> callBack) {
    this.callBack = callBack;
    this.canceled = false;
  }

  @Override
  public void cancel() {
    // The flag is set before callBack is nulled. Every handler tests the flag first, so none of
    // them calls through the null reference. Disposing also stops further events from the stream.
    canceled = true;
    callBack = null;
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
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
  public void onNext(HttpContentBean<T> contentBean) {
    // The log runs before the cancel check, so getContent() is called even for a result that gets
    // dropped.
    LogUtils.d(TAG, "onSucceed---" + canceled + "====" + contentBean.getContent());
    if (!canceled) {
      callBack.onSucceed(contentBean.getContent());
    }
  }

  /**
   * Yields the Activity only if the callback is a ShowRetrofitCallBack whose Activity is non-null
   * and not finishing. Otherwise it returns null, and the shared error display is skipped.
   */
  private Activity currentActivity() {
    return (callBack instanceof ShowRetrofitCallBack) && ((ShowRetrofitCallBack) callBack).getShowActivity() != null &&
        !((ShowRetrofitCallBack) callBack).getShowActivity().isFinishing() ? ((ShowRetrofitCallBack) callBack).getShowActivity() : null;
  }
}
