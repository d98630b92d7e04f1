/*
 * Connects image-loader callbacks to a NetworkImageView. A failed load shows the error resource. A
 * loaded bitmap is shown directly, and a response with no bitmap falls back to the default
 * resource. When a response arrives immediately and isInstantCommit is set, the work is posted to
 * the view's queue instead of done inline.
 */
package com.megvii.zhimasdk.volley.toolbox;

import com.megvii.zhimasdk.volley.VolleyError;

class NetworkImageView$1 implements ImageLoader.ImageListener {
    final NetworkImageView imageView;
    final boolean isInstantCommit;
    
    NetworkImageView$1(NetworkImageView imageView, boolean isInstantCommit) {
        this.imageView = imageView;
        this.isInstantCommit = isInstantCommit;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        // An id of 0 means no error resource, so the view keeps whatever it already shows.
        if(this.imageView.mErrorImageId != 0) {
            this.imageView.setImageResource(this.imageView.mErrorImageId);
        }
    }
    
    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        if((isImmediate) && (this.isInstantCommit)) {
            this.imageView.post(new Runnable() {
                public void run() {
                    // The re-entry passes isImmediate false, so it skips this branch and applies
                    // the result on a later turn of the view's queue.
                    NetworkImageView$1.this.onResponse(response, false);
                }
            });
            return;
        }

        if(response.getBitmap() != null) {
            this.imageView.setImageBitmap(response.getBitmap());
        } else if(this.imageView.mDefaultImageId != 0) {
            this.imageView.setImageResource(this.imageView.mDefaultImageId);
        }
    }
}
