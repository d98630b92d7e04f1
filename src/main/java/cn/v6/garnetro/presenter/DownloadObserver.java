/*
 * Receives the Boolean from the effect download pipeline, passes it to handleResult, and disposes
 * the subscription it was given when the stream errors or completes.
 */
package cn.v6.garnetro.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DownloadObserver implements Observer<Boolean> {


    public Disposable disposable;

    @Override
    public void onNext(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    /**
     * Does nothing here; a subclass overrides it to act on the emitted value.
     */
    public void handleResult(Boolean aBoolean) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
