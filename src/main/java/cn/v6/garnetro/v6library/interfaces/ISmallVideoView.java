package cn.v6.garnetro.v6library.interfaces;

/**
 * A screen showing a small-video list (RSmallVideoPresenter / SmallVideoPresenter). The calls
 * that not every such screen has do nothing by default.
 */
public interface ISmallVideoView {

    void onSuccess(boolean isLoadMore);

    void onError(int errorCode);

    default void handleErrorInfo(String code, String msg) {
    }

    void hideLoadingView();

    default void showLoadingView() {
    }

    default void showLoginView() {
    }

    default void hideLoginView() {
    }

    default void delVideoSuccess(String vid) {
    }

    default void onSuccessMiniGame() {
    }
}
