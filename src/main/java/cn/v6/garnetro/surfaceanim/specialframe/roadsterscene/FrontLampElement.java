/*
 * Animates the lamp and glow bitmaps, placed relative to the car from scene frame 29 onward, with
 * a scripted timeline of alpha fades, hides and a spinning glow. Entities 1 and 3 share their
 * paint with entities 0 and 2, so alpha set on those two paints reaches all four. frameControl
 * positions the entities once on frame 29. After that it shifts them by the car's movement
 * whenever the scene point changes, and on every frame after 106. It then applies evaluator values
 * and per-frame overrides, and drawElement rebuilds each matrix from these and draws.
 */
package cn.v6.garnetro.surfaceanim.specialframe.roadsterscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.protocol.PointI;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimFloatEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 *  前灯元素
 */
public class FrontLampElement extends SpecialElement<AnimBitmap> {

	/**
	 * Scene point seen on the previous frame; a change in it triggers followCar.
	 */
	private PointI  lastPoint= new PointI();
	/**
	 * Car position at the last time the entities were moved with it; followCar moves them by the
	 * car's change since then.
	 */
	private int lastX, lastY;
	private AnimIntEvaluator lampAlphaEvaluator, glowAlphaEvaluator;
	private AnimFloatEvaluator glowRotateEvaluator;
	private AnimBitmap[] carEntities;

	public FrontLampElement(AnimScene animScene) {
		super(animScene);
		SpecialElement<AnimBitmap> carElement = (SpecialElement<AnimBitmap>) animScene.getSceneElement("CarElement");
		carEntities= carElement.getAnimEntities();
		mAnimEntities[0]= new AnimBitmap(AnimSceneResManager.getInstance().getBitmap(animScene.getSceneType(), R.drawable.roadster_front_lamp));
		mAnimEntities[1]= new AnimBitmap(mAnimEntities[0].getBitmap());
		// Shares the paint of entity 0, so the alpha drawElement writes to that paint also applies
		// to this copy.
		mAnimEntities[1].setPaint(mAnimEntities[0].getPaint());
		mAnimEntities[2]= new AnimBitmap(AnimSceneResManager.getInstance().getBitmap(animScene.getSceneType(), R.drawable.roadster_front_lamp2));
		mAnimEntities[3]= new AnimBitmap(mAnimEntities[2].getBitmap());
		// Shares entity 2's paint for the same reason.
		mAnimEntities[3].setPaint(mAnimEntities[2].getPaint());
		lampAlphaEvaluator= new AnimIntEvaluator(25, 32, 0, 255);
		glowAlphaEvaluator= new AnimIntEvaluator(255);
		glowRotateEvaluator= new AnimFloatEvaluator(44, 87, 0, 360);
	}
	
	@Override
	public void drawElement(Canvas canvas) {
		// Only entities 0 and 2 push their alpha to the paint; entities 1 and 3 inherit it through
		// the shared paints.
		mAnimEntities[0].getPaint().setAlpha(mAnimEntities[0].getAlpha());
		mAnimEntities[2].getPaint().setAlpha(mAnimEntities[2].getAlpha());
		// Drawn from index 3 down to 0, so the first lamp ends up on top.
		for(int i=mAnimEntities.length-1; i>= 0; i--) {
			// Rotation is about the bitmap's centre at its translated position, so the glows spin
			// in place.
			mAnimEntities[i].getMatrix()
			.setTranslate(mAnimEntities[i].getTranslateX(), mAnimEntities[i].getTranslateY())
			.postRotate(mAnimEntities[i].getRotate(),
					mAnimEntities[i].getBitmap().getWidth()/2+mAnimEntities[i].getTranslateX(),
					mAnimEntities[i].getBitmap().getHeight()/2+mAnimEntities[i].getTranslateY());
			mAnimEntities[i].draw(canvas);
		}
	}
	
	@Override
	public boolean frameControl(int frameCount) {
		// Nothing is placed or updated before frame 29.
		if(frameCount<29) {
			return true;
		}
		PointI currentPoint= mAnimScene.getSceneParameter().getPoint();
		// Places entity 0 relative to the car's position and the others relative to entity 0, and
		// records the car position and scene point that later movement is measured from.
		if(frameCount == 29) {
			lastPoint.x= currentPoint.x;
			lastPoint.y= currentPoint.y;
			lastX= carEntities[0].getTranslateX();
			lastY= carEntities[0].getTranslateY();
			mAnimEntities[0].setTranslateX(lastX-getScalePx(179));
			mAnimEntities[0].setTranslateY(lastY+getScalePx(106));
			
			mAnimEntities[1].setTranslateX(mAnimEntities[0].getTranslateX()+getScalePx(182));
			mAnimEntities[1].setTranslateY(mAnimEntities[0].getTranslateY()+AnimSceneResManager.getInstance().getScalePx(7));
			
			mAnimEntities[2].setTranslateX(mAnimEntities[0].getTranslateX()+getScalePx(98));
			// Centres the glow vertically on the lamp, 9 scaled px below its midpoint: lamp Y plus
			// half the lamp height plus 9, minus half the glow height.
			mAnimEntities[2].setTranslateY(mAnimEntities[0].getTranslateY()+mAnimEntities[0].getBitmap().getHeight()/2+getScalePx(9)-(mAnimEntities[2].getBitmap().getHeight()/2));
			
			mAnimEntities[3].setTranslateX(mAnimEntities[2].getTranslateX()+getScalePx(192));
			mAnimEntities[3].setTranslateY(mAnimEntities[2].getTranslateY()+getScalePx(7));
		}
		// When the scene point changes, the entities are moved by the car's change in position.
		if(currentPoint.x!= lastPoint.x || currentPoint.y!= lastPoint.y) {
			followCar();
			lastPoint.x= currentPoint.x;
			lastPoint.y= currentPoint.y;
		}
		// After frame 106 the entities follow the car every frame, whether or not the scene point
		// changed.
		if(frameCount> 106) {
			followCar();
		}
		
		// Evaluator values are set first, so the frame-specific branches below can override them
		// for that frame.
		mAnimEntities[0].setAlpha(lampAlphaEvaluator.evaluate(frameCount));
		mAnimEntities[2].setAlpha(glowAlphaEvaluator.evaluate(frameCount));
		mAnimEntities[2].setRotate(glowRotateEvaluator.evaluate(frameCount));
		mAnimEntities[3].setRotate(glowRotateEvaluator.evaluate(frameCount));
		// The hides on frames 38 and 42 last one frame only, since the next frame's evaluator
		// values replace them.
		if(frameCount == 38) {
			//隐藏前灯和光晕
			mAnimEntities[0].setAlpha(0);
			mAnimEntities[2].setAlpha(0);
		} else if(frameCount == 42) {
			//隐藏前灯和光晕
			mAnimEntities[0].setAlpha(0);
			mAnimEntities[2].setAlpha(0);
		} else if(frameCount == 44) {
			//前灯淡入
			mAnimEntities[0].setAlpha(0);
			// Restarts the lamp fade-in over frames 44 to 47; the setAlpha(0) above covers this
			// frame, before the new range applies.
			lampAlphaEvaluator.resetEvaluator(frameCount, 47, 0, 255);
		}else if(frameCount == 91) {
			//播放前灯淡出
			lampAlphaEvaluator.resetEvaluator(frameCount, 94, 255, 0);
		} else if(frameCount==95|| frameCount== 96) {
			//隐藏光晕
			mAnimEntities[2].setAlpha(0);
		} else if(frameCount== 97) {
			mAnimEntities[0].setAlpha(255);
		} else if(frameCount == 106) {
			// On frames 106 and 117 the reset runs after this frame's alpha was set, so the new
			// fade shows from the next frame.
			lampAlphaEvaluator.resetEvaluator(frameCount, 110, 255, 0);
			glowAlphaEvaluator.resetEvaluator(frameCount, 110, 255, 0);
		} else if(frameCount == 117) {
			lampAlphaEvaluator.resetEvaluator(frameCount, 122, 0, 255);
			glowAlphaEvaluator.resetEvaluator(frameCount, 122, 0, 255);
		}else if(frameCount == 138) {
			// Hides lamp and glow on this frame and restarts both fade-ins over frames 138 to 143.
			mAnimEntities[0].setAlpha(0);
			lampAlphaEvaluator.resetEvaluator(frameCount, 143, 0, 255);
			
			mAnimEntities[2].setAlpha(0);
			glowAlphaEvaluator.resetEvaluator(frameCount, 143, 0, 255);
		}
		// From frame 29 on this always returns false.
		return false;
	}
	
	private void followCar() {
		// Car movement since the last follow; all four entities get the same shift, so their
		// layout relative to each other is kept.
		int deltaX= carEntities[0].getTranslateX()- lastX;
		int deltaY= carEntities[0].getTranslateY()- lastY;
		lastX= carEntities[0].getTranslateX();
		lastY= carEntities[0].getTranslateY();
		for (AnimBitmap animBitmap : mAnimEntities) {
			animBitmap.setTranslateX(animBitmap.getTranslateX()+ deltaX);
			animBitmap.setTranslateY(animBitmap.getTranslateY()+ deltaY);
		}
	}

	@Override
	public AnimBitmap[] initAnimEntities() {
		return new AnimBitmap[4];
	}
}
