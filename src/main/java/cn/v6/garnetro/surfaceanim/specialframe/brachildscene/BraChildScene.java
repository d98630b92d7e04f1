/*
 * Defines one special animation scene on top of SpecialScene. It fixes the frame count at 189 and
 * adds child, swinging bra and heart elements. It also registers the bitmaps those elements use
 * with the shared AnimSceneResManager, under this scene's type.
 */
package cn.v6.garnetro.surfaceanim.specialframe.brachildscene;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialScene;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

public class BraChildScene extends SpecialScene {

	public BraChildScene(AnimScene.SceneParameter parameter) {
		super(parameter);
	}

	@Override
	protected int initMaxFrames() {
		return 189;
	}

	@Override
	protected void initSceneElement() {
		// Each element takes this scene in its constructor, and they are added in the order child,
		// swinging bra, heart.
		ChildElement tempChildElement = new ChildElement(this);
		addElement(tempChildElement);

		SwingBraElement tempSwingBraElement = new SwingBraElement(this);
		addElement(tempSwingBraElement);

		HeartElement tempHeartElement = new HeartElement(this);
		addElement(tempHeartElement);

	}

	@Override
	protected void initResources() {
		// Every bitmap is registered under getSceneType(), which groups this scene's resources in
		// the singleton manager. This first group holds the child, eye, nipple and bulb drawables.
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_child);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_eye1);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_eye2);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_eye3);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_nipple1);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_nipple2);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_bulb);

		// Second group: the head, bra, body and arm drawables, registered the same way.
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_head_bra);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_head);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_bra);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_body);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_arm);

		// Two heart drawables close the list.
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_heart1);
		AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.special_swing_heart2);

	}

}
