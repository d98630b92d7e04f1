// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a plain replacement; there is no native decoder, so prepareAsync reports onError(MEDIA_ERROR_UNKNOWN).
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
