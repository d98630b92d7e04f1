package cn.v6.garnetro.v6library.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx thread switches: transformers for Retrofit streams and one-shot tasks on the UI or IO thread.
 */
public class RxSchedulersUtil {

    public interface UITask<T> extends Runnable {
        void doOnUIThread();

        // A UITask is also a Runnable so that a lambda given to doOnUiThreadBySubscriber picks
        // the UITask overload instead of being ambiguous between the two.
        @Override
        default void run() {
            doOnUIThread();
        }
    }

    public interface IOTask<T> {
        void doOnIOThread();
    }

    /** Subscribes on IO and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelperIoToMian() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Delivers on the main thread; the source keeps its own thread (async Retrofit). */
    public static <T> ObservableTransformer<T, T> rxSchedulerToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Subscribes and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelperMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Disposable doOnUiThread(final UITask<T> task) {
        return Observable.just(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UITask<T>>() {
                    @Override
                    public void accept(UITask<T> t) {
                        t.doOnUIThread();
                    }
                });
    }

    public static <T> void doOnUiThreadBySubscriber(final UITask<T> task) {
        Observable.just(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UITask<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UITask<T> t) {
                        t.doOnUIThread();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Runs the runnable on the main thread. */
    public static void doOnUiThreadBySubscriber(final Runnable runnable) {
        doOnUiThreadBySubscriber(new UITask<Object>() {
            @Override
            public void doOnUIThread() {
                runnable.run();
            }
        });
    }

    public static <T> Disposable doOnIOThread(final IOTask<T> task) {
        return Observable.just(task)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<IOTask<T>>() {
                    @Override
                    public void accept(IOTask<T> t) {
                        t.doOnIOThread();
                    }
                });
    }
}
