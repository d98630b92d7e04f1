package cn.v6.garnetro.presenter.runnable;

/**
 * A screen that shows the "new dynamic" hint (the poster's avatar) of followed users.
 */
public interface NewDynamicable {

    void showNewDynamicNoticeView(String pic);

    void hideNewDynamicNoticeView();
}
