package cn.v6.garnetro.surfaceanim.util;

import cn.v6.garnetro.surfaceanim.protocol.PointI;

/**
 * A point moving along a cubic Bezier curve (p0 to p3, with control points p1 and p2) between
 * startFrame and endFrame.
 */
public class BezierCubeEvaluator {
    private final int startFrame;
    private final int endFrame;
    private final PointI p0;
    private final PointI p1;
    private final PointI p2;
    private final PointI p3;
    private final PointI point = new PointI();

    public BezierCubeEvaluator(int startFrame, int endFrame, PointI p0, PointI p1, PointI p2, PointI p3) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    /**
     * The returned point is reused by the next call.
     */
    public PointI evaluate(int frame) {
        float t;
        if (endFrame <= startFrame) {
            t = frame < startFrame ? 0f : 1f;
        } else {
            t = Math.max(0f, Math.min(1f, (frame - startFrame) / (float) (endFrame - startFrame)));
        }
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        point.x = Math.round(a * p0.x + b * p1.x + c * p2.x + d * p3.x);
        point.y = Math.round(a * p0.y + b * p1.y + c * p2.y + d * p3.y);
        return point;
    }
}
