package cn.v6.garnetro.ui.view;

/**
 * Calls from a room banner's H5 page (through ActiveWebviewJavascript).
 */
public interface BannerJsCallBack {

    void changeSize(int index, int width, int height);

    void appOpenEventOverlay(String eventOverlay);

    void appOpenUrl(String url);

    void appOpenChest(String gid);
}
