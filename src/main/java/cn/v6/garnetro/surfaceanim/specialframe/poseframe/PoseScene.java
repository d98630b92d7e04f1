/*
 * Builds the gift-count figure effect: the scene turns the total time into a frame count and adds
 * one PoseElement, which parses the "x,y;x,y" point list for the current orientation, makes one
 * icon entity per point and gives each its own x and y evaluators. Each icon starts at the bottom
 * centre of the screen at frame 1 and reaches its scaled design point at a staggered arrival frame
 * within the compound time. One shared alpha evaluator fades every icon over the last 10 frames.
 * The default gift icon is drawn until the icon URL loads, then every entity switches to the
 * loaded bitmap.
 */
package cn.v6.garnetro.surfaceanim.specialframe.poseframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.R;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneUtil;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialScene;
import cn.v6.garnetro.surfaceanim.util.AnimIntEvaluator;
import cn.v6.garnetro.surfaceanim.util.AnimSceneResManager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift-count figure: one gift icon per point of the figure flies up from the bottom centre to
 * its point during the compound time, the figure stays until the total time and then fades out
 * (times in ms, drawn at 30 frames a second).
 */
public class PoseScene extends SpecialScene {

    private static final int FPS = 30;

    public static class PoseSceneParameter extends AnimScene.SceneParameter {
        private int totalTime;
        private int compoundTime;
        private String iconUrl;
        private String pointConfigP;
        private String pointConfigL;

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getCompoundTime() {
            return compoundTime;
        }

        public void setCompoundTime(int compoundTime) {
            this.compoundTime = compoundTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getPointConfigP() {
            return pointConfigP;
        }

        public void setPointConfigP(String pointConfigP) {
            this.pointConfigP = pointConfigP;
        }

        public String getPointConfigL() {
            return pointConfigL;
        }

        public void setPointConfigL(String pointConfigL) {
            this.pointConfigL = pointConfigL;
        }
    }

    public PoseScene(PoseSceneParameter parameter) {
        super(parameter);
    }

    @Override
    protected void initResources() {
        AnimSceneResManager.getInstance().addBitmap(getSceneType(), R.drawable.gift_default_icon);
    }

    @Override
    protected int initMaxFrames() {
        // Frames are milliseconds times 30 / 1000 in integer division, never fewer than 30: a
        // total time of 5000 ms gives 150 frames, and 500 ms gives 15, which is raised to 30.
        return Math.max(FPS, ((PoseSceneParameter) mSceneParameter).getTotalTime() * FPS / 1000);
    }

    @Override
    protected void initSceneElement() {
        addElement(new PoseElement(this));
    }

    /**
     * Parses "x,y;x,y;..." into design points.
     */
    static List<int[]> parsePoints(String config) {
        List<int[]> points = new ArrayList<>();
        if (config == null) {
            return points;
        }
        // Null gives an empty list, and spaces around numbers are trimmed; a pair that does not
        // split into exactly two parts, or whose parts are not integers, is dropped, so "10,20;
        // 30,x;40" yields only {10,20}.
        for (String pair : config.split(";")) {
            String[] xy = pair.trim().split(",");
            if (xy.length == 2) {
                try {
                    points.add(new int[]{Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim())});
                } catch (NumberFormatException e) {
                    // skip a bad point
                }
            }
        }
        return points;
    }

    private static class PoseElement extends SpecialElement<AnimBitmap> {

        /**
         * Per-point evaluators, index-aligned with mAnimEntities and sized from the same point
         * list.
         */
        private final AnimIntEvaluator[] xEvaluators;
        private final AnimIntEvaluator[] yEvaluators;
        private final AnimIntEvaluator alphaEvaluator;
        /**
         * Drawn edge length of every icon, 24 dp in pixels, whatever the size of the bitmap being
         * drawn.
         */
        private final int iconSize;

        PoseElement(PoseScene scene) {
            super(scene);
            PoseSceneParameter parameter = (PoseSceneParameter) scene.getSceneParameter();
            AnimSceneResManager res = AnimSceneResManager.getInstance();
            // A display wider than it is tall picks the landscape point list; otherwise the
            // portrait list is used.
            boolean landscape = res.getScreenW() > res.getResources().getDisplayMetrics().heightPixels;
            List<int[]> points = parsePoints(landscape ? parameter.getPointConfigL() : parameter.getPointConfigP());
            // The array from initAnimEntities is empty and is replaced here by one entity per
            // parsed point, so an empty or unparsable config gives an element that draws nothing.
            mAnimEntities = new AnimBitmap[points.size()];
            xEvaluators = new AnimIntEvaluator[points.size()];
            yEvaluators = new AnimIntEvaluator[points.size()];
            iconSize = res.dp2px(24);
            int max = parameter.getMaxFrameNum();
            // Compound time in frames, clamped to at least 1 and at most the frame count read just
            // above: 2000 ms gives 60 frames.
            int compound = Math.max(1, Math.min(max, parameter.getCompoundTime() * FPS / 1000));
            // Start point: horizontally centred for an icon of iconSize, vertically at the bottom
            // edge of the display.
            int startX = res.getScreenW() / 2 - iconSize / 2;
            int startY = res.getResources().getDisplayMetrics().heightPixels;
            Bitmap icon = getBitmap(R.drawable.gift_default_icon);
            for (int i = 0; i < points.size(); i++) {
                mAnimEntities[i] = new AnimBitmap(icon);
                // Arrival frames are spread evenly over the compound frames while all paths start
                // at frame 1, so later icons move more slowly; with 60 frames and 4 points they
                // arrive at frames 16, 31, 46 and 61.
                int arrive = 1 + compound * (i + 1) / points.size();
                xEvaluators[i] = new AnimIntEvaluator(1, arrive, startX, res.getScalePx(points.get(i)[0]));
                yEvaluators[i] = new AnimIntEvaluator(1, arrive, startY, res.getScalePx(points.get(i)[1]));
            }
            // Full opacity until 10 frames before the last frame, then linear down to 0; with 150
            // frames the fade runs from frame 140 to 150.
            alphaEvaluator = new AnimIntEvaluator(max - 10, max, 255, 0);
            GiftSceneUtil.getIconBitmap(parameter.getIconUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The loaded image replaces the default icon on every entity; a null or
                    // recycled result leaves the default in place, and failure or cancellation
                    // changes nothing.
                    if (loadedImage != null && !loadedImage.isRecycled()) {
                        for (AnimBitmap entity : mAnimEntities) {
                            entity.setBitmap(loadedImage);
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        @Override
        public AnimBitmap[] initAnimEntities() {
            return new AnimBitmap[0];
        }

        @Override
        public boolean frameControl(int frame) {
            int alpha = alphaEvaluator.evaluate(frame);
            for (int i = 0; i < mAnimEntities.length; i++) {
                mAnimEntities[i].setTranslateX(xEvaluators[i].evaluate(frame))
                        .setTranslateY(yEvaluators[i].evaluate(frame))
                        .setAlpha(alpha);
            }
            // Returns false for every frame, unlike the elements that return true outside a frame
            // window; after arriving, an icon holds its end point until the fade.
            return false;
        }

        @Override
        public void drawElement(Canvas canvas) {
            for (AnimBitmap entity : mAnimEntities) {
                // The matrix translates to the icon position and then scales about that same
                // point, so any bitmap is drawn iconSize pixels square with its top-left corner at
                // the position; a 96 px bitmap with a 72 px icon size scales by 0.75. A zero width
                // or height keeps scale 1 so the code never divides by zero.
                entity.getMatrix().setTranslate(entity.getTranslateX(), entity.getTranslateY())
                        .postScale(entity.getWidth() == 0 ? 1f : iconSize / (float) entity.getWidth(),
                                entity.getHeight() == 0 ? 1f : iconSize / (float) entity.getHeight(),
                                entity.getTranslateX(), entity.getTranslateY());
                entity.animAlpha().draw(canvas);
            }
        }
    }
}
