package cn.v6.garnetro.surfaceanim;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.animinterface.IFrameRailManager;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A layer of the surface that plays its scenes: at most initVisibleSceneCounts() at once, the
 * others wait in order. Before each scene renders, sceneRenderPre gives it its place (rail);
 * when it ends, sceneRenderFinish gives the place back and the scene is released.
 */
public abstract class AnimSceneFrame {

    protected IRoomParameter mRoomParameter;
    protected IFrameRailManager mRailManager;
    private final LinkedList<AnimScene> waitingScenes = new LinkedList<>();
    private final List<AnimScene> visibleScenes = new ArrayList<>();
    private final int visibleCount;

    public AnimSceneFrame(IRoomParameter roomParameter) {
        mRoomParameter = roomParameter;
        mRailManager = initRailManager(roomParameter);
        visibleCount = Math.max(1, initVisibleSceneCounts());
    }

    protected abstract IFrameRailManager initRailManager(IRoomParameter roomParameter);

    protected abstract int initVisibleSceneCounts();

    public abstract void sceneRenderPre(AnimScene scene);

    public abstract void sceneRenderFinish(AnimScene scene);

    public synchronized void addAnimScene(AnimScene animScene) {
        waitingScenes.add(animScene);
    }

    public synchronized boolean hasAnimScene() {
        return !waitingScenes.isEmpty() || !visibleScenes.isEmpty();
    }

    /**
     * Draws one frame of every visible scene and starts waiting ones when there is room.
     */
    public synchronized void render(Canvas canvas, int offsetX, int offsetY) {
        while (visibleScenes.size() < visibleCount && !waitingScenes.isEmpty()) {
            AnimScene scene = waitingScenes.removeFirst();
            scene.init();
            visibleScenes.add(scene);
        }
        for (int i = 0; i < visibleScenes.size(); i++) {
            AnimScene scene = visibleScenes.get(i);
            scene.setOffset(offsetX, offsetY);
            sceneRenderPre(scene);
            if (scene.render(canvas)) {
                sceneRenderFinish(scene);
                scene.release();
                visibleScenes.remove(i);
                i--;
            }
        }
    }

    /**
     * Drops all scenes, playing and waiting.
     */
    public synchronized void clear() {
        for (AnimScene scene : visibleScenes) {
            sceneRenderFinish(scene);
            scene.release();
        }
        visibleScenes.clear();
        waitingScenes.clear();
        if (mRailManager != null) {
            mRailManager.resetRail();
        }
    }
}
