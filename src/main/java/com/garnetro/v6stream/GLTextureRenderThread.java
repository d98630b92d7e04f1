/*
 * Runs a looper thread that owns its own EGL state and draws each video frame's texture into
 * either a Surface or a SurfaceTexture. Callers start the thread, wait in awaitReady until the
 * handler exists, then post frames, which RenderHandler hands to renderFrame on this thread. The
 * EGL core, window surface and shader program are built lazily and rebuilt whenever a frame
 * carries a different EGL context. Width and height are shared with other threads under lock and
 * read for each frame to fit the viewport. When the looper quits, GL objects are released on this
 * thread and ready is cleared.
 */
package com.garnetro.v6stream;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.garnetro.v6stream.gl.EglCore2;
import com.garnetro.v6stream.gl.EglWindowSurface;
import com.garnetro.v6stream.gl.GlTexture;
import com.garnetro.v6stream.gl.GlUtil2;
import com.garnetro.v6stream.gl.ShaderProgram;
import com.garnetro.v6stream.gl.Viewport;

import java.lang.ref.WeakReference;

final class GLTextureRenderThread extends Thread {
	private static final String TAG = "GLTextureRenderThread";
	/**
	 * Written once on this thread in run and read from other threads, hence volatile; it stays
	 * null until run has created it.
	 */
	private volatile RenderHandler handler;
	/**
	 * Guards ready, width and height, and is also the monitor that awaitReady waits on.
	 */
	private Object lock;
	private boolean ready;

	private EglCore2 eglCore;
	private EglWindowSurface windowSurface;
	private ShaderProgram textureDrawer;

	private Surface surface;
	private SurfaceTexture surfaceTexture;
	private EGLContext eglContext;
	/**
	 * True from the end of reInit until releaseGl; reInit checks it so the old EGL objects are
	 * torn down before new ones are built.
	 */
	private boolean initialized;

	private int width = 0,height = 0;

	/**
	 * Only one of surface and surfaceTexture ends up non-null, and reInit picks the kind of window
	 * surface from whichever one is set.
	 */
	GLTextureRenderThread(SurfaceTexture texture){
		lock = new Object();
		ready = false;
		eglCore = null;
		windowSurface = null;
		textureDrawer = null;

		surface = null;
		surfaceTexture = null;
		eglContext = null;
		initialized = false;

		surfaceTexture = texture;
	}

	GLTextureRenderThread(Surface outputSurface){
		lock = new Object();
		ready = false;
		eglCore = null;
		windowSurface = null;
		textureDrawer = null;

		surface = null;
		surfaceTexture = null;
		eglContext = null;
		initialized = false;

		surface = outputSurface;
	}

	// (Re)creates the EGL state so that it shares the given context
	private void reInit(EGLContext sharedContext){
		if (initialized){
			releaseGl();
		}

		Logger.info(TAG,"GLTextureRenderThread in reInit: context: " + sharedContext);
		eglContext = sharedContext;
		eglCore = new EglCore2(eglContext,0);
		if (surface != null){
			windowSurface = new EglWindowSurface(eglCore,surface,false);
		} else if (surfaceTexture != null){
			synchronized (lock){
				// The buffer size comes from the current width and height, which are both 0 if no
				// size has been set yet.
				surfaceTexture.setDefaultBufferSize(width, height);
			}
			windowSurface = new EglWindowSurface(eglCore,surfaceTexture);
		}
		// A context must be current on this thread before ShaderProgram creates its GL program
		// below.
		windowSurface.makeCurrent();
		textureDrawer = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_2D));
		initialized = true;
	}	

	private void setSize(int newWidth,int newHeight){
		synchronized (lock){
			width = newWidth;
			height = newHeight;
		}
	}


	private void renderFrame(V6VideoFrame videoFrame){
		if (videoFrame.eglContext14 == null){
			return;
		}

		// The contexts are compared by reference, so any different EGLContext object triggers a
		// full teardown and rebuild.
		if (eglContext != videoFrame.eglContext14){
			reInit(videoFrame.eglContext14);
		}

		int viewWidth,viewHeight;
		// Copying both values under lock keeps a concurrent updateSize from producing a mixed old
		// and new pair.
		synchronized (lock){
			viewWidth = width;
			viewHeight = height;
		}
		// The frame's stride, not a separate width, is the source width that fitViewport fits into
		// the view size.
		Viewport viewport = GlUtil2.fitViewport(videoFrame.stride, videoFrame.height, viewWidth, viewHeight);
		windowSurface.makeCurrent();

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
		textureDrawer.drawFrame(videoFrame.textureID, videoFrame.transform);
		// Stamps the present time from the monotonic clock at draw time, not any time carried by
		// the frame.
		windowSurface.setPresentationTime(System.nanoTime());
		windowSurface.swapBuffers();
	}

	// Blocks until the looper of this thread is running
	final void awaitReady(){
		   // The loop re-checks ready after each wakeup; interrupts are caught and waiting simply
		   // continues.
		   synchronized (this.lock){
			while (!(this.ready)){
				try{
					this.lock.wait();
				} catch (InterruptedException e){

				}
			}
			return;
		}
	}

	/**
	 * handler is null until run has executed, so this must only be called after awaitReady has
	 * returned.
	 */
	final void queueFrame(V6VideoFrame videoFrame){
		this.handler.sendMessage(this.handler.obtainMessage(RenderHandler.MSG_FRAME, videoFrame));
	}

	/**
	 * Callable from any thread; the new size affects the viewport of the next frame and, for a
	 * SurfaceTexture target, its buffer size only at the next reInit.
	 */
	final void updateSize(int newWidth,int newHeight){
		synchronized (this.lock){
			this.width = newWidth;
			this.height = newHeight;
		}
	}

	/**
	 * Acts on the calling thread's looper, so it only stops this thread's loop when called from
	 * handleMessage.
	 */
	static void quitLooper(){
		Looper.myLooper().quit();
	}

	/**
	 * Releases the program, then the window surface, then the core that both depend on; the null
	 * checks let it run again after an earlier release.
	 */
	private void releaseGl(){
		if (null != textureDrawer){
			textureDrawer.release(true);
			textureDrawer = null;
		}

		if (null != windowSurface){
			windowSurface.release();
			windowSurface = null;
		}

		if (null != eglCore){
			eglCore.release();
			eglCore = null;
		}

		initialized = false;
	}

	private boolean isInitialized(){
		return initialized;
	}


	public final RenderHandler getHandler(){
		return handler;
	}

	@Override
	public final void run(){
		// The looper must exist before the Handler is created, since a Handler binds to the
		// current thread's looper.
		Looper.prepare();
		handler = new RenderHandler(this);
		synchronized (lock){
			ready = true;
			// Wakes a caller blocked in awaitReady now that handler is set.
			lock.notify();
		}

		Looper.loop();
		// loop returns only after MSG_QUIT, and GL objects are released here on the thread that
		// owns the context.
		releaseGl();
		synchronized (lock){
			ready = false;
		}
	}

	final class RenderHandler extends Handler{
		private static final String TAG = "GLTextureRenderThreadHandler";
		private WeakReference<GLTextureRenderThread> renderThread;
		private static final int MSG_FRAME = 0;
		private static final int MSG_SIZE = 1;
		private static final int MSG_QUIT = 5;

		RenderHandler(GLTextureRenderThread thread){
			renderThread = new WeakReference<GLTextureRenderThread>(thread);
		}

		private void sendSize(int newWidth,int newHeight){
			sendMessage(obtainMessage(MSG_SIZE,newWidth,newHeight));
		}

		final void sendQuit(){
			sendMessage(obtainMessage(MSG_QUIT));
		}

		final void sendFrame(V6VideoFrame videoFrame){
			sendMessage(obtainMessage(MSG_FRAME,videoFrame));
		}

		@Override
		public final void handleMessage(Message message){
			int what = message.what;
			// Once the thread object has been collected, messages are logged and dropped.
			GLTextureRenderThread thread = renderThread.get();
			if (thread == null){
				Logger.warn(TAG, "RenderHandler.handleMessage: weak ref is null");
				return;
			}

			// MSG_FRAME carries the frame in obj, MSG_SIZE carries width and height in arg1 and
			// arg2, MSG_QUIT stops the loop, and any other code throws.
			switch(what){
				case MSG_SIZE:
					thread.setSize(message.arg1, message.arg2);
					break;
				case MSG_FRAME:
					thread.renderFrame((V6VideoFrame)message.obj);
					break;
				case MSG_QUIT:
					quitLooper();
					break;
				default:
					throw new RuntimeException("unknown message " + what);
			}
		}
	}
}
