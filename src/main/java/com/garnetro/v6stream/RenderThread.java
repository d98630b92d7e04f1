/*
 * OpenGL ES render thread with its own Looper and EGL context, driven by RenderHandler messages.
 * run prepares the looper, handler and EGL core and then releases waitUntilReady. MSG_PREPARE
 * builds the window surface and drawer, and MSG_QUIT ends the loop so releaseGl runs on this same
 * thread. In MODE_TEXTURE_2D, updateFrame copies RGBA pixels under frameLock from the caller's
 * thread and renderFrame uploads and draws them. In MODE_EXTERNAL_TEXTURE, frames posted to the
 * exposed surface return through onFrameAvailable and are drawn by renderExternalFrame.
 */
package com.garnetro.v6stream;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.garnetro.v6stream.gl.EglCore2;
import com.garnetro.v6stream.gl.EglWindowSurface;
import com.garnetro.v6stream.gl.GlTexture;
import com.garnetro.v6stream.gl.GlUtil2;
import com.garnetro.v6stream.gl.ShaderProgram;
import com.garnetro.v6stream.gl.Viewport;

import java.nio.ByteBuffer;

public final class RenderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "renderThread";

    /**
     * Volatile because run writes it and other threads read it through getHandler; it stays null
     * until run has begun.
     */
    private volatile RenderHandler handler;
    private EglCore2 eglCore;
    private EglWindowSurface windowSurface;
    private ShaderProgram textureDrawer, extTextureDrawer;
    private int imageTextureId, oesTextureId;
    private SurfaceTexture surfaceTexture;

    private final float[] identityMatrix;

    /**
     * startLock guards ready; frameLock guards frameBuffer, frameWidth and frameHeight, which are
     * shared between updateFrame's caller and the render thread.
     */
    private Object startLock = new Object();
    private Object frameLock = new Object();
    private int frameWidth = 0, frameHeight = 0;
    private int viewWidth = 0, viewHeight = 0;
    private int outputWidth = 0, outputHeight = 0;
    /**
     * Holds frameWidth * frameHeight RGBA pixels at 4 bytes each, and is replaced whenever the
     * frame size changes.
     */
    ByteBuffer frameBuffer = null;

    private boolean ready = false;
    /**
     * Producer surface backed by surfaceTexture; it is created only in MODE_EXTERNAL_TEXTURE once
     * MSG_PREPARE is handled.
     */
    Surface surface = null;
    private float[] texMatrix = new float[16];
    private volatile SurfaceHolder surfaceHolder;
    private int renderMode = 0;
    private Viewport viewport = new Viewport();

    RenderThread(SurfaceHolder surfaceHolder, int mode) {
        this.surfaceHolder = surfaceHolder;
        identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        renderMode = mode;
    }

    private void initGl(Surface surface) {
        Logger.debug(TAG, "prepareGl");

        this.windowSurface = new EglWindowSurface(this.eglCore, surface,false);
        this.windowSurface.makeCurrent();

        if (renderMode == SurfaceViewRender.MODE_TEXTURE_2D) {
            textureDrawer = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_2D));
            textureDrawer.setTexCoords(new float[]{
                    0, 1,
                    1, 1,
                    0, 0,
                    1, 0
            });

            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            imageTextureId = textures[0];
        } else if (renderMode == SurfaceViewRender.MODE_EXTERNAL_TEXTURE) {
            extTextureDrawer = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_EXT));
            oesTextureId = extTextureDrawer.getTextureId();

            surfaceTexture = new SurfaceTexture(oesTextureId);
            surfaceTexture.setOnFrameAvailableListener(this);

            this.surface = new Surface(surfaceTexture);
        }

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    /**
     * Quits the Looper of the calling thread, so it only works on a thread that has one; here that
     * is the render thread, reached through MSG_QUIT.
     */
    static void quitLooper() {
        Looper.myLooper().quit();
    }

    /**
     * The window surface is made current first because GL objects are deleted in whichever context
     * is current. The Surface is released before the SurfaceTexture that feeds it, and the context
     * is unbound before the EGL core is released.
     */
    private void releaseGl() {
        GlUtil2.checkGlError("releaseGl start");
        if (this.windowSurface != null) {
            this.windowSurface.makeCurrent();
        }

        if (extTextureDrawer != null) {
            extTextureDrawer.release(true);

            extTextureDrawer = null;
        }

        if (textureDrawer != null) {
            textureDrawer.release(true);

            textureDrawer = null;
        }

        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (this.windowSurface != null) {
            this.windowSurface.release();
        }

        this.windowSurface = null;

        GlUtil2.checkGlError("releaseGl done");

        if (this.eglCore != null) {
            this.eglCore.makeNothingCurrent();
            this.eglCore.release();
        }

        this.eglCore = null;
    }

    private void loadImageTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTextureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        GlUtil2.checkGlError("loadImageTexture");
        synchronized(frameLock) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer);
        }
        GlUtil2.checkGlError("loadImageTexture");
    }

    /**
     * Texture coordinates that keep a vertical band of the texture, with shift = 0.5 - height / (3
     * * width). For 1280 by 720, shift = 0.5 - 720/3840 = 0.3125 and max = 0.6875, so the middle
     * 0.375 of the width is sampled.
     */
    private static float[] calcTexCoords(int width, int height) {
        float shift = 0.5f - height / (width * 3.0f);
        float max = 1.0f - shift;

        return new float[]{
                shift, 1,
                max,   1,
                shift, 0,
                max,   0
        };
    }

    final void waitUntilReady() {
        synchronized (startLock) {
            // The loop is needed because wait can return without a notify. Interrupts are ignored
            // and waiting continues until run sets ready.
            while (!ready) {
                try {
                    startLock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Uses the view size current at call time. A later onSurfaceChanged recomputes this viewport
     * with the new view size.
     */
    final void onOutputFormatChanged(int width, int height) {
        // Called from updateFrame on the frame sender's thread inside frameLock, and from
        // onSurfaceChanged on the render thread.
        outputWidth = width;
        outputHeight = height;
        viewport = GlUtil2.calcViewport(width, height, viewWidth, viewHeight);

        Logger.infoFormatted("on output format change: [%d * %d], render: x=%d, y=%d, width=%d, height=%d",
                width, height, viewport.x, viewport.y, viewport.width, viewport.height);
    }

    /**
     * Runs on the render thread for MSG_TIMESTAMP and relies on the MODE_TEXTURE_2D setup, because
     * it draws with textureDrawer and imageTextureId.
     */
    final void renderFrame(long ntp) {
        // ntp is the System.nanoTime value taken when the message was sent, so diff is the
        // queueing delay in whole milliseconds. A frame sent 20 ms ago gives 20 and is skipped;
        // 15.9 ms truncates to 15 and is drawn.
        long diff = (System.nanoTime() - ntp) / 1000000;

        if (diff > 15) {
            Logger.debug(TAG, "diff is " + diff + ", skipping render");
            return;
        }

        this.windowSurface.makeCurrent();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTextureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        GlUtil2.checkGlError("loadImageTexture");
        synchronized(frameLock) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer);
        }
        GlUtil2.checkGlError("loadImageTexture");

        GlUtil2.checkGlError("draw start");
        // The whole view is cleared grey, then the frame is drawn into the computed viewport with
        // premultiplied-alpha blending (ONE, ONE_MINUS_SRC_ALPHA).
        GLES20.glClearColor(0.2f, 0.2f, 0.2f, 1f);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        textureDrawer.draw(imageTextureId, identityMatrix);

        GLES20.glDisable(GLES20.GL_BLEND);
        GlUtil2.checkGlError("draw done");

        this.windowSurface.swapBuffers();
    }

    /**
     * Runs on the render thread for MSG_TEXTURE_FRAME. updateTexImage latches the newest frame
     * into the external texture and needs this thread's context to be current, which is why
     * makeCurrent comes first.
     */
    final void renderExternalFrame(SurfaceTexture surfaceTexture) {
        windowSurface.makeCurrent();
        surfaceTexture.updateTexImage();

        surfaceTexture.getTransformMatrix(texMatrix);

        // glClear is not limited by the viewport, so the whole surface is cleared black and any
        // area outside the viewport set below stays black.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        extTextureDrawer.draw(oesTextureId, texMatrix);

        windowSurface.swapBuffers();
    }

    /**
     * Called from the sending thread; null frames and non-positive sizes are ignored. frame must
     * hold at least width * height * 4 bytes, or arraycopy throws.
     */
    final void updateFrame(final byte[] frame, final int width, final int height) {
        if (frame == null || width <= 0 || height <= 0) {
            return;
        }

        synchronized(frameLock) {
            // A size change allocates a new buffer and recomputes the viewport; 640 by 480, for
            // example, needs 640 * 480 * 4 = 1,228,800 bytes. Frames of the same size reuse the
            // buffer.
            if (width != frameWidth || height != frameHeight) {
                frameBuffer = ByteBuffer.allocateDirect(width * height * 4);
                frameWidth = width;
                frameHeight = height;

                onOutputFormatChanged(width, height);
            }

            System.arraycopy(frame, 0, frameBuffer.array(), 0, width * height * 4);
        }
    }

    /**
     * Stores the view size and recomputes the viewport once an output size is known. It arrives
     * via MSG_SURFACE_CHANGED, or directly from the SurfaceViewRender constructor.
     */
    final void onSurfaceChanged(int width, int height) {
        Logger.debug(TAG, "surfaceChanged " + width + "x" + height);

        viewWidth = width;
        viewHeight = height;

        if (outputWidth > 0 && outputHeight > 0) {
            onOutputFormatChanged(outputWidth, outputHeight);
        }
    }

    public final RenderHandler getHandler() {
        return handler;
    }

    /**
     * Handles MSG_PREPARE on the render thread after run has created eglCore. It wraps the
     * holder's current surface in an EGL window surface and makes it current before any GL call.
     */
    public final void initGlFromHolder() {
        Surface surface = surfaceHolder.getSurface();
        Logger.debug(TAG, "prepareGl");

        this.windowSurface = new EglWindowSurface(this.eglCore, surface,false);
        this.windowSurface.makeCurrent();

        if (renderMode == SurfaceViewRender.MODE_TEXTURE_2D) {
            textureDrawer = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_2D));
            textureDrawer.setTexCoords(new float[]{
                    0, 1,
                    1, 1,
                    0, 0,
                    1, 0
            });

            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            imageTextureId = textures[0];
        } else if (renderMode == SurfaceViewRender.MODE_EXTERNAL_TEXTURE) {
            extTextureDrawer = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_EXT));
            oesTextureId = extTextureDrawer.getTextureId();

            surfaceTexture = new SurfaceTexture(oesTextureId);
            surfaceTexture.setOnFrameAvailableListener(this);

            this.surface = new Surface(surfaceTexture);
        }

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }


    /**
     * SurfaceTexture may call this on another thread, so the frame is posted as message 6, which
     * is MSG_TEXTURE_FRAME, and consumed on the render thread that owns the context.
     */
    @Override
    public final void onFrameAvailable(SurfaceTexture p) {
        RenderHandler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(6, p));
    }

    @Override
    public final void run() {
        // The Looper has to exist before the handler is built, so the handler binds to this
        // thread.
        Looper.prepare();
        this.handler = new RenderHandler(this);
        this.eglCore = new EglCore2(null, 0);

        // ready is set only after handler and eglCore exist, so a caller released by
        // waitUntilReady sees a non-null handler.
        synchronized(startLock) {
            this.ready = true;
            this.startLock.notify();
        }

        Looper.loop();

        this.releaseGl();

        synchronized(startLock) {
            this.ready = false;
        }
    }
}
