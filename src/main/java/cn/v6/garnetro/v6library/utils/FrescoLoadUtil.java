/*
 * Routes every image load through the private fetch, which asks Fresco's pipeline for a decoded
 * image and reports through the internal Result interface. Each public loader adapts Result to a
 * different callback style: FrescoBitmapCallback, BitmapLoadCallBack or ImageLoadingListener.
 * Empty urls are rejected before any fetch, and those rejections are reported synchronously on the
 * caller's thread. The class has no fields, so the shared INSTANCE carries no state between calls
 * beyond what each callback captures.
 */
package cn.v6.garnetro.v6library.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;

/**
 * Loads images through Fresco's pipeline into bitmaps or plain ImageViews. Results arrive on the
 * UI thread; the bitmap is copied, since Fresco keeps the decoded one only during the callback.
 */
public class FrescoLoadUtil {

    private static final FrescoLoadUtil INSTANCE = new FrescoLoadUtil();

    public static FrescoLoadUtil getInstance() {
        return INSTANCE;
    }

    public interface BitmapLoadCallBack {
        void onLoadSuccess(Bitmap bitmap, String imageUri);

        void onLoadFailure(String msg);
    }

    public interface ImageLoadingListener {
        void onLoadingStarted(String imageUri, View view);

        void onLoadingFailed(String imageUri, View view);

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        void onLoadingCancelled(String imageUri, View view);
    }

    /**
     * Internal three-way outcome that lets fetch stay unaware of the three public callback styles.
     */
    private interface Result {
        void bitmap(Bitmap bitmap);

        void failed(Throwable t);

        void cancelled();
    }

    private void fetch(String url, final Result result) {
        final DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A null bitmap, which this subscriber delivers when the decoded image is not a
                // plain bitmap, is reported as a failure with no cause.
                if (bitmap == null) {
                    result.failed(null);
                } else {
                    result.bitmap(Bitmap.createBitmap(bitmap));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                result.failed(dataSource.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                result.cancelled();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public void loadImageBitmap(final String url, final FrescoBitmapCallback<Bitmap> callback) {
        // The Uri is parsed before the empty check so the failure callback still receives it: null
        // for a null url, an empty Uri for "".
        final Uri uri = url == null ? null : Uri.parse(url);
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(uri, new IllegalArgumentException("empty url"));
            return;
        }
        fetch(url, new Result() {
            @Override
            public void bitmap(Bitmap bitmap) {
                callback.onSuccess(uri, bitmap);
            }

            @Override
            public void failed(Throwable t) {
                callback.onFailure(uri, t);
            }

            @Override
            public void cancelled() {
                callback.onCancel(uri);
            }
        });
    }

    public void loadImageBitmap(final String url, final BitmapLoadCallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            callBack.onLoadFailure("empty url");
            return;
        }
        fetch(url, new Result() {
            @Override
            public void bitmap(Bitmap bitmap) {
                callBack.onLoadSuccess(bitmap, url);
            }

            @Override
            public void failed(Throwable t) {
                // A null cause, e.g. from a non-bitmap result, becomes "load failed"; otherwise
                // the exception's message is passed, which may itself be null.
                callBack.onLoadFailure(t == null ? "load failed" : t.getMessage());
            }

            @Override
            public void cancelled() {
                // BitmapLoadCallBack has no cancel method, so cancellation is reported as a
                // failure with the message "cancelled".
                callBack.onLoadFailure("cancelled");
            }
        });
    }

    public void showDefaultImage(ImageView imageView, String url) {
        showDefaultImage(imageView, url, null);
    }

    public void showDefaultImage(final ImageView imageView, final String url, final ImageLoadingListener listener) {
        // onLoadingStarted fires even for an empty url, so a listener always sees started before
        // failed.
        if (listener != null) {
            listener.onLoadingStarted(url, imageView);
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadingFailed(url, imageView);
            }
            return;
        }
        fetch(url, new Result() {
            @Override
            public void bitmap(Bitmap bitmap) {
                // The view is changed only on success; on failure or cancellation it keeps
                // whatever image it already had.
                imageView.setImageBitmap(bitmap);
                if (listener != null) {
                    listener.onLoadingComplete(url, imageView, bitmap);
                }
            }

            @Override
            public void failed(Throwable t) {
                if (listener != null) {
                    listener.onLoadingFailed(url, imageView);
                }
            }

            @Override
            public void cancelled() {
                if (listener != null) {
                    listener.onLoadingCancelled(url, imageView);
                }
            }
        });
    }

    /** A local picture ("file://..."). */
    public void showNativeImage(ImageView imageView, String fileUri) {
        showDefaultImage(imageView, fileUri, null);
    }
}
