package com.evlavo.base;

import android.view.View;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it shows and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    /** Called once for each holder made from this row type. */
    default void onViewHolderCreate(ViewHolder holder, View itemView) {
    }

    void convert(ViewHolder holder, T t, int position);
}
