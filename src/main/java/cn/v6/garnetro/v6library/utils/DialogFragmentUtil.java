/*
 * Shows a DialogFragment through a new support fragment transaction, using its class name as tag.
 */
package cn.v6.garnetro.v6library.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * display DialogFragment
 *
 */
public class DialogFragmentUtil {

    public static void showDialog(FragmentActivity activity, DialogFragment dialogFragment) {

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Exceptions from show, such as committing after the activity saved state, are printed,
        // not thrown.
        try {
            dialogFragment.show(ft, dialogFragment.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
