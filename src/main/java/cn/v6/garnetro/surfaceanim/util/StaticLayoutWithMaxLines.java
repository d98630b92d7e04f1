/*
 * Builds a StaticLayout for a slice of text: on Android M and later through StaticLayout.Builder
 * with every option applied, and on older levels through the plain constructor, so callers use one
 * entry point on every API level.
 */
package cn.v6.garnetro.surfaceanim.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A StaticLayout cut to maxLines lines, the last one ellipsized.
 */
public class StaticLayoutWithMaxLines {

    public static StaticLayout create(CharSequence source, int bufstart, int bufend, TextPaint paint, int outerWidth,
                                      Layout.Alignment align, float spacingMult, float spacingAdd, boolean includePad,
                                      TextUtils.TruncateAt ellipsize, int ellipsisWidth, int maxLines) {
        // A null source becomes an empty range, so neither the Builder nor subSequence below ever
        // receives null.
        if (source == null) {
            source = "";
            bufstart = 0;
            bufend = 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The Builder takes line spacing as (add, mult), the reverse of this method's
            // parameter order.
            return StaticLayout.Builder.obtain(source, bufstart, bufend, paint, outerWidth)
                    .setAlignment(align)
                    .setLineSpacing(spacingAdd, spacingMult)
                    .setIncludePad(includePad)
                    .setEllipsize(ellipsize)
                    .setEllipsizedWidth(ellipsisWidth)
                    .setMaxLines(maxLines)
                    .build();
        }
        CharSequence text = source.subSequence(bufstart, bufend);
        // The old constructor has no line limit, so only a one-line request is honoured, by
        // ellipsizing the text to ellipsisWidth first; for two or more lines the whole text is
        // laid out.
        if (maxLines == 1) {
            text = TextUtils.ellipsize(text, paint, ellipsisWidth, ellipsize);
        }
        return new StaticLayout(text, paint, outerWidth, align, spacingMult, spacingAdd, includePad);
    }
}
