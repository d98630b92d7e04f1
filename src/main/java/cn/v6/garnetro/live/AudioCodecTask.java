/*
 * Captures microphone PCM, optionally denoises it, mixes it with a music file in the native
 * AudioNativeProcess engine, and encodes the result to AAC through MediaCodec. The object is
 * itself a Looper thread: start, stop and release requests become handler messages, so encoder and
 * capture setup and teardown run one at a time on that thread. Each session adds a record thread
 * running captureLoop and an encode thread running encodeLoop, linked by the bounded voiceQueue.
 * Music and effect controls act on the shared static native handle and post MusicEvent status
 * codes through EventManager, and most of them return early when that handle is not initialized.
 */
package cn.v6.garnetro.live;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6streamer.ICallBackAudio;
import cn.v6.garnetro.v6streamer.MusicEvent;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.codec.AreaBuffer;
import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.codec.IAudioCodecTask;
import cn.v6.garnetro.v6streamer.live.LiveTimeUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;


/**
 * <pre>
 * Android audio capture and AAC encoding for live stream;
 * Usage:
 * 1. startRecord to start capture and encoding.
 * 2. stopRecord to stop capture and release the encoder.
 * 3. release to also quit the audio Thread.
 * </pre>
 */
@SuppressLint("NewApi")
public class AudioCodecTask extends Thread implements AudioCodecable, IAudioCodecTask {

    private static final String TAG = "AudioCodecTask";
    /**
     * Microphone source for the current session; createAudioRecord creates it and stopCapture
     * releases it and sets it to null.
     */
    private AudioRecord audioRecord;
    private MediaCodec encoder;
    private Thread recordThread;
    private Thread encodeThread;
    /**
     * Always 3 * ansBufferSize bytes, so each read splits into exactly three ANS-sized frames in
     * captureLoop.
     */
    private byte[] recordBuffer;
    /**
     * Loop flags for captureLoop and encodeLoop. startCapture sets them true before the threads
     * start, and stopCapture clears them first so both loops exit.
     */
    private boolean recording;
    private boolean encoding;
    private MediaCodec.BufferInfo bufferInfo;
    private AudioTrack audioTrack;

    /**
     * Handoff from playMusic on the caller's thread to the capture thread. The path is written
     * before the flag is set to 1, and the capture thread loads the file and then resets the flag
     * to 0.
     */
    private static volatile int musicLoadPending;
    private static volatile String pendingMusicPath;
    private ICallBackAudio callback;
    /**
     * Message codes handled by the Looper in run; the values only need to differ from each other.
     */
    private final int messageStart = 1;
    private final int messageStop = 2;
    private final int messageRelease = 3;
    /**
     * Created on this thread in run and read from other threads by startRecord, stopRecord and
     * release, hence volatile. It stays null until init has returned.
     */
    private volatile Handler handler = null;
    /**
     * Counted down once the handler exists, which lets init block until messages can be sent.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    /**
     * Holds at most 10 processed PCM blocks between the capture and encode threads. offer drops a
     * block instead of waiting when the queue is full.
     */
    final private BlockingQueue<VoiceData> voiceQueue = new ArrayBlockingQueue<VoiceData>(10);
    /**
     * Accumulates the processed blocks so encodeLoop can request 4096 bytes at a time.
     */
    private final AreaBuffer sourceBuffer;
    /**
     * 是否启用过硬编码器
     */
    private boolean encoderStarted = false;
    /**
     * Frame size returned by openANS. It sizes recordBuffer and each frame passed to doANS.
     */
    private int ansBufferSize;
    /**
     * Timestamp queued with the previous input buffer. releaseEncoder resets it to 0 so a new
     * session starts with no floor.
     */
    private long lastPts;
    /**
     * Remembered mute request. It outlives sessions so initSoundParameters can reapply it whenever
     * the native handle is recreated.
     */
    private boolean muteSound = false;


    public AudioCodecTask() {
        sourceBuffer = new AreaBuffer(52920);
    }

    /**
     * Must be called once before startRecord, stopRecord or release. It starts this thread and
     * waits on handlerReady, so the handler is non-null on return; a second call fails in
     * Thread.start.
     */
    @Override
    public void init(ICallBackAudio callback) {
        this.callback = callback;
        start();
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and in this case the handler may not exist yet.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // Start rebuilds the encoder and then capture. Stop tears down both, because
        // releaseEncoder also stops capture. Release does the same and then quits the Looper,
        // which ends this thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case messageStart:
                        startEncoder();
                        startCapture();
                        break;
                    case messageStop:
                        releaseEncoder();
                        break;
                    case messageRelease:
                        releaseEncoder();
                        Looper.myLooper().quit();
                        break;
                    default:
                        break;
                }
            }
        };
        handlerReady.countDown();
        Looper.loop();
    }

    /**
     * config is not used; the request is only queued to the Looper thread.
     */
    @Override
    public void startRecord(RecorderConfig config) {
        handler.sendEmptyMessage(messageStart);
    }

    @Override
    public void stopRecord() {
        handler.sendEmptyMessage(messageStop);
    }

    @Override
    public void release() {
        handler.sendEmptyMessage(messageRelease);
    }

    /**
     * Capture and encode threads are stopped and joined first, so encodeFrame cannot use the
     * encoder while it is being released. stop runs only after a successful start, and errors from
     * stop or release are logged while the encoder is still dropped.
     */
    final void releaseEncoder() {
        stopCapture();
        lastPts = 0;
        if (encoder != null) {
            try {
                if (encoderStarted) {
                    encoder.stop();
                }
                encoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            encoder = null;
            encoderStarted = false;
        }
    }

    /**
     * Configures AAC (the audio/mp4a-latm MIME type) at 44100 Hz, 2 channels and 48000 bit/s.
     */
    final void startEncoder() {
        // Tears down any previous session, including its capture threads, so a repeated start
        // message does not leave an old encoder running.
        releaseEncoder();
        String mime = "audio/mp4a-latm";
        try {
            encoder = MediaCodec.createEncoderByType(mime);
            bufferInfo = new MediaCodec.BufferInfo();
            MediaFormat format = MediaFormat.createAudioFormat(mime, 44100, 2);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 48000);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            encoderStarted = true;
            // The callback receives the format only after start succeeded.
            callback.onAudioEncodeInit(format);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the encoder is dropped and the error reported. The handler still calls
            // startCapture afterwards, and encodeFrame then returns without encoding because
            // encoder is null.
            releaseEncoder();
            callback.onAudioCodecError();
        }
    }

    /**
     * Besides the AudioRecord, this opens ANS, creates the native mixing handle, applies sound
     * parameters and builds the AudioTrack used for local music playback. It must finish before
     * any capture thread reads these fields.
     */
    private AudioRecord createAudioRecord() {
        int minBufferSize =AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Twice the reported minimum gives the recorder headroom; for example, a minimum of 4000
        // bytes yields 8000.
        final int bufferSize = 2 * minBufferSize;
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        float rate = 0.7f;
        ansBufferSize = AudioNativeProcess.openANS(rate);
        LogUtils.e("test","ansBuffer -> "+ ansBufferSize);
        recordBuffer = new byte[3*ansBufferSize];
        // The handle is stored in a static field shared by every method here and by onMusicOver.
        AudioNativeProcess.mAudioHandle = AudioNativeProcess.init(new AudioNativeProcess.AudioParameter[]
                {new AudioNativeProcess.AudioParameter(1, 4, 44100),
                        new AudioNativeProcess.AudioParameter(2, 4,44100)}, 2,false);
        AudioNativeProcess.setProcessTracks(AudioNativeProcess.mAudioHandle,1);
        AudioNativeProcess.setLoopPlayMusic(AudioNativeProcess.mAudioHandle,true);
        // Sessions start with sound effects off. captureLoop then sends raw mic data, and music is
        // only played locally until openSound is called.
        AudioNativeProcess.setSoundEnabled(AudioNativeProcess.mAudioHandle,false);
        // With effects off, this applies the fixed levels from restoreVolumes unless muteSound is
        // set. adjustMusicVolume returns early here, so only the mic level takes effect: 79 * 1.27
        // = 100.33, stored as 100.
        initSoundParameters();
        // Stereo output track sized at twice its minimum; captureLoop writes music data into it.
        int trackBufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) * 2;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, trackBufferSize,
                AudioTrack.MODE_STREAM);
        return record;
    }

    /**
     * Any exception while creating devices or starting threads is reported through onRecordError
     * instead of reaching the Looper.
     */
    final void startCapture() {
        try {
            audioRecord = createAudioRecord();
            audioRecord.startRecording();
            audioTrack.play();
            // The flags are raised before the threads start; otherwise each loop would see false
            // and exit on its first pass.
            recording = true;
            encoding = true;
            recordThread = new Thread() {
                @Override
                public void run() {
                    try {
                        captureLoop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            recordThread.start();
            encodeThread = new Thread() {
                @Override
                public void run() {
                    try {
                        encodeLoop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            encodeThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onRecordError();
        }
    }

    /**
     * Runs on the record thread. Each pass reads one full buffer and hands it to the native mixer
     * as track 0, through ANS when sound is on. It adds music as track 1 when available and queues
     * the mixed result for encodeLoop.
     */
    final void captureLoop() throws InterruptedException {
        while (!Thread.interrupted()) {
            if (!recording) {
                break;
            }
            int size = audioRecord.read(recordBuffer, 0, recordBuffer.length);
            // A zero or negative read ends capture for this session; AudioRecord reports errors as
            // negative codes.
            if (size <= 0) {
                break;
            }
            // ANS处理
            if (AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
                // Splits the buffer into ansBufferSize frames, denoises each, and copies each
                // output to the next free offset of pOutput.
                byte[] pOutput = new byte[3*ansBufferSize];
                byte[][] input = splitFrames(recordBuffer,ansBufferSize);
                int offset = 0;
                for (byte[] temp : input) {
                    byte[] output = AudioNativeProcess.doANS(temp);
                    System.arraycopy(output,0,pOutput,offset,output.length);
                    offset += output.length;
                }
                AudioNativeProcess.setSoundData(AudioNativeProcess.mAudioHandle,0,pOutput,pOutput.length);
            }else {
                AudioNativeProcess.setSoundData(AudioNativeProcess.mAudioHandle,0,recordBuffer,recordBuffer.length);
            }
            // The track count is reset to one on each pass and raised to two below only when music
            // data is mixed in.
            AudioNativeProcess.setProcessTracks(AudioNativeProcess.mAudioHandle,1);
            // Loading happens here so the demuxer is replaced on the same thread that reads music
            // data from it.
            if (musicLoadPending == 1) {
                // 在采集线程中加载待播放的音乐
                AudioNativeProcess.releaseMusicDemuxer(AudioNativeProcess.mAudioHandle);
                AudioNativeProcess.initMusicDemuxer(AudioNativeProcess.mAudioHandle, pendingMusicPath);
                musicLoadPending = 0;
            }
            if (AudioNativeProcess.isMusicEnabled(AudioNativeProcess.mAudioHandle) && AudioNativeProcess.isMusicDemuxerInitialized(AudioNativeProcess.mAudioHandle)) {
                byte[] musicData = AudioNativeProcess.getMusicData((AudioNativeProcess.mAudioHandle));
                if (musicData != null) {
                    // Music joins the mix as track 1 only with sound effects on. It is written to
                    // audioTrack either way, so with effects off it is only heard locally.
                    if (AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
                        AudioNativeProcess.setSoundData(AudioNativeProcess.mAudioHandle,1,musicData,musicData.length);
                        AudioNativeProcess.setProcessTracks(AudioNativeProcess.mAudioHandle,2);
                    }
                    audioTrack.write(musicData, 0, musicData.length);
                }
            }
            // processAudio returns the mix of the active tracks. offer does not wait, so if the
            // queue already holds 10 blocks, this block is lost.
            byte[] data = AudioNativeProcess.processAudio(AudioNativeProcess.mAudioHandle);
            voiceQueue.offer(new VoiceData(data));
        }
    }

    /**
     * Applies the same disabled state and status 2 as stopMusic, but only once the engine reports
     * that the music has ended. It does not check that the handle is initialized.
     */
    public static void onMusicOver() {
        if (AudioNativeProcess.getMusicIsOver(AudioNativeProcess.mAudioHandle)) {
            AudioNativeProcess.setMusicEnabled(AudioNativeProcess.mAudioHandle,false);
            AudioNativeProcess.MUSIC_STATUS = 2;
            EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.MUSIC_STATUS), "");
        }
    }

    /**
     * Cuts content into ceil(content.length / length) pieces, and Arrays.copyOfRange zero-pads
     * past the end. For example, 10 bytes with length 4 give [0,4), [4,8) and [8,12), the last
     * holding 2 data bytes and 2 zeros. Here content is always 3 * length, so the result is three
     * full pieces.
     */
    private byte[][] splitFrames(byte[] content, int length) {
        double dl = Double.parseDouble("" + length);
        double tur = content.length;
        int num = (int) Math.ceil(tur / dl);
        byte[][] result = new byte[num][];
        for (int i = 0; i < num; i++) {
            int start = (int) (i * dl);
            int end = (int) (i * dl + dl);
            if (end == content.length) {
                end = content.length;
            }
            result[i] = Arrays.copyOfRange(content, start, end);
        }
        return result;
    }

    /**
     * Runs on the encode thread. About every 12 ms it takes at most one block from voiceQueue and
     * appends it to sourceBuffer, then encodes 4096-byte requests until sourceBuffer returns null.
     */
    final void encodeLoop() throws InterruptedException {

        while (!Thread.interrupted()) {
            if (!encoding) {
                break;
            }
            // When stopCapture interrupts this thread, sleep throws InterruptedException, which
            // ends the loop through the wrapper in startCapture.
            sleep(12);
            VoiceData data = voiceQueue.poll();
            if (data != null) {
                sourceBuffer.put(data.bytes);
                byte[] array;
                while ((array = sourceBuffer.get(4096)) != null) {
                    encodeFrame(new VoiceData(array));
                }
            }
        }
    }

    /**
     * The order matters here. Flags drop, and both threads are interrupted and joined, before the
     * recorder, track and native handle are released, because the loops use all three.
     */
    private void stopCapture() {
        recording = false;
        encoding = false;

        if (recordThread != null && !recordThread.isInterrupted()) {
            recordThread.interrupt();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recordThread = null;

        if (encodeThread != null && !encodeThread.isInterrupted()) {
            encodeThread.interrupt();
            try {
                encodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        encodeThread = null;
        if (audioRecord != null) {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.setRecordPositionUpdateListener(null);
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (audioTrack != null){
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED){
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }
        // A handle of 0 marks no native session, so a second call skips the native release; ANS is
        // closed together with it.
        if (AudioNativeProcess.mAudioHandle != 0){
            AudioNativeProcess.release(AudioNativeProcess.mAudioHandle);
            AudioNativeProcess.mAudioHandle = 0;
            AudioNativeProcess.closeANS();
        }
        // Leftover blocks are discarded so the next session does not encode audio from this one.
        voiceQueue.clear();
    }

    /**
     * Queues one PCM chunk into the encoder, then drains every ready output buffer to
     * callback.onEncodeAudio before returning each buffer to the codec.
     */
    private void encodeFrame(VoiceData data) {
        if (encoder == null)
            return;

        ByteBuffer[] inputBuffers = encoder.getInputBuffers();
        ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
        // Get an input buffer and fill it with audio data;
        int inputBufferIndex = encoder.dequeueInputBuffer(-1);
        // The -1 timeout waits until an input buffer is free, so this blocks the encode thread
        // while the codec is busy.
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(data.bytes, 0, data.bytes.length);
            // A non-zero pts that does not increase is moved 1000 past the last one: lastPts 5000
            // and pts 4990 give 6000. A pts of 0 is queued unchanged.
            long pts = LiveTimeUtils.getPts();
            if (pts != 0 && pts <= lastPts) {
                LogUtils.e(TAG,"lastPts-> "+lastPts +"pts -> "+pts);
                pts = lastPts + 1000;
            }
            lastPts = pts;
            encoder.queueInputBuffer(inputBufferIndex, 0, data.bytes.length, pts, 0);

        }
        int outputBufferIndex;
        for (; ; ) {
            // Timeout 0 polls without waiting, and any negative result, including format or
            // buffer-change notices, ends the drain for this chunk.
            outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
            if (outputBufferIndex < 0) {
                break;
            }

            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            long now = bufferInfo.presentationTimeUs / 1000;
            lastPresentationMs = bufferInfo.presentationTimeUs / 1000;
            // The callback must consume the buffer before returning, because it goes back to the
            // codec on the next line.
            callback.onEncodeAudio(outputBuffer, bufferInfo);

            encoder.releaseOutputBuffer(outputBufferIndex, false);

        }
    }

    private long lastPresentationMs = 0;

    /**
     * Only records the path and raises the flag; the capture thread loads the file on its next
     * pass. Status 0 is set and posted immediately.
     */
    @Override
    public void playMusic(String musicURL) {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        pendingMusicPath = musicURL;
        musicLoadPending = 1;
        AudioNativeProcess.setMusicEnabled(AudioNativeProcess.mAudioHandle,true);
        AudioNativeProcess.MUSIC_STATUS = 0;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.MUSIC_STATUS),"");
    }

    /**
     * Disables music in the engine and posts status 1. The loaded demuxer is kept.
     */
    @Override
    public void pauseMusic() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        AudioNativeProcess.setMusicEnabled(AudioNativeProcess.mAudioHandle,false);
        AudioNativeProcess.MUSIC_STATUS = 1;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.MUSIC_STATUS),"");
    }

    /**
     * Same as pauseMusic except that it posts status 2; the demuxer stays until the next playMusic
     * replaces it.
     */
    @Override
    public void stopMusic() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        AudioNativeProcess.setMusicEnabled(AudioNativeProcess.mAudioHandle,false);
        AudioNativeProcess.MUSIC_STATUS = 2;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.MUSIC_STATUS),"");
    }

    /**
     * Re-enables music without reloading the file and posts status 0.
     */
    @Override
    public void pauseRecoverPlay() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        AudioNativeProcess.setMusicEnabled(AudioNativeProcess.mAudioHandle,true);
        AudioNativeProcess.MUSIC_STATUS = 0;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.MUSIC_STATUS),"");
    }

    /**
     * Reads the static status without checking the handle, so between sessions it returns the last
     * value set.
     */
    @Override
    public int queryMusicStatus() {
        return AudioNativeProcess.MUSIC_STATUS;
    }

    /**
     * Scales the input by 1.27 and truncates: 100 gives 127 and 79 gives 100.
     */
    @Override
    public void adjustMicVolume(int value) {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        value = (int) (value * 1.27);
        LogUtils.e(TAG,"adjustMicVolume -> "+ value);
        AudioNativeProcess.setVoiceEffect(AudioNativeProcess.mAudioHandle,value);
    }

    /**
     * Ignored while sound effects are off. Otherwise scales by 1.2 and truncates: 42 gives 50,
     * from 50.4.
     */
    @Override
    public void adjustMusicVolume(int value) {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        if (!AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
            // 音效关闭时不调整音乐音量
            return;
        }
        value = (int) (value * 1.2);
        LogUtils.e(TAG,"adjustMusicVolume -> "+ value);
        AudioNativeProcess.setMusicEffect(AudioNativeProcess.mAudioHandle,value);
    }

    /**
     * Requires sound effects on. Applies a fixed preset of size, depth, gain and echo and posts
     * status 5.
     */
    @Override
    public void openReverberation() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        if (!AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
            return;
        }
        AudioNativeProcess.setReverberationEnabled(AudioNativeProcess.mAudioHandle,true);
        AudioNativeProcess.setSoundSize(AudioNativeProcess.mAudioHandle,0.5f);
        AudioNativeProcess.setSoundDepth(AudioNativeProcess.mAudioHandle,0.5f);
        AudioNativeProcess.setSoundGain(AudioNativeProcess.mAudioHandle,0.6f);
        AudioNativeProcess.setSoundEcho(AudioNativeProcess.mAudioHandle,0.0f);
        AudioNativeProcess.REVERBERATION_STATUS = 5;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.REVERBERATION_STATUS),"");
    }

    /**
     * Works even with effects off; posts status 6.
     */
    @Override
    public void closeReverberation() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        AudioNativeProcess.setReverberationEnabled(AudioNativeProcess.mAudioHandle,false);
        AudioNativeProcess.REVERBERATION_STATUS = 6;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.REVERBERATION_STATUS),"");
    }

    /**
     * Does nothing when effects are already on. The flag is set before initSoundParameters so that
     * restoreVolumes picks the stored levels instead of the fixed ones.
     */
    @Override
    public void openSound() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        if (AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
            return;
        }
        AudioNativeProcess.setSoundEnabled(AudioNativeProcess.mAudioHandle,true);
        initSoundParameters();
        AudioNativeProcess.SOUND_STATUS = 3;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.SOUND_STATUS),"");
    }

    /**
     * Posts status 4 and closes reverb if it is on, which posts 6. It then reapplies parameters,
     * where with effects off only the fixed mic level is applied, unless muted.
     */
    @Override
    public void closeSound() {
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)) {
            return;
        }
        if (!AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
            return;
        }
        AudioNativeProcess.setSoundEnabled(AudioNativeProcess.mAudioHandle,false);
        AudioNativeProcess.SOUND_STATUS = 4;
        EventManager.getDefault().nodifyObservers(new MusicEvent(AudioNativeProcess.SOUND_STATUS),"");
        if (AudioNativeProcess.isReverberationEnabled(AudioNativeProcess.mAudioHandle)){
            closeReverberation();
        }
        initSoundParameters();
    }

    @Override
    public boolean querySoundStatus() {
        return AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle);
    }

    @Override
    public boolean queryReverberationStatus() {
        return AudioNativeProcess.isReverberationEnabled(AudioNativeProcess.mAudioHandle);
    }

    @Override
    public void setMute(boolean mute) {
    }

    /**
     * The flag is stored before the initialization check, so a request made before capture starts
     * is applied later by initSoundParameters. Posts event 7 on mute and 8 on unmute.
     */
    @Override
    public void setMuteSound(boolean muteSound) {
        this.muteSound = muteSound;
        if (!AudioNativeProcess.isInitialized(AudioNativeProcess.mAudioHandle)){
            return;
        }
        if (muteSound){
            muteVolumes();
            EventManager.getDefault().nodifyObservers(new MusicEvent(7),"");
        }else {
            EventManager.getDefault().nodifyObservers(new MusicEvent(8),"");
            restoreVolumes();
        }
    }

    @Override
    public void initSoundParameters() {
        // Reverb parameters are reset in the engine before the volumes are reapplied.
        AudioNativeProcess.initReverbParameter(AudioNativeProcess.mAudioHandle);
        if (muteSound){
            LogUtils.e("mMuteSound -> ",""+  muteSound);
            muteVolumes();
        }else {
            restoreVolumes();
        }

    }

    /**
     * Sets both volumes to 0, though the music call has no effect while sound effects are off.
     */
    private void muteVolumes(){
        adjustMicVolume(0);
        adjustMusicVolume(0);
    }

    /**
     * With effects on, uses the stored mic_volume and music_volume, passing 100 and 42 to the
     * lookup. With effects off, it uses the fixed levels 79 and 84.
     */
    private void restoreVolumes(){
        int scMicVolume;
        int scMusicVolume;
        if (AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)){
            scMicVolume = (Integer) SharedPreferencesUtils.get(0,"mic_volume",100);
            scMusicVolume = (Integer) SharedPreferencesUtils.get(0,"music_volume",42);
        }else {
            scMicVolume =79;
            scMusicVolume = 84;
        }
        adjustMicVolume(scMicVolume);
        adjustMusicVolume(scMusicVolume);
    }

    /**
     * Wraps one PCM block passed from captureLoop through voiceQueue, or one piece taken from
     * sourceBuffer for encodeFrame.
     */
    class VoiceData {
        public final byte[] bytes;

        public VoiceData(byte[] bytes) { this.bytes = bytes; }
    }
}
