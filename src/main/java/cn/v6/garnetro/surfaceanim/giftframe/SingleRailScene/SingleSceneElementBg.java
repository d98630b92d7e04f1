/*
 * Draws the background panel, two text lines and the gift icon of a single gift scene, fading them
 * in and out by frame number. drawElement first asks frameControl whether the current frame is
 * drawn, and frameControl updates the alpha values that the paints then use. drawElement places
 * the background at the scene point's y and lays the text and icon out relative to it. The icon
 * starts as the bundled default and is replaced by an asynchronous load through GiftSceneUtil,
 * whose listener writes iconBitmap and iconLoaded for later frames to read.
 */
package cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftSceneElement;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * <p>文件描述：普通礼物场景中背景呾信息，头像元素类<p>
 */

public class SingleSceneElementBg extends GiftSceneElement {

    protected SingleScene mGiftScene;
    protected SingleScene.GiftSceneParameter mPara;
    protected Bitmap mBg;
    /**
     * Background and icon alpha, raised from 0 by frameControl; alphaText drives both text paints
     * and stays opaque until the final frame.
     */
    protected int alpha = 0;
    protected int alphaText = 255;
    protected int mIconMarginTop;
    protected Paint mPaint;
    protected Paint mTextPaint;
    private Bitmap iconBitmap;
    protected int mTextSize;
    protected Paint mNameTextPaint;
    protected int mBgMarginLeft;
    protected int mTextMarginLeft;
    protected int mRedTextMarginLeft;
    protected int mTextMarginTop;
    protected int mTextLineSpace;
    private IconImageLoadingListener iconLoadingListener = new IconImageLoadingListener();
    /**
     * Becomes true only when the listener receives a usable bitmap; until then every drawn frame
     * requests the icon again.
     */
    private boolean iconLoaded;
    protected int mIconWidth;
    protected int mIconMarginLeft;
    protected int mIconHeight;


    public SingleSceneElementBg(AnimScene scene) {
        super(scene);
        mGiftScene = (SingleScene) scene;
        mPara = (SingleScene.GiftSceneParameter) mGiftScene.getSceneParameter();
        Resources res = AnimSceneResManager.getInstance().getContext().getResources();
        mBg = getBitmap(R.drawable.bg_black);
        iconBitmap = getBitmap(R.drawable.gift_default_icon);
        mPaint = new Paint();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(0xffffffff);
        mTextSize = res.getDimensionPixelSize(R.dimen.gift_text_size);
        mTextPaint.setTextSize(mTextSize);

        mNameTextPaint = new Paint();
        mNameTextPaint.setAntiAlias(true);
        mNameTextPaint.setColor(0xfff044);
        mNameTextPaint.setTextSize(mTextSize);
        mBgMarginLeft = res.getDimensionPixelSize(R.dimen.gift_bg_margin_left);
        mTextMarginLeft = res.getDimensionPixelSize(R.dimen.gift_text_margin_left);
        mRedTextMarginLeft = res.getDimensionPixelSize(R.dimen.gift_red_text_margin_left);
        mTextMarginTop = res.getDimensionPixelSize(R.dimen.gift_text_margin_top);
        mTextLineSpace = res.getDimensionPixelSize(R.dimen.gift_text_line_spacing);
        mIconWidth = AnimSceneResManager.getInstance().getResources().getDimensionPixelSize(R.dimen.gift_icon_width);
        // Puts the icon right of the background's centre: with background margin 10, background
        // width 200, icon width 40 and text size 20 it lands at 10 + 100 - 20 + 20 = 110. It stays
        // 0 when the background bitmap is missing.
        if(mBg != null){
            mIconMarginLeft =  mBgMarginLeft + mBg.getWidth()/2 - mIconWidth/2 + mTextSize;
        }
        mIconHeight = AnimSceneResManager.getInstance().getResources().getDimensionPixelSize(R.dimen.gift_icon_height);
    }

    @Override
    public void drawElement(Canvas canvas) {
        // A true result means the element is not yet visible on this frame, so nothing is drawn.
        if (frameControl(mCurFrame)) return;
        mPaint.setAlpha(alpha);
        int bgMarginTop = mAnimScene.getSceneParameter().getPoint().y;
        canvas.drawBitmap(mBg, mBgMarginLeft, bgMarginTop, mPaint);
        mTextPaint.setAlpha(alphaText);
        mNameTextPaint.setAlpha(alphaText);
        // Baselines: the first line sits one text size below the top text margin, and the second
        // sits one more text size plus the line spacing below that.
        canvas.drawText(mPara.getText1(), mTextMarginLeft, bgMarginTop + mTextMarginTop + mTextSize, mNameTextPaint);
        canvas.drawText(mPara.getText2(), mTextMarginLeft, bgMarginTop + mTextMarginTop + mTextSize*2 + mTextLineSpace, mTextPaint);

        // Centres the icon vertically on the background.
        mIconMarginTop = bgMarginTop - mIconHeight/2 + mBg.getHeight()/2;
        // Repeats the request until a load succeeds; a failed load leaves iconLoaded false, so the
        // next frame tries again.
        if(iconBitmap == null || iconBitmap.isRecycled() || !iconLoaded){
            GiftSceneUtil.getIconBitmap(mPara.getIconUrl(), iconLoadingListener);
        }
        if(iconBitmap != null && !iconBitmap.isRecycled()){
            canvas.drawBitmap(iconBitmap, mIconMarginLeft, mIconMarginTop, mPaint);
        }
    }

    @Override
    public boolean frameControl(int curFrame) {
        // Frames up to 10 are hidden. Over frames 11 to 16 alpha climbs by 42 per frame, reaching
        // 252 after six steps from 0, and then holds at 255.
        if (curFrame <= 10) {
            return true;
        }else if (curFrame <= 16) {
            alpha += 42;
        } else if (curFrame <= mAnimScene.getSceneParameter().getMaxFrameNum() - 4) {
            alpha = 255;
        } else if (curFrame < mAnimScene.getSceneParameter().getMaxFrameNum()) {
            alpha = alpha/4;
        } else if (curFrame >= mAnimScene.getSceneParameter().getMaxFrameNum()) {
            alpha = 0;
            alphaText = 0;
        }
        return false;
    }


    class IconImageLoadingListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // A valid bitmap already in place is kept, and the default icon is used only when
            // there is none.
            if(iconBitmap == null || iconBitmap.isRecycled()) {
                iconBitmap = getBitmap(R.drawable.gift_default_icon);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null or recycled result is swapped for the default icon and iconLoaded stays
            // false, so drawElement keeps retrying.
            iconBitmap = loadedImage;
            if(iconBitmap != null && !iconBitmap.isRecycled()){
                iconLoaded = true;
            }else {
                iconBitmap = getBitmap(R.drawable.gift_default_icon);
            }

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
}
