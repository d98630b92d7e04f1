/*
 * String helpers for integer text and for user names placed into chat markup: a numeric test,
 * parsing, thousands commas, stripping characters that break markup, and splitting into a
 * modifiable list.
 */
package cn.v6.garnetro.v6library.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers for numbers and user names shown in chat markup.
 */
public class CharacterUtils {

    /**
     * An optional leading minus followed by digits only; a plus sign, spaces or a decimal point
     * fail the match.
     */
    private static final Pattern NUMERIC = Pattern.compile("-?[0-9]+");
    // Characters that would break the HTML / format strings a name is put into.
    private static final Pattern SPECIAL = Pattern.compile("[<>&\"'%\\\\\\r\\n]");

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    public static int convertToInt(String str) {
        // Parsing is left entirely to SafeNumberSwitchUtils.
        return SafeNumberSwitchUtils.switchIntValue(str);
    }

    public static long convertToLong(String str) {
        return SafeNumberSwitchUtils.switchLongValue(str);
    }

    /** "1234567" -> "1,234,567"; text that is not an integer is returned as it is. */
    public static String formatStringWithComma(String str) {
        if (!isNumeric(str)) {
            return str;
        }
        boolean negative = str.startsWith("-");
        String digits = negative ? str.substring(1) : str;
        StringBuilder sb = new StringBuilder();
        int len = digits.length();
        for (int i = 0; i < len; i++) {
            // A comma goes before a digit when the count of digits from it to the end is a
            // multiple of 3. For "1234567" (len 7), i = 1 leaves 6 and i = 4 leaves 3, giving
            // "1,234,567"; the sign is split off first, so "-1234" gives "-1,234".
            if (i > 0 && (len - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(digits.charAt(i));
        }
        return negative ? "-" + sb : sb.toString();
    }

    public static String removeSpecialCharacter(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The matched characters are removed, not escaped.
        return SPECIAL.matcher(str).replaceAll("");
    }

    public static List<String> splitStringToList(String str, String regex) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<String>();
        }
        // regex is a regular expression, so "." or "|" must be escaped. String.split drops
        // trailing empty strings, and the new ArrayList makes the list modifiable.
        return new ArrayList<String>(Arrays.asList(str.split(regex)));
    }
}
