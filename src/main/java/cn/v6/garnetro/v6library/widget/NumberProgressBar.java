/*
 * Draws a horizontal progress bar as a reached rectangle on the left and an unreached rectangle on
 * the right, with an optional percentage label between them. The constructor reads colours, sizes,
 * label visibility, max and progress from styled attributes, then builds three Paint objects from
 * those fields. Each setter updates both the field and its Paint, then invalidates. Every onDraw
 * recomputes the rectangles and the label position from the current width, height, padding and
 * progress before drawing. A Bundle saves and restores the instance state, and restoring rebuilds
 * the paints before it reapplies max and progress.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.v6library.R;

/**
 * 水平进度条
 */
public class NumberProgressBar extends View
{

    /**
     * 最大进度
     */
    private int max = 100;
    /**
     * 当前进度
     */
    private int progress = 0;

    /**************
     * color
     ***************/

    private final int defaultTextColor = Color.rgb(66, 145, 241);//进度文字颜色
    private final int defaultReachedBarColor = Color.rgb(66, 145, 241);//左边完成的进度条颜色
    private final int defaultUnreachedBarColor = Color.rgb(204, 204, 204);//右边未完成的进度条颜色
    private int textColor; //进度文字颜色
    private int reachedBarColor; //左边完成的进度条颜色
    private int unreachedBarColor; //右边未完成的进度条颜色

    /************
     * size
     *************/
    private final float defaultReachedBarHeight;
    private final float defaultUnreachedBarHeight;
    private final float defaultTextSize;
    private final float defaultTextOffset;

    /**
     * Sizes in pixels that the drawing uses: attribute values when present, otherwise the dp/sp
     * defaults computed in the constructor.
     */
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float progressTextSize;
    private float textOffset;

    /**
     * for painting
     */
    private Paint reachedBarPaint;
    private Paint unreachedBarPaint;
    private Paint textPaint;

    /**
     * Label text and its measured width are refreshed only by layoutBarsWithText, which onDraw
     * runs before drawing the text whenever the label is visible.
     */
    private String progressText;
    private float textWidth;

    /**
     * Unreached bar area to draw rect
     */
    private RectF unreachedBarRect = new RectF(0, 0, 0, 0);


    /**
     * Baseline origin of the label, set during layout and read by onDraw.
     */
    private float textX;
    private float textY;

    /**
     * Reached bar area to draw rect
     */
    private RectF reachedBarRect = new RectF(0, 0, 0, 0);

    /**
     * Layout sets these flags: layoutBarsWithText clears them when a bar has no room, and
     * layoutBars sets both back to true.
     */
    private boolean drawUnreachedBar = true;

    private boolean drawReachedBar = true;
    private boolean textVisible = true;
    private Context mContext;

    /**
     * The dp/sp defaults must be computed before the attributes are read, because they serve as
     * the fallback values.
     */
    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        defaultReachedBarHeight = dp2px(1.5f);
        defaultUnreachedBarHeight = dp2px(1.0f);
        defaultTextSize = sp2px( 10);
        defaultTextOffset = dp2px( 3.0f);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0);
        reachedBarColor = attributes.getColor(R.styleable.NumberProgressBar_progress_reached_color, defaultReachedBarColor);
        unreachedBarColor = attributes.getColor(R.styleable.NumberProgressBar_progress_unreached_color, defaultUnreachedBarColor);
        textColor = attributes.getColor(R.styleable.NumberProgressBar_progress_text_color, defaultTextColor);
        progressTextSize = attributes.getDimension(R.styleable.NumberProgressBar_progress_text_size, defaultTextSize);

        reachedBarHeight = attributes.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, defaultReachedBarHeight);
        unreachedBarHeight = attributes.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, defaultUnreachedBarHeight);
        textOffset = attributes.getDimension(R.styleable.NumberProgressBar_progress_text_offset, defaultTextOffset);

        // Any non-zero value of the visibility attribute hides the label; the default 0 keeps it
        // shown.
        if (attributes.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) != 0)
        {
            textVisible = false;
        }

        // Max is applied before progress, so a progress attribute above 100 can be accepted once a
        // larger max is in place: with max 200, a progress of 150 passes the range check in
        // setProgress.
        setMax(attributes.getInt(R.styleable.NumberProgressBar_max, 100));
        setProgress(attributes.getInt(R.styleable.NumberProgressBar_progress, 0));

        attributes.recycle();

        // Paints are created last so that they pick up the resolved colours and text size.
        initPaints();
    }

    public NumberProgressBar(Context context)
    {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs,R.attr.numberProgressBarStyle);
    }

    /**
     * Minimum width is just the text size in pixels, truncated to int.
     */
    @Override
    protected int getSuggestedMinimumWidth()
    {
        return (int) progressTextSize;
    }

    @Override
    protected int getSuggestedMinimumHeight()
    {
        // Takes the largest of the text size and the two bar heights, each truncated: text 30.6px
        // with bars 4.5 and 3.0 gives 30.
        return Math.max((int) progressTextSize, Math.max((int) reachedBarHeight, (int) unreachedBarHeight));
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec, false));
    }

    /**
     * EXACTLY returns the spec size. Otherwise the result is the suggested minimum plus padding;
     * under AT_MOST the width takes the larger of that and the offered size, and the height takes
     * the smaller. Example: an AT_MOST width of 600 with minimum 30 and padding 20 gives 600, and
     * an AT_MOST height of 100 with minimum 30 gives 30.
     */
    private int measureDimension(final int measureSpec, boolean isWidth)
    {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();

        if (mode == MeasureSpec.EXACTLY)
        {
            result = size;
        } else
        {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;

            if (mode == MeasureSpec.AT_MOST)
            {
                if (isWidth)
                {
                    result = Math.max(result, size);
                } else
                {
                    result = Math.min(result, size);
                }
            }
        }

        return result;
    }

    /**
     * Layout runs at the start of each draw, so changes to size, padding or progress need only an
     * invalidate.
     */
    @Override
    protected void onDraw(final Canvas canvas)
    {
        if (textVisible)
        {
            layoutBarsWithText();
        } else
        {
            layoutBars();
        }

        if (drawReachedBar)
        {
            canvas.drawRect(reachedBarRect, reachedBarPaint);
        }

        if (drawUnreachedBar)
        {
            canvas.drawRect(unreachedBarRect, unreachedBarPaint);
        }

        if (textVisible)
        {
            canvas.drawText(progressText, textX, textY, textPaint);
        }
    }

    /**
     * Creates new Paint objects on each call, so a later call replaces any colour or size set on
     * the old paints with the current field values.
     */
    private void initPaints()
    {
        reachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedBarPaint.setColor(reachedBarColor);

        unreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedBarPaint.setColor(unreachedBarColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(progressTextSize);
    }

    /**
     * Without a label, the reached bar covers the padded width times progress/max, and the
     * unreached bar starts where it ends. Example: width 220, padding 10 on each side, max 100 and
     * progress 25 give right = 200/100*25 + 10 = 60, and the unreached bar spans 60 to 210. Each
     * bar is centred vertically on its own height.
     */
    private void layoutBars()
    {
        drawReachedBar = true;
        drawUnreachedBar = true;
        reachedBarRect.left = getPaddingLeft();
        reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
        // Multiplying by 1.0f makes the division floating point, so the pixels-per-unit ratio is
        // not truncated.
        reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;

        unreachedBarRect.left = reachedBarRect.right;
        unreachedBarRect.right = getWidth() - getPaddingRight();
        unreachedBarRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
        unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
    }

    /**
     * Places the label just right of the reached bar, with textOffset on each side of it, and
     * pulls the label back inside the right padding when it would overflow.
     */
    private void layoutBarsWithText()
    {
        // Integer percentage rounded down: progress 1 of max 3 gives 100/3 = 33 and the label
        // "33%".
        progressText = String.format("%d%%", getProgress() * 100 / getMax());
        textWidth = textPaint.measureText(progressText);

        // At zero progress the reached bar is not drawn and the label starts at the left padding.
        if (getProgress() == 0)
        {
            drawReachedBar = false;
            textX = getPaddingLeft();
        } else
        {
            drawReachedBar = true;
            reachedBarRect.left = getPaddingLeft();
            reachedBarRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
            // The reached bar stops textOffset short of the proportional point, and the label
            // starts exactly at that point.
            reachedBarRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() - textOffset + getPaddingLeft();
            reachedBarRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
            textX = reachedBarRect.right + textOffset;
        }
        // Ascent is negative, so subtracting the mean of descent and ascent puts the glyphs'
        // vertical centre on the view's centre line; the int cast snaps the baseline to a whole
        // pixel.
        textY = (int) (getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f);

        // Near full progress the label would pass the right padding, so it is pinned against it
        // and the reached bar is shortened to keep the gap. Example: width 220, padding 10 and
        // textWidth 30 reset textX to 180 and the reached right to 180 - textOffset.
        if ((textX + textWidth) >= getWidth() - getPaddingRight())
        {
            textX = getWidth() - getPaddingRight() - textWidth;
            reachedBarRect.right = textX - textOffset;
        }

        // The unreached bar starts textOffset after the label and is skipped when no space is left
        // before the right padding.
        float unreachedBarStart = textX + textWidth + textOffset;
        if (unreachedBarStart >= getWidth() - getPaddingRight())
        {
            drawUnreachedBar = false;
        } else
        {
            drawUnreachedBar = true;
            unreachedBarRect.left = unreachedBarStart;
            unreachedBarRect.right = getWidth() - getPaddingRight();
            unreachedBarRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
            unreachedBarRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
        }
    }

    /**
     * Get progress text color.
     *
     * @return progress text color.
     */
    public int getTextColor()
    {
        return textColor;
    }

    /**
     * Get progress text size.
     *
     * @return progress text size.
     */
    public float getProgressTextSize()
    {
        return progressTextSize;
    }

    public int getUnreachedBarColor()
    {
        return unreachedBarColor;
    }

    public int getReachedBarColor()
    {
        return reachedBarColor;
    }

    public int getProgress()
    {
        return progress;
    }

    public int getMax()
    {
        return max;
    }

    public float getReachedBarHeight()
    {
        return reachedBarHeight;
    }

    public float getUnreachedBarHeight()
    {
        return unreachedBarHeight;
    }

    /**
     * Set progress text color.
     */
    public void setProgressTextColor(final int textColor)
    {
        // The paints are built only once, so each colour or size setter must also update the
        // matching Paint; changing the field alone would not change what is drawn.
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        invalidate();
    }

    /**
     * Set progress text size.
     */
    public void setProgressTextSize(final float textSize)
    {
        // Only invalidates; measureText picks up the new size in the next layout pass inside
        // onDraw.
        this.progressTextSize = textSize;
        textPaint.setTextSize(this.progressTextSize);
        invalidate();
    }

    public void setUnreachedBarColor(final int barColor)
    {
        this.unreachedBarColor = barColor;
        unreachedBarPaint.setColor(this.unreachedBarColor);
        invalidate();
    }

    public void setReachedBarColor(final int progressColor)
    {
        this.reachedBarColor = progressColor;
        reachedBarPaint.setColor(this.reachedBarColor);
        invalidate();
    }

    /**
     * Set the maximum progress of this progress bar.
     *
     * @param maxProgress The maximum progress.
     */
    public void setMax(final int maxProgress)
    {
        // Zero or negative values are ignored, which keeps the layout divisions by max away from
        // zero. Lowering max below the current progress clamps progress down to the new max.
        if (maxProgress > 0)
        {
            this.max = maxProgress;
            if (this.progress > maxProgress)
            {
                this.progress = maxProgress;
            }
            invalidate();
        }
    }

    /**
     * Increase the progress bar progress by the specified amount.
     */
    public void incrementProgressBy(int diff)
    {
        // Only positive increments apply. The sum goes through setProgress, so an overshoot is
        // dropped rather than clamped: progress 95, max 100 and diff 10 leave progress at 95.
        if (diff > 0)
        {
            setProgress(getProgress() + diff);
        }
    }

    /**
     * Set the current progress. Values above the max progress value
     * or below 0 are ignored.
     *
     * @param progress The current progress.
     */
    public void setProgress(final int progress)
    {
        // Values outside 0..max leave progress unchanged instead of being clamped.
        if (progress <= getMax() && progress >= 0)
        {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        // The superclass state is nested under its own key so that restoring can hand it back.
        // Text offset and label visibility are not stored.
        final Bundle bundle = new Bundle();

        bundle.putParcelable("saved_instance", super.onSaveInstanceState());

        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getProgressTextSize());


        bundle.putFloat("reached_bar_height", getReachedBarHeight());
        bundle.putFloat("unreached_bar_height", getUnreachedBarHeight());


        bundle.putInt("reached_bar_color", getReachedBarColor());
        bundle.putInt("unreached_bar_color", getUnreachedBarColor());

        bundle.putInt("max", getMax());
        bundle.putInt("progress", getProgress());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle)
        {
            final Bundle bundle = (Bundle) state;
            textColor = bundle.getInt("text_color");
            progressTextSize = bundle.getFloat("text_size");

            reachedBarHeight = bundle.getFloat("reached_bar_height");
            unreachedBarHeight = bundle.getFloat("unreached_bar_height");


            reachedBarColor = bundle.getInt("reached_bar_color");
            unreachedBarColor = bundle.getInt("unreached_bar_color");

            // Restoring assigns the fields directly instead of calling the setters, so the paints
            // must be rebuilt to match them.
            initPaints();

            // Max is restored first, for the same reason as in the constructor.
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));


            // Only Bundle states are unpacked; any other Parcelable goes straight to the
            // superclass.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * dp转像素
     */
    public float dp2px(float dp)
    {
        // Adds 0.5 as a rounding offset but returns a float, so the result keeps its fraction:
        // 1.5dp at density 2.0 gives 3.5.
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }
    /**
     * sp转像素
     */
    public float sp2px(float sp)
    {
        // scaledDensity makes the default text size follow the user's font scale setting.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public enum ProgressTextVisibility
    {
        Visible, Invisible
    }

    /**
     * Set the progress text visibility.
     */
    public void setProgressTextVisibility(ProgressTextVisibility visibility)
    {
        // Any value other than Visible hides the label, null included.
        textVisible = visibility == ProgressTextVisibility.Visible;
        invalidate();
    }
}
