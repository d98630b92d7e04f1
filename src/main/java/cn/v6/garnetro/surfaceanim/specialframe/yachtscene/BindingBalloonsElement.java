/*
 * Draws three coloured balloons as canvas ovals, each tied by a white line to one shared knot
 * point, with no bitmaps. frameControl updates a shared bob offset only inside frames 30–244, and
 * drawElement places each balloon at its design centre plus or minus that offset.
 */
package cn.v6.garnetro.surfaceanim.specialframe.yachtscene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.v6.garnetro.surfaceanim.AnimBitmap;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.specialframe.SpecialElement;
import cn.v6.garnetro.surfaceanim.specialframe.util.ScalePxUtil;

/**
 * A bunch of balloons tied to the island, bobbing on their strings, from frame 30 to 244.
 */
public class BindingBalloonsElement extends SpecialElement<AnimBitmap> {

    private static final int[] COLORS = {Color.rgb(0xFF, 0x5A, 0x7A), Color.rgb(0xFF, 0xD2, 0x3F), Color.rgb(0x5A, 0xC8, 0xFF)};
    /**
     * Design centres of the balloons, index-aligned with COLORS; KNOT is where all the strings
     * meet.
     */
    private static final int[][] BALLOON = {{260, 700}, {330, 660}, {400, 710}};
    private static final int[] KNOT = {330, 980};

    private final Paint balloonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Paint stringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bob;

    public BindingBalloonsElement(AnimScene scene) {
        super(scene);
        stringPaint.setColor(Color.WHITE);
        stringPaint.setStrokeWidth(2);
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[0];
    }

    @Override
    public boolean frameControl(int frame) {
        if (frame < 30 || frame > 244) {
            return true;
        }
        // Bob ranges over -15 to 15 design px with a 50-frame period; at frame 12 it is (int)(15 ×
        // sin(0.48π)) = 14. Even-indexed balloons add it and odd ones subtract it, so neighbouring
        // balloons move in opposite directions.
        bob = (int) (15 * Math.sin(frame * Math.PI / 25));
        return false;
    }

    @Override
    public void drawElement(Canvas canvas) {
        float knotX = ScalePxUtil.getScalePx(KNOT[0], 0);
        float knotY = ScalePxUtil.getScalePx(KNOT[1], 1);
        // Subtracting the scaled zero removes the scene offset, leaving only 45 design px scaled
        // to the screen as the radius.
        float radius = ScalePxUtil.getScalePx(45, 0) - ScalePxUtil.getScalePx(0, 0);
        for (int i = 0; i < BALLOON.length; i++) {
            float x = ScalePxUtil.getScalePx(BALLOON[i][0], 0);
            float y = ScalePxUtil.getScalePx(BALLOON[i][1] + (i % 2 == 0 ? bob : -bob), 1);
            // The string ends at the bottom of the oval, which is the centre plus the radius.
            canvas.drawLine(knotX, knotY, x, y + radius, stringPaint);
            balloonPaint.setColor(COLORS[i]);
            // Each oval is 0.85 times as wide as it is tall.
            oval.set(x - radius * 0.85f, y - radius, x + radius * 0.85f, y + radius);
            canvas.drawOval(oval, balloonPaint);
        }
    }
}
