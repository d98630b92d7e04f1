/*
 * Draws the gift count next to the banner from bitmaps looked up in AnimSceneResManager under keys
 * built from mKey. drawElement takes the per-frame bitmap while the count is running and the total
 * afterwards, keeps the last one found in mNumBitmap, and draws it scaled about its centre with
 * the alpha that frameControl keeps across frames.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftSceneElement;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.util.AnimFloatEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

/**
 * The gift count right of the banner. From frame 23 it shows the running count saved for each
 * frame (until numEndFrame), then the total; it shrinks from twice its size over frames 23-26
 * and fades out over the last four frames.
 */
public class GiftScene2ElementSpNum extends GiftSceneElement {

    private final GiftScene mGiftScene;
    private final GiftScene.GiftSceneParameter mParameter;
    private final String mKey;
    private final Bitmap mBg;
    private final int mNumLeft;
    private Bitmap mNumBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final AnimFloatEvaluator mScaleEvaluator = new AnimFloatEvaluator(23, 26, 2f, 1f);
    private int mAlpha = 255;

    public GiftScene2ElementSpNum(AnimScene scene) {
        super(scene);
        mGiftScene = (GiftScene) scene;
        mParameter = (GiftScene.GiftSceneParameter) mGiftScene.getSceneParameter();
        // The scene's hashCode keeps keys apart for two scenes with the same count and colour;
        // drawElement appends a frame number after the trailing underscore.
        mKey = GiftSceneUtil.generateNumBitmapKey(mGiftScene.getNumType(), mParameter.getGiftNum(), mGiftScene.hashCode());
        mBg = getBitmap(mGiftScene.getBgRes());
        Resources res = AnimSceneResManager.getInstance().getResources();
        // The count's left edge: the right edge of the resting background plus the count margin.
        mNumLeft = res.getDimensionPixelSize(R.dimen.gift_bg_margin_left) + mBg.getWidth()
                + res.getDimensionPixelOffset(R.dimen.gift_num_margin_left);
    }

    @Override
    public void drawElement(Canvas canvas) {
        if (frameControl(mCurFrame)) {
            return;
        }
        // Up to numEndFrame the key is mKey followed by the frame, e.g. mKey + "25" at frame 25;
        // after it, mKey alone gives the total.
        Bitmap bitmap = mCurFrame <= mParameter.getNumEndFrame()
                ? AnimSceneResManager.getInstance().getBitmap(mKey + mCurFrame)
                : AnimSceneResManager.getInstance().getBitmap(mKey);
        // A missing bitmap keeps the previous one on screen rather than blanking a frame; if none
        // has been found yet, nothing is drawn.
        if (bitmap != null) {
            mNumBitmap = bitmap;
        }
        if (mNumBitmap == null || mNumBitmap.isRecycled()) {
            return;
        }
        float scale = mScaleEvaluator.evaluate(mCurFrame);
        int top = mAnimScene.getSceneParameter().getPoint().y + (mBg.getHeight() - mNumBitmap.getHeight()) / 2;
        // The count shrinks about its centre from twice its size to normal over frames 23-26.
        mMatrix.setScale(scale, scale, mNumBitmap.getWidth() / 2f, mNumBitmap.getHeight() / 2f);
        mMatrix.postTranslate(mNumLeft, top);
        mPaint.setAlpha(mAlpha);
        canvas.drawBitmap(mNumBitmap, mMatrix, mPaint);
    }

    @Override
    public boolean frameControl(int curFrame) {
        if (curFrame < 23) {
            return true;
        }
        int max = mAnimScene.getSceneParameter().getMaxFrameNum();
        if (curFrame >= max) {
            mAlpha = 0;
        } else if (curFrame > max - 4) {
            // Never reset to 255, so alpha only falls: a quarter per frame over the last three
            // frames, then 0 from max on.
            mAlpha = mAlpha / 4;
        }
        return false;
    }
}
