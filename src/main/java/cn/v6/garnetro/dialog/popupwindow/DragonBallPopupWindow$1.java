package cn.v6.garnetro.dialog.popupwindow;

import android.animation.Animator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Only the end of the animation does anything. Start, cancel and repeat are ignored.
 */
class DragonBallPopupWindow$1 implements Animator.AnimatorListener {

    final DragonBallPopupWindow popupWindow;

    DragonBallPopupWindow$1(DragonBallPopupWindow window) {
        popupWindow = window;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * Shows the two results, then schedules dismissal 5 seconds later. The timer is observed on
     * the main thread so dismiss touches the window there. Its disposable goes into the window's
     * set so onDestroy can cancel it.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        popupWindow.showResult();
        if (null == popupWindow.disposables) {
            popupWindow.disposables = new CompositeDisposable();
        }

        popupWindow.disposables.add(Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new DragonBallPopupWindow$1$1(this))
                .subscribe());
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
