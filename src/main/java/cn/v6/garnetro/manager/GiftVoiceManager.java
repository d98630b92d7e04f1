/*
 * Plays gift sound files one after another through a single MediaPlayer. Files found locally are
 * queued once per repeat count; missing ones are sent to download. The canPlay flag serializes
 * playback: resetPlayer sets it true, prepareCurrentFile sets it false, and completion or an error
 * resets the player and moves to the next queued file. A file that fails to prepare or play is
 * deleted and skipped.
 */
package cn.v6.garnetro.manager;

import android.media.MediaPlayer;

import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.download.FileLoader;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.GiftUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class GiftVoiceManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * A gift with count 3 adds three entries for the same file, played back to back.
     */
    List<File> queue = new LinkedList<>();
    File currentFile;

    MediaPlayer player;
    /**
     * False from prepare until completion or error, so gifts queued while a sound plays wait for
     * playNextInQueue after the reset.
     */
    boolean canPlay;

    /**
     * 礼物音频按队列依次播放
     */
    public GiftVoiceManager() {
        resetPlayer();
    }

    private synchronized void resetPlayer() {
        if(player == null){
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
        }else{
            // reset returns the player to the idle state that setDataSource requires.
            player.reset();
        }
        canPlay=true;
    }
    /**
     * 1 音频检查是否存在
     * 2- 存在 播放循环播放n次
     * 3-不存在 从服务端下载
     *
     */
    public void checkAndPlayVoiceGift(Gift gift) {
        DownInfo downInfo = GiftUtil.conversionGiftMp3DownInfo(gift);
        FileLoader.getInstance().checkFile(downInfo, new DisposableObserver<DownInfo>() {
            @Override
            public void onNext(DownInfo downInfo) {
                if (downInfo.isCorrect()) {

                    // For example count 2 enqueues the same path twice, then tries to start
                    // playback.
                    int count = downInfo.getCount();
                    for (int i = 0; i < count; i++) {
                        queue.add(new File(downInfo.getFilePath(), downInfo.getFileName()));
                    }
                    playNextInQueue();
                } else {
                    // No playback follows from this call; the file is only fetched.
                    FileLoader.getInstance().downFile(downInfo, null);
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void cleanSoundQueue() {
        queue.clear();
        // The reset stops any current sound and sets canPlay true again.
        resetPlayer();
    }

    public void destory(){
        queue.clear();
        if(player != null){
            player.release();
        }
        // With player null, prepare and onPrepared skip the player; resetPlayer, for example
        // through cleanSoundQueue, would build a new one.
        player = null;
    }




    private synchronized void prepareCurrentFile(){

        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Void>() {
            @Override
            public void doOnUIThread() {
                if(player != null){
                    try {
                        player.setDataSource(currentFile.getAbsolutePath());
                        player.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        resetPlayer();
                        // The failed file is deleted and the queue advances; resetPlayer has
                        // already set canPlay true, and the return skips the line below.
                        skipFile(currentFile);
                        return;
                    }
                }
                canPlay = false;
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(player != null){
            player.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        resetPlayer();
        skipFile(currentFile);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    private void skipFile(File file) {
        if (file == null) {
            return;
        }

        // Other queued entries for the same deleted file are later skipped by the exists check in
        // playNextInQueue.
        Observable.just(file)
                .compose(RxSchedulersUtil.<File>rxSchedulerHelperMain())
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        deleteFile(file);
                    }

                    private void deleteFile(File file) throws Exception {
                        if(file.exists()){
                            file.delete();
                        }
                    }
                })
                .subscribe(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        advanceQueue(file);
                    }

                    private void advanceQueue(File file) {
                        playNextInQueue();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The queue advances even if deleting the file throws.
                        playNextInQueue();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        resetPlayer();
        playNextInQueue();
    }

    final void playNextInQueue(){
        if(canPlay && queue.size()>0){
            currentFile = queue.remove(0);
            // Entries whose file is missing are dropped and the next one is tried recursively.
            if(currentFile != null && currentFile.exists()){
                prepareCurrentFile();
            }else{
                playNextInQueue();
            }
        }
    }

}
