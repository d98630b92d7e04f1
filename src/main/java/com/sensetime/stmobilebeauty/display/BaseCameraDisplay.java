/*
 * Drives a camera preview through a GLSurfaceView renderer. The camera writes into a
 * SurfaceTexture bound to an external OES texture, and each frame callback requests a render.
 * onDrawFrame then converts that texture to a 2D texture, runs it through the native beauty
 * processor, draws the result on screen and passes it to the subclass's drawFrame. Setup is split:
 * onSurfaceCreated opens the camera and initializes the input renders, but drawing begins only
 * after a subclass calls onSurfaceChanged2, which sets started. The changingCamera, paused and
 * started flags make onDrawFrame skip frames while GL resources are rebuilt on the GL thread
 * through queueEvent.
 */
package com.sensetime.stmobilebeauty.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.utils.memo.StreamerCaretaker;

import com.sensetime.stmobilebeauty.camera.CameraProxy;
import com.sensetime.stmobilebeauty.core.STNativeProxy;
import com.sensetime.stmobilebeauty.listener.OnCameraListener;
import com.sensetime.stmobilebeauty.listener.OnFpsChangeListener;
import com.sensetime.stmobilebeauty.utils.Accelerometer;
import com.sensetime.stmobilebeauty.utils.GlUtil;
import com.sensetime.stmobilebeauty.utils.OpenGLUtils;
import com.sensetime.stmobilebeauty.utils.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 相机抽象类
 */
public abstract class BaseCameraDisplay implements GLSurfaceView.Renderer {


    final String tag = BaseCameraDisplay.class.getName();
    boolean debug = false;
    /**
     * Set by onChangeCamera and cleared on the GL thread once the new camera runs; while true,
     * frame callbacks request no renders and onDrawFrame returns early.
     */
    boolean changingCamera = false;
    final CameraInputRender cameraInputRender;
    ImageInputRender imageInputRender;
    /**
     * Used when the stored memento holds no camera id, which it marks as -1.
     */
    public static final int DEAULT_CAMERA = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Preview size read when the camera opens; the subclass requires it to be non-null before
     * laying out the surface.
     */
    protected Camera.Size size;
    protected EGLContext mEGLContext;//需要给rtc传递上下文，所以用全局变量

    public OnCameraListener mOnCameraListener;

    public CameraProxy mCameraProxy;

    //临时保存摄像头id
    private int cameraId;


    /**
     * Configuration orientation recorded when the camera was last opened; resetCamera compares
     * against it to skip a reopen. -1 means it has not been read yet.
     */
    private int screenOrientation = -1;

    //for beautification
    STNativeProxy nativeProxy = null;

    /**
     * -1 means no external OES texture exists; initSurfaceTexture creates one only in that state,
     * and deleteExternalTexture returns the field to it.
     */
    private int externalTextureId = -1;

    /**
     * Allocated at 4 bytes per pixel for the image size, e.g. 432 x 768 x 4 = 1,327,104
     * bytes. A later larger size reallocates it.
     */
    private ByteBuffer pixelBuffer;

    /**
     * Single-element arrays holding effect texture ids, created lazily at image size by
     * initTextures and set back to null on the GL thread by deleteEffectTextures, so the next
     * frame recreates them.
     */
    int[] mainTexture;
    int[] secondaryTexture;


    protected Context mContext;

    //for texture
    private static float CUBE_VERTICES[] = {
            -1.0f, -1.0f, // 0 bottom left
            1.0f, -1.0f, // 1 bottom right,
            -1.0f, 1.0f, // 2 top left
            1.0f, 1.0f, // 3 top right
    };
    private static float TEXTURE_COORDS[] = {
            0.0f, 0.0f, // 0 bottom left
            1.0f, 0.0f, // 1 bottom right
            0.0f, 1.0f, // 2 top left
            1.0f, 1.0f, // 3 top right
    };

    /**
     * The texture buffer used to pass the texture coordinates to GL.
     */
    private FloatBuffer externalTextureBuffer;
    /**
     * Keeps the unrotated coordinates; only externalTextureBuffer is rewritten by
     * updateTextureRotation.
     */
    private FloatBuffer textureBuffer;

    //在 onPause 中设置，表明是否暂停了
    private boolean paused = false;

    //在 onSurfaceChanged2 完成初始化后被设置为 true，onDrawFrame 需要在它为 true 时才进行渲染
    private boolean started = false;

    /**
     * Time of the previous draw; the difference to now is reported to the fps listener as a frame
     * interval in milliseconds, not as a rate.
     */
    private long lastDrawTime;
    /**
     * True makes the subclass's onSurfaceChanged lay out again; it starts true so the first
     * surface change initializes.
     */
    protected boolean isOrientationChange = true;

    //图像宽，图像高，视口 x 偏移，视口 y 偏移，显示宽，显示高
    private int imageWidth, imageHeight, viewportX, viewportY, displayWidth, displayHeight;
    protected GLSurfaceView mGlSurfaceView;

    private OnFpsChangeListener fpsChangeListener;

    private int rotation;

    private int cameraOrientation;



    private SurfaceTexture surfaceTexture;
    private Accelerometer accelerometer;

    private long lastFrameAvailableTime;

    /**
     * Only logs the interval and, unless a camera switch is pending, asks the view to render,
     * because the view draws only when requested.
     */
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {

        public void onFrameAvailable(SurfaceTexture st) {
            long curTime = System.currentTimeMillis() - lastFrameAvailableTime;
            lastFrameAvailableTime = System.currentTimeMillis();

            if (debug) {
                LogUtils.i(tag, "onFrameAvailable, the time intervals is " + curTime);
            }

            if (!changingCamera) {
                mGlSurfaceView.requestRender();
            }
        }
    };

    /**
     * Restores the last used camera id from the memento, installs this object as the view's
     * renderer and fills both coordinate buffers with unrotated coordinates. Direct native-order
     * buffers are used because GL reads them outside the Java heap.
     */
    public BaseCameraDisplay(Activity context, GLSurfaceView glSurfaceView, SparseArray<Float> filterLevel, OnCameraListener listener) {
        LogUtils.d(tag, "BaseCameraDisplay : ");
        int id = StreamerCaretaker.getInstance().retrieveMemento().getCameraID();
        if (id == -1) {
            cameraId = DEAULT_CAMERA;
        } else {
            cameraId = id;
        }
        mCameraProxy = new CameraProxy(context);
        mOnCameraListener = listener;

        mContext = context.getApplicationContext();

        nativeProxy = new STNativeProxy(filterLevel);
        initGlSurfaceView(glSurfaceView);
        cameraInputRender = new CameraInputRender();
        imageInputRender = new ImageInputRender();

        //for camera position
        externalTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // position(0) rewinds the buffer so GL reads from the first coordinate rather than past
        // the data just written.
        externalTextureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
        //for image position
        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);

    }

    /*
     * Opens and starts the camera unless paused, then initializes the input renders.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        LogUtils.d(tag, "onSurfaceCreated : ");
        if (debug) {
            LogUtils.i(tag, "onSurfaceCreated");
        }

        // While paused nothing is opened or initialized here; the camera is reopened by onResume.
        if (paused) {
            return;
        }

        // Runs on the GL thread with a current context, which creating the external OES texture
        // for the preview requires.
        openAndStartCamera();

        cameraInputRender.init();
        imageInputRender.init();
    }

    /*
     * This function will be executed when the size of the OpenGL-ViewPort changed, e.g. on
     * orientation-changes
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtils.d(tag, "onSurfaceChanged : ");
    }

    /**
     * Subclasses call this with the chosen image size and a viewport rectangle. It stores them,
     * allocates textures, applies the camera orientation to the coordinates, sets the viewport,
     * initializes the native processor at image size and sizes the input renders. started is set
     * last, so onDrawFrame runs only after all of this.
     */
    protected void onSurfaceChanged2(GL10 gl, int imageWidth, int imageHeight, int viewportX, int viewportY, int displayWidth, int displayHeight) {
        LogUtils.d(tag, "onSurfaceCreated2 : ");

        // Set the background frame color to transparent black
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Clear the color and depth buffers
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);

        if (debug) {
            LogUtils.i(tag, "onSurfaceChanged--" + "111width" + displayWidth + "---height---" + displayHeight);
        }

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.viewportX = viewportX;
        this.viewportY = viewportY;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;

        initTextures(this.imageWidth, this.imageHeight);
        onAdjustPosition();

        GLES20.glViewport(viewportX, viewportY, this.displayWidth, this.displayHeight);

        // A nonzero result is reported to the listener, but rendering still starts.
        int result = nativeProxy.init(this.imageWidth, this.imageHeight);
        if (result != 0) {
            mOnCameraListener.onInitBeautyError(result);
        }
        LogUtils.i(tag, "the result is for initBeautify " + result);

        // Refresh
        cameraInputRender.onDisplaySizeChanged(this.displayWidth, this.displayHeight);
        cameraInputRender.onOutputSizeChanged(this.imageWidth, this.imageHeight);

        // Frame buffer creation holds this object's monitor, the same one onChangeCamera
        // synchronizes on.
        synchronized (this) {
            cameraInputRender.initCameraFrameBuffer(this.imageWidth, this.imageHeight);
        }
        imageInputRender.onOutputSizeChanged(this.imageWidth, this.imageHeight);

        lastDrawTime = System.currentTimeMillis();

        if (result != 0) {
            LogUtils.e(tag, "init beautify handle failed , show original");
        }
        started = true;

    }


    /**
     * Every early return still calls syncObjectNotify(false), so a subclass waiting on a frame is
     * released even when nothing is drawn.
     */
    public void onDrawFrame(GL10 gl) {
        int viewWidth = displayWidth;
        int viewHeight = displayHeight;

        if (changingCamera){
            syncObjectNotify(false);
            return;
        }

        //这里有可能是生命周期相关，还有就是在视频开始前的请求要渲染的情况
        if (paused || !started) {
            syncObjectNotify(false);
            return;
        }
        if (mCameraProxy.getCamera() == null) {
            syncObjectNotify(false);
            return;
        }
        long s1 = System.currentTimeMillis();
        long curTime = System.currentTimeMillis() - lastDrawTime;
        lastDrawTime = System.currentTimeMillis();
        if (debug) {
            LogUtils.i(tag, "onDrawFame, the time is " + curTime);
        }

        if (fpsChangeListener != null) {
            fpsChangeListener.onFpsChanged((int) curTime);
        }

        // Recreates the pixel buffer or effect textures if a camera switch or configuration change
        // deleted them since the last frame.
        initTextures(imageWidth, imageHeight);
        // Latches the newest camera frame into the external texture; this must happen on the GL
        // thread before drawing from it.
        surfaceTexture.updateTexImage();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);

        // Rewound so the buffer handed to the renders and the processor starts at its beginning on
        // every frame.
        if (pixelBuffer != null) {
            pixelBuffer.rewind();
        }

        //将外部纹理进行预处理，处理成标准的纹理，供后面美颜等使用
        float[] transformMatrix = new float[16];
        // An identity transform is passed, so orientation is handled only by the rotated
        // coordinates in externalTextureBuffer.
        Matrix.setIdentityM(transformMatrix, 0);
        cameraInputRender.setTextureTransformMatrix(transformMatrix);

        int cameraTextureId = cameraInputRender.onDrawToTexture(
                externalTextureId, null,
                externalTextureBuffer,
                pixelBuffer);

        int direction = Accelerometer.getDirection();
        // Portrait shifts the sensor direction down by one, and a negative result wraps through
        // XOR with 3. Example: portrait with direction 0 gives -1, then 0 ^ 3 = 3; portrait with
        // direction 2 gives 1; landscape with direction 2 stays 2.
        int rotation = DisPlayUtil.isLandscape() ? direction : direction - 1;
        rotation = (rotation < 0) ? (direction ^ 0x03) : rotation;

        int processedTextureId = nativeProxy.processNativeTexture(cameraTextureId, secondaryTexture, mainTexture,
                pixelBuffer, rotation,
                imageWidth, imageHeight);

        long e1 = System.currentTimeMillis();

        //美颜结束，进行 glFinish 同步操作
        GLES20.glFinish();

        // Set again before the on-screen draw so it uses the rectangle stored by
        // onSurfaceChanged2.
        GLES20.glViewport(viewportX, viewportY, viewWidth, viewHeight);

        // mainTexture can be nulled on the GL thread by deleteEffectTextures; the screen draw is
        // then skipped, but drawFrame still runs.
        if (mainTexture != null) {
            imageInputRender.onDrawFrame(processedTextureId, null, textureBuffer);
        }

        // The subclass gets the processed texture at image size and the EGL context captured in
        // initTextures.
        drawFrame(processedTextureId, imageWidth, imageHeight, mEGLContext);

    }


    /**
     * setEGLContextClientVersion has to come before setRenderer under GLSurfaceView's rules. In
     * WHEN_DIRTY mode, frames are drawn only after requestRender from the frame callback.
     */
    private void initGlSurfaceView(GLSurfaceView glSurfaceView) {
        mGlSurfaceView = glSurfaceView;
        // Set GL context version to 2
        glSurfaceView.setEGLContextClientVersion(2);
        // Set Renderer - this is where we do the real rendering!
        glSurfaceView.setRenderer(this);
        // Only render when we call requestRender
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    //按需创建像素缓冲、效果纹理，并获取当前的 EGL 上下文
    private void initTextures(int imageWidth, int imageHeight) {

        // The pixel buffer only grows, and a smaller later image reuses it. The effect textures
        // below keep the size they were created at until they are deleted.
        if (pixelBuffer == null || pixelBuffer.capacity() < imageWidth * imageHeight * 4) {
            pixelBuffer = ByteBuffer.allocate(imageWidth * imageHeight * 4);
        }
        if (mainTexture == null) {
            mainTexture = new int[1];
            GlUtil.initEffectTexture(imageWidth, imageHeight, mainTexture, GLES20.GL_TEXTURE_2D);
        }
        if (secondaryTexture == null) {
            secondaryTexture = new int[1];
            GlUtil.initEffectTexture(imageWidth, imageHeight, secondaryTexture, GLES20.GL_TEXTURE_2D);
        }
        // EGL14 needs API 17; the context is captured once, here on the GL thread, and kept for
        // drawFrame.
        if (mEGLContext == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mEGLContext = EGL14.eglGetCurrentContext();
        }
    }


    /**
     * Any exception from opening the camera or starting the preview is reported to the listener;
     * the accelerometer starts either way.
     */
    private void openAndStartCamera() {
        initSurfaceTexture();
        //开启 Camera 并为 Camera 设置 SurfaceTexture
        try {
            if (mCameraProxy.getCamera() == null) {
                mCameraProxy.openCamera(cameraId);
            }
            screenOrientation = ContextHolder.getContext().getResources().getConfiguration().orientation;
            size = mCameraProxy.getPreviewSize();

            // On the first surface creation displayWidth and displayHeight still hold 0;
            // onSurfaceChanged2 later sets the output size again from the chosen image size.
            cameraInputRender.onOutputSizeChanged(displayWidth, displayHeight);

            mCameraProxy.startPreview(surfaceTexture, null);
        } catch (Exception e) {
            mOnCameraListener.onCameraError();
        }
        startAccelerometer();
    }

    /**
     * Starts from the camera's reported orientation and flip. For camera id 0 the horizontal flip
     * is inverted. In landscape the rotation is forced to 180 for id 0 and to 0 for other ids.
     * Example: landscape with id 1 uses rotation 0 and the proxy's flips as they are.
     */
    public void onAdjustPosition() {
        int rotation = mCameraProxy.getOrientation();
        // Stores the camera's own orientation before any landscape override replaces the local
        // value.
        cameraOrientation = rotation;
        boolean flipHorizontal = mCameraProxy.isFlipHorizontal();
        boolean flipVertical = mCameraProxy.isFlipHorizontal();
        if (DisPlayUtil.isLandscape()) {

            if (mCameraProxy.getCameraId() == 0) {
                rotation = 180;
                flipHorizontal = !mCameraProxy.isFlipHorizontal();
                flipVertical = mCameraProxy.isFlipHorizontal();
            } else {
                rotation = 0;
            }
        } else {
            if (mCameraProxy.getCameraId() == 0) {
                flipHorizontal = !mCameraProxy.isFlipHorizontal();
                flipVertical = mCameraProxy.isFlipHorizontal();
            }
        }
        updateTextureRotation(rotation, flipHorizontal, flipVertical);
    }

    private void updateTextureRotation(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] rotatedTex = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        LogUtils.e(tag, "==========" + "rotation: " + rotation + " flipHorizontal: " + flipHorizontal + " flipVertical: " + flipVertical + " texturePos: " + Arrays.toString(rotatedTex));
        // clear resets position and limit so the new coordinates overwrite from the start;
        // position(0) then readies them for reading.
        externalTextureBuffer.clear();
        externalTextureBuffer.put(rotatedTex).position(0);
    }

    /**
     * Only when the id is -1 does this create a new OES texture, release any previous
     * SurfaceTexture and build a new one with the frame listener attached.
     */
    private void initSurfaceTexture() {
        //创建 外部纹理，用于渲染 Camera 数据
        if (externalTextureId == -1) {
            externalTextureId = OpenGLUtils.getExternalOESTextureID();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(externalTextureId);
            surfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
        }
    }


    /**
     * Releases the camera on the calling thread; onDrawFrame returns early while paused or while
     * the proxy holds no camera.
     */
    public void onPause() {
        if (debug) {
            LogUtils.i(tag, "onPause");
        }

        paused = true;
        mCameraProxy.releaseCamera();
        stopAccelerometer();

    }

    /**
     * Reuses the existing SurfaceTexture for the preview, then resumes the view's render thread.
     */
    public void onResume() {
        if (debug) {
            LogUtils.i(tag, "resumePreview");
        }

        paused = false;
        try {
            if (mCameraProxy.getCamera() == null) {
                mCameraProxy.openCamera(cameraId);
            }
            mCameraProxy.startPreview(surfaceTexture, null);
        } catch (Exception e) {
            mOnCameraListener.onCameraError();
        }
        startAccelerometer();

        mGlSurfaceView.onResume();

    }

    private void startAccelerometer() {
        if (accelerometer == null) {
            accelerometer = new Accelerometer(ContextHolder.getContext());
        }
        accelerometer.start();
    }

    /**
     * GL objects are released through queueEvent so they are deleted on the GL thread, and only if
     * onSurfaceChanged2 has run. The camera, the sensor and the native handle are released
     * directly on the calling thread.
     */
    public void destroy() {
        if (started) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    cameraInputRender.destroyFramebuffers();

                    cameraInputRender.destroy();
                    imageInputRender.destroy();
                    if (nativeProxy != null) {
                        nativeProxy.onDestoryOnGLThread();
                    }
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    onDestoryOnGLThread();
                }
            });
        }

        deleteEffectTextures();
        // Cleared so that any frame drawn before the queued cleanup runs returns early.
        started = false;

        if (mCameraProxy != null) {
            mCameraProxy.releaseCamera();
        }
        stopAccelerometer();

        if (nativeProxy != null) {
            nativeProxy.onDestory();
        }

    }

    /**
     * 子类（拍照、推流录制）在 onDestoryOnGLThread 中需要销毁的资源
     */
    protected void onDestoryOnGLThread() {

    }

    private void stopAccelerometer() {
        if (accelerometer != null) {
            accelerometer.stop();
        }
    }

    /**
     * Deletions are queued to the GL thread and null the arrays there, which makes the next
     * initTextures recreate them at the current image size.
     */
    final void deleteEffectTextures() {

        if (mainTexture != null) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    GLES20.glDeleteTextures(1, new int[]{mainTexture[0]}, 0);
                    mainTexture = null;
                }
            });
        }
        if (secondaryTexture != null) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    GLES20.glDeleteTextures(1, new int[]{secondaryTexture[0]}, 0);
                    secondaryTexture = null;
                }
            });
        }
    }


    public void changeSticker(final int index, final String tag, final String category) {
        nativeProxy.onChangeSticker(index, tag, category);
    }

    public void setBeautifyParam() {
        nativeProxy.setParam();
    }


    /**
     * Toggles between camera ids 0 and 1, saves the choice in the memento and defers teardown and
     * reopening to the GL thread. Calls made while a switch is pending return at once.
     */
    public synchronized void onChangeCamera() {
        if (changingCamera)
            return;

        changingCamera = true;
        if (cameraId == 0) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }
        StreamerCaretaker.getInstance().retrieveMemento().setCameraID(cameraId);
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                deleteExternalTexture();
                deleteEffectTextures();

                resetCamera();
                onAdjustPosition();
                // Cleared only after the new camera runs and the coordinates are updated, so frame
                // callbacks resume requesting renders.
                changingCamera = false;
            }
        });

        mGlSurfaceView.requestRender();
    }

    /**
     * Resets the id even when nothing was deleted, so initSurfaceTexture builds a fresh texture
     * and SurfaceTexture.
     */
    final void deleteExternalTexture() {
        if (externalTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{externalTextureId}, 0);
        }
        externalTextureId = -1;
    }

    /**
     * Always ensures an external texture exists, then reopens the camera only if the orientation
     * or the camera id changed. Example: after onChangeCamera toggles cameraId from 0 to 1 while
     * the proxy still holds 0, the camera is released, reopened on 1 and the preview restarts. If
     * openCamera returns true, a size change is reported as well.
     */
    public void resetCamera() {
        initSurfaceTexture();

        int newOrientation = mContext.getResources().getConfiguration().orientation;
        try {
            if (newOrientation == screenOrientation && mCameraProxy.getCameraId() == cameraId) {
                return;
            } else {
                screenOrientation = newOrientation;
            }
            mCameraProxy.releaseCamera();
            boolean chanegSize = mCameraProxy.openCamera(cameraId);

            mCameraProxy.startPreview(surfaceTexture, null);
            mOnCameraListener.onRestartPreview();
            if (chanegSize) {
                mOnCameraListener.onCameraSizeChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnCameraListener.onCameraError();
        }
    }

    /**
     * Clearing started makes onDrawFrame skip frames until a subclass calls onSurfaceChanged2
     * again, which it does while isOrientationChange is true.
     */
    public void onConfigurationChanged(boolean isOrientationChange) {
        this.isOrientationChange = isOrientationChange;

        deleteEffectTextures();

        started = false;
        resetCamera();
    }


    protected void capture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback jpeg) {
        if (debug) {
            LogUtils.i(tag, "capture");
        }
        mCameraProxy.setRotation(rotation);
        mCameraProxy.takePicture(shutterCallback, null, jpeg);
    }



    //子类在这里处理美颜后的纹理，现在在视频流推送中使用
    abstract void drawFrame(int textureId, int imageWidth, int imageHeight, EGLContext context);


    public void setFpsChangeListener(OnFpsChangeListener listener) {
        this.fpsChangeListener = listener;
    }

    protected boolean isFrontCamera() {
        if (mCameraProxy != null) {
            return mCameraProxy.isFrontCamera();
        } else {
            return false;
        }
    }

    /**
     * 子类重写
     *
     * @param changing
     */
    public void syncObjectNotify(boolean changing) {

    }

}
