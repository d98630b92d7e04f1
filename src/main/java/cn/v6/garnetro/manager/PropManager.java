/*
 * Keeps the state needed to show vehicle entrance animations: a downloaded config of SVGA entries,
 * the ids of bundled assets under svga/enter, and the ids the user owns, which are also saved to
 * SharedPreferences as one colon-joined string. initGodsDrivingConfig issues both engine requests
 * and scans the assets on an IO thread, and the engine callbacks fill godsCarConfig and
 * godsCarIds. findCarSvgaAndPlay runs an Rx chain. Bundled ids post an EnterEvent straight away.
 * Any other id is matched against the config on the IO scheduler and handed to the main thread,
 * which plays a verified local file, posts a plain entrance, or starts a download. The two id
 * lists are guarded by synchronizing on the list objects themselves.
 */
package cn.v6.garnetro.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.v6.garnetro.bean.GodsCarBean;
import cn.v6.garnetro.bean.MyPropBean;
import cn.v6.garnetro.engine.GetGodsCarEngine;
import cn.v6.garnetro.event.EnterEvent;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.download.FileLoader;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.MD5Utils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 座驾进场SVGA动画的配置与播放管理
 */
public class PropManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PropManager instance;
    public static PropManager getInstance(){
        // The first check avoids taking the lock on every call; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if(instance == null){
            synchronized (PropManager.class){
                if(instance == null){
                    instance = new PropManager();
                }
            }
        }
        return instance;
    }

    final String logTag = getClass().getSimpleName();

    /**
     * 座驾SVGA配置
     */
    public GodsCarBean godsCarConfig;

    /**
     * Preference key under which saveGodsCarIds stores the owned ids and readGodsCarId reads them
     * back.
     */
    String godsCarIdKey = "godsCarId";
    /**
     * Joins ids when saving and splits them when reading; for example, ids 12 and 35 are stored as
     * "12:35".
     */
    String idSeparator = ":";

    /**
     * assets/svga/enter下的svga文件id
     */
    public List<String> localSvgaIdList = new ArrayList<>();

    /**
     * 用户拥有的座驾id
     */
    List<String> godsCarIds = new ArrayList<>();

    /**
     * Created lazily by initGodsDrivingConfig with both callbacks attached; readGodsCarId checks
     * it for null to choose between re-requesting only the owned ids and running the whole setup.
     */
    GetGodsCarEngine godsCarEngine;

    /**
     * 释放单例
     */
    public static void release(){
        // Clears only the static reference; anyone still holding the old instance keeps its lists
        // and engine, and the next getInstance builds empty state.
        instance = null;
    }

    /**
     * 请求座驾配置和用户拥有的座驾，并读取assets中的svga
     */
    public void initGodsDrivingConfig(){

        // Callbacks are attached only once; later calls reuse the engine and only re-issue the two
        // requests below.
        if(godsCarEngine == null){
            godsCarEngine = new GetGodsCarEngine();
            godsCarEngine.setGodsCarSvgaCallBack(new SimpleCancleableImpl<>(new RetrofitCallBack<GodsCarBean>() {
                @Override
                public void onSucceed(GodsCarBean data) {
                    saveGodsCarConfig(data);
                }

                // Failures are ignored here, so godsCarConfig stays as it was; playOrDownloadSvga
                // calls initGodsDrivingConfig again when it finds no config.
                @Override
                public void error(Throwable throwable) {

                }

                @Override
                public void handleErrorInfo(String code, String msg) {

                }

                // A null response leaves the previous config in place; a non-null one replaces it
                // in memory and is written to file, so findGodsCarSvgaInfo can restore it when the
                // field is null.
                public void saveGodsCarConfig(GodsCarBean data){
                    if(data != null){
                        godsCarConfig = data;
                        FileUtil.saveBeanToFile(godsCarConfig);
                    }
                }

            }));
            //用户拥有的座驾id
            godsCarEngine.setMyPropConfigCallBack(new SimpleCancleableImpl<>(new RetrofitCallBack<List<MyPropBean>>() {
                @Override
                public void onSucceed(List<MyPropBean> data) {
                    saveGodsCarIds(data);
                }

                @Override
                public void error(Throwable throwable) {

                }

                @Override
                public void handleErrorInfo(String code, String msg) {

                }

                // Replaces the whole owned set rather than merging into it, and builds the
                // preference string in the same pass.
                public void saveGodsCarIds(List<MyPropBean> data){
                    if(data == null){
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Clear and refill happen under the list's lock, so readers that also lock on
                    // the list see a complete set.
                    synchronized (godsCarIds){
                        godsCarIds.clear();
                        for(int i = 0;i<data.size();i++){
                            String id = data.get(i).getId();
                            godsCarIds.add(id);
                            sb.append(id);
                            // The separator goes only between entries, so ids a, b, c give
                            // "a:b:c"; an empty response stores an empty string, which
                            // readGodsCarId treats as missing.
                            if(i != data.size() - 1){
                                sb.append(idSeparator);
                            }
                        }
                    }
                    SharedPreferencesUtils.put(godsCarIdKey,sb.toString());
                }
            }));
        }

        // Both requests run on every call, so calling this again refreshes the config and the
        // owned ids.
        godsCarEngine.getGodsCarSvgaInfo();
        godsCarEngine.getMyPropInfo();

        // Listing assets is disk work, so it is moved off the calling thread.
        RxSchedulersUtil.doOnIOThread(new RxSchedulersUtil.IOTask<Void>() {
            @Override
            public void doOnIOThread() {
                readAssetsEnterSvga();
            }
        });
    }

    /**
     * 读取assets/svga/enter下的文件id
     */
    public void readAssetsEnterSvga(){
        try {
            // AssetManager.list returns only the file names in that folder; a name like
            // "1234.svga" yields id "1234" below.
            String[] fileNameArr = ContextHolder.getContext().getAssets().list("svga/enter");
            if(fileNameArr == null){
                return;
            }
            synchronized (localSvgaIdList){
                for(String fileName:fileNameArr){
                    // Keeps the text before the first dot, and a name with no dot is kept whole;
                    // duplicates are skipped, so repeated scans do not grow the list.
                    String [] arr = fileName.split("\\.");
                    String id = arr[0];
                    if(!localSvgaIdList.contains(id)){
                        localSvgaIdList.add(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取已保存的用户座驾id
     */
    public void readGodsCarId(){

        RxSchedulersUtil.doOnIOThread(new RxSchedulersUtil.IOTask<Void>() {
            @Override
            public void doOnIOThread() {

                // Reloads only when nothing is in memory yet, so a list already filled by the
                // network callback is not overwritten.
                if(godsCarIds == null || godsCarIds.isEmpty()){

                    // The empty default means that a missing key and a stored empty list both lead
                    // to a new request.
                    String ids = (String) SharedPreferencesUtils.get(godsCarIdKey,"");

                    //SharedPreferences中没有，重新请求
                    if(TextUtils.isEmpty(ids)){
                        if(godsCarEngine != null) {
                            godsCarEngine.getMyPropInfo();
                        }else {
                            // With no engine yet, the full setup runs, which also re-requests the
                            // config and rescans the assets.
                            initGodsDrivingConfig();
                        }
                    }else {
                        // This is the inverse of the join in saveGodsCarIds: "12:35" becomes 12
                        // and 35.
                        String [] idArr = ids.split(idSeparator);
                        synchronized (godsCarIds){
                            for(String id:idArr){
                                godsCarIds.add(id);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否为用户拥有的座驾
     */
    public boolean isGodsCar(String id){

        boolean result = false;
        // An empty list returns false without taking the lock.
        if(godsCarIds == null || godsCarIds.isEmpty()){

        }else {
            synchronized (godsCarIds){
                result = godsCarIds.contains(id);
            }
        }
        return result;
    }

    /**
     * 是否为assets中带有svga的座驾
     */
    public boolean isLocalCar(String id){
        boolean result = false;
        // As in isGodsCar, an empty list returns false without locking.
        if(localSvgaIdList == null || localSvgaIdList.isEmpty()){

        }else {
            synchronized (localSvgaIdList){
                result = localSvgaIdList.contains(id);
            }
        }
        return result;
    }


    @SuppressLint("CheckResult")
    public void findCarSvgaAndPlay(WelcomeBean welcome){

        // The mapper and consumer are built on the first call and reused by every later one.
        initSvgaMapper();
        initSvgaConsumer();

        // subscribeOn puts the filter and map on the IO scheduler; only the consumer is switched
        // to the main thread by observeOn.
        Observable.just(welcome)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<WelcomeBean>() {
                    @Override
                    public boolean test(WelcomeBean welcomeBean) throws Exception {

                        // Returning false drops the event from the chain; for bundled assets the
                        // event has already been posted inside the filter.
                        return isLocalSvga(welcomeBean);
                    }

                    private boolean isLocalSvga(WelcomeBean welcomeBean) throws Exception {

                        LogUtils.e(logTag, "\u6536\u5230\u2014\u2014\u2014\u2014\u2014\u2014"+welcomeBean.getProp());

                        if(welcomeBean == null){
                            return false;
                        }
                        boolean found;
                        // Rescanning while holding this lock works because readAssetsEnterSvga
                        // locks the same list and Java monitors are reentrant.
                        synchronized (localSvgaIdList){
                            // An empty list means the startup scan has not run or found nothing,
                            // so the scan is retried here on the spot.
                            if(localSvgaIdList.isEmpty()){
                                readAssetsEnterSvga();
                            }
                            found = localSvgaIdList.contains(welcomeBean.getProp());
                        }
                        // Bundled animations need no config or download, so the entrance event is
                        // posted from the IO thread and the chain stops.
                        if(found){
                            LogUtils.e(logTag,"assets\u627e\u5230:"+welcomeBean.getProp());
                            postEnterEvent(welcomeBean);

                            return false;
                        }

                        // Ids that are not in the assets go on to svgaMapper for a config lookup.
                        return true;
                    }
                })
                .map(svgaMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(svgaConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the filter or mapper ends only this one lookup; each call
                        // builds a new chain.
                        LogUtils.e(logTag, "svga lookup error: " + throwable);
                    }
                });
    }

    /* ================================ Mapper ====================================== */
    private Function<WelcomeBean, GodsCarBean.GodsCarSvgaInfo> svgaMapper;
    private void initSvgaMapper(){
        if(svgaMapper == null){
            svgaMapper = new Function<WelcomeBean, GodsCarBean.GodsCarSvgaInfo>() {
                @Override
                public GodsCarBean.GodsCarSvgaInfo apply(WelcomeBean welcomeBean) throws Exception {

                    return findGodsCarSvgaInfo(welcomeBean);
                }

                // Always returns an info with welcome set. When the prop id matches, it is the
                // matching config entry with its verified local path. Otherwise it is a fresh
                // placeholder with no id, which the consumer treats as not configured.
                private GodsCarBean.GodsCarSvgaInfo findGodsCarSvgaInfo(WelcomeBean welcomeBean) throws Exception{

                    if(godsCarConfig == null){
                        // Falls back to the copy written by saveGodsCarConfig when no network
                        // result is in memory.
                        godsCarConfig = FileUtil.getBeanFromFile(GodsCarBean.class);
                    }

                    GodsCarBean.GodsCarSvgaInfo godsCarSvgaInfo = new GodsCarBean.GodsCarSvgaInfo();
                    godsCarSvgaInfo.welcome = welcomeBean;

                    // With no config at all, the placeholder still carries welcome, so the
                    // consumer can post a plain entrance.
                    if(godsCarConfig == null){

                        return godsCarSvgaInfo;
                    }
                    List<GodsCarBean.GodsCarSvgaInfo> list = godsCarConfig.getPropList();

                    for(GodsCarBean.GodsCarSvgaInfo carSvgaInfo:list){
                        if(welcomeBean.getProp().equals(carSvgaInfo.getId())){
                            // The shared config entry itself is changed and returned, so its
                            // welcome and local path reflect the latest matching event.
                            carSvgaInfo.welcome = welcomeBean;
                            LogUtils.e(logTag,"\u914d\u7f6e\u96c6\u5408\u4e2d_____\u627e\u5230\uff1a"+welcomeBean.getProp());
                            // The path is null when the file is absent or its MD5 differs, which
                            // sends the consumer down the download branch.
                            String localPath = getLocalSvgaPath(carSvgaInfo);
                            carSvgaInfo.setLocalFilePath(localPath);
                            return carSvgaInfo;
                        }
                    }
                    LogUtils.e(logTag,"\u914d\u7f6e\u96c6\u5408\u4e2d\u6ca1\u627e\u5230\uff1a"+welcomeBean.getProp()+ "_"+"_____propList.size:"+list.size());
                    return godsCarSvgaInfo;
                }

            };
        }

    }

    private Consumer<GodsCarBean.GodsCarSvgaInfo> svgaConsumer;

    private void initSvgaConsumer(){

        if(svgaConsumer == null){
            svgaConsumer = new Consumer<GodsCarBean.GodsCarSvgaInfo>() {
                @Override
                public void accept(GodsCarBean.GodsCarSvgaInfo carSvgaInfo) throws Exception {
                    playOrDownloadSvga(carSvgaInfo);
                }

                // Picks one of three outcomes: no config, no verified local file, or play the
                // file.
                private void playOrDownloadSvga(GodsCarBean.GodsCarSvgaInfo godsCarSvgaInfo) throws Exception{

                    //没有配置，先显示进场提示并重新请求配置
                    if(godsCarConfig == null){
                        // The user still sees a plain entrance when the animation can't be
                        // resolved, and the config request is retried for later events.
                        postEnterEvent(godsCarSvgaInfo.welcome);
                        LogUtils.e(logTag,"\u6ca1\u627e\u5230\u914d\u7f6e\u6587\u4ef6\u91cd\u65b0\u4e0b\u8f7d\u63a5\u53e3\u914d\u7f6e...");
                        initGodsDrivingConfig();
                        return;
                    }
                    String localPath = godsCarSvgaInfo.getLocalFilePath();
                    // This branch always posts the plain entrance first; a download here only
                    // helps the next time this prop arrives, because nothing plays once it
                    // finishes.
                    if (TextUtils.isEmpty(localPath)) {
                        //没有可用的本地文件，先显示普通的进场提示
                        postEnterEvent(godsCarSvgaInfo.welcome);
                        // An empty id means the mapper returned the placeholder, so there is
                        // nothing to download.
                        if(TextUtils.isEmpty(godsCarSvgaInfo.getId())){
                            LogUtils.e(logTag,"\u914d\u7f6e\u6587\u4ef6\u5217\u8868\u4e2d\uff0c\u6ca1\u627e\u5230"+godsCarSvgaInfo.welcome.getProp());
                        }
                        else {
                            //配置中有该id，但本地文件不存在或校验失败，重新下载

                            LogUtils.e(logTag,"\u5f00\u59cb\u4e0b\u8f7d\uff1a"+godsCarSvgaInfo.getId());

                            DownInfo downInfo = new DownInfo();
                            // The check flag and MD5 are handed to the loader; getLocalSvgaPath
                            // compares the same MD5 before the file is ever played.
                            downInfo.setCheck(true);
                            String fileName = godsCarSvgaInfo.getId() + ".svga";
                            // The URL is the config's base URL followed by the file name, so id
                            // 1234 gives the base plus "1234.svga".
                            downInfo.setDownUrl(godsCarConfig.getDownUrl() + fileName);
                            downInfo.setMd5(godsCarSvgaInfo.getMd5());
                            String localSaveFilePath = SaveFileUtils.getPropCarSvgaPath();

                            // This is the same directory and name that getLocalSvgaPath looks up,
                            // so a finished download is found on the next lookup.
                            downInfo.setFilePath(localSaveFilePath);
                            downInfo.setFileName(fileName);

                            FileLoader.getInstance().downFile(downInfo, new DisposableObserver<DownInfo>(){

                                @Override
                                public void onNext(DownInfo downInfo) {
                                    logDownloadResult(downInfo);
                                }

                                private void logDownloadResult(DownInfo downInfo){
                                    // The outcome is only logged and is not fed back into
                                    // playback.
                                    if(downInfo != null && downInfo.isCorrect()){
                                        LogUtils.e(logTag,"\u4e0b\u8f7d\u6210\u529f:"+downInfo.getFileName());
                                    }else {
                                        LogUtils.e(logTag,"\u4e0b\u8f7d\u5931\u8d25:"+downInfo.getFileName());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    } else {
                        LogUtils.e(logTag,"Svga\u914d\u7f6e\u627e\u5230\u64ad\u653e:"+godsCarSvgaInfo.getId());
                        // The verified path is set on the event, so the EnterEvent carries the
                        // file to play.
                        godsCarSvgaInfo.welcome.setSvgaLocalPath(localPath);
                        postEnterEvent(godsCarSvgaInfo.welcome);
                    }
                }

            };
        }
    }

    /**
     * Every entrance goes out through here, whether bundled, plain or with a local path; it is
     * called from the IO thread by the filter and from the main thread by the consumer.
     */
    private void postEnterEvent(WelcomeBean welcomeBean){
        EventManager.getDefault().nodifyObservers(new EnterEvent(welcomeBean),null);
    }

    /**
     * 本地svga文件存在且md5校验通过时返回其路径，否则返回null
     */
    private String getLocalSvgaPath(GodsCarBean.GodsCarSvgaInfo carSvgaInfo){

        String id = carSvgaInfo.getId();
        File file = new File(SaveFileUtils.getPropCarSvgaPath(),id+".svga");

        String localPath = null;

        // Hashes the whole file on each lookup; an existing file whose hash differs yields null.
        // Expects the config entry to carry an MD5.
        if(file.exists() && carSvgaInfo.getMd5().equals(MD5Utils.getFileMD5(file))){

            localPath = file.getAbsolutePath();
        }
        return localPath;

    }

}
