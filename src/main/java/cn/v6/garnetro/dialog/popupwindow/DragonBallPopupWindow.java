/*
 * Plays a prize animation for the radio room in a popup laid exactly over an anchor view, then
 * swaps it for up to two result images and closes itself. showDragonBallAnimation sizes the window
 * to the anchor, plays the Lottie animation and attaches an end listener. When the animation ends,
 * the listener calls showResult and starts a five-second timer whose completion dismisses the
 * window. The timers are held in a CompositeDisposable; onDestroy clears it, cancels a running
 * animation and dismisses.
 */
package cn.v6.garnetro.dialog.popupwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.DragonBallBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.widgets.radioroom.DragonBallResultView;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 电台界面中奖龙珠的窗口（播放动画）
 */
public class DragonBallPopupWindow extends PopupWindow {
    private LottieAnimationView animationView;
    private DragonBallResultView resultView;
    private DragonBallBean dragonBallBean;
    /**
     * Created lazily on the first animation end and set back to null by onDestroy; it is
     * package-visible so the static listener can add timers to it.
     */
    CompositeDisposable disposables;
    /**
     * Reused buffer that receives the anchor's x and y within its window.
     */
    private int[] location = new int[2];

    public DragonBallPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_dragon_ball, null);
        animationView = view.findViewById(R.id.lottie_dragon_ball);
        resultView = view.findViewById(R.id.fl_dragon_ball_result);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showDragonBallAnimation(View anchorView, DragonBallBean dragonBallBean) {
        // Uses the measured size, so the popup covers exactly the anchor's area; an anchor that
        // has not been measured yet gives 0.
        setWidth(anchorView.getMeasuredWidth());
        setHeight(anchorView.getMeasuredHeight());
        animationView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        // A null or empty result list closes the window and returns before anything is stored or
        // played, because showResult reads the first entry.
        if (null != dragonBallBean.getRes() && !dragonBallBean.getRes().isEmpty()) {
        } else {
            dismiss();
            return;
        }

        this.dragonBallBean = dragonBallBean;
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();

        // Clearing old listeners first stops repeated calls from stacking end listeners, which
        // would show the result and start a dismiss timer more than once per run.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new AnimationEndListener(this));
        // With Gravity.NO_GRAVITY, these window coordinates put the popup's top-left corner on the
        // anchor's top-left corner.
        anchorView.getLocationInWindow(location);
        showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void onDestroy() {
        // Clearing disposes any pending dismiss timers, so none of them fires after teardown.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        if (isShowing()) {
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            dismiss();
        }
    }

    /**
     * Runs when the animation ends. It reads up to the first two result entries and looks up each
     * drawable by name. For example, num 3 gives "icon_radio_dragon_ball3". getIdentifier returns
     * 0 when no drawable has that name; a missing second entry also gives 0.
     */
    final void showResult() {
        resultView.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        int one = ContextHolder.getContext().getResources().getIdentifier("icon_radio_dragon_ball" + (dragonBallBean.getRes().get(0)).getNum(), "drawable", ContextHolder.getContext().getPackageName());
        resultView.setResult1(one);
        int two = dragonBallBean.getRes().size() > 1 ? ContextHolder.getContext().getResources().getIdentifier("icon_radio_dragon_ball" + (dragonBallBean.getRes().get(1)).getNum(), "drawable", ContextHolder.getContext().getPackageName()) : 0;
        resultView.setResult2(two);
    }

    /**
     * Holds the window as an explicit field; only onAnimationEnd does any work.
     */
    static class AnimationEndListener implements Animator.AnimatorListener {

        final DragonBallPopupWindow popupWindow;

        AnimationEndListener(DragonBallPopupWindow window) {
            popupWindow = window;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            popupWindow.showResult();
            if (null == popupWindow.disposables) {
                popupWindow.disposables = new CompositeDisposable();
            }

            // The timer runs on the io scheduler and completes on the main thread, where
            // DismissAction closes the window five seconds after the result appears.
            popupWindow.disposables.add(Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new DismissAction(this))
                    .subscribe());
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Reaches the window through the listener's popupWindow field.
     */
    static class DismissAction implements Action {
        private final AnimationEndListener animatorListener;

        DismissAction(AnimationEndListener listener) {
            animatorListener = listener;
        }

        @Override
        public void run() throws Exception {
            animatorListener.popupWindow.dismiss();
        }
    }
}
