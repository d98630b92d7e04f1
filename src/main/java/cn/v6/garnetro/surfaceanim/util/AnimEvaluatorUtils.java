package cn.v6.garnetro.surfaceanim.util;

/**
 * Linear interpolation helpers.
 */
public class AnimEvaluatorUtils {

    /**
     * The value at frame, moving from start to end over frameCount frames after startFrame.
     */
    public static float getEvaluator(float start, float end, int startFrame, int frameCount, int frame) {
        if (frameCount <= 0) {
            return end;
        }
        float fraction = Math.max(0f, Math.min(1f, (frame - startFrame) / (float) frameCount));
        return start + (end - start) * fraction;
    }
}
