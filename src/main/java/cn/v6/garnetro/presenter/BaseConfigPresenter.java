/*
 * Downloads a config in two steps. checkFile first checks the file at the target path against the
 * config's md5, and only if the check reports it incorrect is downFile started with the DownInfo
 * that check emitted. A zip config is then unpacked into targetPath. Results are only logged and
 * nothing is returned to the caller. Subclasses supply getConfigVersion and call downLoadConfig.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.v6library.download.DownConfigInfo;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.download.FileLoader;
import cn.v6.garnetro.v6library.socketcore.common.ZipUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

/**
 * Downloads a config file announced by the server (gift list, gift-number shapes) to its target
 * path, unless a copy with the same md5 is already there; a "zip" config is unpacked into the
 * target directory. Subclasses report the version of the local copy.
 */
public abstract class BaseConfigPresenter {
    private static final String TAG = "BaseConfigPresenter";

    public abstract String getConfigVersion();

    protected void downLoadConfig(final DownConfigInfo config) {
        final DownInfo downInfo = new DownInfo();
        downInfo.setDownUrl(config.downUrl);
        downInfo.setMd5(config.md5);
        downInfo.setCheck(true);
        downInfo.setFilePath(config.targetPath);
        // Only the last path segment of targetName is used, so "a/b/gift.zip" becomes "gift.zip"
        // stored under targetPath.
        downInfo.setFileName(new File(config.targetName).getName());
        FileLoader.getInstance().checkFile(downInfo, new DisposableObserver<DownInfo>() {
            @Override
            public void onNext(DownInfo info) {
                // An up-to-date file stops here, so an unchanged config is neither downloaded nor
                // unpacked again.
                if (info.isCorrect()) {
                    LogUtils.d(TAG, config.name + " config is up to date");
                    return;
                }
                FileLoader.getInstance().downFile(info, new DisposableObserver<DownInfo>() {
                    @Override
                    public void onNext(DownInfo done) {
                        File file = new File(done.getFilePath(), done.getFileName());
                        // Unpacking needs both the type "zip" and an existing downloaded file.
                        // Other types are left as downloaded.
                        if ("zip".equals(config.type) && file.exists()) {
                            ZipUtil.unZipFile(file.getAbsolutePath(), config.targetPath);
                        }
                        LogUtils.d(TAG, config.name + " config downloaded");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged. A later call to downLoadConfig starts again
                        // from the check step.
                        LogUtils.e(TAG, config.name + " config download failed: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, config.name + " config check failed: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
