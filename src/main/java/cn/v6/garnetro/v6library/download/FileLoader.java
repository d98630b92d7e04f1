/*
 * Checks and downloads single files described by a DownInfo, reporting the outcome through its
 * correct flag rather than through errors. Callers take the shared instance from getInstance, then
 * call checkFile to test an existing local copy or downFile to fetch a new one. Both methods run
 * their work on an RxJava io thread and emit the same DownInfo to the given observer; downFile
 * delivers it on the Android main thread, checkFile on an io thread. Downloads go through
 * startDown, which writes the body to disk and keeps the file only if check and checkFileLength
 * both pass, deleting it otherwise.
 */
package cn.v6.garnetro.v6library.download;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.net.NetworkManager;
import cn.v6.garnetro.v6library.utils.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileLoader {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile FileLoader instance;

    private FileLoader() {
    }

    public static FileLoader getInstance() {
        if (instance == null) {
            synchronized (FileLoader.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new FileLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 校对服务返回文件大小与下载后实际文件大小
     * 若size为空则不校对
     */
    private boolean checkFileLength(String size, long actualFileSize) {
        // A missing Content-Length header arrives here as null, which isEmpty treats like an empty
        // string, so the size check passes.
        if (TextUtils.isEmpty(size)) {
            return true;
        }
        // For example, "1024" against a 1024-byte file gives true, while a non-numeric header
        // makes parseLong throw NumberFormatException.
        return Long.parseLong(size) == actualFileSize;
    }

    /**
     * 判断本地文件是否存在,如果存在则对比md5
     */
    public void checkFile(final DownInfo downConfigInfo, DisposableObserver<DownInfo> disposable) {

        // Emits the given DownInfo once; the work in doOnNext runs on an io thread after
        // subscribe, so the flag is already set when the observer's onNext runs.
        Observable<DownInfo> observable = Observable.just(downConfigInfo)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DownInfo>() {
                    @Override
                    public void accept(DownInfo downConfigInfo) throws Exception {
                        File file = new File(downConfigInfo.getFilePath());
                        if (!file.exists()) { // 路径不存在
                            file.mkdirs(); // 创建含有指定路径的所有父路径
                        }
                        File downloadFile = new File(file, downConfigInfo.getFileName());
                        // A missing file short-circuits before any MD5 is computed. A file that is
                        // present is accepted only if check passes, and check always passes when
                        // the DownInfo has checking turned off.
                        if (downloadFile.exists() && check(downConfigInfo, MD5Utils.getFileMD5(downloadFile))) {
                            downConfigInfo.setCorrect(true);
                        } else {
                            downConfigInfo.setCorrect(false);
                        }
                    }
                })
                .observeOn(Schedulers.io());
        // With no observer the pipeline still runs, and the outcome is then visible only through
        // the DownInfo's correct flag.
        if (disposable == null) {
            observable.subscribe();
        } else {
            observable.subscribe(disposable);
        }
    }

    public void downFile(final DownInfo downConfigInfo, DisposableObserver<DownInfo> disposable) {

        Observable<DownInfo> observable = Observable.just(downConfigInfo)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DownInfo>() {
                    @Override
                    public void accept(DownInfo downConfigInfo) throws Exception {
                        try {
                            // Exceptions from startDown are printed and swallowed, so the observer
                            // still receives onNext. If execute() throws before any setCorrect
                            // call, the flag keeps whatever value it had before.
                            startDown(downConfigInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        if (disposable == null) {
            observable.subscribe();
        } else {
            observable.subscribe(disposable);
        }
    }

    final void startDown(DownInfo downConfigInfo) throws IOException {
        File file = new File(downConfigInfo.getFilePath());
        if (!file.exists()) { // 路径不存在
            file.mkdirs(); // 创建含有指定路径的所有父路径
        }
        File downloadFile = new File(file, downConfigInfo.getFileName());

        Request request = new Request.Builder()
                .url(downConfigInfo.getDownUrl())
                .build();

        // Synchronous call on the shared OkHttp client; it blocks the io thread until the response
        // headers arrive and throws IOException on network failure.
        Response response = NetworkManager.getInstance().getmOkClient().newCall(request).execute();
        if (response != null && response.isSuccessful()) {

            // Read before the body is consumed; it is null when the server sends no
            // Content-Length, as with chunked responses.
            String contentLenght = response.headers().get("Content-Length");

            BufferedSink sink = null;
            boolean writeFailed = false;
            try {
                // 写入
                sink = Okio.buffer(Okio.sink(downloadFile));
                sink.writeAll(response.body().source());
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the write as failed, so the check below never computes the MD5 of a
                // partial file.
                writeFailed = true;
                downConfigInfo.setCorrect(false);
            } finally {
                if (sink != null) {
                    try {
                        sink.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Closed in finally so the connection is released whether or not the write
                // succeeded.
                response.close();
            }

            // 校验文件mD5是否正确、文件大小是否正确
            if (!writeFailed && check(downConfigInfo, MD5Utils.getFileMD5(downloadFile)) && checkFileLength(contentLenght, downloadFile.length())) {
                downConfigInfo.setCorrect(true);
            } else {
                downloadFile.delete();
                downConfigInfo.setCorrect(false);
            }
        } else {
            // A response outside the 200–299 range still has to be closed to free the connection;
            // nothing is written to disk in this branch.
            if (response != null) {
                response.close();
            }
            downConfigInfo.setCorrect(false);
        }

    }

    /**
     * 校验文件mD5是否正确
     */
    final boolean check(DownInfo downConfigInfo, String downFileMd5) {
        // With checking on, getMd5() must be non-null or equals throws NullPointerException. The
        // comparison is case-sensitive against whatever string MD5Utils.getFileMD5 returns.
        if (downConfigInfo.isCheck()) {
            return downConfigInfo.getMd5().equals(downFileMd5);
        } else {
            return true;
        }
    }

}
