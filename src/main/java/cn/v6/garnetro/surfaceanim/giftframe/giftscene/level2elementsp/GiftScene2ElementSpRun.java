/*
 * Draws a light sweep over the banner: frameControl limits it to frames 8-22, and drawElement
 * moves the light and its trailing shade along mXEvaluator inside a clip of the background's
 * resting rectangle.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftSceneElement;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * A light (with its shade) that runs over the banner from left to right during frames 8-22.
 */
public class GiftScene2ElementSpRun extends GiftSceneElement {

    private final Bitmap mBg;
    private final Bitmap mRun;
    private final Bitmap mShade;
    private final int mBgLeft;
    private final AnimIntEvaluator mXEvaluator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GiftScene2ElementSpRun(AnimScene scene) {
        super(scene);
        mBg = getBitmap(((GiftScene) scene).getBgRes());
        mRun = getBitmap(R.drawable.pink_run);
        mShade = getBitmap(R.drawable.run_shade);
        mBgLeft = AnimSceneResManager.getInstance().getResources().getDimensionPixelSize(R.dimen.gift_bg_margin_left);
        // Runs from the light's right edge touching the background's left edge to its left edge at
        // the background's right edge, so it starts and ends fully outside.
        mXEvaluator = new AnimIntEvaluator(8, 22, mBgLeft - mRun.getWidth(), mBgLeft + mBg.getWidth());
    }

    @Override
    public void drawElement(Canvas canvas) {
        if (frameControl(mCurFrame)) {
            return;
        }
        int x = mXEvaluator.evaluate(mCurFrame);
        int y = mAnimScene.getSceneParameter().getPoint().y;
        canvas.save();
        // The clip uses the resting position, which the background reaches by frame 8, so the
        // light shows only over the banner.
        canvas.clipRect(mBgLeft, y, mBgLeft + mBg.getWidth(), y + mBg.getHeight());
        // The shade's right edge meets the light's left edge, so it trails behind; both are
        // centred vertically on the background.
        canvas.drawBitmap(mShade, x - mShade.getWidth(), y + (mBg.getHeight() - mShade.getHeight()) / 2f, mPaint);
        canvas.drawBitmap(mRun, x, y + (mBg.getHeight() - mRun.getHeight()) / 2f, mPaint);
        canvas.restore();
    }

    @Override
    public boolean frameControl(int curFrame) {
        return curFrame < 8 || curFrame > 22;
    }
}
