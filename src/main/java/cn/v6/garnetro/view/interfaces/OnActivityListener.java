package cn.v6.garnetro.view.interfaces;

/**
 * Activity lifecycle passed on to a presenter.
 */
public interface OnActivityListener {

    void onActivityCreate();

    void onActivityDestrory();
}
