/*
 * Animates one heart bitmap in the wedding scene, frame by frame. The constructor loads the
 * bitmap, reads the scene offsets and the flower bitmap of the scene's "FlowerElement", and builds
 * the scale, rotation and alpha evaluators. frameControl recomputes translation, rotation, scale
 * and alpha for the given frame and stores them on the bitmap, and drawElement then renders it
 * with those values.
 */
package cn.v6.garnetro.surfaceanim.specialframe.weddingscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimFloatEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;

public class FlowerHeartElement extends SpecialElement<AnimBitmap> {

    private int startFrame;
    private int endFrame;

    private int rotation;
    private int alpha;
    private float scale;
    private int translateX;
    private int translateY;
    private int startX, startY;
    private AnimBitmap flowerElement;

    int offsetX, offsetY;
    private WeddingScene scene;

    private AnimIntEvaluator translateXEvaluator, translateYEvaluator;
    private AnimFloatEvaluator scaleEvaluator;
    private AnimIntEvaluator rotationEvaluator;
    private AnimIntEvaluator alphaEvaluator;

    public FlowerHeartElement(AnimScene scene, int startFrame, int endFrame) {
        super(scene);
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        // The scene must be a WeddingScene, or this cast throws ClassCastException.
        this.scene = (WeddingScene) scene;

        offsetX = this.scene.getOffsetX();
        offsetY = this.scene.getOffsetY();

        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.wedding_flower_heart));
        flowerElement = (AnimBitmap) this.scene.getSceneElement("FlowerElement").getAnimEntities()[1];

        startX = getScalePx(offsetX - 35);
        // Translation starts at the scaled resting point, so frames before 65 draw the heart
        // there.
        translateX = startX;
        startY = getScalePx(offsetY + 50);
        translateY = startY;
        scaleEvaluator = new AnimFloatEvaluator(65, 75, 0.4f, 1.0f);
        rotationEvaluator = new AnimIntEvaluator(65, 75, 30, 0);
        // Frames 65 to 75 grow the scale from 0.4 to 1.0 and turn the rotation from 30 to 0;
        // frames 263 to 303 fade alpha from 255 to 0.
        alphaEvaluator = new AnimIntEvaluator(263, 303, 255, 0);
    }

    @Override
    public void drawElement(Canvas canvas) {
        // Transforms are chained as translate, then rotate, then scale, then alpha before drawing.
        mAnimEntities[0].animTranslate().animPostRotate().animPostScale().animAlpha().draw(canvas);
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[1];
    }


    @Override
    public boolean frameControl(int actualFrame) {
        // Frames outside the element's range return true and leave every value unchanged.
        if (actualFrame < startFrame || actualFrame > endFrame) {
            return true;
        }

        if (actualFrame == 65) {
            // 从花的位置飞到心形的起始位置
            translateXEvaluator = new AnimIntEvaluator(65, 75, flowerElement.getTranslateX() - getScalePx(300), startX);
            translateYEvaluator = new AnimIntEvaluator(65, 75, flowerElement.getTranslateY() - getScalePx(400), startY);
        }
        // The single scale evaluator is reset at exact frames only: 1.0 to 1.03 over 85 to 104,
        // back to 1.0 by 118, then 0.5 over 263 to 303.
        if (actualFrame == 85) {
            scaleEvaluator.resetEvaluator(actualFrame, 104, 1.0f, 1.03f);
        }
        if (actualFrame == 104) {
            scaleEvaluator.resetEvaluator(actualFrame, 118, 1.03f, 1.0f);
        }
        if (actualFrame == 263) {
            scaleEvaluator.resetEvaluator(actualFrame, 303, 1.0f, 0.5f);
        }
        alpha = alphaEvaluator.evaluate(actualFrame);
        rotation = rotationEvaluator.evaluate(actualFrame);
        // These evaluators are null before frame 65, so translation keeps its start value until
        // then.
        if (null != translateXEvaluator) {
            translateX = translateXEvaluator.evaluate(actualFrame);
        }
        if (null != translateYEvaluator) {
            translateY = translateYEvaluator.evaluate(actualFrame);
        }
        scale = scaleEvaluator.evaluate(actualFrame);
        mAnimEntities[0].setTranslateX(translateX).setTranslateY(translateY)
                .setRotate(rotation)
                .setScale(scale)
                .setAlpha(alpha);

        return false;
    }
}
