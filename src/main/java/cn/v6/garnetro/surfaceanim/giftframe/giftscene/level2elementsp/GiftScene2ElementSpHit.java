/*
 * Draws the flash where the gift count appears: frameControl limits it to frames 23-30, and
 * drawElement builds a matrix each frame from the scale and alpha evaluators.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftSceneElement;
import cn.v6.garnetro.surfaceanim.util.AnimFloatEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * A flash where the count appears: it grows and fades out during frames 23-30.
 */
public class GiftScene2ElementSpHit extends GiftSceneElement {

    private final Bitmap mBg;
    private final Bitmap mHit;
    private final int mLeft;
    private final AnimFloatEvaluator mScaleEvaluator = new AnimFloatEvaluator(23, 30, 0.5f, 1.5f);
    private final AnimIntEvaluator mAlphaEvaluator = new AnimIntEvaluator(23, 30, 255, 0);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();

    public GiftScene2ElementSpHit(AnimScene scene) {
        super(scene);
        mBg = getBitmap(((GiftScene) scene).getBgRes());
        mHit = getBitmap(R.drawable.pink_hit);
        // Centres the flash horizontally on the right edge of the resting background: margin plus
        // background width, minus half the flash width.
        mLeft = AnimSceneResManager.getInstance().getResources().getDimensionPixelSize(R.dimen.gift_bg_margin_left)
                + mBg.getWidth() - mHit.getWidth() / 2;
    }

    @Override
    public void drawElement(Canvas canvas) {
        if (frameControl(mCurFrame)) {
            return;
        }
        float scale = mScaleEvaluator.evaluate(mCurFrame);
        // Centres the unscaled flash vertically on the background at the scene point.
        int top = mAnimScene.getSceneParameter().getPoint().y + (mBg.getHeight() - mHit.getHeight()) / 2;
        // Scaling about the bitmap centre and then translating keeps that centre fixed while the
        // flash grows from half to one and a half times its size.
        mMatrix.setScale(scale, scale, mHit.getWidth() / 2f, mHit.getHeight() / 2f);
        mMatrix.postTranslate(mLeft, top);
        mPaint.setAlpha(mAlphaEvaluator.evaluate(mCurFrame));
        canvas.drawBitmap(mHit, mMatrix, mPaint);
    }

    @Override
    public boolean frameControl(int curFrame) {
        return curFrame < 23 || curFrame > 30;
    }
}
