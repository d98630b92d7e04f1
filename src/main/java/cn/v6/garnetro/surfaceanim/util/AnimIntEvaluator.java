/*
 * Holds the same linear frame segment as the float version, but with int values and the result
 * rounded to the nearest int.
 */
package cn.v6.garnetro.surfaceanim.util;

/**
 * Linear int value over a frame range: startValue up to startFrame, endValue from endFrame on,
 * interpolated between.
 */
public class AnimIntEvaluator {
    private int startFrame;
    private int endFrame;
    private int startValue;
    private int endValue;

    public AnimIntEvaluator(int startFrame, int endFrame, int startValue, int endValue) {
        resetEvaluator(startFrame, endFrame, startValue, endValue);
    }

    /**
     * A constant value.
     */
    public AnimIntEvaluator(int value) {
        // With start and end frame both 0, evaluate takes the step branch, and because both values
        // are equal it returns value for every frame.
        this(0, 0, value, value);
    }

    public void resetEvaluator(int startFrame, int endFrame, int startValue, int endValue) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public int evaluate(int frame) {
        if (endFrame <= startFrame) {
            return frame < startFrame ? startValue : endValue;
        }
        if (frame <= startFrame) {
            return startValue;
        }
        if (frame >= endFrame) {
            return endValue;
        }
        float fraction = (frame - startFrame) / (float) (endFrame - startFrame);
        // The result is rounded, not truncated: from 1920 to 1000 over frames 1–30, frame 15 gives
        // 1920 − 920 × 14/29 ≈ 1475.86, returned as 1476.
        return Math.round(startValue + (endValue - startValue) * fraction);
    }
}
