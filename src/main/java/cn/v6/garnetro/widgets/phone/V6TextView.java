/*
 * A TextView that implements ImageAware so an image loader can deliver an image straight into its
 * text. The caller sets text containing an insert tag. When a drawable or bitmap arrives, it is
 * scaled to a square giftWidth pixels wide and placed as an ImageSpanCenter span over the last
 * occurrence of that tag. The tag defaults to "*" and can be changed with setInsertTag before the
 * image arrives. setUrl only stores imageUri.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class V6TextView extends TextView implements ImageAware {
    /**
     * Side of the square the image is scaled to, computed once at class load from 23.0 via
     * DensityUtil.dip2px.
     */
    private static int giftWidth = DensityUtil.dip2px(23.0F);
    protected String imageUri;
    private String mInsertTag = "*";

    public V6TextView(Context context) {
        super(context);
    }

    public V6TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V6TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUrl(String imageUri) {
        this.imageUri = imageUri;
    }
    public void setInsertTag(String tag){
        this.mInsertTag = tag;

    }
    @Override
    public int getId() {
        // Returns the object hash rather than the View id, so each instance gives the loader a
        // distinct id.
        return hashCode();
    }

    @Override
    public ViewScaleType getScaleType() {
        return ViewScaleType.CROP;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            // The cast expects a BitmapDrawable; scaling to giftWidth by giftWidth with filtering
            // ignores the source aspect ratio.
            Bitmap b = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), giftWidth,
                    giftWidth, true);
            ImageSpanCenter is = new ImageSpanCenter(getContext(), b);
            SpannableStringBuilder span = new SpannableStringBuilder(
                    getText());
            // With text "a*b*" and tag "*", lastIndexOf gives 3, so only the final star is
            // covered; without the tag the text is set back unchanged and true is still returned.
            int index = getText().toString().lastIndexOf(mInsertTag);
            if (index >= 0) {
                span.setSpan(is, index, index + mInsertTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(span);
            return true;
        }
        // A null drawable leaves the text untouched and reports that nothing was set.
        return false;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Same path as setImageDrawable, starting from the bitmap itself.
            Bitmap b = Bitmap.createScaledBitmap(bitmap, giftWidth,
                    giftWidth, true);
            ImageSpanCenter is = new ImageSpanCenter(getContext(), b);
            SpannableStringBuilder span = new SpannableStringBuilder(
                    getText());
            int index = getText().toString().lastIndexOf(mInsertTag);
            if (index >= 0) {
                span.setSpan(is, index, index + mInsertTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(span);
            return true;
        }
        return false;
    }

    @Override
    public View getWrappedView() {
        return this;
    }


    @Override
    public boolean isCollected() {
        // Always false, so the view is never reported as collected.
        return false;
    }

}
