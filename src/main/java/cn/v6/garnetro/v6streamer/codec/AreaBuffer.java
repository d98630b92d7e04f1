/*
 * Fixed-size byte ring buffer: put copies a whole array in or refuses it, and get returns exactly
 * the requested count or null. Both wrap at the array's end, and once a read reaches writePos both
 * positions reset to 0.
 */
package cn.v6.garnetro.v6streamer.codec;

public class AreaBuffer {
    public static final String TAG = "AreaBuffer";
    private byte[] buffer = null;
    private int writePos, readPos;

    public AreaBuffer(int size) {
        buffer = new byte[size];
        writePos = 0;
        readPos = 0;
    }

    public boolean put(byte[] data) {
        if ((((writePos + 1) == readPos)
                || ((readPos == writePos) && (readPos == 0) && (data.length >= buffer.length))) == true) {
            return false;
        } else if ((((readPos < writePos) && (data.length >= (buffer.length - writePos + readPos)))
                || ((readPos > writePos) && (data.length >= (readPos - writePos)))) == true) {
            return false;
        } else if ((readPos < writePos) && (data.length < (buffer.length - writePos + readPos))) {
            if (data.length < (buffer.length - writePos)) {
                System.arraycopy(data, 0, buffer, writePos, data.length);
                writePos += data.length;
            } else {
                // wrap around: the tail of data goes to the start of the ring
                System.arraycopy(data, 0, buffer, writePos, buffer.length - writePos);
                System.arraycopy(data, buffer.length - writePos, buffer, 0,
                        data.length - (buffer.length - writePos));
                // Continuing the example with 4 bytes: 3 land at indices 7 to 9, 1 lands at index
                // 0, and writePos becomes 1.
                writePos = data.length - (buffer.length - writePos);
            }
        } else if ((readPos > writePos) && (data.length < (readPos - writePos))) {
            System.arraycopy(data, 0, buffer, writePos, data.length);
            writePos += data.length;
        } else if ((readPos == writePos) && (readPos == 0) && data.length < buffer.length) {
            readPos = 0;
            System.arraycopy(data, 0, buffer, readPos, data.length);
            writePos = data.length;
        }
        return true;
    }

    /**
     * A short read returns null and leaves both positions untouched; there is no partial read.
     */
    public byte[] get(int size) {

        byte[] tmp = new byte[size];
        if (readPos < writePos) {
            if (size <= (writePos - readPos)) {
                System.arraycopy(buffer, readPos, tmp, 0, size);
                readPos += size;
                // Draining resets both positions to 0 so the next put starts at the array's
                // beginning.
                if (readPos == writePos) {

                    writePos = 0;
                    readPos = 0;
                }
                return tmp;
            }
        } else if (readPos > writePos) {
            if (size <= buffer.length - readPos) {
                System.arraycopy(buffer, readPos, tmp, 0, size);
                readPos += size;
                if (readPos == writePos) {

                    writePos = 0;
                    readPos = 0;
                }
                return tmp;
            } else if (size <= (buffer.length - readPos + writePos)) {
                System.arraycopy(buffer, readPos, tmp, 0, buffer.length - readPos);
                System.arraycopy(buffer, 0, tmp, buffer.length - readPos, size - (buffer.length - readPos));
                // Reading wraps: the rest of the array is taken first, then the remainder from
                // index 0.
                readPos = size - (buffer.length - readPos);
                if (readPos == writePos) {

                    writePos = 0;
                    readPos = 0;
                }
                return tmp;
            }
        }
        return null;

    }
}
