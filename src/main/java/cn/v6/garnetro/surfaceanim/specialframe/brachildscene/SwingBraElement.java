/*
 * Places eight entities in 1080 px design coordinates; frameControl gives them all the shared fade
 * alpha and then overrides the swinging and blinking parts, and drawElement draws them in index
 * order, rotating the bra and nipples about one pivot.
 */
package cn.v6.garnetro.surfaceanim.specialframe.brachildscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;

/**
 * The swing figure: body, arm, head (with the bra on it) and the bra swinging like a pendulum
 * (±20 degrees every 30 frames) about its top; the bulb blinks and the nipples take turns. It
 * fades in and out with the child.
 */
public class SwingBraElement extends SpecialElement<AnimBitmap> {

    /**
     * Indexes double as draw order: BODY is drawn first and BULB last, on top.
     */
    private static final int BODY = 0;
    private static final int ARM = 1;
    private static final int HEAD = 2;
    private static final int HEAD_BRA = 3;
    private static final int BRA = 4;
    private static final int NIPPLE1 = 5;
    private static final int NIPPLE2 = 6;
    private static final int BULB = 7;

    private final AnimIntEvaluator alphaEvaluator = new AnimIntEvaluator(1, 15, 0, 255);
    private final int pivotX;
    private final int pivotY;

    public SwingBraElement(AnimScene scene) {
        super(scene);
        mAnimEntities[BODY] = place(R.drawable.special_swing_body, 360, 820);
        mAnimEntities[ARM] = place(R.drawable.special_swing_arm, 300, 860);
        mAnimEntities[HEAD] = place(R.drawable.special_swing_head, 400, 640);
        mAnimEntities[HEAD_BRA] = place(R.drawable.special_swing_head_bra, 390, 600);
        mAnimEntities[BRA] = place(R.drawable.special_swing_bra, 380, 300);
        mAnimEntities[NIPPLE1] = place(R.drawable.special_swing_nipple1, 420, 360);
        mAnimEntities[NIPPLE2] = place(R.drawable.special_swing_nipple2, 560, 360);
        mAnimEntities[BULB] = place(R.drawable.special_swing_bulb, 500, 120);
        // The swing pivot, in screen pixels like the translations.
        pivotX = getScalePx(540);
        pivotY = getScalePx(120);
    }

    private AnimBitmap place(int res, int x, int y) {
        AnimBitmap bitmap = new AnimBitmap(getBitmap(res));
        bitmap.setTranslateX(getScalePx(x)).setTranslateY(getScalePx(y));
        return bitmap;
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[8];
    }

    @Override
    public boolean frameControl(int frame) {
        int max = mAnimScene.getSceneParameter().getMaxFrameNum();
        if (frame == max - 15) {
            // Same fade as ChildElement, in over frames 1-15 and out over the last 15, so both
            // fade together.
            alphaEvaluator.resetEvaluator(max - 15, max, 255, 0);
        }
        int alpha = alphaEvaluator.evaluate(frame);
        // A 30-frame period and 20-degree amplitude: frame 5 gives 20 × sin(π/3) ≈ 17.3 degrees,
        // frame 15 gives 0.
        float swing = (float) (20 * Math.sin(frame * Math.PI / 15));
        for (AnimBitmap entity : mAnimEntities) {
            entity.setAlpha(alpha);
        }
        mAnimEntities[BRA].setRotate(swing);
        // The shared alpha is set first so these overrides win: NIPPLE1 shows on frames 0-9, 20-29
        // and so on, NIPPLE2 on 10-19, 30-39, and the bulb switches between full and a third every
        // 5 frames.
        mAnimEntities[NIPPLE1].setRotate(swing).setAlpha((frame / 10) % 2 == 0 ? alpha : 0);
        mAnimEntities[NIPPLE2].setRotate(swing).setAlpha((frame / 10) % 2 == 1 ? alpha : 0);
        mAnimEntities[BULB].setAlpha((frame / 5) % 2 == 0 ? alpha : alpha / 3);
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (int i = 0; i < mAnimEntities.length; i++) {
            AnimBitmap entity = mAnimEntities[i].animTranslate();
            if (i == BRA || i == NIPPLE1 || i == NIPPLE2) {
                // All three rotate about the same pivot so the nipples stay on the bra as it
                // swings.
                entity.animPostRotate(pivotX, pivotY);
            }
            entity.animAlpha().draw(canvas);
        }
    }
}
