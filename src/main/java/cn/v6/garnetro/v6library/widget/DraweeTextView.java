/*
 * After every setText whose text is Spanned, asks each DraweeSpan in it to start its picture load
 * against this view, which the span invalidates once the bitmap arrives.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose DraweeSpans load their pictures when the text is set.
 */
public class DraweeTextView extends TextView {

    public DraweeTextView(Context context) {
        super(context);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Plain strings carry no spans and are skipped; a span already loading ignores the
        // repeated call.
        if (text instanceof Spanned) {
            DraweeSpan[] spans = ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class);
            for (DraweeSpan span : spans) {
                span.onAttach(this);
            }
        }
    }
}
