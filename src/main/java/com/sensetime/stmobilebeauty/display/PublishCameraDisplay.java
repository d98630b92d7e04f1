/*
 * Draws camera frames through a watermark drawer and an encoder drawer on the GL thread, and
 * pushes the result as texture frames to a native stream publisher. startPublish posts the
 * connection start to a private handler thread and queues drawer creation on the GL thread.
 * drawFrame does work only after the start has returned 0 and the drawers exist. stopPublish and
 * destroy undo this on the same threads. catchPhoto sets a flag that the next drawn frame consumes
 * by reading pixels back, and a worker thread turns those pixels into a bitmap delivered through
 * uiHandler.
 */
package com.sensetime.stmobilebeauty.display;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.BaseStreamRecorderHandler;
import cn.v6.garnetro.v6streamer.R;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.live.StreamCallback;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;
import cn.v6.garnetro.v6streamer.opengl.GL_Codec_Draw;
import cn.v6.garnetro.v6streamer.opengl.GL_Mark_Draw;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;
import com.garnetro.v6stream.V6PublisherContext;
import com.garnetro.v6stream.V6StreamCallback;
import com.garnetro.v6stream.V6StreamConnectParam;
import com.garnetro.v6stream.V6VideoFrame;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PublishCameraDisplay extends BaseCameraDisplay implements V6StreamCallback {
    static {
        // The native library loads when the class is initialized, before any V6PublisherContext is
        // built.
        System.loadLibrary("v6stream");
    }

    final String logTag = PublishCameraDisplay.class.getSimpleName();

    V6PublisherContext publisher;
    /**
     * These sizes are in landscape order; loadCodecConfig may shrink them to 640x368, and the
     * getOriented methods swap them for portrait.
     */
    private int previewWidth = 768;
    private int previewHeight = 432;
    /**
     * It is set and cleared only inside GL-thread runnables, so drawFrame never sees drawers
     * before they are created or after they are released.
     */
    boolean drawReady = false;
    private boolean catchPhotoPending = false;
    CallbackCatchPhoto catchPhotoCallback;
    StreamCallback streamCallback;
    /**
     * It stays -1 until startVideo returns on the publish thread, and drawFrame skips every frame
     * unless it is 0.
     */
    int publishStatus = -1;
    GL_Codec_Draw codecDraw = null;
    GL_Mark_Draw markDraw = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this display, so
     * posts to it run there.
     */
    Handler uiHandler = new Handler();
    private HandlerThread publishThread;
    private Handler publishHandler;
    /**
     * These are recorded by onSurfaceChanged and used as the photo readback size; they stay 0
     * until that runs.
     */
    private int surfaceWidth;
    private int surfaceHeight;




    public PublishCameraDisplay(BaseStreamRecorderHandler.StreamVideoParm videoParm, SparseArray<Float> filterLevel, StreamCallback streamCallback, OnCameraListener listener) {
        super(videoParm.activity, videoParm.glSurfaceView, filterLevel, listener);
        loadCodecConfig();
        publisher = new V6PublisherContext(videoParm.activity, this);
        this.streamCallback = streamCallback;
        // A single handler thread runs startVideo and stopVideo in the order posted, so a stop
        // posted after a start runs after it.
        publishThread = new HandlerThread(logTag);
        publishThread.start();
        publishHandler = new Handler(publishThread.getLooper());
    }

    private void loadCodecConfig()
    {
        // Only a stored "0" picks the smaller size; a missing key reads as "1" and keeps 768x432.
        if ("0".equals((String) SharedPreferencesUtils.get("codec_configer", "1"))) {
            previewWidth = 640;
            previewHeight = 368;
        }
    }
    public void setMirror(boolean ifMirror) {
        if (codecDraw != null && markDraw != null) {
            codecDraw.setMirror(ifMirror);
            markDraw.setMirror(ifMirror);
        }
    }

    public void startPublish(RecorderConfig config, String uploadIp, String publishPath) {
        config.context = mEGLContext;
        // The stream size follows the orientation at call time (portrait gives 432 wide, 768
        // high), and the frame rate is fixed at 15.
        V6StreamConnectParam param = new V6StreamConnectParam(Integer.parseInt(UserInfoUtils.getLoginUID()),
                Provider.readEncpass(), "rtmp://" + uploadIp + "/liverecord/", publishPath, getOrientedWidth(), getOrientedHeight(), config.bitRate, 15);
        LogUtils.d(logTag, "flvtitlertmp://" + uploadIp + "/liverecord/" + publishPath);
        publishHandler.post(new Runnable() {
            @Override
            public void run() {
                // The result is written on the publish thread and read by drawFrame on the GL
                // thread. A nonzero value is reported to streamCallback through uiHandler.
                publishStatus = publisher.startVideo(param);
                if (publishStatus != 0) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            streamCallback.onStartVideoError(publishStatus);
                        }
                    });
                }
                LogUtils.d(logTag, "startPublish--" + publishStatus);
            }
        });
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // The null checks reuse drawers that survive from an earlier start; they are
                // rebuilt only after releaseDrawers has set them to null.
                if (codecDraw == null) {
                    codecDraw = new GL_Codec_Draw(isFrontCamera(), false);
                }
                if (markDraw == null) {
                    markDraw = new GL_Mark_Draw(mContext, R.drawable.water_mark, isFrontCamera(), false);
                }
                drawReady = true;
            }
        });
    }

    public void setMute(boolean ifMuted) {
        if (publisher != null)
            publisher.setMute(ifMuted);
    }

    private int getOrientedWidth() {
        int orientation = ContextHolder.getContext().getResources().getConfiguration().orientation;
        // Any orientation other than landscape, including undefined, takes the portrait branch,
        // which uses the shorter side as the width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return previewWidth;
        } else {
            return previewHeight;
        }
    }

    private int getOrientedHeight() {
        int orientation = ContextHolder.getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return previewHeight;
        } else {
            return previewWidth;
        }
    }


    public void stopPublish() {
        publishHandler.post(new Runnable() {
            @Override
            public void run() {
                if (publisher != null) {
                    LogUtils.d(logTag, "stopVideo");
                    publisher.stopVideo();
                }
            }
        });

        // drawReady is cleared on the GL thread together with the release, so drawFrame stops
        // using the drawers.
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                releaseDrawers();
                drawReady = false;
            }
        });
    }

    @Override
    void drawFrame(int textureId, int imgTextureWidth, int imgTextureHeight, EGLContext eglContext) {
        if (publishStatus != 0)
            return;
        if (!drawReady) {
            return;
        }

        // The watermark texture is composed with the camera texture into codecDraw's FBO. That
        // single texture feeds both the photo capture and the pushed frame.
        int markTextureID = markDraw.draw(
                DisPlayUtil.getWeightWidth(mContext, 1.0f),
                DisPlayUtil.getWeightHeight(mContext, 1.0f));
        int codecTextureID = codecDraw.drawWithFBO(imgTextureWidth, imgTextureHeight, textureId, markTextureID);
        handlePendingCatchPhoto(codecTextureID);
        // Until the publisher reports it is connected, frames are still drawn and photos can still
        // be captured, but nothing is pushed.
        if (publisher.isConnected()) {
            V6VideoFrame videoFrame = new V6VideoFrame();
            videoFrame.timeStamp = System.currentTimeMillis();
            videoFrame.stride = imgTextureWidth;
            videoFrame.height = imgTextureHeight;
            videoFrame.format = V6VideoFrame.FORMAT_TEXTURE_2D;
            videoFrame.textureID = codecTextureID;
            videoFrame.eglContext14 = mEGLContext;
            publisher.pushExternalVideoFrame(videoFrame);
        }
    }


    @Override
    protected void onDestoryOnGLThread() {
        super.onDestoryOnGLThread();
        releaseDrawers();
    }

    /**
     * Nulling the fields after release lets stopPublish and onDestoryOnGLThread both call this
     * without releasing twice, and lets startPublish build new drawers.
     */
    final void releaseDrawers() {
        if (codecDraw != null) {
            codecDraw.release();
            codecDraw = null;
        }
        if (markDraw != null) {
            markDraw.release();
            markDraw = null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (isOrientationChange) {
            // Returning here leaves isOrientationChange set, so the layout is tried again on the
            // next surface change.
            if (null == size) {
                return;
            }
            LogUtils.d(logTag, "onSurfaceChanged : ");
            int imgNewWidth, imgNewHeight;
            int x = 0;
            int y = 0;
            // Fit a 9:16 image into the surface, centered
            if (DisPlayUtil.isLandscape()) {
                int ratio = 16;
                float weightsScale = (float) height / (float) width;
                if (weightsScale == 9f / ratio) {
                    imgNewWidth = width;
                    imgNewHeight = height;
                } else if (weightsScale < 9f / ratio) {
                    imgNewWidth = width;
                    imgNewHeight = (int) ((float) width * 9 / ratio);
                    y = (height - imgNewHeight) / 2;
                } else {
                    imgNewHeight = height;
                    imgNewWidth = (int) ((float) height * ratio / 9);
                    x = (width - imgNewWidth) / 2;
                }
            } else {
                int ratio = 16;
                float weightsScale = (float) width / (float) height;
                if (weightsScale == 9f / ratio) {
                    imgNewWidth = width;
                    imgNewHeight = height;
                } else if (weightsScale < 9f / ratio) {
                    imgNewWidth = (int) ((float) height * 9 / ratio);
                    imgNewHeight = height;
                    x = (width - imgNewWidth) / 2;
                } else {
                    imgNewHeight = (int) ((float) width * ratio / 9);
                    imgNewWidth = width;
                    y = (height - imgNewHeight) / 2;
                }
            }
            int viewPortWidth = getOrientedWidth();
            int viewPortHeight = getOrientedHeight();
            surfaceWidth = width;
            surfaceHeight = height;
            // The viewport is the oriented preview size, not the surface size; only the offset and
            // image size come from the fit above.
            super.onSurfaceChanged2(gl, viewPortWidth, viewPortHeight, x, y, imgNewWidth, imgNewHeight);
            // The flag is cleared only once a layout has been applied.
            isOrientationChange = false;
        }

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Drops queued start posts so they do not run after destroy.
        if (this.publishHandler != null) {
            this.publishHandler.removeCallbacksAndMessages(null);
        }
        if(this.publishThread != null){

            // quitSafely lets messages that are already due finish, while quit drops all pending
            // ones. join then waits, so no publish-thread work overlaps the calls below.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                publishThread.quitSafely();
            } else {
                publishThread.quit();
            }
            try {
                publishThread.join();
                publishThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // These run on the calling thread, after the publish thread has ended.
        publisher.stopVideo();
        publisher.onDestroy();
        // Drops queued error posts so they do not run after destroy.
        if(this.uiHandler!=null){
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        LogUtils.d(logTag,"stopVideo"+"---"+"onDestroy");
    }

    @Override
    public void onConnectCallback(int i) {
        LogUtils.d(logTag, "onConnectCallback--" + i);
    }

    @Override
    public void onDisconnectCallback(int i) {
        LogUtils.d(logTag, "onDisconnectCallback--" + i);
    }

    @Override
    public void onErrorCallback(int i) {
        LogUtils.d(logTag, "onErrorCallback--" + i);
    }

    @Override
    public void onStreamPublishedCallback(String uploadip) {
        LogUtils.d(logTag, "onStreamPublishedCallback--" + uploadip);
        String[] splits = uploadip.split(":");
        streamCallback.changeUploadip(splits[1].replace("//", ""));
        streamCallback.performConnectSuccess();
    }


    @Override
    public void syncObjectNotify(boolean b) {

    }

    /**
     * The readback uses the framebuffer bound on the GL thread right after codecDraw draws, sized
     * to the last surface dimensions.
     */
    private void handlePendingCatchPhoto(int textureId) {
        if (catchPhotoPending && catchPhotoCallback != null) {
            // The flag is cleared before the readback, so one request produces exactly one
            // capture.
            catchPhotoPending = false;
            readPixelsForPhoto(surfaceWidth, surfaceHeight);
        }
    }

    private void readPixelsForPhoto(int width, int height) {
        // The buffer holds one int per RGBA pixel, width*height in all.
        IntBuffer pixelBuffer = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        int[] pixels = pixelBuffer.array();
        ((Buffer) pixelBuffer).clear();
        // The bitmap conversion runs on its own thread to keep it off the GL thread.
        new CatchPhoto(pixels, width, height).start();
    }

    public void catchPhoto(CallbackCatchPhoto catchPhotoCallback) {
        // The request takes effect at the next drawFrame that passes the status and drawReady
        // checks. A second call before then replaces the callback but still yields one capture.
        catchPhotoPending = true;
        this.catchPhotoCallback = catchPhotoCallback;
    }

    class CatchPhoto extends Thread {
        private int[] pixels;
        private int width;
        private int height;

        public CatchPhoto(int[] pixels, int width, int height) {
            this.pixels = pixels;
            this.width = width;
            this.height = height;
        }


        @Override
        public void run() {
            int pixelCount = width * height;
            // setPixels treats each int as ARGB, but the RGBA bytes read back land in the int
            // array with red in the low byte on a little-endian device. Red and blue therefore
            // arrive swapped, and the loop below swaps them back.
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // Start at the last row with a negative stride to flip the GL image vertically
            bitmap.setPixels(pixels, pixelCount - width, -width, 0, 0, width, height);
            pixels = null;
            short[] shortArray = new short[pixelCount];
            ShortBuffer sBuffer = ShortBuffer.wrap(shortArray);
            bitmap.copyPixelsToBuffer(sBuffer);
            // Swap the red and blue channels of each RGB565 pixel
            for (int i = 0; i < pixelCount; i++) {
                short color = shortArray[i];
                // The top five bits move to the bottom and the bottom five to the top, while the
                // six green bits stay in place. For example, 0xF800 becomes 0x001F.
                shortArray[i] = (short) ((color & 0xF800) >> 11 | ((color & 0x1F) << 11 | color & 0x7E0));
            }

            ((Buffer) sBuffer).rewind();
            bitmap.copyPixelsFromBuffer(sBuffer);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This runs on uiHandler's thread and uses whatever callback the field holds
                    // at that moment.
                    catchPhotoCallback.onCatchPhoto(bitmap);
                }
            });
        }
    }

}
