package cn.v6.garnetro.v6library.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds its view between attachView and detachView, and disposes the requests
 * registered with addSubscribe when the view detaches.
 */
public class RxBasePresent<V> {

    protected V mView;
    private CompositeDisposable compositeDisposable;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
