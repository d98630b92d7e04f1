package com.evlavo.base;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * A row type that can also be refreshed in part: notifyItemChanged with a payload calls
 * convertRerfresh instead of convert.
 */
public interface ItemRerfreshViewDelegate<T> extends ItemViewDelegate<T> {

    void convertRerfresh(ViewHolder holder, T t, int position, @NonNull List<Object> payloads);
}
