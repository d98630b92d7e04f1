/*
 * Reads every external image, newest modified first, into LocalImageInfo records grouped by
 * integer bucket id in a SerializableSparseArray. Each call runs a fresh query with no caching,
 * and the singleton holds no state. A null cursor yields an empty array.
 */
package cn.v6.garnetro.photo.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.v6.garnetro.bean.LocalImageInfo;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.widgets.SerializableSparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's pictures from the media store for the gallery, grouped by folder
 * (bucket id), newest first.
 */
public class MediaImageHelper {

    private static final MediaImageHelper INSTANCE = new MediaImageHelper();

    private MediaImageHelper() {
    }

    public static MediaImageHelper getInstance() {
        return INSTANCE;
    }

    public SerializableSparseArray<List<LocalImageInfo>> getOriginalImages() {
        SerializableSparseArray<List<LocalImageInfo>> groups = new SerializableSparseArray<>();
        ContentResolver resolver = ContextHolder.getContext().getContentResolver();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return groups;
            }
            while (cursor.moveToNext()) {
                LocalImageInfo info = new LocalImageInfo();
                // The indexes follow the columns array: 0 id, 1 path, 2 bucket id, 3 bucket name.
                info.set_id(cursor.getInt(0));
                info.setPath(cursor.getString(1));
                // The full image path is also stored as the thumbnail path; no separate thumbnail
                // is looked up.
                info.setThumbnailPath(cursor.getString(1));
                info.setBucketId(cursor.getInt(2));
                info.setBucketName(cursor.getString(3));
                // Groups are keyed by the int bucket id, and within each group pictures keep the
                // query's newest-first order.
                List<LocalImageInfo> group = groups.get(info.getBucketId());
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(info.getBucketId(), group);
                }
                group.add(info);
            }
        } finally {
            // The finally block also runs on the early return above, so the cursor is closed on
            // every path that opened it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return groups;
    }
}
