/*
 * Moves three cloud bitmaps left in straight lines from fixed start points, each at its own speed
 * in design pixels per frame. Nothing brings them back, so as the frame number grows they drift
 * past the left edge.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;


/**
 * Three clouds drifting to the left at different speeds.
 */
public class CloudElement extends SpecialElement<AnimBitmap> {

    private static final int[] START_X = {100, 520, 860};
    private static final int[] START_Y = {260, 120, 330};
    private static final int[] SPEED = {2, 1, 3};

    public CloudElement(AnimScene scene) {
        super(scene);
        // These fill the three slots of the array returned by initAnimEntities; adding a cloud
        // means changing that length and the START_X, START_Y and SPEED tables together.
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_yacht_cloud1));
        mAnimEntities[1] = new AnimBitmap(getBitmap(R.drawable.special_yacht_cloud2));
        mAnimEntities[2] = new AnimBitmap(getBitmap(R.drawable.special_yacht_cloud3));
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[3];
    }

    @Override
    public boolean frameControl(int frame) {
        for (int i = 0; i < mAnimEntities.length; i++) {
            // x is START_X minus frame times SPEED, in design px: cloud 2 at frame 100 sits at 860
            // − 300 = 560 before scaling.
            mAnimEntities[i].setTranslateX(ScalePxUtil.getScalePx(START_X[i] - frame * SPEED[i], 0))
                    .setTranslateY(ScalePxUtil.getScalePx(START_Y[i], 1));
        }
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (AnimBitmap cloud : mAnimEntities) {
            cloud.animTranslate().draw(canvas);
        }
    }
}
