/*
 * Maps adapter positions onto three kinds of row: header views first, then either the single empty
 * view or one row per data item. getItemViewType picks the kind and, for data rows, asks the
 * delegates in descending key order which one shows the item. onCreateViewHolder and
 * onBindViewHolder then look that delegate up by its key. Header and empty rows reuse the given
 * View objects and are never bound. Click handling and delegate calls subtract the header count to
 * get data positions.
 */
package com.evlavo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.base.ItemRerfreshViewDelegate;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by ItemViewDelegates, chosen per item. Header views
 * come first; the empty view is shown while there is no data. Positions given to delegates and
 * listeners are positions in the data list.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Delegate keys must stay below 100000, since isSpecialType treats every type from there up as
     * a header or empty row.
     */
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_EMPTY = 200000;

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Keyed by view type; SparseArray keeps its keys sorted, and that order sets the matching
     * order.
     */
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // The key is the current delegate count, giving 0, 1, 2 in adding order; a key already
        // taken through the keyed overload is replaced.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        delegates.put(viewType, delegate);
        return this;
    }

    public void setHeaderView(View view) {
        headerViews.clear();
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    private int dataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean showEmpty() {
        // The empty view is shown only when one is set and the data list is null or empty.
        return emptyView != null && dataCount() == 0;
    }

    @Override
    public int getItemCount() {
        // E.g. 2 headers and 5 items give 7 rows; 2 headers, no items and an empty view give 3.
        return headerViews.size() + (showEmpty() ? 1 : dataCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        int dataPosition = position - headerViews.size();
        T item = mDatas.get(dataPosition);
        // Scans from the highest key down, so when several delegates match, the one with the
        // largest key wins.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, dataPosition)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + dataPosition);
    }

    private boolean isSpecialType(int viewType) {
        return viewType >= TYPE_HEADER_BASE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // Header and empty rows wrap the caller's own View, so it must be detached from any
            // earlier parent first.
            return new ViewHolder(mContext, detach(emptyView));
        }
        if (viewType >= TYPE_HEADER_BASE) {
            return new ViewHolder(mContext, detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        // Only delegate rows get an inflated layout, the creation hook and click listeners.
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        delegate.onViewHolderCreate(holder, holder.getConvertView());
        setListener(holder);
        return holder;
    }

    private static View detach(View view) {
        // A View can have only one parent, and adding it while it is still attached elsewhere
        // throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Full-width, wrap-height params are given only when the view has none.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private void setListener(final ViewHolder holder) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is -1 while the row has no current position, which makes the
                // result negative, so the click is dropped; e.g. with 2 headers, adapter position
                // 4 reports data position 2.
                int position = holder.getAdapterPosition() - headerViews.size();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headerViews.size();
                if (mOnItemClickListener != null && position >= 0) {
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and empty rows have nothing to bind.
        if (isSpecialType(viewType)) {
            return;
        }
        int dataPosition = position - headerViews.size();
        delegates.get(viewType).convert(holder, mDatas.get(dataPosition), dataPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        ItemViewDelegate<T> delegate = isSpecialType(viewType) ? null : delegates.get(viewType);
        // Falls back to a full bind when there is no payload or the delegate cannot refresh in
        // part; special rows always get a null delegate here.
        if (payloads.isEmpty() || !(delegate instanceof ItemRerfreshViewDelegate)) {
            onBindViewHolder(holder, position);
            return;
        }
        int dataPosition = position - headerViews.size();
        ((ItemRerfreshViewDelegate<T>) delegate).convertRerfresh(holder, mDatas.get(dataPosition), dataPosition, payloads);
    }

    /** Header and empty rows span the whole row of a grid. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only a GridLayoutManager set before the adapter is attached gets this lookup.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and empty rows take the full span count, e.g. 3 of 3 columns; other
                    // rows keep the earlier lookup's size.
                    if (isSpecialType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
