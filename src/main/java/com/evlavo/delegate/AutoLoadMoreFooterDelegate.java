/*
 * Shows a load-more footer at the end of a list. A stored status decides which child is visible:
 * the loading view for loading, the error text for error, and none of the three otherwise. The
 * owner calls setCurrentStatus and then rebinds a holder through convert. convert also sends taps
 * on the error text to the optional error callback.
 */
package com.evlavo.delegate;

import android.view.View;

import com.evlavo.base.ViewHolder;
import com.evlavo.callback.FooterErrorCallback;
import com.widgetview.R;

/**
 * 默认的AutoLoadMoreView
 */

public class AutoLoadMoreFooterDelegate {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 3;
    public static final int STATUS_ERROR = 4;
    /**
     * Starts at STATUS_DEFAULT, so a footer bound before any status change shows none of its
     * views.
     */
    private int currentStatus = STATUS_DEFAULT;
    FooterErrorCallback errorCallback;


    public AutoLoadMoreFooterDelegate(FooterErrorCallback callback) {
        errorCallback = callback;
    }

    public int getItemViewLayoutId() {
        return R.layout.auto_load_more_footer;
    }

    public void convert(ViewHolder viewHolder) {
        if (currentStatus == STATUS_LOADING) {
            viewHolder.getView(R.id.rl_loading).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_end).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_error).setVisibility(View.GONE);

        } else if (currentStatus == STATUS_ERROR) {
            viewHolder.getView(R.id.rl_loading).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_end).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_error).setVisibility(View.VISIBLE);
        } else {
            // STATUS_DEFAULT, STATUS_END and any other value all land here, and no branch ever
            // makes tv_end visible.
            viewHolder.getView(R.id.rl_loading).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_end).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_error).setVisibility(View.GONE);
        }
        // The listener is attached again on every bind. The null check allows the callback to be
        // absent, or to be replaced later through setErrorCallback.
        viewHolder.getView(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorCallback != null) {
                    errorCallback.onFooterError();
                }
            }
        });
    }

    public void setCurrentStatus(int status) {
        currentStatus = status;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setErrorCallback(FooterErrorCallback footerErrorCallback) {
        errorCallback = footerErrorCallback;
    }
}
