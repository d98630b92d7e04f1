/*
 * Queries the external images table, newest modified first, and groups the rows into ImageBucket
 * objects keyed by bucket id. The result is cached until a refresh is requested. init must run
 * first to supply the resolver.
 */
package cn.v6.garnetro.photo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, grouped into folders (buckets), newest first.
 */
public class AlbumHelper {

    private ContentResolver contentResolver;
    /**
     * A LinkedHashMap keeps buckets in the order their first row appears. Because rows are newest
     * first, the bucket holding the newest picture comes first.
     */
    private final Map<String, ImageBucket> buckets = new LinkedHashMap<>();
    private boolean loaded;

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * refresh true reads the media store again; otherwise the last result is returned.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !loaded) {
            buildBuckets();
        }
        return new ArrayList<>(buckets.values());
    }

    private void buildBuckets() {
        buckets.clear();
        // loaded is set before the resolver check. A call before init therefore caches an empty
        // result, and later calls without refresh stay empty.
        loaded = true;
        if (contentResolver == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // The indexes follow the columns array: 0 id, 1 path, 2 size, 3 bucket id, 4
                // bucket name. Reordering the array means changing these indexes too.
                String bucketId = cursor.getString(3);
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(4);
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                item.bitmapSize = cursor.getLong(2);
                bucket.imageList.add(item);
                bucket.count++;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
