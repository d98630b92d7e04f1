/*
 * Draws the child and its eyes as two entities: frameControl sets the eye picture and the shared
 * alpha each frame, and drawElement applies translate and alpha before drawing each.
 */
package cn.v6.garnetro.surfaceanim.specialframe.brachildscene;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;

/**
 * The child sitting on the swing: fades in over frames 1-15, blinks (eye pictures 1-2-3-2 every
 * 40 frames) and fades out over the last 15 frames.
 */
public class ChildElement extends SpecialElement<AnimBitmap> {

    private final Bitmap[] eyes;
    private final AnimIntEvaluator alphaEvaluator = new AnimIntEvaluator(1, 15, 0, 255);

    public ChildElement(AnimScene scene) {
        super(scene);
        // eye2 appears twice so indexes 0-3 give the order 1-2-3-2.
        eyes = new Bitmap[]{getBitmap(R.drawable.special_swing_eye1), getBitmap(R.drawable.special_swing_eye2),
                getBitmap(R.drawable.special_swing_eye3), getBitmap(R.drawable.special_swing_eye2)};
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_swing_child));
        mAnimEntities[1] = new AnimBitmap(eyes[0]);
        mAnimEntities[0].setTranslateX(getScalePx(340)).setTranslateY(getScalePx(560));
        mAnimEntities[1].setTranslateX(getScalePx(440)).setTranslateY(getScalePx(660));
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[2];
    }

    @Override
    public boolean frameControl(int frame) {
        int max = mAnimScene.getSceneParameter().getMaxFrameNum();
        // At this frame the fade-in evaluator is reused for the fade-out, 255 at max-15 down to 0
        // at max; this needs that exact frame to be rendered.
        if (frame == max - 15) {
            alphaEvaluator.resetEvaluator(max - 15, max, 255, 0);
        }
        int blink = frame % 40;
        // The first four frames of every 40 play the blink, e.g. frame 82 gives 82 % 40 = 2, the
        // third picture; all other frames show the open eye.
        mAnimEntities[1].setBitmap(blink < 4 ? eyes[blink] : eyes[0]);
        int alpha = alphaEvaluator.evaluate(frame);
        for (AnimBitmap entity : mAnimEntities) {
            entity.setAlpha(alpha);
        }
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (AnimBitmap entity : mAnimEntities) {
            entity.animTranslate().animAlpha().draw(canvas);
        }
    }
}
