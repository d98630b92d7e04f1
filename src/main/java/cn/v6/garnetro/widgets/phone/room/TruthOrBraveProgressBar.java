/*
 * Draws a two-colour split bar by stretching one bitmap left of a divider and another to its
 * right, across a fixed 320 by 44 dp area offset by the left padding. setProgress turns a 0 to 100
 * value into the divider position and requests a redraw. The bitmaps come from the first two
 * styleable attributes, so the one-argument constructor, which loads none, draws nothing.
 */
package cn.v6.garnetro.widgets.phone.room;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class TruthOrBraveProgressBar extends View {

    /**
     * Fixed sizes; the divider math ignores the view's measured width and height.
     */
    private int barWidth = DensityUtil.dip2px(320);
    private int barHeight = DensityUtil.dip2px(44);

    private Rect leftRect = new Rect();
    private Rect rightRect = new Rect();

    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    public TruthOrBraveProgressBar(Context context) {
        super(context);
    }

    public TruthOrBraveProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        loadBitmaps(context, attrs);
    }

    public TruthOrBraveProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadBitmaps(context, attrs);
    }

    private void loadBitmaps(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TruthOrBraveProgressBar);
        if (typedArray != null) {
            // Indexes 0 and 1 follow the declaration order of the TruthOrBraveProgressBar
            // styleable; a missing attribute yields resource id 0.
            int leftResId = typedArray.getResourceId(0, 0);
            leftBitmap = BitmapFactory.decodeResource(getResources(), leftResId);

            int rightResId = typedArray.getResourceId(1, 0);
            rightBitmap = BitmapFactory.decodeResource(getResources(), rightResId);
            typedArray.recycle();
        }

        // Starts at an even split.
        setProgress(50);

    }


    public void setProgress(long progress) {
        // The product is computed in long before integer division; for example, progress 75 with a
        // 960 px bar and no padding puts the divider at 720.
        int dividerX = (int) (progress * barWidth/100 + getPaddingLeft());

        leftRect.left = getPaddingLeft();
        leftRect.right = dividerX;
        leftRect.top = 0;
        leftRect.bottom = barHeight;

        rightRect.left = dividerX;
        rightRect.right = barWidth + getPaddingLeft();
        rightRect.top = 0;
        rightRect.bottom = barHeight;

        LogUtils.d(TAG, getPaddingLeft() + "====" +dividerX + "=====" + getWidth() + "====" + getHeight());
        // postInvalidate works from any thread, so callers need not be on the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (leftBitmap != null) {
            // A null source rect stretches the whole bitmap to fill its half.
            canvas.drawBitmap(leftBitmap, null, leftRect, null);
        }

        if (rightBitmap != null) {
            canvas.drawBitmap(rightBitmap, null, rightRect, null);
        }
    }

    private static final String TAG = "TruthOrBraveProgressBar";
}
