/*
 * A popup sized and placed exactly over a parent view plays one animated image once through
 * Fresco, then closes itself. The head-expression path dismisses one second after the animation
 * stops. The game-result path instead hides the animation, shows the result view, and dismisses
 * five seconds later. Both delayed dismissals live in one shared CompositeDisposable, which each
 * show call clears first so an earlier timer cannot close the new display. LoopBackend caps the
 * drawable at one loop, which lets the stop callback fire, and onDestroy stops playback, cancels
 * timers and dismisses.
 */
package cn.v6.garnetro.dialog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.widgets.radioroom.RadioGameResultView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 功能：广播内龙珠和砸蛋、头像表情demo弹框
 */
public class RadioGamePopupWindow extends PopupWindow {
    /**
     * Reused two-slot buffer that getLocationInWindow fills with the parent's x at index 0 and y
     * at index 1.
     */
    private int[] location;
    private SimpleDraweeView gifView;
    private RadioGameResultView resultView;
    /**
     * Becomes null after onDestroy; initDisposables recreates it lazily, so later timers still
     * have a container.
     */
    CompositeDisposable disposables;

    private boolean isCompact;

    public RadioGamePopupWindow(Context context, boolean isCompact) {
        super(context);
        this.isCompact = isCompact;
        location = new int[2];
        // The local named resultView is the inflated root and becomes the content view, while the
        // field of the same name gets the fl_result child.
        View resultView = LayoutInflater.from(context).inflate(R.layout.popupwindow_radio_game, null);
        gifView = resultView.findViewById(R.id.sdv_gif);
        this.resultView = resultView.findViewById(R.id.fl_result);

        setContentView(resultView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDisposables();
    }

    /**
     * Idempotent: creates the container only when absent, so calling it before every add is
     * harmless.
     */
    final void initDisposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    /**
     * 显示房间内龙珠和砸蛋动画
     *
     * @param parent
     * @param resultBean
     */
    public void showRadioGameAnimation(View parent, RadioGameResultBean resultBean) {
        // Uses measured sizes, so the parent must already be laid out; before layout both read 0
        // and the popup has no size.
        setWidth(parent.getMeasuredWidth());
        setHeight(parent.getMeasuredHeight());
        // Both children are hidden first so a reused popup never shows the animation or result
        // left from the previous call.
        gifView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        // A null or empty result list ends here, which also keeps getDragonBallResId from reading
        // the size of a null list.
        if (resultBean.getRes() == null || resultBean.getRes().isEmpty()) {
            dismiss();
            return;
        }
        // Without a gif for this type or count no stop callback would ever close the window.
        int resId = getResIdByType(resultBean);
        if (resId == 0) {
            dismiss();
            return;
        }
        gifView.setVisibility(View.VISIBLE);
        // Cancels any pending dismiss timer from an earlier show so it cannot close this new
        // animation midway.
        clearDisposables();
        loadGif(UriUtil.getUriForResourceId(resId), new OnGifFinishedListener() {
            @Override
            public void onGifFinished() {
                showResult(resultBean);
            }
        });

        // With NO_GRAVITY the offsets are absolute window coordinates, so a parent at (0, 300)
        // puts the popup's top-left at (0, 300), covering it exactly.
        parent.getLocationInWindow(location);
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * 显示推荐房间表情动画（头像表情）
     *
     * @param parent
     * @param headGif
     */
    public void showHeadExpressionAnimation(View parent, RadioHeadExpressionBean headGif) {
        setWidth(parent.getMeasuredWidth());
        setHeight(parent.getMeasuredHeight());
        gifView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        // Without a gif URL nothing would play, so the popup is dismissed instead of shown empty.
        if (headGif == null || headGif.getGif() == null) {
            dismiss();
        } else {
            gifView.setVisibility(View.VISIBLE);
            clearDisposables();
            // Passing a null listener selects the one-second auto-dismiss branch in the stop
            // callback.
            loadGif(Uri.parse(headGif.getGif()), null);

            parent.getLocationInWindow(location);
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);
        }
    }


    /**
     * Builds an autoplaying Fresco controller for the uri; once the final image is set and is an
     * AnimatedDrawable2, its backend is wrapped in LoopBackend and a stop listener is attached. A
     * non-animated image gets no listener, so no stop callback ever runs for it.
     */
    private void loadGif(Uri uri, final OnGifFinishedListener listener) {
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                applyAnimatedDrawable(id, imageInfo, anim);
            }

            public void applyAnimatedDrawable(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                if (!(anim instanceof AnimatedDrawable2)) {
                    return;
                }
                AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) anim;
                // The single loopBackend field is created on first load and afterwards only
                // re-pointed at the new drawable's backend.
                if (loopBackend == null) {
                    loopBackend = new LoopBackend(animatedDrawable.getAnimationBackend());
                } else {
                    loopBackend.setAnimationBackend(animatedDrawable.getAnimationBackend());
                }
                // Swapping in the wrapper makes the drawable see a loop count of 1, so it stops
                // after one pass and onAnimationStop fires.
                animatedDrawable.setAnimationBackend(loopBackend);
                animatedDrawable.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(AnimatedDrawable2 animatedDrawable) {
                    }

                    @Override
                    public void onAnimationStop(AnimatedDrawable2 animatedDrawable) {
                        //如果回调为空，动画播放完毕，提示框1s后自动消失，否则回调
                        if (listener == null) {
                            initDisposables();
                            if (disposables != null) {
                                // The timer emits once after one second and dismiss runs on the
                                // main thread; keeping it in the composite lets clearDisposables
                                // or onDestroy cancel it.
                                disposables.add(Flowable.timer(1, TimeUnit.SECONDS)
                                                        .onBackpressureLatest()
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .doOnNext(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                dismiss();
                                                            }
                                                        })
                                                        .subscribe());
                            }
                        } else {
                            // Game-result path: the listener hands over to showResult, which
                            // replaces the animation with the result view.
                            listener.onGifFinished();
                        }
                    }

                    @Override
                    public void onAnimationReset(AnimatedDrawable2 animatedDrawable) {
                    }

                    @Override
                    public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable) {
                    }

                    @Override
                    public void onAnimationFrame(AnimatedDrawable2 animatedDrawable, int i) {
                    }
                });
            }

        };

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                                                           .setUri(uri)
                                                           .setAutoPlayAnimations(true);

        PipelineDraweeControllerBuilder mController = controller.setControllerListener(controllerListener);
        gifView.setController(mController.build());
    }

    /**
     * Type ids 1543 and 1536 pick a drawable by result count, 1538 always uses the bomb drawable,
     * and any other id returns 0, which the caller treats as nothing to play.
     */
    private int getResIdByType(RadioGameResultBean gameResultBean) {
        switch (gameResultBean.getTypeId()) {
            case 1543://龙珠
            case 1536://龙珠
                return getDragonBallResId(gameResultBean);
            case 1538://砸蛋
                return R.drawable.icon_radio_bomb;
            default:
                return 0;
        }
    }

    private int getDragonBallResId(RadioGameResultBean gameResultBean) {
        // For example, a result list of size 3 yields icon_radio_dragon_ball_3, while size 2
        // returns 0 and the popup is dismissed.
        switch (gameResultBean.getRes().size()) {
            case 1://一美
                return R.drawable.icon_radio_dragon_ball_1;
            case 3://三美
                return R.drawable.icon_radio_dragon_ball_3;
            default:
                return 0;
        }
    }

    /**
     * After this, disposables is null; a later show works because the timer paths call
     * initDisposables before adding.
     */
    public void onDestroy() {
        stopGifAnimation();
        clearDisposables();
        disposables = null;
        if (isShowing()) dismiss();
    }

    private void clearDisposables() {
        if (disposables != null) disposables.clear();
    }

    /**
     * Stops only a running animation, and the null checks let this run even if nothing was ever
     * loaded.
     */
    private void stopGifAnimation() {
        if (gifView != null && gifView.getController() != null) {
            Animatable animatable = gifView.getController().getAnimatable();
            if (animatable != null && animatable.isRunning())
                animatable.stop();
        }
    }

    LoopBackend loopBackend;

    /**
     * Delegates every call to the wrapped backend except the loop count.
     */
    public static class LoopBackend extends AnimationBackendDelegate<AnimationBackend> {

        public LoopBackend(@NonNull AnimationBackend animationBackend) {
            super(animationBackend);
        }

        @Override
        public int getLoopCount() {
            return 1;
        }
    }

    public interface OnGifFinishedListener {
        void onGifFinished();
    }

    /**
     * Unknown type ids fall through without filling the result view, yet it is still shown until
     * the five-second timer fires.
     */
    final void showResult(RadioGameResultBean bean) {
        resultView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        switch (bean.getTypeId()) {
            case 1543://龙珠
            case 1536://龙珠
                resultView.setDragonBallResult(bean.getRes());
                break;
            case 1538://砸蛋
                resultView.setBombResult(bean.getRes());
                break;
            default:
                break;
        }

        initDisposables();
        // The timer emits once and then completes, so doOnComplete dismisses after five seconds;
        // it is added to the composite so it can be cancelled.
        disposables.add(Observable.timer(5, TimeUnit.SECONDS)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .doOnComplete(new Action() {
                                      @Override
                                      public void run() throws Exception {
                                          dismiss();
                                      }
                                  })
                                  .subscribe());
    }
}
