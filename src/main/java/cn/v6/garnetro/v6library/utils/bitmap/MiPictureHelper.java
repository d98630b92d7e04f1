/*
 * Turns a picture Uri into a file path. A file Uri gives its own path, and a content Uri's data
 * column is looked up through the content resolver. Anything else falls back to the Uri's path.
 */
package cn.v6.garnetro.v6library.utils.bitmap;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path of a picture given as a file:// or content:// Uri (gallery, crop output).
 */
public class MiPictureHelper {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the data column is requested. The finally block closes the cursor whichever
                // way the method returns.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (IllegalArgumentException e) {
                // getColumnIndexOrThrow throws this when the provider has no data column, and that
                // case gives null.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Other schemes reach this line, and so does a content Uri whose query found no row.
        // Either way the result is the Uri's own path part, not a looked-up file path.
        return uri.getPath();
    }
}
