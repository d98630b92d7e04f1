/*
 * A gift frame that shows one scene at a time on a SingleRailManager. Before each render a scene
 * gets the manager's rail point, and after it finishes that point is handed back. A surface change
 * or the addition of the frame passes the new render rect to the manager, which recomputes the
 * rail.
 */
package cn.v6.garnetro.surfaceanim.giftframe;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneFrame;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimFrameAddListener;
import cn.v6.garnetro.surfaceanim.animinterface.IFrameRailManager;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.surfaceanim.animinterface.ISurfaceChangedListener;
import cn.v6.garnetro.surfaceanim.util.RenderRect;

/**
 * 单条礼物框
 */

public class SingleSceneFrame extends AnimSceneFrame implements IAnimFrameAddListener, ISurfaceChangedListener {


	public SingleSceneFrame(IRoomParameter roomParameter) {
		super(roomParameter);
	}

	@Override
	protected IFrameRailManager initRailManager(IRoomParameter roomParameter) {
		return new SingleRailManager(roomParameter);
	}

	@Override
	public void addAnimScene(AnimScene animScene) {
		super.addAnimScene(animScene);
	}

	@Override
	public void sceneRenderPre(AnimScene scene) {
		scene.getSceneParameter().setPoint(mRailManager.getValidRail());
	}

	@Override
	public void sceneRenderFinish(AnimScene scene) {
		// SingleRailManager ignores the returned point, so the rail stays as set until the next
		// render rect.
		mRailManager.setAvailRail(scene.getSceneParameter().getPoint());
	}

	@Override
	protected int initVisibleSceneCounts() {
		return 1;
	}

	/**
	 * 传入RailManager
	 *
	 * @param railManager
	 */
	public void setRailManager(IFrameRailManager railManager) {
		// Replaces the manager from initRailManager, and every later rail call in this class goes
		// to the new one.
		mRailManager = railManager;
	}

	public IFrameRailManager getRailManager() {
		return mRailManager;
	}

	/**
	 * surface发生变化,需要调试轨的位置,不能影响现在场景位置
	 *
	 * @param renderRect
	 */
	@Override
	public void surfaceChanged(RenderRect renderRect) {
		mRailManager.setRenderRect(renderRect);
	}

	@Override
	public void onAnimFrameAdd(RenderRect renderRect) {
		mRailManager.setRenderRect(renderRect);
	}
}
