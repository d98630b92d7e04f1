package cn.v6.garnetro.common.animation.entrance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.v6.garnetro.manager.PropManager;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

/**
 * A room entrance banner: it slides in from the right, stays, and slides out to the left, then
 * reports onAnimationComplete. A user entering with a car that has an SVGA animation (from the
 * assets or downloaded) also gets the car played. Subclasses inflate the banner (getAttachView),
 * set svgaImageView / parser, fill the views in drawAnimation and then call super.
 */
public abstract class BaseSpecialEnterView extends FrameLayout {

    private static final String TAG = "BaseSpecialEnterView";
    private static final long IN_DURATION = 600;
    private static final long STAY_DURATION = 3000;
    private static final long OUT_DURATION = 600;

    protected int mScreenWidth;
    protected SVGAImageView svgaImageView;
    protected SVGAParser parser;
    protected AnimationListener animationListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;

    public BaseSpecialEnterView(Context context) {
        super(context);
        mScreenWidth = DensityUtil.getScreenWidth();
    }

    /** The banner view that the manager puts into its container. */
    public abstract View getAttachView();

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /** A car with an entrance SVGA, from the assets or bought and downloaded. */
    protected boolean isDynamicCar(WelcomeBean bean) {
        String prop = bean.getProp();
        return !TextUtils.isEmpty(prop)
                && (PropManager.getInstance().isLocalCar(prop) || PropManager.getInstance().isGodsCar(prop));
    }

    /** Called when a car's background picture is known (subclasses that use it override). */
    public void onGetBackgroundRes(int bgRes) {
    }

    /** Starts the entrance; subclasses fill their views first and then call this. */
    public void drawAnimation(WelcomeBean bean) {
        final View view = getAttachView();
        if (isDynamicCar(bean)) {
            playCar(bean.getProp());
        }
        view.setX(mScreenWidth);
        inAnimator = ObjectAnimator.ofFloat(view, "x", mScreenWidth, 0);
        inAnimator.setDuration(IN_DURATION);
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showAfterInAnimator();
            }
        });
        inAnimator.start();
    }

    /** The banner is in place: it stays for a moment and then leaves. */
    public void showAfterInAnimator() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View view = getAttachView();
                outAnimator = ObjectAnimator.ofFloat(view, "x", view.getX(), -view.getWidth());
                outAnimator.setDuration(OUT_DURATION);
                outAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (svgaImageView != null) {
                            svgaImageView.stopAnimation(true);
                        }
                        if (animationListener != null) {
                            animationListener.onAnimationComplete();
                        }
                    }
                });
                outAnimator.start();
            }
        }, STAY_DURATION);
    }

    /** Moves view along x from start to end (not started). */
    protected ObjectAnimator createXAnimator(View view, int start, int end, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    private void playCar(String carId) {
        if (svgaImageView == null || parser == null) {
            return;
        }
        InputStream in;
        try {
            if (PropManager.getInstance().isLocalCar(carId)) {
                in = getContext().getAssets().open("svga/enter/" + carId + ".svga");
            } else {
                in = new FileInputStream(new File(SaveFileUtils.getPropCarSvgaPath(), carId + ".svga"));
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "car " + carId + ": " + e);
            return;
        }
        parser.parse(in, carId, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgaImageView == null) {
                    return;
                }
                svgaImageView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                LogUtils.e(TAG, "car " + carId + " could not be parsed");
            }
        }, true);
    }

    /** Stops every animation; no completion is reported afterwards. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        animationListener = null;
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        if (outAnimator != null) {
            outAnimator.cancel();
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
        }
    }

    public interface AnimationListener {
        void onAnimationComplete();
    }
}
