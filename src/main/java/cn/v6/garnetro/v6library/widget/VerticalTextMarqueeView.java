/*
 * ViewFlipper that cycles through a list of texts, with one TextView child for each text, styled
 * by the vmTextSize, vmTextColor, vmSingleLine and vmMaxLines XML attributes. Auto start is off,
 * so rotation begins only through startFlipping(list). stopFlipping and setText empty the children
 * again.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.v6.garnetro.v6library.R;

import java.util.List;

public class VerticalTextMarqueeView extends ViewFlipper {

    /**
     * When false, new TextViews keep their default color and size. The flag only affects views
     * created after it is set.
     */
    private boolean useCustomAttrs = true;
    private float textSize;
    private int textColor;
    private boolean singleLine;
    private int maxLines;
    /**
     * Holds the caller's own list, so the clear in stopFlipping empties the caller's list as well.
     */
    private List<? extends CharSequence> texts;
    private Context context;

    public VerticalTextMarqueeView(Context context) {
        this(context, null);
    }

    public VerticalTextMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

        // Stored for createTextView, which builds every child from this context.
        this.context = context;
        setAutoStart(false);
    }

    /**
     * Views are appended without removing existing ones, so a second call with no stopFlipping or
     * setText in between adds to the earlier texts. An empty list returns before anything changes.
     */
    public void startFlipping(@NonNull List<? extends CharSequence> texts) {
        if (texts.isEmpty()) {
            return;
        }
        this.texts = texts;

        for (CharSequence text : this.texts) {
            addView(createTextView(text));
        }
        startFlipping();
    }

    private TextView createTextView(CharSequence text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(singleLine);
        textView.setMaxLines(maxLines);
        // Text that does not fit within maxLines is cut off with an ellipsis at the end.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (useCustomAttrs) {
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return textView;
    }

    /**
     * Stops flipping and shows the one text without flipping; an empty text leaves the view
     * empty. Unlike stopFlipping() it does not clear the list given to startFlipping(list).
     */
    public void setText(CharSequence text) {
        super.stopFlipping();
        removeAllViews();
        texts = null;
        if (!TextUtils.isEmpty(text)) {
            addView(createTextView(text));
        }
    }

    @Override
    public void stopFlipping() {
        if (null != texts) {
            texts.clear();
        }
        removeAllViews();
        super.stopFlipping();
    }

    public void setUseCustomAttrs(boolean useCustomAttrs) {
        this.useCustomAttrs = useCustomAttrs;
    }

    /**
     * The defaults are 16sp converted to pixels for the current display, black, single line and
     * one line at most. textSize is kept in pixels to match the pixel unit used in createTextView.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VerticalMarqueeView, 0, 0);

        textSize = attributes.getDimension(R.styleable.VerticalMarqueeView_vmTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textColor = attributes.getColor(R.styleable.VerticalMarqueeView_vmTextColor, Color.BLACK);
        singleLine = attributes.getBoolean(R.styleable.VerticalMarqueeView_vmSingleLine, true);
        maxLines = attributes.getInt(R.styleable.VerticalMarqueeView_vmMaxLines, 1);

        attributes.recycle();
    }

}
