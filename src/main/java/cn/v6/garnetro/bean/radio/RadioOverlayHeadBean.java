/*
 * Pairs an Android View with an int position; the bean holds a strong reference to the view until
 * the view is replaced or the bean is dropped.
 */
package cn.v6.garnetro.bean.radio;

import android.view.View;

/**
 * 悬浮条 bean
 */

public class RadioOverlayHeadBean {

    private View mHeadView;
    private int mHeadViewPosition;

    public View getHeadView() {
        return mHeadView;
    }

    public void setHeadView(View headView) {
        this.mHeadView = headView;
    }

    public int getHeadViewPosition() {
        return mHeadViewPosition;
    }

    public void setHeadViewPosition(int headViewPosition) {
        this.mHeadViewPosition = headViewPosition;
    }

}
