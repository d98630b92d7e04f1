package cn.v6.garnetro.surfaceanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * A part of a scene. drawElement is called once per frame with mCurFrame set; frameControl
 * computes the element's values for a frame and returns true when it is hidden on that frame.
 */
public abstract class AnimSceneElement {

    protected AnimScene mAnimScene;
    protected int mCurFrame;

    public AnimSceneElement(AnimScene scene) {
        mAnimScene = scene;
    }

    public abstract void drawElement(Canvas canvas);

    public abstract boolean frameControl(int curFrame);

    public abstract IAnimEntity[] initAnimEntities();

    /**
     * Draws the element for a frame; the element runs its own frameControl in drawElement.
     */
    public void render(Canvas canvas, int frame) {
        mCurFrame = frame;
        drawElement(canvas);
    }

    protected Bitmap getBitmap(int res) {
        return AnimSceneResManager.getInstance().getBitmap(mAnimScene.getSceneType(), res);
    }
}
