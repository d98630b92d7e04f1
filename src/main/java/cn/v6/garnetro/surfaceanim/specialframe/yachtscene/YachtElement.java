/*
 * Moves one ship sprite across the scene between frames 45 and 214, swapping among four ship
 * bitmaps every frame to animate it. frameControl limits work to that window. animateShip picks
 * the bitmap and sets the horizontal position from four chained linear segments, with y fixed at
 * 900. The sprite is shifted by the offsets YachtScene chose for the screen orientation.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.SimpleAnimBitmap;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimEvaluatorUtils;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

public class YachtElement extends SpecialElement {

    private Bitmap ship1Bitmap;
    private Bitmap ship2Bitmap;
    private Bitmap ship3Bitmap;
    private Bitmap ship4Bitmap;

    private SimpleAnimBitmap shipEntity;

    private IAnimSceneType sceneType;

    private int offsetX = 0;
    private int offsetY = 0;

    public YachtElement(AnimScene animScene) {
        super(animScene);
        sceneType = animScene.getSceneType();
        // This cast ties the element to YachtScene; built with any other scene, it throws
        // ClassCastException.
        YachtScene yachtScene = (YachtScene) animScene;
        offsetX = yachtScene.getOffsetX();
        offsetY = yachtScene.getOffsetY();
        shipEntity = new SimpleAnimBitmap(animScene.getSceneType(), R.drawable.special_yacht_ship1);
        shipEntity.setOffset(offsetX, offsetY);
        mAnimEntities[0] = shipEntity;

        ship1Bitmap = AnimSceneResManager.getInstance().getBitmap(mAnimScene.getSceneType(), R.drawable.special_yacht_ship1);
        ship2Bitmap = AnimSceneResManager.getInstance().getBitmap(mAnimScene.getSceneType(), R.drawable.special_yacht_ship2);
        ship3Bitmap = AnimSceneResManager.getInstance().getBitmap(mAnimScene.getSceneType(), R.drawable.special_yacht_ship3);
        ship4Bitmap = AnimSceneResManager.getInstance().getBitmap(mAnimScene.getSceneType(), R.drawable.special_yacht_ship4);
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (IAnimEntity animEntity : mAnimEntities) {
            ((SimpleAnimBitmap) animEntity).draw(canvas);
        }
    }

    @Override
    public boolean frameControl(int mFrameNum) {
        // Outside frames 45 to 214 nothing is updated and true is returned; inside, the ship
        // advances and false is returned.
        if (mFrameNum < 45 || mFrameNum > 214) {
            return true;
        }
        animateShip(mFrameNum);
        return false;
    }

    @Override
    public IAnimEntity[] initAnimEntities() {
        mAnimEntities = new IAnimEntity[1];
        return mAnimEntities;
    }

    private void animateShip(final int frame) {
        // The bitmap changes every frame in a 4-frame loop: frame 45 gives 0 (ship1), 48 gives 3
        // (ship4), and 49 wraps back to 0.
        int switchShip = (frame - 45) % 4;
        if (switchShip == 0) {
            shipEntity.setBitmap(ship1Bitmap);
        } else if (switchShip == 1) {
            shipEntity.setBitmap(ship2Bitmap);
        } else if (switchShip == 2) {
            shipEntity.setBitmap(ship3Bitmap);
        } else if (switchShip == 3) {
            shipEntity.setBitmap(ship4Bitmap);
        }
        float value = 0f;
        // Each segment starts from the previous segment's end value, and the later segments chain
        // their frames: 76+27=103, 103+81=184, 184+30=214. The third segment moves only 80 units
        // over 81 frames, then the ship leaves toward -1000. The ranges cover all of 45 to 214, so
        // calls from frameControl never reach the 0 default.
        if (frame >= 45 && frame <= 76) {
            value = AnimEvaluatorUtils.getEvaluator(1090f, 550f, 45, 32, frame);
        } else if (frame >= 77 && frame <= 103) {
            value = AnimEvaluatorUtils.getEvaluator(550f, 102f, 76, 27, frame);
        } else if (frame >= 104 && frame <= 184) {
            value = AnimEvaluatorUtils.getEvaluator(102f, 22f, 103, 81, frame);
        } else if (frame >= 185 && frame <= 214) {
            value = AnimEvaluatorUtils.getEvaluator(22f, -1000f, 184, 30, frame);
        }
        shipEntity.setMatrixTranslate(value, 900f);
    }
}
