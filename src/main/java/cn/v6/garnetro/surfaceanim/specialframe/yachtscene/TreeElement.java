/*
 * Sways a left and a right tree, each drawn as a trunk bitmap plus a separate leaf bitmap, in a
 * 50-frame loop. frameControl folds the frame number into that loop. It switches eight evaluators
 * between an outward swing over frames 1 to 24 and a return swing over 24 to 50, then writes the
 * evaluated angles and leaf positions into the four bitmaps. drawElement applies each bitmap's
 * translation and rotation and draws them in slot order. The starting values set in the
 * constructor match the evaluators' start values, so the first frame does not jump.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Canvas;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;
import cn.v6.garnetro.surfaceanim.util.AnimFloatEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;

public class TreeElement extends SpecialElement {

    // 左右树的树干和树叶
    private AnimBitmap trunkRight;
    private AnimBitmap leafRight;
    private AnimBitmap trunkLeft;
    private AnimBitmap leafLeft;

    /**
     * Each right-side angle is the negative of the matching left-side one, so the two trees swing
     * as mirror images.
     */
    private AnimFloatEvaluator trunkRightRotate;
    private AnimFloatEvaluator leafRightRotate;
    private AnimFloatEvaluator trunkLeftRotate;
    private AnimFloatEvaluator leafLeftRotate;

    /**
     * Only the leaves get position evaluators; the trunks keep the translation set in the
     * constructor and move only by rotation.
     */
    private AnimIntEvaluator leafLeftX;
    private AnimIntEvaluator leafLeftY;
    private AnimIntEvaluator leafRightX;
    private AnimIntEvaluator leafRightY;

    public TreeElement(AnimScene scene) {
        super(scene);
        // Slots 0 to 3 must match the cases in drawElement: 0 is the right trunk, 1 the right
        // leaf, 2 the left trunk and 3 the left leaf.
        mAnimEntities[0] = new AnimBitmap(getBitmap(R.drawable.special_yacht_trunk_right));
        trunkRight = (AnimBitmap) mAnimEntities[0];

        mAnimEntities[1] = new AnimBitmap(getBitmap(R.drawable.special_yacht_leaf_right));
        leafRight = (AnimBitmap) mAnimEntities[1];

        mAnimEntities[2] = new AnimBitmap(getBitmap(R.drawable.special_yacht_trunk_left));
        trunkLeft = (AnimBitmap) mAnimEntities[2];

        mAnimEntities[3] = new AnimBitmap(getBitmap(R.drawable.special_yacht_leaf_left));
        leafLeft = (AnimBitmap) mAnimEntities[3];

        // The leaf positions equal the start values of the leaf evaluators below. The second
        // argument to getScalePx is 0 for every horizontal value and 1 for every vertical one.
        trunkRight.setTranslateX(ScalePxUtil.getScalePx(890, 0));
        trunkRight.setTranslateY(ScalePxUtil.getScalePx(470, 1));

        leafRight.setTranslateX(ScalePxUtil.getScalePx(728, 0));
        leafRight.setTranslateY(ScalePxUtil.getScalePx(324, 1));

        trunkLeft.setTranslateX(ScalePxUtil.getScalePx(-190, 0));
        trunkLeft.setTranslateY(ScalePxUtil.getScalePx(440, 1));

        leafLeft.setTranslateX(ScalePxUtil.getScalePx(-153, 0));
        leafLeft.setTranslateY(ScalePxUtil.getScalePx(294, 1));

        // Outward swing: the trunks tilt by 4 and the leaves by 23.2, with opposite signs on each
        // side. frameControl rebuilds these with the same arguments at frame 1 of every cycle.
        trunkRightRotate = new AnimFloatEvaluator(1, 24, 0f, -4f);
        leafRightRotate = new AnimFloatEvaluator(1, 24, 0f, -23.2f);
        trunkLeftRotate = new AnimFloatEvaluator(1, 24, 0f, 4f);
        leafLeftRotate = new AnimFloatEvaluator(1, 24, 0f, 23.2f);

        // The leaves slide 43 units toward the centre (-153 to -110 on the left, 728 to 685 on the
        // right) and 7 units down (294 to 301, 324 to 331) while they rotate.
        leafLeftX = new AnimIntEvaluator(1, 24, ScalePxUtil.getScalePx(-153, 0), ScalePxUtil.getScalePx(-110, 0));
        leafLeftY = new AnimIntEvaluator(1, 24, ScalePxUtil.getScalePx(294, 1), ScalePxUtil.getScalePx(301, 1));
        leafRightX = new AnimIntEvaluator(1, 24, ScalePxUtil.getScalePx(728, 0), ScalePxUtil.getScalePx(685, 0));
        leafRightY = new AnimIntEvaluator(1, 24, ScalePxUtil.getScalePx(324, 1), ScalePxUtil.getScalePx(331, 1));
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (int i = 0; i < mAnimEntities.length; i++) {
            AnimBitmap animBitmap = (AnimBitmap) mAnimEntities[i];
            switch (i) {
                case 0:
                    // The trunks rotate about fixed scaled pivot points, unlike the leaves, which
                    // use the no-argument pivot; frameControl does not change these points.
                    animBitmap.animTranslate().animPostRotate(ScalePxUtil.getScalePx(1076, 0), ScalePxUtil.getScalePx(1140, 1)).draw(canvas);
                    break;
                case 1:
                    animBitmap.animTranslate().animPostRotate().draw(canvas);
                    break;
                case 2:
                    animBitmap.animTranslate().animPostRotate(ScalePxUtil.getScalePx(-13, 0), ScalePxUtil.getScalePx(1110, 1)).draw(canvas);
                    break;
                case 3:
                    animBitmap.animTranslate().animPostRotate().draw(canvas);
                    break;

            }
        }
    }

    @Override
    public boolean frameControl(int mFrameNum) {

        // Folds any frame number into a cycle numbered 1 to 50. For example, frame 100 gives 0 and
        // is mapped to 50, and frame 74 gives 24 and starts the return swing.
        mFrameNum = mFrameNum % 50;

        if (mFrameNum == 0) {
            mFrameNum = 50;
        }

        // After frame 24 the evaluators hold the return range, so without this rebuild frames 1 to
        // 23 of the next cycle would be evaluated against frames 24 to 50.
        if (mFrameNum == 1) {
            trunkRightRotate.resetEvaluator(mFrameNum, 24, 0f, -4f);
            leafRightRotate.resetEvaluator(mFrameNum, 24, 0f, -23.2f);
            trunkLeftRotate.resetEvaluator(mFrameNum, 24, 0f, 4f);
            leafLeftRotate.resetEvaluator(mFrameNum, 24, 0f, 23.2f);

            leafLeftX.resetEvaluator(mFrameNum, 24, ScalePxUtil.getScalePx(-153, 0), ScalePxUtil.getScalePx(-110, 0));
            leafLeftY.resetEvaluator(mFrameNum, 24, ScalePxUtil.getScalePx(294, 1), ScalePxUtil.getScalePx(301, 1));
            leafRightX.resetEvaluator(mFrameNum, 24, ScalePxUtil.getScalePx(728, 0), ScalePxUtil.getScalePx(685, 0));
            leafRightY.resetEvaluator(mFrameNum, 24, ScalePxUtil.getScalePx(324, 1), ScalePxUtil.getScalePx(331, 1));
        }

        // At the peak each evaluator runs from its end value back to its start over frames 24 to
        // 50, so everything is at rest again by frame 50.
        if (mFrameNum == 24) {
            trunkRightRotate.resetEvaluator(mFrameNum, 50, -4f, 0f);
            leafRightRotate.resetEvaluator(mFrameNum, 50, -23.2f, 0f);
            trunkLeftRotate.resetEvaluator(mFrameNum, 50, 4f, 0f);
            leafLeftRotate.resetEvaluator(mFrameNum, 50, 23.2f, 0f);

            leafLeftX.resetEvaluator(mFrameNum, 50, ScalePxUtil.getScalePx(-110, 0), ScalePxUtil.getScalePx(-153, 0));
            leafLeftY.resetEvaluator(mFrameNum, 50, ScalePxUtil.getScalePx(301, 1), ScalePxUtil.getScalePx(294, 1));
            leafRightX.resetEvaluator(mFrameNum, 50, ScalePxUtil.getScalePx(685, 0), ScalePxUtil.getScalePx(728, 0));
            leafRightY.resetEvaluator(mFrameNum, 50, ScalePxUtil.getScalePx(331, 1), ScalePxUtil.getScalePx(324, 1));
        }

        trunkRight.setRotate(trunkRightRotate.evaluate(mFrameNum));
        leafRight.setRotate(leafRightRotate.evaluate(mFrameNum));
        trunkLeft.setRotate(trunkLeftRotate.evaluate(mFrameNum));
        leafLeft.setRotate(leafLeftRotate.evaluate(mFrameNum));

        leafLeft.setTranslateX(leafLeftX.evaluate(mFrameNum));
        leafLeft.setTranslateY(leafLeftY.evaluate(mFrameNum));

        leafRight.setTranslateX(leafRightX.evaluate(mFrameNum));
        leafRight.setTranslateY(leafRightY.evaluate(mFrameNum));
        // Returns false on every frame, unlike YachtElement, which returns true outside its
        // window.
        return false;
    }

    @Override
    public IAnimEntity[] initAnimEntities() {
        return new IAnimEntity[4];
    }
}
