/*
 * Animates three heart bitmaps that start at a point on the car and then drift away while they
 * scale, turn and fade. frameControl maps each scene frame in a 33-frame window onto a local frame
 * from 1 to 33 and passes it to updateFrame. updateFrame evaluates the Bezier paths and the alpha,
 * scale and rotation evaluators, then stores the results on the entities. drawElement applies
 * those stored transforms and draws each heart once its own start frame is reached. On local frame
 * 1 the paths are anchored to the car by reading the car entity's position, so the car element
 * must already be placed by then.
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
import cn.v6.garnetro.surfaceanim.util.BezierCubeEvaluator;

/**
* 跑车红心元素3
*/
public class CarRedHeart3Element extends CarRedHeartElement {
	
	/**
	 * Scene frame that maps to local frame 1; setFirstFrame sets it to the given frame plus 8.
	 */
	private int startFrame;
	/**
	 * Anchor offset measured from the car's X position and up from its bottom edge, in dp per its
	 * comment, converted with getScalePx when the anchor is measured.
	 */
	private PointI carOffset = new PointI(40, 75);//dp
	
	private AnimIntEvaluator redAlphaEvaluator, pinkAlphaEvaluator, thirdAlphaEvaluator;
	private AnimFloatEvaluator redScaleEvaluator, pinkScaleEvaluator, thirdScaleEvaluator;
	private AnimFloatEvaluator redRotateEvaluator, pinkRotateEvaluator, thirdRotateEvaluator;
	/**
	 * thirdPath runs on the red control points for local frames 1 to 20 and is then replaced by
	 * thirdPathLate for frames 20 to 28; pinkPoint1 is the same point as redPoint4, the last
	 * control point of the early curve.
	 */
	private BezierCubeEvaluator redPathEvaluator, pinkPathEvaluator, thirdPath, thirdPathLate;
	/**
	 * Straight-line X and Y for the first red heart from local frame 12 on; they only get their
	 * real range from the reset on frame 11.
	 */
	private AnimIntEvaluator pathXEvaluator, pathYEvaluator;
	/**
	 * Shift from the red curve's frame-1 point to the car anchor; it is subtracted from every path
	 * point, so all three hearts travel near the car instead of at the curves' absolute
	 * coordinates.
	 */
	private int offsetX, offsetY;
	private AnimBitmap[] carEntities;

	public CarRedHeart3Element(AnimScene animScene) {
		super(animScene);
		SpecialElement<AnimBitmap> carElement = (SpecialElement<AnimBitmap>) animScene.getSceneElement("CarElement");
		carEntities= carElement.getAnimEntities();
		mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.roadster_heart_red1));
		mAnimEntities[1] = new AnimBitmap(mAnimEntities[0].getBitmap());
		mAnimEntities[2] = new AnimBitmap(getBitmap(R.drawable.roadster_heart_pink1));
		PointI redPoint1 = new PointI(getScalePx(820), getScalePx(1095));
		PointI redPoint2 = new PointI(getScalePx(690), getScalePx(810));
		PointI redPoint3 = new PointI(getScalePx(220), getScalePx(1061));
		PointI redPoint4 = new PointI(getScalePx(463), getScalePx(757));
		PointI pinkPoint1 = new PointI(getScalePx(463), getScalePx(757));
		PointI pinkPoint2 = new PointI(getScalePx(560), getScalePx(637));
		PointI pinkPoint3 = new PointI(getScalePx(320), getScalePx(577));
		PointI pinkPoint4 = new PointI(getScalePx(260), getScalePx(580));
		redAlphaEvaluator = new AnimIntEvaluator(1, 26, 255, 0);
		redRotateEvaluator = new AnimFloatEvaluator(1, 26, -30, 50);
		redScaleEvaluator = new AnimFloatEvaluator(1, 26, 0.95f, 2.37f);
		redPathEvaluator = new BezierCubeEvaluator(1, 35, redPoint1, redPoint2, redPoint3, redPoint4);
		pathXEvaluator = new AnimIntEvaluator(-2147483647);
		pathYEvaluator = new AnimIntEvaluator(-2147483647);
		pinkAlphaEvaluator = new AnimIntEvaluator(2, 27, 255, 0);
		pinkRotateEvaluator = new AnimFloatEvaluator(2, 27, 45, -35);
		pinkScaleEvaluator = new AnimFloatEvaluator(2, 27, 1, 1.86f);
		pinkPathEvaluator = new BezierCubeEvaluator(2, 45, redPoint1, redPoint2, redPoint3, redPoint4);
		
		thirdAlphaEvaluator= new AnimIntEvaluator(4, 23, 255, 0);
		thirdRotateEvaluator= new AnimFloatEvaluator(4, 23, -30, 50);
		thirdScaleEvaluator= new AnimFloatEvaluator(4, 23, 1, 1.89f);
		thirdPath = new BezierCubeEvaluator(1, 20, redPoint1, redPoint2, redPoint3, redPoint4);
		thirdPathLate= new BezierCubeEvaluator(20, 28, pinkPoint1, pinkPoint2, pinkPoint3, pinkPoint4);
	}
	
	@Override
	public void setFirstFrame(int frame) {
		// frameControl and drawElement both count from startFrame, so this delays all three hearts
		// by 8 frames.
		startFrame= frame+8;
	}
	
	@Override
	public void setEleRelativeLocation(int x, int y) {
		// Adds to carOffset instead of replacing it, so repeated calls accumulate; the result only
		// matters if it is set before local frame 1, when the anchor is measured.
		carOffset.x= carOffset.x+x;
		carOffset.y= carOffset.y+y;
	}
	
	@Override
	public void drawElement(Canvas canvas) {
		// These thresholds match updateFrame: red from local frame 1, the second red copy from 2
		// and pink from 4, so no heart is drawn before its scale, rotation and alpha have been
		// set.
		if(mCurFrame>= startFrame) {
			mAnimEntities[0]
					.animTranslate()
					.animPostScale()
					.animPostRotate()
					.animAlpha()
					.draw(canvas);
		}
		if(mCurFrame>= startFrame+1) {
			mAnimEntities[1]
					.animTranslate()
					.animPostScale()
					.animPostRotate()
					.animAlpha()
					.draw(canvas);
		}
		if(mCurFrame>= startFrame+3) {
			mAnimEntities[2]
					.animTranslate()
					.animPostScale()
					.animPostRotate()
					.animAlpha()
					.draw(canvas);
		}
	}

	@Override
	public boolean frameControl(int frameCount) {
		// Outside startFrame to startFrame+32 nothing is updated and true is returned.
		if(frameCount < startFrame || frameCount > startFrame+32) {
			return true;
		}
		
		// Converts to a 1-based local frame, e.g. with startFrame 18, scene frame 18 gives 1 and
		// scene frame 50 gives 33.
		updateFrame(frameCount-startFrame+1);
		return false;
	}

	private void updateFrame(int frameCount) {
		PointI redFrame = redPathEvaluator.evaluate(frameCount);
		PointI pinkFrame = pinkPathEvaluator.evaluate(frameCount);
		PointI thirdFrame= thirdPath.evaluate(frameCount);
		if(frameCount == 1) {
			// Anchor: the car's X plus carOffset.x, and carOffset.y up from the car's bottom edge
			// (its Y plus its height).
			int tempCarStartX = carEntities[0].getTranslateX()+getScalePx(carOffset.x);
			int tempCarStartY = carEntities[0].getTranslateY()+carEntities[0].getHeight()-getScalePx(carOffset.y);
			// Chosen so that the frame-1 curve point minus the offset lands on the anchor; e.g. a
			// curve X of 820 and an anchor X of 300 give offsetX 520, and every later point is
			// shifted left by 520.
			offsetX = redFrame.x-tempCarStartX;
			offsetY = redFrame.y-tempCarStartY;
			
			mAnimEntities[0]
					.setTranslateX(tempCarStartX)
					.setTranslateY(tempCarStartY);
			mAnimEntities[1]
					.setTranslateX(tempCarStartX)
					.setTranslateY(tempCarStartY);
		}else if(frameCount == 20) {
			// The swap runs after thirdFrame was evaluated, so frame 20 still uses the early path
			// and the late path takes over from frame 21.
			thirdPath= thirdPathLate;
		}
		
		if(frameCount >= 1) {
			float scale= redScaleEvaluator.evaluate(frameCount);
			int x,y;
			// Frames 1 to 11 follow the shifted red curve; from frame 12 the first red heart moves
			// along the straight pathX/pathY line instead.
			if(frameCount<12) {
				x= redFrame.x-offsetX;
				y= redFrame.y-offsetY;
			}else {
				x= pathXEvaluator.evaluate(frameCount);
				y= pathYEvaluator.evaluate(frameCount);
			}
			if(frameCount==11) {
				// Reset after x and y are computed, so the straight leg starts exactly where the
				// curve left the heart on frame 11 and then moves getScalePx(240) left and
				// getScalePx(349) up by frame 26.
				pathXEvaluator.resetEvaluator(frameCount, 26, x, x-getScalePx(240));
				pathYEvaluator.resetEvaluator(frameCount, 26, y, y-getScalePx(349));
			}
			mAnimEntities[0].setTranslateX(x)
							.setTranslateY(y)
							.setRotate(redRotateEvaluator.evaluate(frameCount))
							.setScaleX(scale)
							.setScaleY(scale)
							.setAlpha(redAlphaEvaluator.evaluate(frameCount));
		} 
		// The second red copy uses the same control points over frames 2 to 45, so it trails along
		// the same shape more slowly, turning from 45 to -35 instead.
		if(frameCount >= 2) {
			float scale= pinkScaleEvaluator.evaluate(frameCount);
			mAnimEntities[1].setTranslateX(pinkFrame.x-offsetX)
							.setTranslateY(pinkFrame.y-offsetY)
							.setRotate(pinkRotateEvaluator.evaluate(frameCount))
							.setScaleX(scale)
							.setScaleY(scale)
							.setAlpha(pinkAlphaEvaluator.evaluate(frameCount));
		}
		
		// The pink heart keeps the same offset as the red ones, so its late path is also shifted
		// relative to the car anchor.
		if(frameCount >= 4) {
			float scale= thirdScaleEvaluator.evaluate(frameCount);
			mAnimEntities[2].setTranslateX(thirdFrame.x-offsetX)
							.setTranslateY(thirdFrame.y-offsetY)
							.setRotate(thirdRotateEvaluator.evaluate(frameCount))
							.setScaleX(scale)
							.setScaleY(scale)
							.setAlpha(thirdAlphaEvaluator.evaluate(frameCount));
		}
	}

	@Override
	public AnimBitmap[] initAnimEntities() {
		return new AnimBitmap[3];
	}
}
