/*
 * Draws one banner element per scene on the fly-banner frame. The element starts from a bundled
 * background and an optional ring placeholder, and swaps in url images as they arrive.
 * frameControl moves only the background, and drawElement places the avatar and text relative to
 * the background's current translation. While the banner rests, it registers a TouchEntity with
 * the shared SurfaceTouchManager, and it removes that entity when the exit starts. Subclasses
 * supply the frame count and build the element from their parameter.
 */
package cn.v6.garnetro.surfaceanim.flybanner;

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
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.SurfaceTouchManager;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.TouchEntity;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialScene;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;
import cn.v6.garnetro.surfaceanim.util.FrameType;
import cn.v6.garnetro.surfaceanim.util.StaticLayoutWithMaxLines;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * A banner that flies in from the right near the top of the surface, stays, and flies out to
 * the left; while it stays, a tap on it opens its room or link.
 */
public abstract class FlyBannerScene extends SpecialScene {

    public FlyBannerScene(AnimScene.SceneParameter sceneParameter) {
        super(sceneParameter);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.FLY_BANNER_FRAME;
    }

    /**
     * The banner: background (from bgUrl when given), an optional round avatar and up to three
     * lines of text. It enters over frames 1-10 and leaves over the last 10 frames.
     */
    protected static class BannerElement extends SpecialElement<AnimBitmap> {

        private final CharSequence text;
        private final String bgUrl;
        private final String avatarUrl;
        private final String rid;
        private final String uid;
        private final AnimBitmap bgBitmap;
        private AnimBitmap avatarBitmap;
        private final TextPaint textPaint = new TextPaint();
        private final AnimSceneResManager resManager = AnimSceneResManager.getInstance();
        /**
         * Resting x puts the background's right edge 10 px from the screen's right edge; it is
         * clamped to 0 when the background is wider than the screen minus 10, so the banner never
         * rests past the left side.
         */
        private final int endX;
        /**
         * Text starts past the avatar when there is one. textWidth is what is left of the
         * background after textLeft and a right margin, and it is kept at least 1 so the layout
         * always gets a positive width.
         */
        private final int textLeft;
        private final int textWidth;
        private final int avatarSize;
        /**
         * Drives the background's x; frameControl re-targets it at the rest and exit boundaries.
         */
        private final AnimIntEvaluator xEvaluator;
        /**
         * Kept so the entity registered at rest can be removed later; it is null until frame 10.
         */
        private TouchEntity touchEntity;

        public BannerElement(AnimScene scene, CharSequence text, String bgUrl, String avatarUrl, String rid, String uid) {
            super(scene);
            // Null text and rid become empty, so the layout and the touch rid never hold null; uid
            // is stored as given.
            this.text = text == null ? "" : text;
            this.bgUrl = bgUrl;
            this.avatarUrl = avatarUrl;
            this.rid = rid == null ? "" : rid;
            this.uid = uid;
            // The bundled background is a placeholder and also fixes the banner size: endX,
            // textWidth and the scaled url image all follow its width and height. It starts at
            // alpha 153, and a loaded url image raises that to 255.
            bgBitmap = new AnimBitmap(resManager.drawableToBitmap(R.drawable.become_god_bg));
            bgBitmap.setAlpha(153);
            mAnimEntities[0] = bgBitmap;
            avatarSize = resManager.dp2px(40);
            // The ring placeholder exists only for a non-empty avatar url; otherwise avatarBitmap
            // stays null, which loadImages and drawElement both check.
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatarBitmap = new AnimBitmap(resManager.drawableToBitmap(R.drawable.bg_header_ring));
                mAnimEntities[1] = avatarBitmap;
            }
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(resManager.getResources().getDimensionPixelSize(R.dimen.anim_upgrade_text_size));
            // Example: on a 1080 px screen with a 900 px background, endX is 1080 - 900 - 10 =
            // 170.
            endX = Math.max(0, resManager.getScreenW() - bgBitmap.getWidth() - 10);
            textLeft = avatarBitmap != null ? resManager.dp2px(20) + avatarSize : resManager.dp2px(20);
            textWidth = Math.max(1, bgBitmap.getWidth() - textLeft - resManager.dp2px(15));
            // Entry: over frames 1 to 10 the x value goes from the screen width, just off the
            // right edge, to endX.
            xEvaluator = new AnimIntEvaluator(1, 10, resManager.getScreenW(), endX);
            loadImages();
        }

        @Override
        public AnimBitmap[] initAnimEntities() {
            // Index 0 holds the background and index 1 the avatar; index 1 stays empty without an
            // avatar url.
            return new AnimBitmap[2];
        }

        private void loadImages() {
            // Without a bgUrl the placeholder stays at alpha 153.
            if (!TextUtils.isEmpty(bgUrl)) {
                GiftSceneUtil.scaleBitmap(bgUrl, new ImageListener(bgBitmap, 255), new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        // The url image is resized to the placeholder's size, so the layout
                        // computed in the constructor still fits.
                        return GiftSceneUtil.scaleBitmap(bitmap, bgBitmap.getWidth(), bgBitmap.getHeight());
                    }
                });
            }
            if (avatarBitmap != null) {
                GiftSceneUtil.scaleBitmap(avatarUrl, new ImageListener(avatarBitmap, 255), new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        return GiftSceneUtil.createCircleImage(bitmap, avatarSize);
                    }
                });
            }
        }

        @Override
        public boolean frameControl(int frame) {
            // Timeline for max 200: frames 1-10 slide in, frames 10-190 rest at endX, and frames
            // 190-200 slide out until x equals minus the background width.
            int max = mAnimScene.getSceneParameter().getMaxFrameNum();
            if (frame == 10) {
                xEvaluator.resetEvaluator(10, max - 10, endX, endX);
                // Taps are possible only while the banner rests, so the area is registered once at
                // the rest position and does not follow the motion.
                SurfaceTouchManager.getDefault().addTouchEntity(createTouchEntity());
            } else if (frame == max - 10) {
                xEvaluator.resetEvaluator(max - 10, max, endX, -bgBitmap.getWidth());
                SurfaceTouchManager.getDefault().removeTouchEntity(touchEntity);
            }
            // Removed again at the last frame; removing an absent or null entity leaves the list
            // unchanged.
            if (frame >= max) {
                SurfaceTouchManager.getDefault().removeTouchEntity(touchEntity);
            }
            bgBitmap.setTranslateX(xEvaluator.evaluate(frame));
            bgBitmap.setTranslateY(mAnimScene.getSceneParameter().getPoint().y);
            return false;
        }

        @Override
        public void drawElement(Canvas canvas) {
            // The background is drawn first so the avatar and text land on top; its translation is
            // then read back as the origin for both.
            bgBitmap.animTranslate().animAlpha().draw(canvas);
            int x = bgBitmap.getTranslateX();
            int y = bgBitmap.getTranslateY();
            if (avatarBitmap != null) {
                avatarBitmap.setTranslateX(x + resManager.dp2px(10));
                // Centred vertically: a 150 px background and a 120 px avatar put the avatar 15 px
                // below the top.
                avatarBitmap.setTranslateY(y + (bgBitmap.getHeight() - avatarSize) / 2);
                Bitmap avatar = avatarBitmap.getBitmap();
                // Nothing is drawn until a bitmap exists, and the width check avoids dividing by
                // zero in the scale.
                if (avatar != null && avatar.getWidth() > 0) {
                    float scale = avatarSize / (float) avatar.getWidth();
                    Matrix matrix = avatarBitmap.getMatrix().setTranslate(avatarBitmap.getTranslateX(), avatarBitmap.getTranslateY()).getMatrix();
                    // preScale applies the scale before the translation, so the avatar is resized
                    // about its top-left corner and then moved to its slot.
                    matrix.preScale(scale, scale);
                    avatarBitmap.animAlpha().draw(canvas);
                }
            }
            // Laid out again on each draw, with at most 3 lines; the last line ends in an ellipsis
            // when the text does not fit textWidth.
            StaticLayout layout = StaticLayoutWithMaxLines.create(text, 0, text.length(), textPaint, textWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false, TextUtils.TruncateAt.END, textWidth, 3);
            // save and restore keep the text translation from affecting later drawing on the
            // shared canvas.
            canvas.save();
            canvas.translate(x + textLeft, y + (bgBitmap.getHeight() - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        private TouchEntity createTouchEntity() {
            // Fixed at the rest position endX and the rail y, and sized like the background.
            touchEntity = new TouchEntity();
            int left = endX;
            int top = mAnimScene.getSceneParameter().getPoint().y;
            touchEntity.setRect(new Rect(left, top, left + bgBitmap.getWidth(), top + bgBitmap.getHeight()));
            touchEntity.setWhat(100);
            touchEntity.setTouchParameter(new TouchEntity.TouchParameter().setRid(rid).setUid(uid));
            return touchEntity;
        }

        /**
         * Sets a loaded image and the given alpha on its target; a failed or cancelled load leaves
         * the placeholder in place.
         */
        private static class ImageListener implements ImageLoadingListener {
            private final AnimBitmap target;
            private final int alpha;

            ImageListener(AnimBitmap target, int alpha) {
                this.target = target;
                this.alpha = alpha;
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null or recycled result is ignored, so the target keeps its previous bitmap.
                if (loadedImage != null && !loadedImage.isRecycled()) {
                    target.setBitmap(loadedImage);
                    target.setAlpha(alpha);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        }
    }
}
