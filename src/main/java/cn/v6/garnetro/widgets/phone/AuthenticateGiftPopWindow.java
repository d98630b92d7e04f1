/*
 * Plays a queued full-screen sequence per message: a seal image flies in, reveals a stamp and the
 * text, flies out, then the window waits before the next message. show either starts the sequence
 * or, if the window is already up, only appends to the queue. Each message goes through
 * startAnimation, then animateOut, then a 4300 ms timer that polls the next entry or dismisses
 * when the queue is empty. reset, run from dismiss and clearAfterDismiss, disposes the timer,
 * empties the queue and ends both animator sets after nulling their fields, so their end listeners
 * stop the chain instead of advancing it.
 */
package cn.v6.garnetro.widgets.phone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.AutoDismissPopWindow;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class AuthenticateGiftPopWindow extends AutoDismissPopWindow {
    public static final String TAG = AuthenticateGiftPopWindow.class.getSimpleName();
    /**
     * One entry per pending display, filled by enqueue and drained by showNext and the timer
     * callback.
     */
    final Queue<String> messageQueue = new LinkedList<>();
    ImageView sealView;
    ImageView stampView;
    TextView contentView;
    private final Context context;
    private final View popView;
    Disposable disposable;
    private AnimatorSet appearSet;
    private AnimatorSet outAnimatorSet;


    public AuthenticateGiftPopWindow(Context context) {
        super(context);
        this.context = context;
        popView = LayoutInflater.from(context).inflate(R.layout.authenticate_gift_popwindow_layout, null);
        setContentView(popView);
        Resources resources = context.getResources();
        setBackgroundDrawable(resources.getDrawable(R.drawable.transparent));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not touchable, so touches reach the window beneath while the full-screen overlay is
        // shown.
        setTouchable(false);
        initView();
    }

    private void initView() {
        contentView = popView.findViewById(R.id.tv_content);
        sealView = popView.findViewById(R.id.iv_seal);
        stampView = popView.findViewById(R.id.iv_stamp);
    }

    public void show(View parent, String content, int count) {
        // The constructor's context must be an Activity or this cast throws; a finishing Activity
        // gets nothing shown or queued.
        Activity context = (Activity) this.context;
        if (context == null || context.isFinishing()) return;

        // While a sequence runs, new messages only join the queue and play after the ones already
        // waiting.
        if (isShowing()) {
            enqueue(content, count);
        } else {
            // The stamp position is computed from the orientation only when the window is freshly
            // shown, not for each message.
            setStampPosition();
            showAtLocation(parent, Gravity.TOP, 0, 0);
            enqueue(content, count);
            showNext();
        }
    }

    private void setStampPosition() {
        int h = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(h, h);
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Landscape constrains the stamp to both the top and the bottom of the parent, which
        // ConstraintLayout centers vertically; portrait pins it to the top with a margin. The
        // stamp's parent must be a ConstraintLayout for these params.
        if (DisPlayUtil.isLandscape()) {
            params.rightMargin = DensityUtil.getResourcesDimension(R.dimen.authenticate_gift_lan_margin_end);
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.rightMargin = DensityUtil.getResourcesDimension(R.dimen.authenticate_gift_margin_end);
            params.topMargin = DensityUtil.getResourcesDimension(R.dimen.authenticate_gift_margin_top);
        }
        stampView.setLayoutParams(params);
    }

    private void enqueue(String content, int count) {
        // Example: a count of 3 adds the content three times, giving three full cycles; zero or a
        // negative count adds nothing.
        if (count < 1) return;
        for (int i = 0; i < count; i++) messageQueue.offer(content);
    }

    private void showNext() {
        String content = messageQueue.poll();
        // A null poll from an empty queue, or an empty entry, closes the window.
        if (TextUtils.isEmpty(content)) {
            if (isShowing()) {
                dismiss();
            }
        } else {
            startAnimation(content);
        }
    }

    final void startAnimation(final String text) {
        sealView.clearAnimation();

        // The resting translation is captured so the seal flies from the right screen edge and
        // 200dp lower back to where it normally sits, shrinking from double size to normal.
        final float translationX = sealView.getTranslationX();
        final float translationY = sealView.getTranslationY();
        ObjectAnimator offsetX = ObjectAnimator.ofFloat(sealView, "translationX", DensityUtil.getScreenWidth(), translationX);
        ObjectAnimator offsetY = ObjectAnimator.ofFloat(sealView, "translationY", DensityUtil.dip2px(200), translationY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(sealView, "scaleY", 2, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(sealView, "scaleX", 2, 1);

        appearSet = new AnimatorSet();
        appearSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                stampView.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.INVISIBLE);
                sealView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // reset nulls appearSet before ending it, so a set that is no longer current does
                // not start the fly-out.
                if (animation != appearSet) return;
                stampView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(text);
                // The stamp and text stay visible through the fly-out and the wait that follows.
                animateOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                stampView.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.INVISIBLE);
                sealView.setVisibility(View.INVISIBLE);
                contentView.setText("");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        appearSet.play(offsetX).with(offsetY)
                .with(scaleX).with(scaleY);
        // One cycle takes 350 ms in, 350 ms out and 4300 ms of waiting, about 5 s for each queued
        // entry.
        appearSet.setDuration(350);
        appearSet.start();
    }


    final void animateOut() {
        final float translationX = sealView.getTranslationX();
        final float translationY = sealView.getTranslationY();
        ObjectAnimator offsetX = ObjectAnimator.ofFloat(sealView, "translationX", translationX, DensityUtil.getScreenWidth());
        ObjectAnimator offsetY = ObjectAnimator.ofFloat(sealView, "translationY", translationY, DensityUtil.dip2px(200));

        outAnimatorSet = new AnimatorSet();
        outAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The seal is hidden and moved back to its resting translation before the guard,
                // so even a set ended by reset leaves it in place for the next show.
                sealView.setVisibility(View.INVISIBLE);
                sealView.setTranslationX(translationX);
                sealView.setTranslationY(translationY);
                if (animation != outAnimatorSet) return;

                // After the wait, the next entry starts a new cycle; an empty queue hides the
                // stamp and text and dismisses.
                disposable = Observable.timer(4300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                String text = messageQueue.poll();
                                if (TextUtils.isEmpty(text)) {
                                    stampView.setVisibility(View.INVISIBLE);
                                    contentView.setVisibility(View.INVISIBLE);
                                    dismiss();
                                } else {
                                    startAnimation(text);
                                }
                            }
                        });
            }
        });

        outAnimatorSet.play(offsetX).with(offsetY);
        outAnimatorSet.setDuration(350);
        outAnimatorSet.start();
    }

    @Override
    public void clearAfterDismiss() {
        reset();
    }

    @Override
    public void dismiss() {
        // reset runs before super.dismiss, so the pending timer and the animations are stopped
        // first.
        reset();
        super.dismiss();
    }

    private void reset() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (messageQueue != null) {
            messageQueue.clear();
        }
        if (sealView != null) {
            sealView.clearAnimation();
        }
        // Each field is cleared before end() so the end listener's identity check fails and no new
        // animation or timer is started.
        AnimatorSet set = appearSet;
        appearSet = null;
        if (set != null && set.isStarted()) set.end();
        set = outAnimatorSet;
        outAnimatorSet = null;
        if (set != null && set.isStarted()) set.end();
    }
}
