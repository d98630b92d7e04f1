/*
 * Turns each download request from EffectConfig into an Observable that downloads and unzips it,
 * serving as the flatMap step in startDownload.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.v6library.download.DownConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class SourceFunction implements Function<DownConfigInfo, ObservableSource<Boolean>> {

    final EffectConfig owner;

    SourceFunction(EffectConfig owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<Boolean> apply(DownConfigInfo downConfigInfo) throws Exception {
        return createSource(downConfigInfo);
    }

    public ObservableSource<Boolean> createSource(DownConfigInfo downConfigInfo) throws Exception {
        // create defers the work until flatMap subscribes, so it runs on the IO thread chosen
        // upstream.
        return Observable.create(new UnzipOnSubscribe(this, downConfigInfo));//解压操作放在保存文件之后
    }
}
