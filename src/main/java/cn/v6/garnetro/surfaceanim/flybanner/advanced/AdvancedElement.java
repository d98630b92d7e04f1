/*
 * Draws a fly-in banner made of a background image with up to three lines of text. Over frames 1
 * to 10 it slides in from the right screen edge to a resting X. It stays there until frame 250,
 * then slides off to the left by frame 260. While it rests, a touch area over the banner is
 * registered with SurfaceTouchManager. The background starts as a bundled drawable at alpha 153.
 * Each draw that has no loaded remote image asks for bgUrl, scaled to the bundled size, and the
 * listener swaps it in when it arrives.
 */
package cn.v6.garnetro.surfaceanim.flybanner.advanced;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.SurfaceTouchManager;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.TouchEntity;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.StaticLayoutWithMaxLines;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class AdvancedElement extends SpecialElement {

    /**
     * X where the banner rests: screen width minus background width minus 10 px, e.g. 1080 − 600 −
     * 10 = 470.
     */
    private int endX;
    /**
     * 0 means not yet measured; it is set on the first draw and then kept, so the text's Y shift
     * is applied only once.
     */
    private int lineCount = 0;

    // 背景图片宽度
    float bgWidth;
    AnimBitmap bgBitmap;

    // 文字的起始y轴绘制点
    private float currentY;

    private CharSequence msg;
    private int topOffset;
    private int leftOffset;
    private int textSize;
    private AnimIntEvaluator evaluator;
    private TextPaint textPaint;
    private AdvancedSceneParameter mSceneParameter;

    // 点击区域
    private TouchEntity touchEntity;

    /**
     * Set by applyStartPoint so the start point from the scene parameter is read only on the first
     * draw.
     */
    private boolean positioned;
    /**
     * True only after a remote background loads; until then drawElement keeps requesting bgUrl.
     */
    private boolean bgLoaded;
    private AnimSceneResManager resManager;
    private BgImageLoadingListener bgLoadingListener = new BgImageLoadingListener();

    /**
     * Failures and unusable bitmaps fall back to the bundled background at alpha 153; a good image
     * is shown fully opaque and stops further requests.
     */
    class BgImageLoadingListener implements ImageLoadingListener{
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            bgBitmap.setBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));
            bgBitmap.setAlpha(153);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && !loadedImage.isRecycled()) {
                bgBitmap.setBitmap(loadedImage);
                bgBitmap.setAlpha(255);
                bgLoaded = true;

            } else {
                bgBitmap.setBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));
                bgBitmap.setAlpha(153);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }


    public AdvancedElement(AnimScene mAnimScene) {
        super(mAnimScene);
        // The scene's parameter must be an AdvancedSceneParameter, or this cast throws
        // ClassCastException.
        mSceneParameter = (AdvancedSceneParameter) mAnimScene.getSceneParameter();
        resManager = AnimSceneResManager.getInstance();
        init();
    }

    @Override
    public IAnimEntity[] initAnimEntities() {
        return new IAnimEntity[1];
    }

    private void init() {
        msg = mSceneParameter.getMsg();

        bgBitmap = new AnimBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));
        bgBitmap.setAlpha(153);
        // initAnimEntities returns a one-slot array, and the background is placed at index 0.
        mAnimEntities[0] = bgBitmap;


        // Taken from the bundled drawable; it also sizes the remote image and the touch rectangle.
        bgWidth = bgBitmap.getWidth();
        // 结束位置的X轴绘制点，为屏幕的宽度减去自身宽度再留出10像素
        endX = (int) (resManager.getScreenW() - bgWidth - 10);

        // Entry motion covers frames 1 to 10, with X moving from the right screen edge to endX.
        evaluator = new AnimIntEvaluator(1, 10, resManager.getScreenW(), endX);

        textSize = resManager.getResources().getDimensionPixelSize(R.dimen.anim_upgrade_text_size);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        // Text starts 110 dp right of the banner's left edge and 30 dp below its top.
        leftOffset = resManager.dp2px(110);
        topOffset = resManager.dp2px(30);
    }

    @Override
    public void drawElement(Canvas canvas) {
        applyStartPoint();
        if(!bgLoaded) {
            if(!TextUtils.isEmpty(mSceneParameter.getBgUrl())) {
                GiftSceneUtil.scaleBitmap(mSceneParameter.getBgUrl(), bgLoadingListener, new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        try {
                            // Scales the download to the bundled background's width and height so
                            // the text offsets and touch area still fit, e.g. 1200×300 into
                            // 600×150 is a 0.5×0.5 scale; returns null if the bitmap is unusable
                            // or scaling throws.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                Matrix matrix = new Matrix();
                                matrix.postScale(bgWidth / (float) bitmap.getWidth(), (float) bgBitmap.getHeight() / (float) bitmap.getHeight());
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                return bitmap;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
            }
        }
        // The background is drawn before the text so the text sits on top.
        bgBitmap.animTranslate().animAlpha().draw(canvas);
        // Text X follows the banner's current translation, so the text slides with it.
        float layoutX = bgBitmap.getTranslateX() + leftOffset;

        //绘制文字
        StaticLayout staticLayout = StaticLayoutWithMaxLines.create(msg, 0, msg.length(),
                textPaint, DensityUtil.dip2px(175), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false,
                TextUtils.TruncateAt.END, DensityUtil.dip2px(175), 3);
        // The layout wraps msg to 175 dp with at most 3 lines and an end ellipsis, and msg must be
        // non-null. One line moves the text down a full textSize, two lines half, three none, e.g.
        // textSize 30 gives +30, +15 or 0.
        if (lineCount == 0) {
            lineCount = staticLayout.getLineCount();
            if (lineCount == 1) {
                currentY += textSize;
            } else if (lineCount == 2) {
                currentY += (textSize * 0.5f);
            }
        }

        // save/restore keeps this translation from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(layoutX, currentY);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    private void applyStartPoint() {
        if (!positioned){
            int startY = mAnimScene.getSceneParameter().getPoint().y;
            int startX = mAnimScene.getSceneParameter().getPoint().x;
            bgBitmap.setTranslateX(startX);
            bgBitmap.setTranslateY(startY);

            // Text Y is fixed here, and only X changes afterwards.
            currentY = startY + topOffset;
            positioned = true;
        }
    }

    @Override
    public boolean frameControl(int currentFrame) {
        // Frame 1 resets the entry interpolation to the same values set in init.
        if (currentFrame == 1) {
            // 重置插值器
            evaluator.resetEvaluator(1, 10, resManager
                    .getScreenW(), endX);
        } else if (currentFrame == 10) {
            // 进场结束，停留在结束位置
            evaluator.resetEvaluator(10, 250, endX, endX);
            // X is set before the touch entity is built so its rectangle uses the resting position
            // endX.
            bgBitmap.setTranslateX(evaluator.evaluate(currentFrame));
            SurfaceTouchManager.getDefault().addTouchEntity(createTouchEntity());
        } else if (currentFrame == 250) {
            // Exit motion covers frames 250 to 260, from endX to minus the screen width, fully
            // past the left edge. The touch area is removed as the exit begins.
            evaluator.resetEvaluator(250, 260, endX, -resManager
                    .getScreenW());
            SurfaceTouchManager.getDefault().removeTouchEntity(touchEntity);
        }
        // Runs on every frame, including the key frames right after their reset.
        bgBitmap.setTranslateX(evaluator.evaluate(currentFrame));

        return false;
    }

    /**
     * Builds the clickable rectangle from the banner's current position and size and keeps it in
     * touchEntity so frame 250 can remove it. A null or empty room id becomes an empty string.
     */
    private TouchEntity createTouchEntity() {
        touchEntity = new TouchEntity();
        int left = bgBitmap.getTranslateX();
        int right = (int) (left + bgWidth);
        int top = bgBitmap.getTranslateY();
        int bottom = top + bgBitmap.getHeight();
        Rect rect = new Rect(left, top, right, bottom);
        TouchEntity.TouchParameter touchParameter = new TouchEntity.TouchParameter();
        if(TextUtils.isEmpty(mSceneParameter.getToRoomId())) {
            touchParameter.setRid("");
        }else {
            touchParameter.setRid(mSceneParameter.getToRoomId());
        }
        touchParameter.setUid(mSceneParameter.getToRoomUid());
        touchParameter.setLinkUrl(mSceneParameter.getLinkurl());
        touchEntity.setRect(rect);
        touchEntity.setWhat(100);
        touchEntity.setTouchParameter(touchParameter);

        return touchEntity;
    }
}
