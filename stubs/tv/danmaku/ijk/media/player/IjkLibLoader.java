// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a plain replacement; there is no native decoder, so prepareAsync reports onError(MEDIA_ERROR_UNKNOWN).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
