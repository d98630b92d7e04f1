package com.evlavo.callback;

/**
 * Tap on the "load failed" footer: load the next page again.
 */
public interface FooterErrorCallback {
    void onFooterError();
}
