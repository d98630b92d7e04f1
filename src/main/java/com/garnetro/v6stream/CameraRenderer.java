/*
 * Renders camera frames on a GLSurfaceView thread. onSurfaceCreated builds three shader programs
 * and an external OES texture wrapped in a SurfaceTexture, which is handed to the listener.
 * onSurfaceChanged sizes an offscreen framebuffer texture to the view. Each onDrawFrame latches
 * the newest camera image, draws it into that framebuffer and then onto the screen, and while
 * NativeManager is connected it pushes the framebuffer texture id with the captured EGL context. A
 * pending capture reads the framebuffer back for a ScreenshotSaver thread.
 */
package com.garnetro.v6stream;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;

import com.garnetro.v6stream.gl.GlTexture;
import com.garnetro.v6stream.gl.GlUtil2;
import com.garnetro.v6stream.gl.ShaderProgram;
import com.garnetro.v6stream.gl.Viewport;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CameraRenderer implements GLSurfaceView.Renderer {
    private static final boolean DEBUG = false;
    private static final String TAG = "****CameRenderer";

    private static final int UNUSED_GRAPH_FLAG = 0; // not used
    private static final int UNUSED_HANDLER_FLAG = 2; // not used
    private static final float[] TEX_COORDS = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    private final PreviewSurface.PreviewListener handler;
    private ShaderProgram oesProgram;
    private ShaderProgram texProgram;
    private ShaderProgram flipProgram;

    
    private final float[] texMatrix = new float[16];
    /**
     * Set by setPreviewSize and cleared by the next onDrawFrame once the OES texture size has been
     * updated.
     */
    private boolean previewSizeChanged;
    private int pendingFrames;
    private int oesTextureId;
    private boolean recordingActive;
    private int previewHeight;
    private SurfaceTexture surfaceTexture;
    /**
     * Null until the first allocateFbo, and drawToFbo returns -2 while it is null; index 0 is the
     * framebuffer that is drawn into.
     */
    int[] fboIds = null;
    /**
     * Holds the single color texture attached to fboIds[0]; its id is the frame that drawToFbo
     * returns.
     */
    int[] textureIds = null;
    int unusedIndex = 0;
    /**
     * Captured on the GL thread in onSurfaceCreated and sent with each pushed frame alongside the
     * texture id.
     */
    private EGLContext eglContext;

    
    
    private boolean capturePending = false;
    int viewWidth;
    int viewHeight;
    private int previewWidth;
    private Bitmap snapshot;
    /**
     * Filled by glReadPixels and read by ScreenshotSaver on another thread; a new buffer is
     * allocated for each capture.
     */
    IntBuffer pixelBuffer;
    int screenshotIndex;

    public CameraRenderer(PreviewSurface.PreviewListener handler) {
        this.handler = handler;
        this.oesTextureId = -1;
        this.recordingActive = false;
        this.previewSizeChanged = false;
        this.previewHeight = -1;
        this.previewWidth = -1;

    }
   

    
 
    
    /**
     * Draws the OES camera texture into the offscreen texture at full view size and returns that
     * texture's id. It returns -2 when no framebuffer exists yet, which is the case before the
     * first onSurfaceChanged.
     */
    private int drawToFbo(int textureId, float[] texMatrix) {
    	if (fboIds == null) {
            return -2;
        }
        
        
            GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, fboIds[0]);
        
        GlUtil2.checkGlError("glBindFramebuffer");
    	GLES20.glEnable(GLES20.GL_BLEND);
    	// Premultiplied-alpha blending: the source color is added unchanged, and the destination
    	// is scaled by one minus the source alpha.
    	GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        
            oesProgram.draw(textureId, texMatrix);
        GLES20.glViewport(100, 100, 100, 100);
        if (capturePending) {

        // The readback runs while the framebuffer is still bound, so it captures the offscreen
        // image. Each int holds one RGBA pixel, so a 720x1280 view needs 921,600 ints.
        pixelBuffer = IntBuffer.allocate(viewWidth * viewHeight);
        GLES20.glReadPixels(0, 0, viewWidth,viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        capturePending = false;
        Thread saveThread = new Thread(new ScreenshotSaver(this));
        saveThread.start();
        }
        // Unbinding sends later drawing back to the default framebuffer, which the screen pass in
        // onDrawFrame relies on.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(0);
        
        return textureIds[0];
    }
    
    
    private void setSnapshot(Bitmap snapshot2) {
        this.snapshot = snapshot2;
    }

    private void setCapturePending(boolean pending) {
        this.capturePending = pending;
    }

    /**
     * Only the first call allocates. Later size changes resize the texture storage, and
     * its contents start undefined because no data is passed.
     */
    private void allocateFbo(int width, int height) {
        // On a resize the existing texture is respecified at the new size, and the framebuffer
        // stays attached to the same texture id.
        if (fboIds != null) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,  width,  height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        if (fboIds == null) {
            textureIds = new int[1];

            
			GLES20.glGenTextures(1, textureIds, 0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,  width,  height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

            fboIds = new int[2];
			GLES20.glGenFramebuffers(2, fboIds, 0);
			GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, fboIds[0]);
			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureIds[0],0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);


        }
    }

    private void changeRecordingState(boolean newState) {
        Log.d(TAG, "changeRecordingState: was " + this.recordingActive + " now " + newState);
        this.recordingActive = newState;
    }

    private boolean isCapturePending()
    {
      return this.capturePending;
    }
    /**
     * Deletes GL objects, so it must run on the GL thread with the context current. It expects
     * allocateFbo to have run, because it indexes textureIds and fboIds.
     */
    public final void releaseResources()
    {
      if (this.surfaceTexture != null)
      {
        Log.d(TAG, "renderer pausing -- releasing SurfaceTexture");
        this.surfaceTexture.release();
        this.surfaceTexture = null;
      }
      if (this.oesProgram != null)
      {
       
          this.oesProgram.release(true);
          this.oesProgram = null;
        
      }
      if (this.texProgram != null)
      {

        this.texProgram.release(true);
          this.texProgram = null;
        
      }
      if (this.flipProgram != null)
      {
    	  
     	 
    		this.flipProgram.release(true);
          this.flipProgram = null;
        
        
      }
      if (this.textureIds[0] > 0)
      {
        Log.d(TAG, "deleting program --fbo" + this.textureIds[0]);      
        
        GLES20.glDeleteTextures(1, this.textureIds, 0);
        textureIds = null;
      }
      if (this.fboIds[0] > 0)
      {
        Log.d(TAG, "deleting program --fbo" + fboIds[0]);
        GLES20.glDeleteFramebuffers(2, fboIds, 0);
        fboIds = null;
      }
      // Resetting the preview size makes onDrawFrame skip drawing until setPreviewSize is called
      // again.
      this.previewHeight = -1;
      this.previewWidth = -1;
    }

    /**
     * Only records the size; onDrawFrame applies it to the OES texture on the GL thread at the
     * next frame.
     */
    public final void setPreviewSize(int width, int height)
    {
      Log.d(TAG, "setCameraPreviewSize");
      this.previewWidth = width;
      this.previewHeight = height;
      this.previewSizeChanged = true;
    }
    
    @Override
    public final void onDrawFrame(GL10 gl)
    {
      if (this.surfaceTexture == null)
        return;
      // The image is latched before the size check, so camera frames are still consumed while
      // drawing is skipped.
      surfaceTexture.updateTexImage();
      if ((this.previewWidth <= 0) || (this.previewHeight <= 0))
      {
        Log.i(TAG, "Drawing before incoming texture size set; skipping");
        return;
      }
            if (this.previewSizeChanged) {
                this.oesProgram.getTexture().setSize(this.previewWidth, this.previewHeight);
                this.previewSizeChanged = false;
            }
            this.surfaceTexture.getTransformMatrix(this.texMatrix);
            int frame = drawToFbo(this.oesTextureId, this.texMatrix);
      
      
      // The screen pass draws the offscreen texture into the viewport that GlUtil2 computes from a
      // 9:16 ratio and the view size.
      Viewport vp = GlUtil2.computeViewport(9,16, viewWidth,viewHeight);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      GLES20.glClearColor(0,0,0,1);
      GLES20.glViewport(vp.x, vp.y, vp.width, vp.height);
			texProgram.draw(frame,null);
      
      
      if (NativeManager.getInstance().isConnected()) {
    	      V6VideoFrame dataArr = new V6VideoFrame();
    	      dataArr.timeStamp = System.currentTimeMillis();
    	      // Stride takes previewHeight and height takes previewWidth, so a 1280x720 preview is
    	      // pushed with stride 720 and height 1280.
    	      dataArr.stride = previewHeight;
    	      dataArr.height = previewWidth;
    	      dataArr.format = V6VideoFrame.FORMAT_TEXTURE_2D;
    	      dataArr.textureID = frame;
    	      dataArr.eglContext14 =eglContext;
    	   
    	      
    	      NativeManager.getInstance().pushVideoFrame(dataArr);
    	      

		}
      
    }
    
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    	  Log.d(TAG, "onSurfaceChanged " + width + "x" + height);
 	    
          // Stored for drawToFbo's viewport and readback and for the screen viewport; allocateFbo
          // then creates or resizes the offscreen texture to match.
          this.viewWidth = width;
          this.viewHeight = height;
          allocateFbo(width, height);
	    
	   
	}
	@Override
    public final void onSurfaceCreated(GL10 glUnused, EGLConfig config)
    {
      Log.d(TAG, "onSurfaceCreated");

		this.oesProgram = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_EXT));
		this.texProgram = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_2D));
		this.oesTextureId = this.oesProgram.getTextureId();
		this.flipProgram = new ShaderProgram(new GlTexture(GlTexture.GlConstants.TEXTURE_2D));
	    this.flipProgram.setTexCoords(TEX_COORDS);
    	this.surfaceTexture = new SurfaceTexture(this.oesTextureId);
    	// Hands the new SurfaceTexture to the listener as the object of a message with what 0.
    	this.handler.sendMessage(handler.obtainMessage(0, surfaceTexture));

    	
    	
      // EGL14 needs API 17. The context is taken on each surface creation, on the GL thread.
      if (Build.VERSION.SDK_INT >= 17)
      {
        Log.e(TAG, Thread.currentThread().getId() + "    ->init glcontext");
        this.eglContext = EGL14.eglGetCurrentContext();
      }
    }
}
