/*
 * Frame layout that, as each child is added, wraps it in an AutofitHelper set up from the layout's
 * XML attributes and keeps that helper so callers can look it up by view or by child index. The
 * attributes are read once, by initAttributes in the constructors, and the same values are then
 * applied in every later addView.
 */
package cn.v6.garnetro.v6library.widget.AutofitText;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

import java.util.WeakHashMap;

/**
 * A layout that automatically applies {@link AutofitHelper} to all TextView children.
 * This layout also exposes the {@link AutofitHelper} instances corresponding to the TextViews.
 */
public class AutofitLayout extends FrameLayout {

    /**
     * Keys are the child views. Weak keys let an entry drop once its view is no longer referenced
     * elsewhere. An out-of-range index makes getChildAt return null, and since no entry is stored
     * under null, the lookup gives a null helper.
     */
    private WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<>();

    private boolean sizeToFit;
    private float minTextSize;
    private float precision;

    public AutofitLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * The defaults mean fitting is on and both sizes are unset: -1 counts as unset because addView
     * only applies values above zero. Values come from the AutofitTextView styleable, so the
     * layout accepts the same XML attributes as that view.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        boolean sizeToFit = true;
        int minSize = -1;
        float precision = -1.0f;


        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);

            sizeToFit = attributes.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            minSize = attributes.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, -1);
            precision = attributes.getFloat(R.styleable.AutofitTextView_precision, -1.0f);

            attributes.recycle();
        }


        this.sizeToFit = sizeToFit;
        this.minTextSize = minSize;
        this.precision = precision;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Every child is cast to TextView, so adding any other view type throws ClassCastException
        // after the super call has already attached the view.
        TextView textView = (TextView) child;

        AutofitHelper helper = AutofitHelper.create(textView).setEnabled(sizeToFit);

        if (precision > 0.0f) {
            helper.setPrecision(precision);
        }

        // minTextSize holds pixels from getDimensionPixelSize, which is why the pixel unit is
        // passed here.
        if (minTextSize > 0.0f) {
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }

        helpers.put(textView, helper);
    }

    public AutofitHelper getAutofitHelper(TextView textView) {
        return helpers.get(textView);
    }

    public AutofitHelper getAutofitHelper(int index) {
        return helpers.get(getChildAt(index));
    }
}
