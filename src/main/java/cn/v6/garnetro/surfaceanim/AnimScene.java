package cn.v6.garnetro.surfaceanim;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;
import cn.v6.garnetro.surfaceanim.protocol.PointI;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.AnimSceneType;
import cn.v6.garnetro.surfaceanim.util.FrameType;

import java.util.ArrayList;
import java.util.List;

/**
 * One animation: a timeline of frames (1..maxFrames) whose elements draw themselves on each
 * frame. A frame (AnimSceneFrame) calls init() when the scene starts, render() once per drawn
 * frame until it returns true, then release().
 */
public abstract class AnimScene {

    /**
     * Where the scene is drawn (set by its frame's rail) and how many frames it lasts.
     */
    public static class SceneParameter {
        private PointI point;
        private int maxFrameNum;

        public PointI getPoint() {
            return point;
        }

        public void setPoint(PointI point) {
            this.point = point;
        }

        public int getMaxFrameNum() {
            return maxFrameNum;
        }

        public void setMaxFrameNum(int maxFrameNum) {
            this.maxFrameNum = maxFrameNum;
        }
    }

    protected SceneParameter mSceneParameter;
    protected int mOffsetX;
    protected int mOffsetY;
    protected int mCurFrame;
    private final List<AnimSceneElement> mElements = new ArrayList<>();
    private boolean mInitialized;

    public AnimScene(SceneParameter sceneParameter) {
        mSceneParameter = sceneParameter;
    }

    public SceneParameter getSceneParameter() {
        return mSceneParameter;
    }

    /**
     * The kind of scene, the key of its cached bitmaps; one kind per scene class by default.
     */
    public IAnimSceneType getSceneType() {
        return new AnimSceneType(getClass().getName().hashCode());
    }

    public abstract FrameType getFrameType();

    protected void initResources() {
    }

    protected void releaseResources() {
        AnimSceneResManager.getInstance().clearSceneBitmaps(getSceneType());
    }

    protected abstract void initSceneElement();

    protected abstract int initMaxFrames();

    protected void addElement(AnimSceneElement element) {
        mElements.add(element);
    }

    /**
     * The entity element of this scene whose class has the given simple name, or null.
     */
    public SpecialElement getSceneElement(String name) {
        for (AnimSceneElement element : mElements) {
            if (element instanceof SpecialElement && element.getClass().getSimpleName().equals(name)) {
                return (SpecialElement) element;
            }
        }
        return null;
    }

    /**
     * Shifts the drawing position (e.g. to keep gifts above a raised input bar).
     */
    public void setOffset(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    public void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        initResources();
        mSceneParameter.setMaxFrameNum(initMaxFrames());
        initSceneElement();
    }

    /**
     * Draws the next frame. Returns true once the last frame has been drawn.
     */
    public boolean render(Canvas canvas) {
        mCurFrame++;
        for (AnimSceneElement element : mElements) {
            element.render(canvas, mCurFrame);
        }
        return mCurFrame >= mSceneParameter.getMaxFrameNum();
    }

    public void release() {
        mElements.clear();
        releaseResources();
        AnimSceneResManager.getInstance().clearSavedBitmaps(hashCode());
    }
}
