/*
 * Plays a looping shine effect over an inflated title, two stars and a text label, and starts it
 * as soon as the view is constructed. A title pass fades the stars in and out while a light sweeps
 * across the title. The title end listener hides that light and, after 1000 ms, runs a text pass
 * whose light sweeps across the text; 2000 ms after that, the title pass repeats. All chaining
 * goes through animation-end listeners and delayed posts, each gated by the shared cancelled flag,
 * which detaching from the window sets.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class CharmView extends FrameLayout {
    private ImageView titleImage;
    private ImageView starLeft;
    private ImageView starRight;
    ImageView titleLight;
    ImageView textLight;
    private TextView text;

    private TranslateAnimation titleLightAnimation;
    private TranslateAnimation textLightAnimation;
    private AlphaAnimation starAnimation;

    /**
     * Stop flag read by both end listeners and both delayed runnables; only startTitleAnimation
     * clears it.
     */
    boolean cancelled = false;
    public CharmView(Context context) {
        super(context);
        init(context, null);
    }

    public CharmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CharmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setText(CharSequence text){
        this.text.setText(text);
    }

    private void init(Context context, final @Nullable AttributeSet attrs) {
        inflate(context, R.layout.charm_view, this);
        titleImage = (ImageView) findViewById(R.id.charm_title);
        starLeft = (ImageView) findViewById(R.id.charm_star_left);
        starRight = (ImageView) findViewById(R.id.charm_star_right);
        titleLight = (ImageView) findViewById(R.id.charm_title_light);
        textLight = (ImageView) findViewById(R.id.charm_text_light);
        text = (TextView) findViewById(R.id.charm_text);
        startTitleAnimation();
    }

    /**
     * The animations are built once on the first pass and reused afterward, so later passes only
     * reset visibility and restart them.
     */
    final void startTitleAnimation(){
        cancelled = false;
        starLeft.setVisibility(VISIBLE);
        starRight.setVisibility(VISIBLE);
        titleLight.setVisibility(VISIBLE);
        if(starAnimation == null) {
            // Fades from 0 to 1 over 200 ms and, with two reverse repeats, runs in, out and in
            // again for about 600 ms.
            starAnimation = new AlphaAnimation(0, 1);
            starAnimation.setDuration(200);
            starAnimation.setRepeatMode(Animation.REVERSE);
            starAnimation.setFillAfter(true);
            starAnimation.setRepeatCount(2);
            starLeft.setAnimation(starAnimation);
            starRight.setAnimation(starAnimation);
        }
        if(titleLightAnimation == null) {
            // Sweeps the title light from 36 dp left of its laid-out position to 56 dp right of it
            // over 400 ms.
            titleLightAnimation = new TranslateAnimation(-DensityUtil.dip2px(36), DensityUtil
                    .dip2px(56),
                    0, 0);
            titleLightAnimation.setDuration(400);
            titleLightAnimation.setFillAfter(false);
            titleLightAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Needed because cancelAnimations sets the flag before cancelling, and a
                    // cancel can still deliver this end callback; without the check a detached
                    // view would keep scheduling phases.
                    if(!cancelled) {
                        titleLight.setVisibility(INVISIBLE);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!cancelled) {
                                    startTextAnimation();
                                }
                            }
                        }, 1000);
                        }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        starAnimation.start();
        titleLight.startAnimation(titleLightAnimation);
    }

    /**
     * One full loop takes about 400 + 1000 + 300 + 2000 = 3700 ms, counting the two sweeps and the
     * two pauses.
     */
    final void startTextAnimation(){
        textLight.setVisibility(VISIBLE);
        if(textLightAnimation == null) {
            textLightAnimation = new TranslateAnimation(DensityUtil.dip2px(22),
                    DensityUtil.dip2px(166),
                    0, 0);
            textLightAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!cancelled) {
                        textLight.setVisibility(INVISIBLE);

                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!cancelled) {
                                    startTitleAnimation();
                                }
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            textLightAnimation.setFillAfter(false);
            textLightAnimation.setDuration(300);
        }
        textLight.startAnimation(textLightAnimation);
    }

    /**
     * The flag is set before the cancel calls, so any end callback they trigger stops the chain.
     */
    private void cancelAnimations() {
        cancelled = true;
        if(titleLightAnimation != null) {
            titleLightAnimation.cancel();
        }
        if(starAnimation != null)
        {
            starAnimation.cancel();
        }
        if(textLightAnimation != null) {
            textLightAnimation.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reattaching does not restart the loop; that needs another startTitleAnimation call.
        cancelAnimations();
    }
}
