package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Smileys in chat texts. The faces of the expression keyboard are Unicode emoji, which the font
 * draws itself, so the text needs no image spans; there are no "/name" face codes.
 */
public class PhoneSmileyParser {

    private static PhoneSmileyParser instance;

    private PhoneSmileyParser() {
    }

    public static synchronized PhoneSmileyParser getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneSmileyParser();
        }
        return instance;
    }

    public Spannable addSmileySpans(CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }

    /** As addSmileySpans; scale is the size of face pictures relative to the text. */
    public Spannable addSmileySpansByRetransmit(CharSequence text, float scale) {
        return addSmileySpans(text);
    }

    /**
     * For backspace: false when text (from a '/') is one whole face code, which is then removed
     * at once; true otherwise. There are no face codes, so always true.
     */
    public boolean parserText(String text) {
        return true;
    }
}
