/*
 * Loads the gift configuration JSON once per singleton instance and serves copies of it. The JSON
 * comes from a file on disk if one exists, otherwise from an app asset with the same name.
 * getGiftTypes returns a clone of the parsed category groups. getGiftBeanList merges thirteen
 * category lists into a cached list on its first call and returns clones of each gift.
 * initDownload turns gifts of certain type codes into download descriptors on background threads
 * and passes each one to downZipFile, which checks the file, downloads it if needed, and unzips
 * it. release drops the cache, the parsed config and the singleton, so the next getInstance parses
 * again.
 */
package cn.v6.garnetro.v6library.utils;

import android.annotation.SuppressLint;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftConfigBean;
import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.download.FileLoader;
import cn.v6.garnetro.v6library.socketcore.common.ZipUtil;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiftJsonParser {

    private String Tag = getClass().getSimpleName();
    /**
     * Parsed configuration. It stays null if parsing failed or after release, and every reader
     * treats null as "no gifts".
     */
    private GiftConfigBean configBean;
    /**
     * Merged cache of every category, filled lazily by getGiftBeanList. Copy-on-write lets
     * getCloneBeanList iterate it while another thread adds to it or clears it.
     */
    private List<Gift> giftBeanList;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile GiftJsonParser instance;

    /**
     * The config is parsed right away, so the first getInstance call does file or asset I/O on the
     * caller's thread.
     */
    private GiftJsonParser() {
        giftBeanList = new CopyOnWriteArrayList<>();
        conversionJson();
    }

    /**
     * 获取单例对象
     */
    public static GiftJsonParser getInstance() {
        // The unsynchronized check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GiftJsonParser.class) {
                if (instance == null) {
                    instance = new GiftJsonParser();
                }
            }
        }
        return instance;
    }

    /**
     * 解析配置文件
     */
    private void conversionJson() {
        // A config that is already parsed is never reread, even if a newer file has since been
        // written to disk.
        if (configBean != null) {
            return;
        }
        InputStreamReader reader = null;
        try {
            File file = new File(SaveFileUtils.getGiftConfigPath(), SaveFileUtils.getGiftConfigName());
            // With no downloaded config on disk, the copy bundled in the assets under the same
            // file name is used.
            if (!file.exists()) {
                reader = new InputStreamReader(ContextHolder.getContext().getAssets().open(SaveFileUtils.getGiftConfigName()));
            } else {
                reader = new InputStreamReader(new FileInputStream(file));
            }
            String json = FileUtil.inputStream2String(reader);
            Gson gson = new Gson();
            // A missing asset or malformed JSON throws into the catch below, and configBean stays
            // null.
            configBean = gson.fromJson(json, GiftConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing happens after the try/catch, so it runs on both success and failure; reader is
        // still null only when opening the stream itself failed.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取礼物的集体
     */
    public GiftTypes getGiftTypes() {
        if (configBean == null) {
            return null;
        }
        GiftTypes gifts = configBean.getGifts();
        try {
            // Callers get a clone rather than the shared object. If cloning is not supported, the
            // error is logged and null is returned.
            return gifts.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化下载动画或音频
     */
    @SuppressLint("CheckResult")
    public void initDownload() {
        // Emits the current gift groups once. Because subscribeOn sets the thread, this body runs
        // on an I/O thread.
        Observable.create(new ObservableOnSubscribe<GiftTypes>() {
            @Override
            public void subscribe(ObservableEmitter<GiftTypes> emitter) throws Exception {
                emitter.onNext(getGiftTypes());
                emitter.onComplete();
            }
        })
                .filter(new Predicate<GiftTypes>() {
                    @Override
                    public boolean test(GiftTypes listGiftTypes) throws Exception {
                        // Null means the config was never parsed, so the single emission is
                        // dropped and nothing is downloaded.
                        return listGiftTypes != null;
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMap(new Function<GiftTypes, ObservableSource<DownInfo>>() {
                    @Override
                    public ObservableSource<DownInfo> apply(GiftTypes listGiftTypes) throws Exception {
                        // Gathers descriptors from all thirteen categories into one list, which is
                        // then emitted item by item so each file is handled separately.
                        List<DownInfo> infos = new ArrayList<>();
                        List<Gift> giftList;
                        giftList = listGiftTypes.getGiftTypeAdvanced();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeDance();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeGuard();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeInteresting();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeIntermediate();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeJunior();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeLuxury();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeNobility();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeOther();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeRoom();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeSpecial();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeStock();
                        infos.addAll(getAllDownInfos(giftList));
                        giftList = listGiftTypes.getGiftTypeSuite();
                        infos.addAll(getAllDownInfos(giftList));
                        return Observable.fromIterable(infos);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<DownInfo>() {
                    @Override
                    public void accept(DownInfo downInfo) throws Exception {
                        // Each descriptor only starts a check or download through FileLoader; this
                        // callback does not wait for the file to finish.
                        downZipFile(downInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the whole stream, so descriptors after the failing one are
                        // not processed in this run.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 下载文件
     */
    public void downZipFile(DownInfo downInfo) {
        if (downInfo == null) {
            return;
        }

        // FileLoader reports through isCorrect whether the local file passes its check, for
        // example the md5 set in GiftUtil.
        FileLoader.getInstance().checkFile(downInfo, new DisposableObserver<DownInfo>() {
            @Override
            public void onNext(DownInfo downInfo) {
                if (!downInfo.isCorrect()) {
                    // A file that is missing or fails the check is downloaded, then unzipped in
                    // the download callback.
                    FileLoader.getInstance().downFile(downInfo, new DisposableObserver<DownInfo>() {
                        @Override
                        public void onNext(DownInfo downInfo) {
                            if (downInfo == null) {
                                return;
                            }
                            File file = new File(downInfo.getFilePath(), downInfo.getFileName());
                            // Unzips into the shared gift resource directory only if the
                            // downloaded file is really on disk.
                            if (file.exists()) {
                                ZipUtil.unZipFile(file.getAbsolutePath(), SaveFileUtils.getGiftResPath());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    // A file that already passes the check is unzipped again on every initDownload
                    // call.
                    File file = new File(downInfo.getFilePath(), downInfo.getFileName());
                    if (file.exists()) {
                        ZipUtil.unZipFile(file.getAbsolutePath(), SaveFileUtils.getGiftResPath());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Check errors are only logged; no retry or download is attempted.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取所有的下载信息
     */
    final List<DownInfo> getAllDownInfos(List<Gift> gifts) {
        // A category missing from the config gives an empty list, so addAll in initDownload is
        // safe.
        if (gifts == null) {
            return new ArrayList<>();
        }
        List<DownInfo> downInfos = new ArrayList<>();
        for (Gift gift : gifts) {
            if (gift == null) {
                continue;
            }
            // Type codes "7" and "8" map to an animation archive and "6" to an audio file. For
            // example, a gift with id "123" and gtype "8" becomes "123.zip" under the archive
            // path. Each gift matches at most one branch.
            if (gift.getGtype().equals("7") || gift.getGtype().equals("8")) {
                DownInfo downInfo = GiftUtil.conversionGiftRarDownInfo(gift);
                if (downInfo != null) {
                    downInfos.add(downInfo);
                }
            }
            if (gift.getGtype().equals("6")) {
                DownInfo downInfo = GiftUtil.conversionGiftMp3DownInfo(gift);
                if (downInfo != null) {
                    downInfos.add(downInfo);
                }
            }
        }
        return downInfos;
    }

    /**
     * 获取所有的礼物信息
     */
    public List<Gift> getGiftBeanList() {
        // Once filled, the cache is served as-is; new configuration content is not seen until
        // release.
        if (giftBeanList.size() != 0) {
            return getCloneBeanList();
        }
        GiftTypes sendGiftTypes = getGiftTypes();
        if (sendGiftTypes == null) {
            return new ArrayList<>();
        }
        try {
            List<Gift> listDance = sendGiftTypes.getGiftTypeDance();
            List<Gift> listGuard = sendGiftTypes.getGiftTypeGuard();
            List<Gift> listInteresting = sendGiftTypes.getGiftTypeInteresting();
            List<Gift> listIntermediate = sendGiftTypes.getGiftTypeIntermediate();
            List<Gift> listAdvanced = sendGiftTypes.getGiftTypeAdvanced();
            List<Gift> listGiftTypeJunior = sendGiftTypes.getGiftTypeJunior();
            List<Gift> listLuxury = sendGiftTypes.getGiftTypeLuxury();
            List<Gift> listNobility = sendGiftTypes.getGiftTypeNobility();
            List<Gift> listOther = sendGiftTypes.getGiftTypeOther();
            List<Gift> listRoom = sendGiftTypes.getGiftTypeRoom();
            List<Gift> listSuite = sendGiftTypes.getGiftTypeSuite();
            List<Gift> listStock = sendGiftTypes.getGiftTypeStock();
            List<Gift> listSpecial = sendGiftTypes.getGiftTypeSpecial();
            // Categories are merged in this fixed order, which is the order of the returned list.
            // It differs from the order used in initDownload.
            addGifts(listDance);
            addGifts(listGuard);
            addGifts(listInteresting);
            addGifts(listIntermediate);
            addGifts(listAdvanced);
            addGifts(listGiftTypeJunior);
            addGifts(listLuxury);
            addGifts(listNobility);
            addGifts(listOther);
            addGifts(listRoom);
            addGifts(listSuite);
            addGifts(listStock);
            addGifts(listSpecial);
            return getCloneBeanList();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the partly filled cache means the next call rebuilds from scratch instead
            // of returning a truncated list.
            giftBeanList.clear();
            return new ArrayList<>();
        }
    }

    /**
     * A category missing from the config (null) adds nothing.
     */
    private void addGifts(List<Gift> gifts) {
        if (gifts != null) {
            giftBeanList.addAll(gifts);
        }
    }

    /**
     * 获取一份克隆的礼物列表
     */
    private List<Gift> getCloneBeanList() {
        // Each gift is cloned into a fresh list, so callers can change what they get without
        // touching the cache. Null entries and gifts that fail to clone are left out.
        List<Gift> cloneGiftBeanList = new CopyOnWriteArrayList<>();
        for (Gift giftBean : giftBeanList) {
            if (giftBean == null) {
                continue;
            }
            try {
                cloneGiftBeanList.add(giftBean.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return cloneGiftBeanList;
    }

    /**
     * 释放所有的资源
     */
    public void release() {
        giftBeanList.clear();
        configBean = null;
        // Nulling the singleton makes the next getInstance build a new instance that parses again.
        // Anyone still holding this instance sees a null config from then on.
        instance = null;
    }
}
