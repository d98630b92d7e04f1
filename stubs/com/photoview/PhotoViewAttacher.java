// Stand-in for PhotoView's PhotoViewAttacher (com.photoview, renamed copy): only its tap listener type is used.
package com.photoview;

import android.view.View;

public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
