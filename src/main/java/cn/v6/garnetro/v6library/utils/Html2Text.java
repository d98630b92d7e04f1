package cn.v6.garnetro.v6library.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * Turns server text that may hold HTML (tags, entities) into plain text.
 */
public class Html2Text {

    public static String Html2Text(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        return Html.fromHtml(html).toString();
    }
}
