/*
 * Hosts entry scenes one at a time, with an EnterRailManager. Before a scene renders, the scene
 * receives the manager's rail point; when it finishes, the point is handed back, which the manager
 * ignores. When the frame is added and whenever the surface changes, the render rect is passed to
 * the manager so the rail point is recomputed.
 */
package cn.v6.garnetro.surfaceanim.voiceenter;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneFrame;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimFrameAddListener;
import cn.v6.garnetro.surfaceanim.animinterface.IFrameRailManager;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.surfaceanim.animinterface.ISurfaceChangedListener;
import cn.v6.garnetro.surfaceanim.util.RenderRect;

public class EnterSceneFrame extends  AnimSceneFrame implements  IAnimFrameAddListener, ISurfaceChangedListener {


    public EnterSceneFrame(IRoomParameter roomParameter) {
        super(roomParameter);
    }

    @Override
    protected int initVisibleSceneCounts() {
        return 1;
    }

    @Override
    protected IFrameRailManager initRailManager(IRoomParameter roomParameter) {
        return new EnterRailManager(roomParameter);
    }

    @Override
    public void sceneRenderPre(AnimScene scene) {
        // Every scene receives the same PointI object, so a surface change moves a scene that is
        // already running without reassigning its point.
        scene.getSceneParameter().setPoint(mRailManager.getValidRail());
    }

    @Override
    public void sceneRenderFinish(AnimScene scene) {
        mRailManager.setAvailRail(scene.getSceneParameter().getPoint());
    }

    @Override
    public void onAnimFrameAdd(RenderRect mRenderRect) {
        mRailManager.setRenderRect(mRenderRect);
    }

    @Override
    public void surfaceChanged(RenderRect mRenderRect) {
        mRailManager.setRenderRect(mRenderRect);
    }
}
