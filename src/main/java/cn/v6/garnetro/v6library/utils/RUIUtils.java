/*
 * Hides the on-screen keyboard for the window that a given view belongs to.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * UI helpers.
 */
public class RUIUtils {

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view only supplies the window token; any view in the same window that currently
            // has input works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
