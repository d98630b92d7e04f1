/*
 * Memoizes findViewById lookups under one root view, keyed by view ID in a SparseArray.
 */
package cn.v6.garnetro.v6library.base;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private View rootView; // 根view
    private SparseArray<View> viewCache;

    public ViewHolder(View view) {
        this.viewCache = new SparseArray<>();
        this.rootView = view;
    }

    public <T extends View>T getView(int viewID) {
        View view = viewCache.get(viewID);
        // A missing ID caches null, which reads as absent, so its search repeats on every call.
        if (view == null) {
            view = rootView.findViewById(viewID);
            viewCache.put(viewID, view);
        }
        return (T)view;
    }

}
