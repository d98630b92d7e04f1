/*
 * Draws the gift banner of the special level-2 scene: on each frame drawElement has frameControl
 * set the alpha, slides the background in with mXEvaluator, writes the sender and gift name over
 * it and draws the gift icon at its right end. frameControl keeps mAlpha between calls, so the
 * fade depends on one call per frame in rising order. The icon starts as the bundled default and
 * is replaced when the asynchronous load through GiftSceneUtil delivers a usable bitmap.
 */
package cn.v6.garnetro.surfaceanim.giftframe.giftscene.level2elementsp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftSceneElement;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Background of the gift banner with the sender, the gift name and the gift icon. It slides in
 * from the left over frames 1-8 and fades out over the last four frames.
 */
public class GiftScene2ElementSpBg extends GiftSceneElement {

    private final GiftScene.GiftSceneParameter mParameter;
    private final Bitmap mBg;
    /**
     * The default icon until mIconListener swaps in the downloaded one; it is written from the
     * loader's callback and read while drawing.
     */
    private Bitmap mIcon;
    /**
     * Stays false until a load succeeds, so every drawn frame asks for the icon again until then.
     */
    private boolean mIconLoaded;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextSize;
    private final int mBgMarginLeft;
    private final int mTextMarginLeft;
    private final int mTextMarginTop;
    private final int mLineSpace;
    private final int mIconWidth;
    private final int mIconHeight;
    private final AnimIntEvaluator mXEvaluator;
    private int mAlpha = 255;
    private final ImageLoadingListener mIconListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null or recycled result is ignored, which leaves the default icon and mIconLoaded
            // false so the next frame requests it again.
            if (loadedImage != null && !loadedImage.isRecycled()) {
                mIcon = loadedImage;
                mIconLoaded = true;
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    public GiftScene2ElementSpBg(AnimScene scene) {
        super(scene);
        GiftScene giftScene = (GiftScene) scene;
        mParameter = (GiftScene.GiftSceneParameter) giftScene.getSceneParameter();
        mBg = getBitmap(giftScene.getBgRes());
        mIcon = getBitmap(R.drawable.gift_default_icon);
        Resources res = AnimSceneResManager.getInstance().getResources();
        mTextSize = res.getDimensionPixelSize(R.dimen.gift_text_size);
        mBgMarginLeft = res.getDimensionPixelSize(R.dimen.gift_bg_margin_left);
        mTextMarginLeft = res.getDimensionPixelSize(R.dimen.gift_text_margin_left);
        mTextMarginTop = res.getDimensionPixelSize(R.dimen.gift_text_margin_top);
        mLineSpace = res.getDimensionPixelSize(R.dimen.gift_text_line_spacing);
        mIconWidth = res.getDimensionPixelSize(R.dimen.gift_icon_width);
        mIconHeight = res.getDimensionPixelSize(R.dimen.gift_icon_height);
        mNamePaint.setColor(0xfffff044);
        mNamePaint.setTextSize(mTextSize);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(mTextSize);
        // At frame 1 the background sits one full width left of x 0, fully off screen, and by
        // frame 8 its left edge reaches the margin, the resting spot that GiftScene2ElementSpRun
        // clips to from frame 8.
        mXEvaluator = new AnimIntEvaluator(1, 8, -mBg.getWidth(), mBgMarginLeft);
    }

    @Override
    public void drawElement(Canvas canvas) {
        if (frameControl(mCurFrame)) {
            return;
        }
        int x = mXEvaluator.evaluate(mCurFrame);
        int y = mAnimScene.getSceneParameter().getPoint().y;
        mPaint.setAlpha(mAlpha);
        mNamePaint.setAlpha(mAlpha);
        mTextPaint.setAlpha(mAlpha);
        canvas.drawBitmap(mBg, x, y, mPaint);
        // When x reaches mBgMarginLeft, textX equals mTextMarginLeft, so the text margin is
        // measured from the surface edge at rest and the text moves with the background.
        int textX = x - mBgMarginLeft + mTextMarginLeft;
        // drawText takes a baseline, so adding one text size puts the first line just below
        // mTextMarginTop; the second line sits one text size plus the line spacing lower.
        int firstLine = y + mTextMarginTop + mTextSize;
        canvas.drawText(nonNull(mParameter.getFromUserName()), textX, firstLine, mNamePaint);
        canvas.drawText("送出 " + nonNull(mParameter.getGiftName()), textX, firstLine + mTextSize + mLineSpace, mTextPaint);
        if (!mIconLoaded) {
            GiftSceneUtil.getIconBitmap(mParameter.getIconUrl(), mIconListener);
        }
        if (mIcon != null && !mIcon.isRecycled()) {
            int iconLeft = x + mBg.getWidth() - mIconWidth;
            int iconTop = y + (mBg.getHeight() - mIconHeight) / 2;
            canvas.save();
            canvas.translate(iconLeft, iconTop);
            // Stretches whatever size was downloaded to mIconWidth by mIconHeight, right-aligned
            // and vertically centred; save and restore keep the transform off later drawing.
            canvas.scale(mIconWidth / (float) mIcon.getWidth(), mIconHeight / (float) mIcon.getHeight());
            canvas.drawBitmap(mIcon, 0, 0, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean frameControl(int curFrame) {
        int max = mAnimScene.getSceneParameter().getMaxFrameNum();
        // With max 60, frames up to 56 get 255, frames 57, 58 and 59 get 63, 15 and 3 (a quarter
        // each time), and frame 60 on gets 0; returning false means the banner is drawn on every
        // frame.
        if (curFrame >= max) {
            mAlpha = 0;
        } else if (curFrame > max - 4) {
            mAlpha = mAlpha / 4;
        } else {
            mAlpha = 255;
        }
        return false;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
