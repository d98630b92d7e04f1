/*
 * Draws a decorative background: a 220-degree circular arc stroked with a fading sweep gradient,
 * plus nine small dots placed along that arc. All geometry is computed once in init from the
 * screen width, so the view's size never follows its layout parameters and onMeasure forces a
 * square of screen width. init fills the points array and the gradient that onDraw later reads.
 * The setters let other code replace the path, the radius path or the dot array after
 * construction, and onDraw then draws whatever array is set.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.bean.PosTan;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class RadioPersonLocateBgView extends View {

    Paint paint;
    RectF bounds;
    /**
     * path holds the visible arc and drives dot placement through pathMeasure; radiusPath is a
     * half circle over the same bounds that only the getter exposes.
     */
    Path path, radiusPath;
    int arcWidth;
    PathMeasure pathMeasure;
    /**
     * Filled by init: slot 0 is a shifted point, slots 1 to 8 sit along the arc.
     */
    PosTan[] points = new PosTan[9];
    float tailRadius = 20;//流星尾巴半径
    int margin = 25;
    int[] gradientColors= new int[] {0, Color.parseColor("#6c629f"), Color.parseColor("#6c629f"), 0};
    SweepGradient sweepGradient;
    private float dotSpacing;

    /**
     * Returns the spacing between consecutive arc dots, one fourteenth of the full circle's
     * circumference.
     */
    public float getDistance25p7() {
        return dotSpacing;
    }

    public void setDistance25p7(float dotSpacing) {
        this.dotSpacing = dotSpacing;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getRadiusPath() {
        return radiusPath;
    }

    public void setRadiusPath(Path radiusPath) {
        this.radiusPath = radiusPath;
    }

    public PosTan[] getPoints() {
        return points;
    }

    /**
     * onDraw draws every entry of the array set here, so each entry must be non-null.
     */
    public void setPoints(PosTan[] points) {
        this.points = points;
    }

    public RadioPersonLocateBgView(Context context) {
        this(context, null);
    }

    public RadioPersonLocateBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPersonLocateBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        paint = new Paint();
        paint.setColor(Color.parseColor("#6c629f"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(1));
        bounds = new RectF();
        path = new Path();
        radiusPath = new Path();
        pathMeasure = new PathMeasure();

        // tailRadius and margin start as dp values and are converted to pixels in place, so init
        // must run only once per instance.
        tailRadius = DensityUtil.dip2px(tailRadius);
        margin = DensityUtil.dip2px(margin);

        int screenWidth = DensityUtil.getScreenWidth();

        // Leaves a margin plus a tail radius on each side. Example: a 1080 px screen at density 3
        // gives margin 75 and tail 60, so arcWidth = 1080 - 150 - 120 = 810.
        arcWidth = (int) (screenWidth - 2*margin - 2*tailRadius);
        // A square of side arcWidth, so the arc is a true circle touching the top edge.
        bounds.set(tailRadius + margin, 0, tailRadius + margin + arcWidth, arcWidth);
        //上圆
        path.addArc(bounds, -160, -220);

        // A half circle from the left edge through the bottom to the right edge.
        radiusPath.addArc(bounds, -180, -180);

        pathMeasure.setPath(path, false);

        // This is the whole circle's circumference, not the 220-degree arc's length; for arcWidth
        // 810 it is about 2544.7.
        double circle = Math.PI * arcWidth;
        float len = (float) circle;

        // Skips 20 degrees of circumference before the first dot, about 141.4 px in the example.
        float offset = len / 18;
        //流星间隔
        dotSpacing = len / 14;

        float[] pos = new float[2];
        float[] tan = new float[2];

        // The dot furthest along lands at offset + 7 * dotSpacing, about 0.556 of the
        // circumference, inside the arc's 0.611, so every sample stays on the path.
        pathMeasure.getPosTan(offset, pos, tan);

        PosTan posTan0 = createPoint(pos, tan, 0);

        posTan0.x = pos[0];
        posTan0.y = pos[1];
        // Unlike the other dots, this one is moved right by half the arc's width and gets a larger
        // 60 dp yOffset.
        posTan0.x = posTan0.x + arcWidth / 2f;
        posTan0.yOffset = DensityUtil.dip2px(60);

        points[0] = posTan0;

        for (int i=0;i<8;i++) {
            pathMeasure.getPosTan(offset + i*dotSpacing, pos, tan);
            points[i + 1] = createPoint(pos, tan, i +1 );
        }
        Matrix matrix = new Matrix();
        // Positions fade from transparent to solid over the first 20 degrees, stay solid until 200
        // degrees, then fade out by 240.
        sweepGradient = new SweepGradient(bounds.centerX(), bounds.centerY(),
                gradientColors, new float[] {0, 20/360.0f, 200/360.0f, 240/360.0f});
        // Rotating by -20 puts the gradient's start at the arc's -20 degree end, so the stroke
        // fades in there and starts fading toward transparent near the other end.
        matrix.setRotate(-20, bounds.centerX(), bounds.centerY());
        sweepGradient.setLocalMatrix(matrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("RadioPersonLocateBgView", "onMeasure");
        // Ignores the measure specs and always takes a screen-width square, matching the geometry
        // fixed in init.
        int width = DensityUtil.getScreenWidth();
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtils.e("RadioPersonLocateBgView", "onLayout");
    }

    private PosTan createPoint(float[] pos, float[] tan, int i){
        PosTan posTan = new PosTan();
        posTan.x = pos[0];
        posTan.y = pos[1];
        //点的半径
        posTan.pRadius = DensityUtil.dip2px((float)Math.floor(2*Math.random() + 1));
        posTan.tRadius = tailRadius;
        posTan.index = i;
        posTan.yOffset = DensityUtil.dip2px(30);

        return posTan;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.e("RadioPersonLocateBgView", "onDraw");
        canvas.drawColor(Color.TRANSPARENT);

        paint.setStyle(Paint.Style.STROKE);

        // Same angles as path; the shader is cleared right after so the dots draw in the paint's
        // flat colour.
        paint.setShader(sweepGradient);
        canvas.drawArc(bounds, -160, -220, false, paint);
        paint.setShader(null);
        int count = points.length;

        // Dots are filled, while the arc above is only stroked.
        paint.setStyle(Paint.Style.FILL);

        for (int i=0; i<count; i++) {
            canvas.drawCircle(points[i].x, points[i].y, points[i].pRadius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.e("RadioPersonLocateBgView", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.e("RadioPersonLocateBgView", "onDetachedFromWindow");
    }
}
