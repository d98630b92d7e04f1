/*
 * Serves random-access reads from a local file opened read-only; its size is read once, at
 * construction.
 */
package tv.danmaku.ijk.media.example.widget.media;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Feeds a local file to the player.
 */
public class FileMediaDataSource implements IMediaDataSource {

    private RandomAccessFile file;
    private long fileSize;

    public FileMediaDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.fileSize = this.file.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the request is not where the file pointer already is, so sequential
        // reads skip the seek.
        if (file.getFilePointer() != position) {
            file.seek(position);
        }
        if (size == 0) {
            return 0;
        }
        // Returns the number of bytes read, which may be less than size, or -1 at end of file, as
        // RandomAccessFile.read does.
        return file.read(buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return fileSize;
    }

    @Override
    public void close() throws IOException {
        // getSize reports 0 once closed.
        fileSize = 0;
        file.close();
        file = null;
    }
}
