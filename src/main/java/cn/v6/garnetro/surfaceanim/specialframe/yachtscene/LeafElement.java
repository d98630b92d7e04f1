/*
 * Moves one leaf bitmap down the screen between frames 60 and 220 while it swings side to side and
 * tilts with the swing, and returns true outside that window.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;


/**
 * A leaf that falls from the top, swaying left and right, from frame 60 to frame 220.
 */
public class LeafElement extends SpecialElement<AnimBitmap> {

    public LeafElement(AnimScene scene) {
        super(scene);
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_yacht_leaf));
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[1];
    }

    @Override
    public boolean frameControl(int frame) {
        if (frame < 60 || frame > 220) {
            return true;
        }
        int t = frame - 60;
        // Sway repeats every 60 frames: x swings 120 design px either side of 600, y falls 8
        // design px a frame, and the tilt follows the sway up to ±30 degrees. At frame 75, t is 15
        // and sway is 1, which gives x 720, y 120 and rotation 30.
        double sway = Math.sin(t * Math.PI / 30);
        mAnimEntities[0].setTranslateX(ScalePxUtil.getScalePx(600 + (int) (120 * sway), 0))
                .setTranslateY(ScalePxUtil.getScalePx(t * 8, 1))
                .setRotate((float) (30 * sway));
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        mAnimEntities[0].animTranslate().animPostRotate().draw(canvas);
    }
}
