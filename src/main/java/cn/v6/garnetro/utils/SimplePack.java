/*
 * Reads a packed archive stored as the asset resource.jpg, where an index locates each entry's
 * name, offset and length. The constructor walks that index once. It caches the bytes of each
 * entry whose name lacks "original" and leaves the rest to be read from the open FileChannel on
 * each ReadFile() call. delete() closes the channel, after which only cached entries can be read.
 */
package cn.v6.garnetro.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SimplePack {
    Map<String, PackEntry> entries = new HashMap<String, PackEntry>();
    Map<String, byte[]> fileData = new HashMap<String, byte[]>();
    FileChannel channel;
    /**
     * Start of the asset inside the containing file; every channel position adds it.
     */
    int dataOffset;

    class PackEntry {
        public int offset;
        public int length;
    }

    // 小端序读取4字节整数
    private int readInt(ByteBuffer buffer) {
        int count_1 = buffer.get();
        int count_2 = buffer.get();
        int count_3 = buffer.get();
        int count_4 = buffer.get();
        // Byte one is the lowest: bytes 10 00 00 00 give 16.
        return (count_4 & 0xff) << 24 | (count_1 & 0xff) | (count_2 & 0xff) << 8 | (count_3 & 0xff) << 16;
    }

    // 小端序读取2字节字符
    private char readChar(ByteBuffer buffer) {
        int count_1 = buffer.get();
        int count_2 = buffer.get();
        return (char) ((count_1 & 0xff) | (count_2 & 0xff) << 8);
    }

    public SimplePack(AssetManager assetManager) throws IOException {
        try {
            String resName = "resource.jpg";
            // openFd only works for assets stored uncompressed in the APK.
            AssetFileDescriptor aff = assetManager.openFd(resName);
            dataOffset = (int) aff.getStartOffset();
            channel = aff.createInputStream().getChannel();
            int fileLength = (int) aff.getLength();
            ByteBuffer buffer = ByteBuffer.allocate(4);
            // The last four bytes of the asset hold the offset where the entry records begin.
            channel.read(buffer, dataOffset + fileLength - 4);
            buffer.position(0);
            int nameOffset = readInt(buffer);
            while (nameOffset < fileLength - 4) {
                buffer = ByteBuffer.allocate(16);
                channel.read(buffer, dataOffset + nameOffset);
                buffer.position(0);
                // Each record has a 16-byte header: a size that includes the header, four ignored
                // bytes, the data offset and the data length. A UTF-16LE name ended by a zero
                // character follows the header. A size of 0 ends the index early.
                int entrySize = readInt(buffer);
                if (entrySize == 0)
                    break;
                PackEntry entry = new PackEntry();
                buffer.position(8);
                entry.offset = readInt(buffer);
                entry.length = readInt(buffer);
                buffer = ByteBuffer.allocate(entrySize - 16);
                channel.read(buffer, dataOffset + 16 + nameOffset);
                buffer.position(0);
                String name = "";
                while (true) {
                    char c = readChar(buffer);
                    if (c == 0) {
                        break;
                    }
                    name += c;
                }

                entries.put(name, entry);
                // The next record starts entrySize bytes later; the loop stops on reaching the
                // trailing four-byte offset.
                nameOffset += entrySize;

                if (!name.contains("original")) {
                    buffer = ByteBuffer.allocate(entry.length);
                    channel.read(buffer, dataOffset + entry.offset);
                    byte[] dst = buffer.array();
                    fileData.put(name, dst);
                }
            }

        } catch (IOException e) {
            // Closes the channel before rethrowing, so a failed constructor does not leave it
            // open.
            delete();
            throw e;
        }
    }

    public byte[] ReadFile(String fileName) {
        // Names without "original" come only from the cache, giving null when absent; others are
        // reread from the channel on each call and need it still open.
        if (!fileName.contains("original")) {
            if (fileData.containsKey(fileName)) {
                return fileData.get(fileName);
            } else {
                return null;
            }
        } else {

            if (!entries.containsKey(fileName)) {
                return null;
            }
            try {
                PackEntry peEntry = entries.get(fileName);
                ByteBuffer buffer = ByteBuffer.allocate(peEntry.length);
                channel.read(buffer, peEntry.offset + dataOffset);
                byte[] dst = buffer.array();
                return dst;
            } catch (IOException e) {
                return null;
            }
        }
    }

    public Set<String> GetFileNames() {
        return entries.keySet();
    }

    public void delete() {
        try {
            if (channel != null) {
                channel.close();
                channel = null;
            }
        } catch (IOException e1) {
        }
    }
}
