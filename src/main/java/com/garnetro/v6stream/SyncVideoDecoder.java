package com.garnetro.v6stream;

import android.view.SurfaceView;

/**
 * The synchronous hardware H.264 decoder (before API 23, or when the async decoder is not asked
 * for): the base decoder, which feeds and drains MediaCodec on the calling thread.
 */
final class SyncVideoDecoder extends HardwareVideoDecoder {

    SyncVideoDecoder(SurfaceView renderView) {
        super(renderView);
    }
}
