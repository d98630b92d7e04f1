// Stand-in for the old-package StickyListHeaders (com.emilsjolander.components.stickylistheaders): a thin bridge over the served se.emilsjolander.stickylistheaders 2.7.0.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
