/*
 * Text span that draws a fixed-size drawable: the placeholder, or a transparent one when none is
 * given, until a successful load from the URL swaps in a bitmap drawable with the same bounds.
 * onAttach starts the load, and the loading flag makes later calls do nothing. A failed load
 * clears the flag so the next onAttach tries again.
 */
package cn.v6.garnetro.v6library.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;

/**
 * An image span loaded from a URL through Fresco. It shows its placeholder (or nothing) at the
 * given size until the picture has loaded; DraweeTextView starts the load when the text is set.
 */
public class DraweeSpan extends DynamicDrawableSpan {

    private final String uri;
    private final int width;
    private final int height;
    private Drawable drawable;
    private boolean loading;

    private DraweeSpan(String uri, int width, int height, Drawable placeHolder) {
        super(ALIGN_BOTTOM);
        this.uri = uri;
        this.width = width;
        this.height = height;
        // The bounds give the span its size and its drawing area.
        this.drawable = placeHolder != null ? placeHolder : new ColorDrawable(Color.TRANSPARENT);
        this.drawable.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // The drawable's bottom meets the line bottom. The ALIGN_BASELINE branch would lift it by
        // the descent, but the constructor always passes ALIGN_BOTTOM.
        int transY = bottom - b.getBounds().bottom;
        if (getVerticalAlignment() == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /** Loads the picture once and redraws the view when it is there. */
    void onAttach(final View view) {
        if (loading) {
            return;
        }
        loading = true;
        FrescoLoadUtil.getInstance().loadImageBitmap(uri, new FrescoLoadUtil.BitmapLoadCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap, String imageUri) {
                Drawable d = new BitmapDrawable(ContextHolder.getContext().getResources(), bitmap);
                d.setBounds(0, 0, width, height);
                // Same bounds as the placeholder, so the span's size does not change; invalidate
                // redraws the view with the bitmap. loading stays true, so later onAttach calls do
                // nothing.
                drawable = d;
                view.invalidate();
            }

            @Override
            public void onLoadFailure(String msg) {
                loading = false;
            }
        });
    }

    /**
     * Without setLayout the span is 100 by 100 in canvas pixels.
     */
    public static class Builder {
        private final String uri;
        private int width = 100;
        private int height = 100;
        private Drawable placeHolder;

        public Builder(String uri) {
            this.uri = uri;
        }

        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setPlaceHolderImage(Drawable placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(uri, width, height, placeHolder);
        }
    }
}
