/*
 * Text view that re-spaces any text set on it, inserting a space after the third and seventh
 * characters, so "13812345678" shows as "138 1234 5678". The getters read the displayed text back
 * with or without the spaces.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class PhoneNumberTextView extends AppCompatTextView {

    public PhoneNumberTextView(Context context) {
        this(context, null);
    }

    public PhoneNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The indices count characters of the incoming text, so any spaces already present are
        // counted like digits.
        String phoneNumber = text.toString();

        StringBuilder sb = new StringBuilder();
        char[] chars = phoneNumber.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            sb.append(chars[i]);
            // The length check avoids a trailing space: "138" stays "138" instead of becoming "138
            // ".
            if ((i < chars.length - 1) && (i == 2 || i == 6)) {
                // 第3位、第7位之后添加空格
                sb.append(" ");
            }
        }
        // Keeps the caller's buffer type and passes only the spaced string on.
        super.setText(sb.toString(), type);
    }

    public String getPhoneNumberWithoutSpace() {
        String phoneNumberWithSpace = getPhoneNumberWithSpace();
        String phoneNumberWithOoutSpace = phoneNumberWithSpace.replaceAll(" ", "");
        return phoneNumberWithOoutSpace;

    }

    public String getPhoneNumberWithSpace() {
        String phoneNumberWithSpace = getText().toString();
        return phoneNumberWithSpace;
    }

}
