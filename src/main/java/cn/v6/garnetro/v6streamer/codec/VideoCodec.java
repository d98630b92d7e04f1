/*
 * Runs a dedicated encoder thread that turns camera textures into H.264 output through a
 * MediaCodec input surface. Other threads post commands to the thread's Looper handler: prepare
 * the encoder, encode one texture, release, or release and quit. Each frame is rendered with a
 * watermark into an EGL window surface bound to the encoder, time-stamped with a pause-adjusted
 * pts, limited to one frame per interval, and then the encoder's ready output is drained to the
 * callback. The shared syncObject guards the pause lists and is notified after every frame,
 * whether it was encoded or dropped.
 */
package cn.v6.garnetro.v6streamer.codec;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6streamer.R;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.live.LiveTimeUtils;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;
import cn.v6.garnetro.v6streamer.opengl.EglCore;
import cn.v6.garnetro.v6streamer.opengl.GL_Codec_Draw;
import cn.v6.garnetro.v6streamer.opengl.GL_Mark_Draw;
import cn.v6.garnetro.v6streamer.opengl.IVideoCodec;
import cn.v6.garnetro.v6streamer.opengl.WindowSurface;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoCodec extends Thread implements IVideoCodec {

    public final static int HIGH_VBITRATE_KBPS = 1200;
    public final static int LOW_VBITRATE_KBPS = 600;
    private final static String TAG = VideoCodec.class.getSimpleName();
    /**
     * Static, so every instance shares it: run() notifies it once the handler exists, it guards
     * the pause/resume lists, and encodeFrame notifies it after each handled frame.
     */
    public final static Object syncObject = new Object();
    private RecorderConfig recorderConfig;
    private int frameRate = 15;

    /**
     * Defaults that loadResolutionConfig may lower and prepareCodec overwrites for each output
     * format.
     */
    private int codecLongSide = 768;
    private int codecShortSide = 432;
    private GL_Codec_Draw codecDraw = null;
    private GL_Mark_Draw markDraw = null;

    /**
     * Starts true so exit, startPublish, stopPublish and onDrawFrame do nothing until run() has
     * created the handler.
     */
    private boolean stopped = true;
    private MediaCodec mediaCodec = null;
    private MediaCodec.BufferInfo bufferInfo = null;

    private WindowSurface windowSurface;
    private EglCore eglCore;

    private Handler handler = null;
    private Surface inputSurface = null;
    private CallBackVideoCodec callback = null;
    private Context context;
    CallbackCatchPhoto catchPhotoCallback;
    /**
     * Created on the thread that constructs this object, so the photo callback is posted to that
     * thread's Looper.
     */
    private Handler mainHandler = new Handler();

    boolean publishing = false;
    private boolean frontCamera;
    private boolean photoRequested = false;
    /**
     * About one frame period at 15 fps; prepareCodec sets 50000 for the 20 fps format.
     */
    private int frameIntervalUs = 66000;
    private boolean encoderStarted = false;


    /**
     * Each pause appends the pts of the last encoded frame; the raw clock value of the first frame
     * after the matching resume goes into resumePts, so pausePts is one longer only while waiting
     * for that frame.
     */
    private List<Long> pausePts = new ArrayList<>();
    private List<Long> resumePts = new ArrayList<>();
    private AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * The pts actually given to the last encoded frame, after the pause shift, which pausePublish
     * records as the pause point.
     */
    private long lastPts;

    public VideoCodec(Context context) {
        this.context = context;
        loadResolutionConfig();
    }

    /**
     * A preference value of "0" selects 640x368; any other value, including the default "1",
     * leaves the current sides unchanged, so callers set 768x432 beforehand.
     */
    private void loadResolutionConfig() {
        String lowVideoSize = "0";//0-640*368  1-768*432
        String sValue = (String) SharedPreferencesUtils.get("codec_configer", "1");
        if (lowVideoSize.equals(sValue)){
            codecLongSide = 640;
            codecShortSide = 368;
        }


    }

    public void setCodecInfo(CallBackVideoCodec callback) {
        this.callback = callback;
    }

    /**
     * The request is only a flag; the next frame that is actually encoded reads it and clears it.
     */
    public void catchPhoto(CallbackCatchPhoto catchPhotoCallback) {
        this.photoRequested = true;
        this.catchPhotoCallback = catchPhotoCallback;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 1 builds or reuses the encoder; publishing records whether that succeeded,
                    // so frames are skipped after a failure.
                    case 1:
                        Message messageEncode = msg;
                        publishing = prepareCodec((RecorderConfig) messageEncode.obj);
                        break;
                    case 2:
                        int textureId = msg.arg1;
                        encodeFrame(textureId);
                        break;
                    // 3 releases the encoder but keeps the thread alive for a later startPublish.
                    case 3:
                        releaseCodec();
                        break;
                    // 4 releases and then quits the Looper, so run() returns and the thread ends.
                    case 4:
                        releaseCodec();
                        Looper.myLooper().quit();
                        break;
                }
            }
        };
        // Cleared only after the handler is assigned, since the command methods dereference it
        // once stopped is false.
        this.stopped = false;
        synchronized (syncObject) {
            syncObject.notify();
        }
        Looper.loop();
    }

    @SuppressLint("NewApi")
    private void readPhotoPixels(int w, int h) {
        IntBuffer rgbaBuf = IntBuffer.allocate(w * h);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuf);
        int[] rgba = rgbaBuf.array();
        rgbaBuf.clear();
        CatchPhoto task = new CatchPhoto(rgba, w, h);
        task.start();
    }

    public void exit() {
        if (!this.stopped) {
            // Set before posting 4 so no new commands are queued; messages already queued still
            // run before the quit.
            this.stopped = true;
            this.handler.sendEmptyMessage(4);// 命令线程退出
        }
    }

    public void startPublish(RecorderConfig recorderConfig, boolean frontCamera) {
        if (!this.stopped) {
            // Only takes effect when prepareCodec rebuilds the encoder, because the draw objects
            // read it only at creation.
            this.frontCamera = frontCamera;
            Message message = new Message();
            message.obj = recorderConfig;
            message.what = 1;
            this.handler.sendMessage(message);
        }
    }

    public void stopPublish() {
        if (!this.stopped) {
            this.handler.sendEmptyMessage(3);// 命令线程退出推流
        }
    }

    public void pausePublish() {
        synchronized (syncObject) {
            // A repeated pause is ignored, so each pause adds exactly one entry.
            if (!paused.get()) {
                pausePts.add(lastPts);
                LogUtils.e(TAG, "pts---" + lastPts + "====" + pausePts.size());
                paused.set(true);
            }
        }
    }

    public void resumePublish() {
        // Only clears the flag; the matching resume entry is added by the next published frame in
        // encodeFrame.
        paused.set(false);

    }

    @Override
    public void onDrawFrame(int textureId) {
        if (!this.stopped) {
            Message message = new Message();
            message.what = 2;
            message.arg1 = textureId;
            this.handler.sendMessage(message);
        }
    }

    /**
     * Landscape gives the long side as width: at 768x432, landscape encodes 768x432 and portrait
     * 432x768.
     */
    @Override
    public int getCodecWidth() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return codecLongSide;
        } else {
            return codecShortSide;
        }
    }

    @Override
    public int getCodecHeight() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return codecShortSide;
        } else {
            return codecLongSide;
        }
    }


    /**
     * Half-open [start, end) window one frame interval wide; a frame is encoded only if its pts
     * lands in the window, which caps the frame rate. prepareCodec starts it at [33000, 99000) for
     * 15 fps.
     */
    private long[] ptsWindow = new long[2];

    private void encodeFrame(int textureId) {
        synchronized (syncObject) {
            // Skipped frames still notify so a producer waiting on syncObject is not blocked; in
            // the format selected by isSpecialOutputFormat, encoding waits until the shared
            // counter bumped in prepareCodec equals 2.
            if (paused.get()|| isSpecialOutputFormat() && (VideoAudioCodecTask.mCodecAtomicInteger.get() != 2)) {
                syncObject.notify();
                return;
            }
            if (publishing) {
                // Microseconds, as the multiplication by 1000 for setPresentationTime shows.
                long pts = LiveTimeUtils.getPts();
                // First frame after a resume: its raw time becomes the resume point and it is
                // stamped 50 µs after the pause point, so the timeline continues without a gap.
                if (!paused.get() && pausePts.size() > resumePts.size() && !pausePts.isEmpty()) {
                    resumePts.add(pts);
                    pts = pausePts.get(pausePts.size() - 1) + 50;

                } else if (!resumePts.isEmpty()) {
                    // Because pausePts holds already shifted values and resumePts raw ones, this
                    // difference covers every earlier gap too. Example: pause at 10,000,000,
                    // resume frame raw 15,000,000 gives 5,000,000, so a frame at raw 15,066,000
                    // gets 10,066,000.
                    long offsetTime = resumePts.get(resumePts.size() - 1) - pausePts.get(pausePts.size() - 1);//暂停造成的偏移
                    //核对音画偏移问题
                    long offsetPauseTime;
                    if (!VideoAudioCodecTask.mResumeTimeStamp.isEmpty()) {
                        // The audio side's latest pause gap; it is used in place of the video gap
                        // when the video gap differs from 400 ms by more than that gap. This
                        // assumes the audio pause list is non-empty whenever its resume list is.
                        offsetPauseTime = VideoAudioCodecTask.mResumeTimeStamp.get(VideoAudioCodecTask.mResumeTimeStamp.size() - 1) - VideoAudioCodecTask.mPauseTimeStamp.get(VideoAudioCodecTask.mPauseTimeStamp.size() - 1);
                        if (Math.abs(offsetTime - 400000L) > offsetPauseTime) {//偏移与400ms之差超过暂停时间
                            pts -= offsetPauseTime;//视频去掉一个暂停的时间段
                            LogUtils.d(TAG,"videoPts---"+"出现音视频不同步，建议重录");
                        }else {
                            pts -= offsetTime;
                        }
                    } else {
                        pts -= offsetTime;
                    }
                }
                lastPts = pts;
                if (resumePts.size() > 0)
                    LogUtils.e("videocodec", "pts----" + pts + "====" + pausePts.size() + "====" + pausePts.get(pausePts.size() - 1) + "====" + resumePts.get(resumePts.size() - 1));

                // 控制帧率
                if (pts >= ptsWindow[0] && pts < ptsWindow[1]) {
                    //pts正常，则窗口同时滑
                    ptsWindow[0] += frameIntervalUs;
                    // A frame inside the window is encoded and the window moves on by one
                    // interval.
                    ptsWindow[1] += frameIntervalUs;
                } else if (pts > ptsWindow[1]) {
                    //计算并累加前面每次暂停-恢复跳过的帧数，防止下次跳跃太大
                    do {
                        // After a jump, for example a pts of 250000 with the window at [33000,
                        // 99000), the window steps in whole intervals to [231000, 297000), which
                        // contains the pts.
                        ptsWindow[0] += frameIntervalUs;
                        ptsWindow[1] += frameIntervalUs;
                    } while (pts < ptsWindow[0] || pts >= ptsWindow[1]);
                    // Then it moves one more step, to [297000, 363000), so the next frame must
                    // fall in the following interval.
                    ptsWindow[0] += frameIntervalUs;
                    ptsWindow[1] += frameIntervalUs;
                } else {
                    //pts非法, 本次数据丢弃
                    syncObject.notify();
                    // A pts below the window start, or exactly equal to its end, is dropped
                    // without drawing.
                    return;

                }

                // The watermark is drawn at a display-scaled size and its texture is composed with
                // the camera texture into the encoder surface at codec size.
                int filterTextureId = markDraw.draw(DisPlayUtil.getWeightWidth(context, 1.0F), DisPlayUtil.getWeightHeight(context, 1.0F));
                int codecWidth = getCodecWidth();
                int codecHeight = getCodecHeight();

                codecDraw.draw(codecWidth, getCodecHeight(), textureId, filterTextureId);


                // Read after drawing and before swapBuffers, so glReadPixels sees the frame just
                // drawn at codec size.
                if (photoRequested && catchPhotoCallback != null) {
                    photoRequested = false;
                    readPhotoPixels(codecWidth, codecHeight);
                }
                windowSurface.setPresentationTime(pts * 1000);
                windowSurface.swapBuffers();
                // The producer is released before draining output, so encoder drain time does not
                // hold it back.
                syncObject.notify();
                ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
                while (true) {
                    // A zero timeout never blocks; the loop hands on every ready buffer and stops
                    // at the first negative code, including a format change, so leftover output is
                    // drained on a later frame.
                    int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    // In this format the output format reported by the encoder is passed on;
                    // otherwise prepareCodec passes the configured format.
                    if (isSpecialOutputFormat() && outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = mediaCodec.getOutputFormat();
                        if (callback != null) {
                            LogUtils.d("videocodec", "codecDataNow--");
                            callback.onVideoInit(newFormat);
                        }
                    }
                    if (outputBufferIndex >= 0) {
                        ByteBuffer data = outputBuffers[outputBufferIndex];                           // 输出
                        if (callback != null) {
                            callback.onCodecVideoData(data, bufferInfo);
                        }

                        // The buffer goes back to the encoder as soon as the callback returns, so
                        // the callback must finish with the data before returning.
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    } else {
                        break;
                    }
                }
            } else {
                syncObject.notify();
            }
        }
    }

    /**
     * A value of 1 selects 960x540 at 20 fps, the encoder-reported output format and the counter
     * gate in encodeFrame.
     */
    private boolean isSpecialOutputFormat() {
        return recorderConfig != null && recorderConfig.getOutputformat() == 1;
    }

    private void releaseDraws() {
        if (codecDraw != null) {
            codecDraw.release();
            codecDraw = null;
        }
        if (markDraw != null) {
            markDraw.release();
            markDraw = null;
        }
    }

    public void setMirror(boolean isMirror) {
        // Ignored until prepareCodec has created both draw objects.
        if (codecDraw != null && markDraw != null) {
            codecDraw.setMirror(isMirror);
            markDraw.setMirror(isMirror);
        }
    }

    private boolean prepareCodec(RecorderConfig config) {
        //mediacodec 是否需要重启
        if (recorderConfig == null || !RecorderConfig.isEqual(recorderConfig, config)) {
            releaseCodec();
            recorderConfig = config;
            try {
                if (isSpecialOutputFormat()) {
                    codecLongSide = 960;
                    codecShortSide = 540;
                    frameRate = 20;
                    frameIntervalUs = 50000;
                } else {
                    codecLongSide = 768;
                    codecShortSide = 432;
                    loadResolutionConfig();
                    frameRate = 15;
                    frameIntervalUs = 66000;
                }
                int codecWidth = getCodecWidth();
                int codecHeight = getCodecHeight();
                // Incremented on each rebuild; encodeFrame compares it with 2 in the 960x540
                // format.
                VideoAudioCodecTask.mCodecAtomicInteger.getAndIncrement();
                bufferInfo = new MediaCodec.BufferInfo();
                mediaCodec = MediaCodec.createEncoderByType("video/avc");
                MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", codecWidth, codecHeight);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);//COLOR_FormatSurface
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                // One key frame per second.
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // The input surface must be created after configure and before start.
                inputSurface = mediaCodec.createInputSurface();
                mediaCodec.start();
                encoderStarted = true;
                // 创建OpenGL环境
                eglCore = new EglCore(config.context, 1);
                windowSurface = new WindowSurface(eglCore, inputSurface, true);
                // Made current on this thread before the GL draw objects are created and before
                // any later drawing.
                windowSurface.makeCurrent();
                // 绘制视频画面
                codecDraw = new GL_Codec_Draw(frontCamera, isSpecialOutputFormat());
                // 绘制水印画面
                markDraw = new GL_Mark_Draw(context, R.drawable.water_mark, frontCamera, isSpecialOutputFormat());
                if (!isSpecialOutputFormat() && callback != null)
                    callback.onVideoInit(mediaFormat);
                // Centers the first window on the first frame period, e.g. [25000, 75000) at 20
                // fps.
                ptsWindow[0] = frameIntervalUs / 2;
                ptsWindow[1] = frameIntervalUs / 2 + frameIntervalUs;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onVideoCodecError();
                }
                // publishing becomes false, so later frames are only acknowledged.
                return false;
            }
        }
        return true;
    }

    /**
     * Can be called repeatedly, since each resource is null-checked and then set to null.
     */
    final void releaseCodec() {
        try {
            // Cleared first, so frames handled after this only notify syncObject.
            publishing = false;
            paused.set(false);
            releaseDraws();
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            if (mediaCodec != null) {
                // stop is only called on an encoder whose start succeeded; release still runs if
                // stop throws.
                if (encoderStarted) {
                    try {
                        mediaCodec.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onVideoCodecError();
                        }
                    }
                }
                mediaCodec.release();
                mediaCodec = null;
            }
            encoderStarted = false;
            // Locked because pausePublish appends from other threads.
            synchronized (syncObject) {
                pausePts.clear();
                resumePts.clear();
            }

            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }

            if (windowSurface != null) {
                windowSurface.release();
                windowSurface = null;
            }
            // Clearing the config forces the next prepareCodec to rebuild.
            recorderConfig = null;
        } catch (Exception e) {
            if (callback != null) {
                callback.onVideoCodecError();
            }
        }

    }

    /**
     * Converts the read pixels to a Bitmap away from the codec thread, then delivers it on
     * mainHandler's thread.
     */
    class CatchPhoto extends Thread {
        private int[] pixels;
        private int width;
        private int height;

        public CatchPhoto(int[] pixels, int width, int height) {
            this.pixels = pixels;
            this.width = width;
            this.height = height;
        }

        public void run() {
            int total = width * height;

            // glReadPixels 读出的图像是倒置的，用负的行跨度从最后一行开始写入，上下翻转
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, total - width, -width, 0, 0, width, height);

            pixels = null;

            short[] pixels565 = new short[total];
            ShortBuffer buffer = ShortBuffer.wrap(pixels565);
            bitmap.copyPixelsToBuffer(buffer);

            // 交换 RGB565 中的红色和蓝色通道
            for (int i = 0; i < total; ++i) {
                short color = pixels565[i];
                // Example: pure red 0xF800 becomes 0x001F, and green bits 0x07E0 stay where they
                // are.
                pixels565[i] = (short) (((color & 0xF800) >> 11) | ((color & 0x001F) << 11) | (color & 0x07E0));
            }

            buffer.rewind();
            bitmap.copyPixelsFromBuffer(buffer);

            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Reads the current callback field when it runs, not the one set at the time
                    // of capture.
                    VideoCodec.this.catchPhotoCallback.onCatchPhoto(bitmap);
                }

            });

        }
    }

    /**
     * prepareCodec and encodeFrame call these on the codec thread.
     */
    public interface CallBackVideoCodec {
        void onCodecVideoData(ByteBuffer data, MediaCodec.BufferInfo info);

        void onVideoInit(MediaFormat mediaFormat);

        void onVideoCodecError();
    }
}
