/*
 * A cubic Bezier evaluator for PointF animations, using two control points fixed at construction.
 * evaluate writes into one reused PointF and returns it, so a caller that keeps a result must copy
 * it before the next frame.
 */
package cn.v6.garnetro.widgets;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线 辅助类
 */

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;
    private PointF controlPoint2;
    /**
     * Reused as the return value of every evaluate call.
     */
    private PointF point;//中间点

    /**
     *  @param controlA 控制点A
     * @param controlB 控制点B
     */
    public BezierEvaluator(PointF controlA, PointF controlB) {
        this.controlPoint1 = controlA;
        this.controlPoint2 = controlB;
        point = new PointF();
    }

    /**
     * @param fraction 运动比例
     * @param startValue 开始点
     * @param endValue 结束点
     * @return 返回当前点
     */
    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

       /*
        t∈[0,1]
        Bezier(t) = (1-t)^3*P0 + 3t*(1-t)^2*P1 + 3*(1-t)*t^2*P2 + t^3*P3
         */
        //运用贝塞尔曲线公式
        point.x = startValue.x * (1 - fraction) * (1 - fraction) * (1 - fraction)
                + controlPoint1.x * 3 * fraction * (1 - fraction) * (1 - fraction)
                + controlPoint2.x * 3 * fraction * fraction * (1 - fraction)
                + endValue.x * fraction * fraction * fraction;

        // The y coordinate uses the same weights as x. At fraction 0 the result is the start
        // point, and at 1 it is the end point. At 0.5 the weights are 0.125, 0.375, 0.375 and
        // 0.125.
        point.y = startValue.y * (1 - fraction) * (1 - fraction) * (1 - fraction)
                + controlPoint1.y * 3 * fraction * (1 - fraction) * (1 - fraction)
                + controlPoint2.y * 3 * fraction * fraction * (1 - fraction)
                + endValue.y * fraction * fraction * fraction;

        return point;
    }
}
