/*
 * One entry effect. It registers the background bitmap under its scene type, adds a single
 * EnterBgElement, and runs for 60 frames. On release it clears the bitmaps stored for that type.
 * EnterParameter carries the text the element draws. render moves the shared point by the scene
 * offsets only while the elements draw.
 */
package cn.v6.garnetro.surfaceanim.voiceenter;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.FrameType;

/**
 * Description： 进入特效
 *
 */
public class EnterScene extends AnimScene {

    public static class EnterParameter extends SceneParameter {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public EnterScene(SceneParameter sceneParameter) {
        super(sceneParameter);

    }

    @Override
    protected void initResources() {
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.voice_enter_bg, true);
    }

    @Override
    protected void releaseResources() {
        AnimSceneResManager.getInstance().clearSceneBitmaps(getSceneType());
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.ENTER_FRAME;
    }

    @Override
    protected void initSceneElement() {
        addElement(new EnterBgElement(this));
    }

    @Override
    public boolean render(Canvas c) {
        // The point is the rail manager's shared PointI, set by EnterSceneFrame.sceneRenderPre.
        // The offset added here must be subtracted after super.render, or it would build up on
        // every frame. Example: y 740 with an offset of 10 becomes 750 while drawing and returns
        // to 740 afterwards.
        if (mSceneParameter.getPoint() != null) {
            mSceneParameter.getPoint().y = mSceneParameter.getPoint().y + mOffsetY;
            mSceneParameter.getPoint().x = mSceneParameter.getPoint().x + mOffsetX;
        }
        boolean render = super.render(c);
        if (mSceneParameter.getPoint() != null) {
            mSceneParameter.getPoint().y = mSceneParameter.getPoint().y - mOffsetY;
            mSceneParameter.getPoint().x = mSceneParameter.getPoint().x - mOffsetX;
        }
        return render;
    }

    @Override
    protected int initMaxFrames() {
        // 60 frames covers EnterBgElement's timing: slide in over frames 0–12, hold, then exit
        // from frame 57 on.
        return 60;
    }
}
