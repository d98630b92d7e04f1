// Stand-in for the old-package StickyListHeaders (com.emilsjolander.components.stickylistheaders): a thin bridge over the served se.emilsjolander.stickylistheaders 2.7.0.
package com.emilsjolander.components.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
