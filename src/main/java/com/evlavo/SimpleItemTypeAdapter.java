/*
 * Registers one delegate that accepts every item and forwards binding to the abstract convert, so
 * all data rows share the layout passed to the constructor.
 */
package com.evlavo;

import android.content.Context;
import android.view.View;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

/**
 * A MultiItemTypeAdapter with a single row layout; subclasses bind each item in convert.
 */
public abstract class SimpleItemTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public SimpleItemTypeAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // mLayoutId is only stored; the delegate inflates the layoutId captured here, so changing
        // the field later does not change the rows.
        mLayoutId = layoutId;
        // Added first, under key 0. Matching runs from the highest key down, so delegates a
        // subclass adds later take precedence when they match.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void onViewHolderCreate(ViewHolder holder, View itemView) {
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                SimpleItemTypeAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
