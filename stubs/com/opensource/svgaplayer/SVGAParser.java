// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer). No real SVGA decoding (it would outgrow its
// callers): it reads the stream off the main thread, checks it unpacks as an SVGA file (zip for 1.x, zlib for 2.x)
// and reports an entity or onError on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored; the library keeps it for reading assets and for its cache.
     */
    public SVGAParser(Context context) {
    }

    public void parse(final InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                      final boolean closeInputStream) {
        // Each call starts a fresh thread and uses cacheKey only in that thread's name; the
        // library runs parses on its own thread pool and caches unpacked files under that key.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    byte[] data = readAll(inputStream);
                    if (isValid(data)) {
                        // The entity keeps the raw bytes and fixed timing; the library decodes the
                        // movie's images, sprites and timing here.
                        entity = new SVGAVideoEntity(data);
                    }
                } catch (IOException | DataFormatException e) {
                    entity = null;
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }, "SVGAParser-" + cacheKey).start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isValid(byte[] data) throws IOException, DataFormatException {
        if (data.length < 4) {
            return false;
        }
        if (data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
            try {
                ZipEntry entry = zip.getNextEntry();
                return entry != null;
            } finally {
                zip.close();
            }
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            byte[] buffer = new byte[8192];
            int total = 0;
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return false;
                }
                total += n;
            }
            // Any zlib stream that inflates to at least one byte passes, as does a zip with any
            // first entry; the library goes on to decode the movie and reports onError when that
            // fails.
            return total > 0;
        } finally {
            inflater.end();
        }
    }
}
