/*
 * An ImageSpan that centres its drawable on the middle of the font's ascent-to-descent range, and
 * widens the line metrics when the drawable is taller than the font.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line instead of on its baseline.
 */
public class ImageSpanCenter extends ImageSpan {

    public ImageSpanCenter(Drawable drawable) {
        super(drawable);
    }

    public ImageSpanCenter(Context context, int resourceId) {
        super(context, resourceId);
    }

    public ImageSpanCenter(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Top of a drawable centred on the font's middle, relative to the baseline. Example:
            // ascent -40, descent 10, drawable 60 tall gives -40 + 25 - 30 = -45, so ascent
            // becomes -45 and descent max(10, 15) = 15.
            int top = pfm.ascent + fontHeight / 2 - rect.height() / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, top);
            fm.descent = fm.bottom = Math.max(pfm.descent, top + rect.height());
        }
        // The width is the bounds' right edge, so the drawable's bounds must be set.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and (descent + ascent) / 2 the font's middle, so the drawable's centre
        // lands there, matching the space getSize reserved.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
