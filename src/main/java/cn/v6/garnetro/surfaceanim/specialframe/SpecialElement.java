package cn.v6.garnetro.surfaceanim.specialframe;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneElement;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * An element made of animated entities (mAnimEntities, sized by initAnimEntities). On each frame
 * frameControl runs first; drawElement runs only when it returns false.
 */
public abstract class SpecialElement<T extends IAnimEntity> extends AnimSceneElement {

    protected T[] mAnimEntities;
    /**
     * Extra size factor of the entities (1 = as designed).
     */
    protected float mElementScale = 1f;

    public SpecialElement(AnimScene scene) {
        super(scene);
        mAnimEntities = initAnimEntities();
    }

    @Override
    public abstract T[] initAnimEntities();

    public T[] getAnimEntities() {
        return mAnimEntities;
    }

    @Override
    public void render(Canvas canvas, int frame) {
        mCurFrame = frame;
        if (!frameControl(frame)) {
            drawElement(canvas);
        }
    }

    /**
     * A length of the 1080 px wide design, in screen pixels.
     */
    protected int getScalePx(int px) {
        return AnimSceneResManager.getInstance().getScalePx(px);
    }
}
