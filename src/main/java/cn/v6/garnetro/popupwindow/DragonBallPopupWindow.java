/*
 * Covers an anchor view with a popup that plays a Lottie animation, then swaps it for a result
 * view showing up to two drawables chosen from the bean's res entries. The popup dismisses itself
 * five seconds later. showDragonBallAnimation sizes and positions the popup, stores the bean and
 * attaches an end listener. That listener calls showResult and schedules the dismiss timer in a
 * lazily created CompositeDisposable. onDestroy clears any pending timers and stops a running
 * animation.
 */
package cn.v6.garnetro.popupwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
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

public class DragonBallPopupWindow extends PopupWindow {
    /**
     * Created on the first animation end. onDestroy clears it and sets it to null, so a later
     * animation creates a new one.
     */
    CompositeDisposable disposables;
    private LottieAnimationView animationView;
    private DragonBallResultView resultView;
    private DragonBallBean dragonBall;
    /**
     * Reused buffer for getLocationInWindow, holding x at index 0 and y at index 1.
     */
    private int[] location = new int[2];

    public DragonBallPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dragon_ball, null);
        animationView = (LottieAnimationView) contentView.findViewById(R.id.lottie_dragon_ball);
        resultView = (DragonBallResultView) contentView.findViewById(R.id.fl_dragon_ball_result);
        setContentView(contentView);
        // A non-null background lets the popup window draw transparently over the anchor.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showDragonBallAnimation(View anchor, DragonBallBean dragonBall) {
        // Matches the anchor's measured size, so the anchor must already be laid out. Otherwise
        // both values are 0.
        setWidth(anchor.getMeasuredWidth());
        setHeight(anchor.getMeasuredHeight());
        // 先隐藏动画和结果
        animationView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        // The bean itself must be non-null. A null or empty res list shows nothing and closes any
        // popup that is already open.
        if (dragonBall.getRes() == null || dragonBall.getRes().isEmpty()) {
            dismiss();
            return;
        }
        this.dragonBall = dragonBall;
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        // Drops the listener added by an earlier call, so only one end handler runs for each
        // animation.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showResult();
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                // The timer runs on the io scheduler but completes on the main thread, because
                // dismiss touches the window.
                disposables.add(Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismiss();
                    }
                }).subscribe());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // With NO_GRAVITY the coordinates are offsets from the window's top-left corner, so the
        // popup lands exactly over the anchor.
        anchor.getLocationInWindow(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void onDestroy() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        if (isShowing()) {
            // Cancelled before dismissing so the end listener does not fire later and reopen the
            // result view.
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            dismiss();
        }
    }

    final void showResult() {
        int res_id_1;
        int res_id_2;
        // The result view takes the animation's place in the same popup.
        resultView.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        // Drawable names come from each entry's num, e.g. num 3 gives "icon_radio_dragon_ball3".
        // getIdentifier returns 0 when no such drawable exists. Up to the first two entries of res
        // are read; a missing second entry also gives 0.
        res_id_1 = ContextHolder.getContext().getResources().getIdentifier(
                "icon_radio_dragon_ball" + ((DragonBallBean.ResBean) dragonBall.getRes().get(0)).getNum(),
                "drawable",
                ContextHolder.getContext().getPackageName());
        resultView.setResult1(res_id_1);
        res_id_2 = dragonBall.getRes().size() < 2 ? 0 : ContextHolder.getContext().getResources().getIdentifier(
                "icon_radio_dragon_ball" + ((DragonBallBean.ResBean) dragonBall.getRes().get(1)).getNum(),
                "drawable",
                ContextHolder.getContext().getPackageName());
        resultView.setResult2(res_id_2);
    }
}
