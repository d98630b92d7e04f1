/*
 * Shows one sun bitmap at design point 700,150 that turns half a degree per frame. One alpha
 * evaluator fades it in over frames 1–20 and, after a reset at frame 245, fades it out to 0 by
 * frame 265.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;

/**
 * The sun fades in over frames 1-20 and turns slowly; it fades out over the last 20 frames.
 */
public class SunElement extends SpecialElement<AnimBitmap> {

    private final AnimIntEvaluator alphaEvaluator = new AnimIntEvaluator(1, 20, 0, 255);

    public SunElement(AnimScene scene) {
        super(scene);
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_yacht_sun));
        mAnimEntities[0].setTranslateX(ScalePxUtil.getScalePx(700, 0)).setTranslateY(ScalePxUtil.getScalePx(150, 1));
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[1];
    }

    @Override
    public boolean frameControl(int frame) {
        if (frame == 245) {
            // The reset runs only when the frame is exactly 245; the new range starts at 255, the
            // value held since frame 20, so the opacity does not jump.
            alphaEvaluator.resetEvaluator(245, 265, 255, 0);
        }
        // The rotation keeps growing with the frame: at 0.5 degrees a frame it reaches 132.5
        // degrees by frame 265.
        mAnimEntities[0].setRotate(frame * 0.5f).setAlpha(alphaEvaluator.evaluate(frame));
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        mAnimEntities[0].animTranslate().animPostRotate().animAlpha().draw(canvas);
    }
}
