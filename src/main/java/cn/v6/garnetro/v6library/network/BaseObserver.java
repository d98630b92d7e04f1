/*
 * Base RxJava observer that keeps the subscription's Disposable and disposes it once the stream
 * completes or fails. Errors are split into two callbacks: a ServerException goes to onServerError
 * with its code and message, and every other throwable goes to onSystemError. onNext is left to
 * subclasses. onSubscribe, onComplete and onError are final, so subclasses cannot change this
 * routing or skip the dispose step.
 */
package cn.v6.garnetro.v6library.network;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;

/**
 * @Description Observer封装
 */
public abstract class BaseObserver<T> implements Observer<T> {

  protected Disposable mDisposable;
  public abstract void onServerError(String errorCode, String message);
  public abstract void onSystemError(@NonNull Throwable t);


  @Override
  public final void onSubscribe(@NonNull Disposable d) {
    this.mDisposable = d;
  }

  @Override
  public final void onComplete() {
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
  }

  @Override
  public final void onError(@NonNull Throwable e) {
    if (e instanceof ServerException) {
      ServerException serverException = (ServerException) e;
      String code = serverException.getErrorCode();
      onServerError(code, e.getMessage());
    } else if (e instanceof JSONException || e instanceof JsonSyntaxException) {
      onSystemError(e);
    } else {
      onSystemError(e);
    }

    /**
     * 不管成功或失败，都应该要去取消订阅把！
     */
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
  }
}
