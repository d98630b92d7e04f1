/*
 * Fetches one file over HTTP and writes it under the configured folder and name, on a new thread
 * named "Downloader". startDownload runs download, which makes the folder if needed, sends a
 * blocking GET through the shared OkHttp client and copies the body to disk in 8 KB chunks.
 * Success calls onLoadingComplete and an IOException calls onLoadingFailed, both on that worker
 * thread, so listeners must switch threads before touching UI.
 */
package cn.v6.garnetro.v6library.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.v6.garnetro.v6library.net.NetworkManager;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file (downUrl) to targetPath/targetName on its own thread; the listener hears
 * the outcome on that thread.
 */
public class Downloader {

    private final DownConfigInfo info;
    private final DownloadListener listener;

    public Downloader(DownConfigInfo info, DownloadListener listener) {
        this.info = info;
        this.listener = listener;
    }

    public void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    // Reached only if download returned without throwing, so the file is fully
                    // written and closed.
                    listener.onLoadingComplete(info);
                } catch (IOException e) {
                    listener.onLoadingFailed(info, e.getMessage(), e);
                }
            }
        }, "Downloader").start();
    }

    private void download() throws IOException {
        File dir = new File(info.targetPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Response response = NetworkManager.getInstance().getmOkClient()
                .newCall(new Request.Builder().url(info.downUrl).build()).execute();
        try {
            // A non-2xx status or a missing body becomes an IOException carrying the code, so the
            // listener gets onLoadingFailed and no target file is created.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(new File(dir, info.targetName));
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            // Closes the response in every case, releasing the connection even when the copy
            // fails.
            response.close();
        }
    }

    public interface DownloadListener {
        void onLoadingComplete(DownConfigInfo downLoadInfo);

        void onLoadingFailed(DownConfigInfo downLoadInfo, String errorMessage, Exception e);
    }
}
