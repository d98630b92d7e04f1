/*
 * Moves one island bitmap vertically with a single int evaluator, from design y 1920 up to 1000
 * over frames 1–30, and holds it there. At frame 245 the same evaluator is reset so the island
 * goes back down to 1920 by frame 265. Its x stays fixed at design 80.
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
 * The island rises from below the surface over frames 1-30, stays, and sinks again over the last
 * 20 frames.
 */
public class IslandElement extends SpecialElement<AnimBitmap> {

    private final AnimIntEvaluator yEvaluator;

    public IslandElement(AnimScene scene) {
        super(scene);
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_yacht_island));
        mAnimEntities[0].setTranslateX(ScalePxUtil.getScalePx(80, 0));
        yEvaluator = new AnimIntEvaluator(1, 30, ScalePxUtil.getScalePx(1920, 1), ScalePxUtil.getScalePx(1000, 1));
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[1];
    }

    @Override
    public boolean frameControl(int frame) {
        if (frame == 245) {
            // The reset happens only when the frame is exactly 245, and the new range begins at
            // the value held since frame 30, so the island does not jump.
            yEvaluator.resetEvaluator(245, 265, ScalePxUtil.getScalePx(1000, 1), ScalePxUtil.getScalePx(1920, 1));
        }
        mAnimEntities[0].setTranslateY(yEvaluator.evaluate(frame));
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        mAnimEntities[0].animTranslate().draw(canvas);
    }
}
