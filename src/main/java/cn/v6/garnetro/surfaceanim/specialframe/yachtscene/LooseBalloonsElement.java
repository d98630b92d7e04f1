/*
 * Draws four coloured balloon ovals on the canvas, with no bitmaps, rising and swaying from frame
 * 150 on. frameControl only stores the frame and returns true before 150. drawElement works out
 * each balloon's position from the frame stored by the last frameControl call.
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
 * Loose balloons that rise from the bottom to above the top, swaying, from frame 150 on.
 */
public class LooseBalloonsElement extends SpecialElement<AnimBitmap> {

    private static final int[] COLORS = {Color.rgb(0xFF, 0x7F, 0xB0), Color.rgb(0xB0, 0x8C, 0xFF), Color.rgb(0x7F, 0xE0, 0x8A), Color.rgb(0xFF, 0xA0, 0x40)};
    private static final int[] START_X = {150, 420, 690, 930};
    /**
     * Frames each balloon waits after frame 150 before it appears, index-aligned with START_X and
     * COLORS.
     */
    private static final int[] DELAY = {0, 12, 6, 18};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int frame;

    public LooseBalloonsElement(AnimScene scene) {
        super(scene);
    }

    @Override
    public AnimBitmap[] initAnimEntities() {
        return new AnimBitmap[0];
    }

    @Override
    public boolean frameControl(int frame) {
        this.frame = frame;
        return frame < 150;
    }

    @Override
    public void drawElement(Canvas canvas) {
        // Scaled 40 minus scaled 0 drops the scene offset, leaving only the radius length.
        float radius = ScalePxUtil.getScalePx(40, 0) - ScalePxUtil.getScalePx(0, 0);
        for (int i = 0; i < START_X.length; i++) {
            // t counts the frames since this balloon started; a negative t means it has not
            // started yet, and it is skipped.
            int t = frame - 150 - DELAY[i];
            if (t < 0) {
                continue;
            }
            float x = ScalePxUtil.getScalePx(START_X[i] + (int) (30 * Math.sin(t * Math.PI / 20)), 0);
            // Rises 24 design px a frame from y 2000 and sways 30 design px either side of its
            // start with a 40-frame period; balloon 1 at frame 172 has t 10, so y is 2000 − 240 =
            // 1760 and x is 420 + 30 = 450.
            float y = ScalePxUtil.getScalePx(2000 - t * 24, 1);
            paint.setColor(COLORS[i]);
            oval.set(x - radius * 0.85f, y - radius, x + radius * 0.85f, y + radius);
            canvas.drawOval(oval, paint);
        }
    }
}
