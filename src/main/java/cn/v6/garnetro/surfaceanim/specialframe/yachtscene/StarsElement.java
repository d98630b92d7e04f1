/*
 * Keeps three star bitmaps at fixed design positions that are set once in the constructor. On each
 * frame only their alpha changes, following a sine with a 40-frame period, and each star is
 * shifted 10 frames from the one before.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;


/**
 * Three stars that twinkle (their alpha goes up and down, each with its own phase).
 */
public class StarsElement extends SpecialElement<AnimBitmap> {

    private static final int[][] POSITION = {{180, 90}, {450, 200}, {960, 60}};

    public StarsElement(AnimScene scene) {
        super(scene);
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_yacht_star1));
        mAnimEntities[1] = new AnimBitmap(getBitmap(R.drawable.special_yacht_star2));
        mAnimEntities[2] = new AnimBitmap(getBitmap(R.drawable.special_yacht_star3));
        for (int i = 0; i < mAnimEntities.length; i++) {
            mAnimEntities[i].setTranslateX(ScalePxUtil.getScalePx(POSITION[i][0], 0))
                    .setTranslateY(ScalePxUtil.getScalePx(POSITION[i][1], 1));
        }
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[3];
    }

    @Override
    public boolean frameControl(int frame) {
        for (int i = 0; i < mAnimEntities.length; i++) {
            double phase = (frame + i * 10) * Math.PI / 20;
            // Alpha spans 0 to 255, as 127.5 plus 127.5 times the sine, truncated. At frame 0 star
            // 0 is 127, star 1 (phase π/2) is 255 and star 2 (phase π) is back near 127; the
            // 10-frame shift is a quarter period.
            mAnimEntities[i].setAlpha((int) (127.5 + 127.5 * Math.sin(phase)));
        }
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (AnimBitmap star : mAnimEntities) {
            star.animTranslate().animAlpha().draw(canvas);
        }
    }
}
