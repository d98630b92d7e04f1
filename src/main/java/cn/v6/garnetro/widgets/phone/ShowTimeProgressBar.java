/*
 * Draws a horizontal bar of elapsed seconds out of a maximum. It shows the reached part, a small
 * white thumb, a label such as "42s" and the remaining unreached part. Colors, sizes and initial
 * values come from styled attributes with fallbacks, and paints are built from them. Each onDraw
 * recomputes the rectangles from the current size, padding, progress and max, choosing
 * layoutWithText or layoutWithoutText by showText. Setters update their field and paint and call
 * invalidate; progress and styling are saved and restored with the view state.
 */
package cn.v6.garnetro.widgets.phone;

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

import cn.v6.garnetro.R;

public class ShowTimeProgressBar extends View {

			/**
			 * Fallback max used until setMax succeeds. It bounds any setProgress call made before
			 * then, including the one in the constructor.
			 */
			private final int default_max = 600;
			
			/**
			 * current progress, can not exceed the max progress.
			 */
			private long progress = 0;
			
			/**
			 * max progress.
			 */
			private int max = default_max;
			
			/**
			 * unreached bar color.
			 */
			private int unreachedBarColor;
			
			/**
			 * reached bar color.
			 */
			private int reachedBarColor;
			
			/**
			 * progress text color.
			 */
			private int textColor;
			
			/**
			 * progress text size.
			 */
			private float progressTextSize;
			
			/**
			 * Set in the constructor from dp or sp, because the conversion needs resources.
			 */
			private final float defaultReachedHeight;
			
			private final float defaultUnreachedHeight;
			
			private final float defaultTextSize;
			
			private final float defaultTextOffset;
			
			private final int defaultReachedColor = Color.rgb(66, 145, 241);
			
			private final int defaultReachedColorAlt = Color.rgb(66, 145, 241);
			
			private final int defaultUnreachedColor = Color.rgb(204, 204, 204);
			
			/**
			 * painter of all drawing things
			 */
			private Paint unreachedPaint;
			private Paint reachedPaint;
			private Paint textPaint;
			/**
			 * Paints the thumb with the common_white color resource.
			 */
			private Paint thumbPaint;
			
			/**
			 * unreached bar area to draw rect.
			 */
			private RectF unreachedRect = new RectF(0, 0, 0, 0);
			
			/**
			 * reached bar area rect.
			 */
			private RectF reachedRect = new RectF(0, 0, 0, 0);
			
			/**
			 * reached Thumb
			 */
			private RectF thumbRect = new RectF(0,0,0,0);
			
			/**
			 * the progress area bar height.
			 */  
			private float reachedBarHeight;
			private float unreachedBarHeight;
			private float progressTextOffset; 
			
			/**
			 * the width of the text that to be drawn.
			 */
			private float textWidth;
			
			/**
			 * the progress text to be drawn.
			 */
			private String progressText;
			
			/**
			 * the progress text starting position x.
			 */
			private float textX;
			
			/**
			 * the progress text starting position y.
			 */
			private float textY;
			
			
			/**
			 * layoutWithText recomputes showReached and showUnreached on each draw. showText comes
			 * from the attribute or from setProgressTextVisibility.
			 */
			private boolean showUnreached = true;
			private boolean showReached = true;
			private boolean showText = true;
			
			private Context context;
			
			public ShowTimeProgressBar(Context context) {
				this(context, null);
			}
			
			public ShowTimeProgressBar(Context context, AttributeSet attrs) {
				this(context, attrs, R.attr.numberProgressBarStyle);
			}
			
			public ShowTimeProgressBar(Context context, AttributeSet attrs, int defStyle) {
				super(context, attrs, defStyle);
				
				this.context = context;
				// Fallbacks are 8dp bars, 10sp text and a 3dp gap between the bar and the text.
				defaultReachedHeight = dp2px(8);
				defaultUnreachedHeight = dp2px(8);
				defaultTextSize = sp2px(10);
				defaultTextOffset = dp2px(3);
				
				// Attributes are read by raw index into the NumberProgressBar styleable, with
				// defStyle supplying theme defaults.
				final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyle, 0);
					
				reachedBarColor = attributes.getColor(3, defaultReachedColorAlt);
				unreachedBarColor = attributes.getColor(9, defaultUnreachedColor);
				textColor = attributes.getColor(4, defaultReachedColor);
				progressTextSize = attributes.getDimension(6, defaultTextSize);
		
				reachedBarHeight = attributes.getDimension(2, defaultReachedHeight);
				unreachedBarHeight = attributes.getDimension(8, defaultUnreachedHeight);
				progressTextOffset = attributes.getDimension(5, defaultTextOffset);
				
				// Any nonzero value hides the text; zero, the default, keeps it.
				int textVisible = attributes.getInt(7, 0);
				if (textVisible != 0) {
					showText = false;
				}
					
				// Progress is set before max, so it is checked against the fallback max of 600. An
				// attribute progress of 700 is dropped even if max is then set to 1000.
				setProgress(attributes.getInt(1, 0));
				setMax(attributes.getInt(0, 100));
				
				// Paints are built only after all values are read, since they copy the colors and
				// text size.
				attributes.recycle();
				initPaints();
			}
			
			@Override
			protected int getSuggestedMinimumWidth() {
				return (int) progressTextSize;
			}
			
			@Override
			protected int getSuggestedMinimumHeight() {
				return Math.max((int) progressTextSize, Math.max((int) reachedBarHeight, (int) unreachedBarHeight));
			}
			
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				setMeasuredDimension(measure(widthMeasureSpec, true), measure(heightMeasureSpec, false));
			}
			
			/**
			 * EXACTLY uses the given size. Otherwise the suggested minimum plus padding is used.
			 * Under AT_MOST, width takes the larger of that and the available size, so it fills
			 * the space, while height takes the smaller, so it stays within the limit. With
			 * AT_MOST 400 both ways and a 30px suggestion, width is 400 and height is 30.
			 */
			private int measure(int measureSpec, boolean isWidth) {
				int result;
				int mode = MeasureSpec.getMode(measureSpec);
				int size = MeasureSpec.getSize(measureSpec);
				int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
				if (mode == MeasureSpec.EXACTLY) {
					result = size;
				} else {
					result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
					result += padding;
					if (mode == MeasureSpec.AT_MOST) {
						if (isWidth) {
							result = Math.max(result, size);
						}
						else {
							result = Math.min(result, size);
						}
					}
				}
				return result;
			}
			
			@Override
			protected void onDraw(Canvas canvas) {
				// too little progress, skip draw.
				if (getProgress() < 5) {
					// Below 5 nothing at all is drawn, not even the unreached track, so the view
					// stays blank at the start.
					return;
				}
				
				// Layout is done at draw time, so a change of size or progress needs only
				// invalidate.
				if (showText) {
					layoutWithText();
				} else {
					layoutWithoutText();
				}
				
				if (showReached) {
					canvas.drawRect(reachedRect, reachedPaint);
				}
				
				if (showUnreached) {
					canvas.drawRect(unreachedRect, unreachedPaint);
				}
				
				if (showText) {
					canvas.drawRect(thumbRect, thumbPaint);
					// The label is hidden near the end. With max 600, from progress 550 on only
					// the bars and thumb are drawn.
					if (getProgress() < (max-50)) {
						canvas.drawText(progressText, textX, textY, textPaint);
					}
				}
			}
			
			private void initPaints() {
				reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				reachedPaint.setColor(reachedBarColor);
				
				unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				unreachedPaint.setColor(unreachedBarColor);
					
				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setColor(textColor);
				textPaint.setTextSize(progressTextSize);
				
				thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// The thumb color always comes from the resource, not from attributes. initPaints
				// also runs again on restore.
				thumbPaint.setColor(getResources().getColor(R.color.common_white));
			}
			
			/**
			 * Layout Progress Without Percent Text
			 */
			private void layoutWithoutText() {								
				// The reached part spans the usable width scaled by progress/max, and the
				// unreached part starts exactly where it ends. Both are centered vertically.
				reachedRect.left = getPaddingLeft();
				reachedRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
				reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
				reachedRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
				
				unreachedRect.left = reachedRect.right;
				unreachedRect.right = getWidth() - getPaddingRight();
				unreachedRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
				unreachedRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
				
			}
			
			/**
			 * Layout Progress With Percent Text
			 */
			private void layoutWithText() {
				
				// Width 600, no padding, max 600, progress 300 and a 3px offset give a reached
				// right edge of 297. The text then starts at 300 plus 2dp, and the unreached part
				// starts after the text width plus another 3px.
				progressText = getProgress() + "s";
				textWidth = textPaint.measureText(progressText);
				
				// Progress 0 hides the reached part and starts the text at the left padding.
				if (getProgress() == 0) {
						showReached = false;
						textX = getPaddingLeft();
	
				} else {
					
						showReached = true;
						reachedRect.left = getPaddingLeft();
						reachedRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
						reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() - progressTextOffset + getPaddingLeft();
						reachedRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
						
						textX = reachedRect.right + progressTextOffset + dp2px(2);
				}
				
				// Centers the text vertically. ascent is negative, so subtracting half of descent
				// plus ascent moves the baseline below the middle.
				textY = (int) (getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f);
				
				// Text that would overrun the right padding is pinned to end exactly at it.
				if((textX + textWidth) >= getWidth() - getPaddingRight()) {
					textX = (getWidth() - getPaddingRight()) - textWidth;
				}
				
				// The thumb is a 2dp-wide strip starting at the reached end, placed at a fixed 6dp
				// to 12dp from the top whatever the view height.
				thumbRect.left = reachedRect.right;
				thumbRect.right = reachedRect.right + dp2px(2);
				thumbRect.top = dp2px(6);
				thumbRect.bottom = dp2px(12);
				
				// progress text has exceeded the view's side, so no need to draw unreached area.
				float expectThumbRight = textX + textWidth + progressTextOffset;
				// Otherwise the unreached bar starts one offset after the text, leaving a gap on
				// both sides of the label.
				if(expectThumbRight >= getWidth() - getPaddingRight()) {
					showUnreached = false;
				} else {
					showUnreached = true;
					unreachedRect.left = expectThumbRight;
					unreachedRect.right = getWidth() - getPaddingRight();
					unreachedRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
					unreachedRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
				}
				
			}
		
			/*------------------------------getter and setter---------------------------*/
			public int getTextColor() {
				return textColor;
			}
			
			public float getProgressTextSize() {
				return progressTextSize;
			}
			
			public int getUnreachedBarColor() {
				return unreachedBarColor;
			}
			
			public int getReachedBarColor() {
				return reachedBarColor;
			}
			
			public long getProgress() {
				return progress;
			}
			
			public int getMax() {
				return max;
			}
			
			public float getReachedBarHeight() {
				return reachedBarHeight;
			}
			
			public float getUnreachedBarHeight() {
				return unreachedBarHeight;
			}
		
			/*------------------------------getter and setter---------------------------*/
			
			/**
			 * set the text size of progress.
			 * 
			 * @param textSize the progress text size want to set.
			 */
			public void setProgressTextSize(float textSize) {
				this.progressTextSize = textSize;
				textPaint.setTextSize(this.progressTextSize);
				invalidate();
			}
			
			/**
			 * set text color.
			 * 
			 * @param textColor the text color.
			 */
			public void setProgressTextColor(int textColor) {
				this.textColor = textColor;
				textPaint.setColor(this.textColor);
				invalidate();
			}
			
			/**
			 * set unreached bar area color.
			 * 
			 * @param barColor the color want to set.
			 */
			public void setUnreachedBarColor(int barColor) {
				this.unreachedBarColor = barColor;
				unreachedPaint.setColor(unreachedBarColor);
				invalidate();
			}
			
			/**
			 * set reached bar area color.
			 * 
			 * @param progressColor the color want to set.
			 */
			public void setReachedBarColor(int progressColor) {
				this.reachedBarColor = progressColor;
				reachedPaint.setColor(this.reachedBarColor);
				invalidate();
			}
			
			/**
			 * set max progress. ignored if not positive.
			 * 
			 * @param max the max progress to be set
			 */
			public void setMax(int max) {
				// The current progress is not clamped, so it may stay above a lowered max until it
				// is set again.
				if (max > 0) {
					this.max = max;
					invalidate();
				}
			}
			
			/**
			 * increase the progress by step.
			 * 
			 * @param by the step to be increased 
			 */
			public void incrementProgressBy(int by) {
				// An increment that would pass max is rejected whole, not clamped. At 598 of 600,
				// an increment of 5 leaves 598.
				if(by > 0) {
					setProgress(getProgress() + by);
				}
			}		
			
			/**
			 * set the progress that want to display.
			 * 
			 * @param progress the progress that want to display
			 */
			public void setProgress(long progress) {
				// Values outside 0..max are dropped without notice.
				if (progress <= getMax() && progress >= 0) {
					this.progress = progress;
					invalidate();
				}
			}
			
			
			@Override
			protected Parcelable onSaveInstanceState() {
				// The superclass state is kept under its own key alongside the styling values, max
				// and progress.
				final Bundle state = new Bundle();
				state.putParcelable("saved_instance", super.onSaveInstanceState());
				state.putInt("text_color", getTextColor());
				state.putFloat("text_size", getProgressTextSize());
				state.putFloat("reached_bar_height", getReachedBarHeight());
				state.putFloat("unreached_bar_height", getUnreachedBarHeight());
				state.putInt("reached_bar_color", getReachedBarColor());
				state.putInt("unreached_bar_color", getUnreachedBarColor());
				state.putInt("max", getMax());
				state.putLong("progress", getProgress());
				return state;
					
			}
	
				/**
				 * convert saved state and restore it 
				 */
			@Override
			protected void onRestoreInstanceState(Parcelable state) {
		
				// Fields are restored directly, and initPaints then rebuilds every paint from
				// them. max is restored before progress so the progress check uses the restored
				// max. A Bundle without a max key yields 0, which setMax ignores.
				if (state instanceof Bundle) {
					final Bundle bundle = (Bundle) state;
						
					textColor = bundle.getInt("text_color");
					progressTextSize = bundle.getFloat("text_size");
					reachedBarHeight = bundle.getFloat("reached_bar_height");
					unreachedBarHeight = bundle.getFloat("unreached_bar_height");
					reachedBarColor = bundle.getInt("reached_bar_color");
					unreachedBarColor = bundle.getInt("unreached_bar_color");
					initPaints();
					setMax(bundle.getInt("max"));
					setProgress(bundle.getLong("progress"));
					super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
					return;
						
				}
				super.onRestoreInstanceState(state);
			}
				
				/**
				 * convert dp to its equivalent px
				 */
			public float dp2px(float dp) {
				final float scale = getResources().getDisplayMetrics().density;
				// The extra 0.5 rounds when callers truncate to int. 3dp at density 1.5 gives 5.0,
				// so it becomes 5 instead of 4.
				return dp * scale + 0.5f; 
			}
			
			/**
			 * convert sp to its equivalent px
			 */
			public float sp2px(float sp) {
				final float scale = getResources().getDisplayMetrics().scaledDensity;
				// Uses scaledDensity, so the text follows the user's font scale; no rounding
				// offset is added.
				return sp * scale;
				
			}
			
			/**
			 * set if the progress text should be drawn
			 * 
			 * @param visibility whether the progress text is visible
			 */
			public void setProgressTextVisibility(ProgressTextVisibility visibility) {
				// Only Visible shows the text; any other value, including null, hides it.
				if (visibility == ProgressTextVisibility.Visible) {
					showText = true;
				} else {
					showText = false;
				}
				invalidate();
			}
			
			/**
			 * an enum indicate if text should be drawn.
			 */
			public static enum ProgressTextVisibility {
				Visible, Invisible
			}
		}
