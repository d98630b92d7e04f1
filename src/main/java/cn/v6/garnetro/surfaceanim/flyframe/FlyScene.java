/*
 * Draws a fly-screen text as a single element that paints a rounded bubble, an optional round
 * photo and the text directly on the canvas, not through anim entities. initMaxFrames builds the
 * element first because the scene length follows from the bubble width. The bubble starts at the
 * right edge and moves left a fixed pixel step per frame, and the frame count is screen width plus
 * bubble width divided by the step, plus one. initSceneElement then adds that same element, so it
 * depends on initMaxFrames having run.
 */
package cn.v6.garnetro.surfaceanim.flyframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimEntity;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.FrameType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Fly-screen text: "sender: text" on a translucent bubble that crosses the surface from right to
 * left at a steady speed; the scene lasts until the bubble has left the surface.
 */
public class FlyScene extends AnimScene {

    /**
     * Per-frame move in dp; the element converts it to pixels once.
     */
    private static final int SPEED_DP = 4;

    protected FlyTextElement mTextElement;

    public FlyScene(AnimScene.SceneParameter parameter) {
        super(parameter);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.FLY_FRAME;
    }

    /**
     * The avatar url shown before the text, or null.
     */
    protected String getPhotoUrl() {
        // Null reserves no photo space and loads nothing.
        return null;
    }

    @Override
    protected void initSceneElement() {
        // mTextElement is created in initMaxFrames; if this ran first, it would add null.
        addElement(mTextElement);
    }

    @Override
    protected int initMaxFrames() {
        FlySceneParameter parameter = (FlySceneParameter) mSceneParameter;
        mTextElement = new FlyTextElement(this, parameter, getPhotoUrl());
        return mTextElement.getFrameCount();
    }

    protected static class FlyTextElement extends SpecialElement<IAnimEntity> {

        private final String text;
        private final String photoUrl;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int padding;
        private final int photoSize;
        private final int bubbleWidth;
        private final int bubbleHeight;
        private final int speed;
        private final int screenW;
        private Bitmap photo;
        private int x;

        FlyTextElement(AnimScene scene, FlySceneParameter parameter, String photoUrl) {
            super(scene);
            AnimSceneResManager res = AnimSceneResManager.getInstance();
            String from = parameter.getFromUser() == null ? "" : parameter.getFromUser();
            // A null sender or text becomes empty, so the string always contains at least the
            // full-width colon.
            this.text = from + "：" + (parameter.getText() == null ? "" : parameter.getText());
            this.photoUrl = photoUrl;
            textPaint.setTextSize(res.dp2px(16));
            textPaint.setColor(parameter.isLive ? Color.rgb(0xFF, 0xF7, 0x00) : Color.WHITE);
            bubblePaint.setColor(Color.argb(0x66, 0, 0, 0));
            padding = res.dp2px(10);
            // photoSize 0 marks the no-photo case for sizing, loading and drawing.
            photoSize = TextUtils.isEmpty(photoUrl) ? 0 : res.dp2px(30);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Height is the taller of the photo and the text, plus one padding. Width is the text
            // plus a padding on each side, plus the photo and half a padding when there is a
            // photo.
            bubbleHeight = Math.max(photoSize, (int) (metrics.descent - metrics.ascent)) + padding;
            bubbleWidth = (int) textPaint.measureText(text) + padding * 2 + (photoSize > 0 ? photoSize + padding / 2 : 0);
            speed = res.dp2px(SPEED_DP);
            screenW = res.getScreenW();
            // Starts just off the right edge.
            x = screenW;
            if (photoSize > 0) {
                loadPhoto();
            }
        }

        int getFrameCount() {
            // Example: screenW 1080, bubbleWidth 420 and speed 12 give 1500 / 12 + 1 = 126 frames.
            // At frame 126, x = 1080 - 125 * 12 = -420, so the right edge is at 0. Math.max guards
            // against a zero speed.
            return (screenW + bubbleWidth) / Math.max(1, speed) + 1;
        }

        @Override
        public IAnimEntity[] initAnimEntities() {
            // Empty, because drawElement paints everything itself.
            return new IAnimEntity[0];
        }

        private void loadPhoto() {
            GiftSceneUtil.scaleBitmap(photoUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The photo is stored when it arrives, and drawElement draws it from then on.
                    photo = loadedImage;
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            }, new BitmapProcessor() {
                @Override
                public Bitmap process(Bitmap bitmap) {
                    return GiftSceneUtil.createCircleImage(bitmap, photoSize);
                }
            });
        }

        @Override
        public boolean frameControl(int frame) {
            // x depends only on the frame number: frame 1 is at screenW, and each later frame is
            // speed pixels further left.
            x = screenW - (frame - 1) * speed;
            return false;
        }

        @Override
        public void drawElement(Canvas canvas) {
            int y = mAnimScene.getSceneParameter().getPoint().y;
            float radius = bubbleHeight / 2f;
            canvas.drawRoundRect(new RectF(x, y, x + bubbleWidth, y + bubbleHeight), radius, radius, bubblePaint);
            float textX = x + padding;
            if (photoSize > 0) {
                if (photo != null && !photo.isRecycled()) {
                    // The photo sits half a padding in from the bubble's left and is centred
                    // vertically. The text is shifted past it whether or not the photo has loaded,
                    // so the text does not move when the photo arrives.
                    canvas.drawBitmap(photo, x + padding / 2f, y + (bubbleHeight - photoSize) / 2f, photoPaint);
                }
                textX += photoSize;
            }
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Centres the glyphs: ascent is negative, so subtracting the mean of ascent and
            // descent puts the text's middle at the bubble's middle.
            float baseline = y + bubbleHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, textX, baseline, textPaint);
        }
    }
}
