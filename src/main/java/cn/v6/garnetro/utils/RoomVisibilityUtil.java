/*
 * Keeps two independent visibility requests per view in view tags, one from the server and one
 * from local code, and shows the view only when both ask for VISIBLE.
 */
package cn.v6.garnetro.utils;

import android.view.View;

import cn.v6.garnetro.R;

/**
 * server&local
 */
public class RoomVisibilityUtil {
    public static void setServerVisibility(View view, int visibility) {
        if (isViewNull(view)) return;
        applyVisibility(view, visibility, R.id.tag_key_visibility_server);
    }

    public static void setLocalVisibility(View view, int visibility) {
        if (isViewNull(view)) return;
        applyVisibility(view, visibility, R.id.tag_key_visibility_local);
    }

    private static void applyVisibility(View view, int visibility, int tagKey) {
        view.setTag(tagKey, visibility);
        if (getCombinedVisibility(view) == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            // When one side asks for VISIBLE but the other still hides the view, a visible view is
            // switched to GONE and a hidden one keeps its current INVISIBLE or GONE state.
            if (visibility == View.VISIBLE) {
                if (view.getVisibility() == View.VISIBLE) {
                    visibility = View.GONE;
                } else {
                    visibility = view.getVisibility();
                }
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * @return server与local都为可见时返回1，否则返回0
     */
    private static int getCombinedVisibility(View view) {
        int server = getTagVisibility(view, R.id.tag_key_visibility_server);
        int local = getTagVisibility(view, R.id.tag_key_visibility_local);
        // Both flags are 0 or 1, so the bitwise AND is 1 only when both are visible.
        return server & local;
    }

    private static int getTagVisibility(View view, int tagKey) {
        Object s = view.getTag(tagKey);
        int def;
        if (tagKey == R.id.tag_key_visibility_server) {
            // An unset server tag follows the view's current visibility, while an unset local tag
            // counts as visible. So a first setLocalVisibility(VISIBLE) on a shown view keeps it
            // shown.
            def = view.getVisibility();
        } else {
            def = View.VISIBLE;
        }
        return toVisibleFlag(s != null && s instanceof Integer ? (int) s : def);
    }

    private static int toVisibleFlag(int visibility) {
        return View.VISIBLE == visibility ? 1 : 0;
    }

    private static boolean isViewNull(View view) {
        return view == null;
    }
}
