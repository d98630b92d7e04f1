/*
 * Positions both hearts from the frame number alone in frameControl, so no state carries between
 * frames; drawElement applies translate, scale and alpha to each.
 */
package cn.v6.garnetro.surfaceanim.specialframe.brachildscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;

/**
 * Two hearts that rise from the child, grow and fade, one every 30 frames (the second 15 frames
 * after the first), from frame 20 until 20 frames before the end.
 */
public class HeartElement extends SpecialElement<AnimBitmap> {

    private static final int CYCLE = 30;

    public HeartElement(AnimScene scene) {
        super(scene);
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_swing_heart1));
        mAnimEntities[1] = new AnimBitmap(getBitmap(R.drawable.special_swing_heart2));
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[2];
    }

    @Override
    public boolean frameControl(int frame) {
        if (frame < 20 || frame > mAnimScene.getSceneParameter().getMaxFrameNum() - 20) {
            return true;
        }
        for (int i = 0; i < mAnimEntities.length; i++) {
            // Heart 1 runs half a cycle after heart 0: at frame 35 heart 0 has t 15 and progress
            // 0.5, so it is 150 design px higher, at scale 0.9 and alpha 127, while heart 1 has t
            // 0 and starts again at the bottom.
            int t = (frame - 20 + i * CYCLE / 2) % CYCLE;
            float progress = t / (float) CYCLE;
            // The hearts rise at 460 and 580 design px from left.
            mAnimEntities[i].setTranslateX(getScalePx(460 + i * 120))
                    .setTranslateY(getScalePx(620 - (int) (300 * progress)))
                    .setScale(0.6f + 0.6f * progress)
                    .setAlpha((int) (255 * (1 - progress)));
        }
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (AnimBitmap heart : mAnimEntities) {
            heart.animTranslate().animPostScale().animAlpha().draw(canvas);
        }
    }
}
