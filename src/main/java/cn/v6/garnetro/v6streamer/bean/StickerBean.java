package cn.v6.garnetro.v6streamer.bean;

/**
 * A camera sticker: key is the url of its zip, url the picture shown in the picker.
 */
public class StickerBean {

    private String key;
    private String url;
    private boolean showProgress;
    private boolean loaded;

    public StickerBean() {
    }

    public StickerBean(String key, String url, boolean showProgress) {
        this.key = key;
        this.url = url;
        this.showProgress = showProgress;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
