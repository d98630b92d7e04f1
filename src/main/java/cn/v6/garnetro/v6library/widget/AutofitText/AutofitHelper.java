/*
 * Fits a TextView's text on one line by searching for the largest size between a minimum and the
 * view's starting size whose measured width fits the padded width. While enabled, listeners call
 * autofit on every text change and on every layout change that alters the width. Disabling removes
 * them and restores the starting size. Measuring uses a private copy of the view's paint, so the
 * view is touched only by the final setTextSize.
 */
package cn.v6.garnetro.v6library.widget.AutofitText;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shrinks a TextView's text size, down to a minimum, until its text fits the view's width on one
 * line. The size is refitted when the text or the width changes.
 */
public class AutofitHelper {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8f;
    private static final float DEFAULT_PRECISION = 0.5f;

    private final TextView textView;
    private final TextPaint paint = new TextPaint();
    private final float maxTextSize;
    private float minTextSize;
    private float precision = DEFAULT_PRECISION;
    private boolean enabled;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            // Only width changes refit, since the height does not change what fits on one line.
            if (right - left != oldRight - oldLeft) {
                autofit();
            }
        }
    };

    private AutofitHelper(TextView textView) {
        this.textView = textView;
        // The size the view has when wrapped, in pixels. It is the upper bound of every search and
        // the size restored on disable.
        this.maxTextSize = textView.getTextSize();
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                textView.getResources().getDisplayMetrics());
    }

    public static AutofitHelper create(TextView textView) {
        // enabled starts false, so this call attaches both listeners and fits at once.
        return new AutofitHelper(textView).setEnabled(true);
    }

    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // Pixel unit, so the stored pixel size comes back exactly.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
        }
        return this;
    }

    public AutofitHelper setPrecision(float precision) {
        this.precision = precision;
        autofit();
        return this;
    }

    public AutofitHelper setMinTextSize(int unit, float size) {
        this.minTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
        return this;
    }

    private void autofit() {
        if (!enabled) {
            return;
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        // A view not yet laid out has width 0 and is skipped; the layout listener refits once it
        // gets a width.
        if (width <= 0 || text == null) {
            return;
        }
        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);
        float size = maxTextSize;
        // Text that fits at the maximum keeps it; otherwise a bisection follows. Example: max 48
        // px, min 21 px, precision 0.5. The first mid is 34.5: if it fits, low becomes 34.5, else
        // high does, until the gap is at most 0.5.
        if (paint.measureText(text, 0, text.length()) > width) {
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > precision) {
                float mid = (low + high) / 2;
                paint.setTextSize(mid);
                if (paint.measureText(text, 0, text.length()) > width) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
            // low is the last size that fit, or the minimum, which is never measured and may still
            // be too wide.
            size = low;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
