package cn.v6.garnetro.dialog.popupwindow;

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

import io.reactivex.disposables.CompositeDisposable;

/**
 * 电台界面中奖龙珠的窗口（播放动画）
 */
public class DragonBallPopupWindow extends PopupWindow {
    private LottieAnimationView animationView;
    private DragonBallResultView resultView;
    private DragonBallBean dragonBallBean;
    /**
     * Package-private so the animation listener can create and fill it. onDestroy clears it and
     * sets it to null.
     */
    CompositeDisposable disposables;
    /**
     * Reused buffer for getLocationInWindow, holding x at index 0 and y at index 1.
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

    /**
     * The popup takes the anchor's measured size, so the anchor must already be measured or the
     * size is 0. Both views are hidden first so nothing from an earlier round shows. A null or
     * empty result list dismisses and returns without showing.
     */
    public void showDragonBallAnimation(View anchorView, DragonBallBean dragonBallBean) {
        setWidth(anchorView.getMeasuredWidth());
        setHeight(anchorView.getMeasuredHeight());
        animationView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        if (null != dragonBallBean.getRes() && !dragonBallBean.getRes().isEmpty()) {
        } else {
            dismiss();
            return;
        }

        this.dragonBallBean = dragonBallBean;
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();

        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new DragonBallPopupWindow$1(this));
        // Window coordinates with NO_GRAVITY place the popup exactly over the anchor.
        anchorView.getLocationInWindow(location);
        showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Clearing the disposables cancels a pending 5-second auto-dismiss. The field is reset to
     * null, so the next animation end builds a new set.
     */
    public void onDestroy() {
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
}
