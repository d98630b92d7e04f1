/*
 * Performs one effect download and unpack when subscribed, then ends with a single true.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.v6library.download.DownConfigInfo;
import cn.v6.garnetro.v6library.socketcore.common.ZipUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

class UnzipOnSubscribe implements ObservableOnSubscribe<Boolean> {
    final SourceFunction source;
    final DownConfigInfo info;

    UnzipOnSubscribe(SourceFunction source, DownConfigInfo info) {
        this.source = source;
        this.info = info;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        // download returns null on any failure or MD5 mismatch, which skips the unzip.
        File unzipFile = this.source.owner.download(this.info);//下载zip
        if (unzipFile != null && unzipFile.exists()) {
            ZipUtil.unZipFile(this.info.targetName, this.info.name);//解压
        }

        // true is emitted whether or not download or unzip succeeded, so the value does not report
        // success; an exception from unZipFile goes to onError instead.
        e.onNext(true);
        e.onComplete();
    }
}
