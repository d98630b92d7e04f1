/*
 * Holds one linear segment of float values over a range of frames. evaluate clamps to the end
 * values outside the segment and interpolates inside it. resetEvaluator lets the same object be
 * reused for a new segment, such as a fade-out after a fade-in.
 */
package cn.v6.garnetro.surfaceanim.util;

/**
 * Linear float value over a frame range: startValue up to startFrame, endValue from endFrame on,
 * interpolated between.
 */
public class AnimFloatEvaluator {
    private int startFrame;
    private int endFrame;
    private float startValue;
    private float endValue;

    public AnimFloatEvaluator(int startFrame, int endFrame, float startValue, float endValue) {
        resetEvaluator(startFrame, endFrame, startValue, endValue);
    }

    public void resetEvaluator(int startFrame, int endFrame, float startValue, float endValue) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public float evaluate(int frame) {
        // An empty or reversed range becomes a step: startValue before startFrame, endValue from
        // startFrame on.
        if (endFrame <= startFrame) {
            return frame < startFrame ? startValue : endValue;
        }
        if (frame <= startFrame) {
            return startValue;
        }
        if (frame >= endFrame) {
            return endValue;
        }
        // Fraction of the range covered; with frames 10 to 20 and values 0 to 100, frame 15 gives
        // 0.5 and the value 50.
        float fraction = (frame - startFrame) / (float) (endFrame - startFrame);
        return startValue + (endValue - startValue) * fraction;
    }
}
